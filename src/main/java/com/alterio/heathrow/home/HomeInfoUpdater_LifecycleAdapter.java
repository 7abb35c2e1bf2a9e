/*
 * Routes lifecycle events from an owner to a HomeInfoUpdater. ON_RESUME calls its onResume and
 * ON_PAUSE calls its onPause. Every other event, and every pass with onAny set, does nothing.
 */
package com.alterio.heathrow.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeInfoUpdater_LifecycleAdapter implements GeneratedAdapter {
    final HomeInfoUpdater receiver;

    HomeInfoUpdater_LifecycleAdapter(HomeInfoUpdater homeInfoUpdater) {
        this.receiver = homeInfoUpdater;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, each matching call runs unconditionally. With a logger, the call runs
        // only if it approves that method name with call type 1, so the logger can suppress a
        // repeated call.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.receiver.onResume();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onPause", 1))) {
                this.receiver.onPause();
            }
        }
    }
}
