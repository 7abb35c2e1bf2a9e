/*
 * Forwards ON_PAUSE and ON_RESUME to a HomeFragmentContract.Presenter by calling its onPause or
 * onResume. Other events and calls flagged onAny do nothing. When a MethodCallsLogger is passed,
 * each call runs only after approveCall grants it.
 */
package com.alterio.heathrow.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeFragmentContract_Presenter_LifecycleAdapter implements GeneratedAdapter {
    final HomeFragmentContract.Presenter presenter;

    HomeFragmentContract_Presenter_LifecycleAdapter(HomeFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.presenter.onPause();
                return;
            }
            return;
        }
        // ON_CREATE, ON_DESTROY and the remaining events reach no presenter method here.
        if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
            this.presenter.onResume();
        }
    }
}
