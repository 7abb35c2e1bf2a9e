/*
 * Forwards lifecycle events to a FlightDetailHeaderContracts.Presenter, calling onPause on
 * ON_PAUSE and onResume on ON_RESUME. When a MethodCallsLogger is given, each call runs only if
 * the logger approves it by method name. Any other event does nothing, and so does any call made
 * with onlyIfCallsMade set.
 */
package com.alterio.heathrow.flight.detail;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FlightDetailHeaderContracts_Presenter_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The presenter that receives every dispatched call, fixed at construction.
     */
    final FlightDetailHeaderContracts.Presenter receiver;

    FlightDetailHeaderContracts_Presenter_LifecycleAdapter(final FlightDetailHeaderContracts.Presenter receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onlyIfCallsMade, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        // All dispatch happens in the pass where onlyIfCallsMade is false, so a true value makes
        // this method a no-op.
        if (!onlyIfCallsMade) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                // With no logger the call always runs. With a logger, approveCall decides, keyed
                // by the method name and call type 1.
                if (!hasLogger || logger.approveCall("onPause", 1)) {
                    this.receiver.onPause();
                }

            } else if (event == Lifecycle.Event.ON_RESUME && (!hasLogger || logger.approveCall("onResume", 1))) {
                this.receiver.onResume();
            }
        }
    }
}
