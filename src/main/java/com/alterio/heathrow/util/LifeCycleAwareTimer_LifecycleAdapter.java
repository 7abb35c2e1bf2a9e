/*
 * Forwards five lifecycle events to the matching LifeCycleAwareTimer method (create, resume,
 * pause, stop and destroy) so the timer follows its owner's state. ON_START falls through every
 * branch and triggers nothing, and onAny dispatches return straight away.
 */
package com.alterio.heathrow.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifeCycleAwareTimer_LifecycleAdapter implements GeneratedAdapter {
    final LifeCycleAwareTimer timer;

    LifeCycleAwareTimer_LifecycleAdapter(LifeCycleAwareTimer timer) {
        this.timer = timer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        // A null logger means every matching call goes through unchecked.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Each branch returns after handling its event, so at most one timer method runs per
        // dispatch; approveCall can still skip it when a logger is present.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                timer.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                timer.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                timer.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                timer.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                timer.onDestroy();
            }
            return;
        }
    }
}
