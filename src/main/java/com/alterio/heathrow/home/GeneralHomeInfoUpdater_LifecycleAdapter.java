/*
 * Forwards lifecycle events to a GeneralHomeInfoUpdater. ON_CREATE, ON_RESUME, ON_PAUSE and
 * ON_DESTROY each call the updater method of the same name. When a MethodCallsLogger is passed,
 * the call runs only if logger.approveCall returns true for that method name.
 */
package com.alterio.heathrow.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GeneralHomeInfoUpdater_LifecycleAdapter implements GeneratedAdapter {
    final GeneralHomeInfoUpdater updater;

    GeneralHomeInfoUpdater_LifecycleAdapter(GeneralHomeInfoUpdater generalHomeInfoUpdater) {
        this.updater = generalHomeInfoUpdater;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The updater has no ON_ANY handler, so a call flagged onAny returns before any event is
        // checked.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.updater.onCreate();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.updater.onResume();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.updater.onPause();
                return;
            }
            return;
        }
        // Every other event, such as ON_START or ON_STOP, falls through here and calls nothing.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.updater.onDestroy();
        }
    }
}
