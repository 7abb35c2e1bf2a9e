// Stand-in for the customer-service SDK's common library (not served): follows which activity of
// the application is in front.
package com.salesforce.android.service.common.utilities.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private Application application;
    @Nullable
    private Activity current;
    private EnterListener enterListener;
    private ExitListener exitListener;

    public void start(Context context) {
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    public void setEnterListener(EnterListener listener) {
        enterListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        exitListener = listener;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
        if (enterListener != null) {
            enterListener.onEnter(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current == activity) {
            current = null;
        }
        if (exitListener != null) {
            exitListener.onExit(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface EnterListener {
        void onEnter(Activity activity);
    }

    public interface ExitListener {
        void onExit(Activity activity);
    }
}
