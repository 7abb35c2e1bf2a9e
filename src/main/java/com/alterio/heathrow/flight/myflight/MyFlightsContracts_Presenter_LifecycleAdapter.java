/*
 * Forwards lifecycle events to a MyFlightsContracts.Presenter. ON_PAUSE calls onPause and then
 * stopAutoUpdateFlightStatus, and ON_RESUME calls onResume. An optional MethodCallsLogger can
 * block each call by method name. Nothing runs when onlyIfCallsMade is set, and other events are
 * ignored.
 */
package com.alterio.heathrow.flight.myflight;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyFlightsContracts_Presenter_LifecycleAdapter implements GeneratedAdapter {
    final MyFlightsContracts.Presenter mReceiver;

    MyFlightsContracts_Presenter_LifecycleAdapter(MyFlightsContracts.Presenter presenter) {
        this.mReceiver = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlyIfCallsMade, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Every call is made in the pass where onlyIfCallsMade is false, so a true value
        // dispatches nothing.
        if (!onlyIfCallsMade) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onPause", 1)) {
                    this.mReceiver.onPause();
                }

                // This is checked apart from onPause, so a logger may approve one of the two calls
                // and not the other. When both run, onPause always comes first.
                if (!hasLogger || logger.approveCall("stopAutoUpdateFlightStatus", 1)) {
                    this.mReceiver.stopAutoUpdateFlightStatus();
                }

            } else if (event == Lifecycle.Event.ON_RESUME) {
                // Without a logger, onResume runs on every ON_RESUME event.
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.mReceiver.onResume();
                }

            }
        }
    }
}
