/*
 * Routes androidx lifecycle events to the footer presenter: callMethods compares each event with
 * pause, create, resume and destroy and calls the matching presenter method. It ignores the ON_ANY
 * pass and any other event, such as start or stop.
 */
package com.alterio.heathrow.doortogate;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseFooterProviderContract_Presenter_LifecycleAdapter implements GeneratedAdapter {
    final BaseFooterProviderContract.Presenter presenter;
    BaseFooterProviderContract_Presenter_LifecycleAdapter(BaseFooterProviderContract.Presenter presenter) {
        this.presenter = presenter;

    }
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean values_provided = logger != null;
        // No presenter method listens for ON_ANY, so that pass does nothing.
        if (onAny) {
            return;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // With no logger, every matching call goes through; otherwise the call happens only
            // when approveCall returns true.
            if (!values_provided || logger.approveCall("onPause", 1)) {
                this.presenter.onPause();
            }
        } else if (event == Lifecycle.Event.ON_CREATE) {
            if (!values_provided || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!values_provided || logger.approveCall("onResume", 1)) {
                this.presenter.onResume();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!values_provided || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
