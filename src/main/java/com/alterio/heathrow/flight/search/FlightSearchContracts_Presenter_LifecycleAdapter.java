/*
 * Forwards lifecycle events to a flight search presenter. Only ON_PAUSE and ON_RESUME reach it,
 * and when a logger is given it must approve each call first, which keeps a method from running
 * twice for one event.
 */
package com.alterio.heathrow.flight.search;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FlightSearchContracts_Presenter_LifecycleAdapter implements GeneratedAdapter {
	final FlightSearchContracts.Presenter mReceiver;

	FlightSearchContracts_Presenter_LifecycleAdapter(FlightSearchContracts.Presenter receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// The presenter declares no ON_ANY methods, so the all-events pass does nothing.
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_PAUSE) {
			if (!hasLogger || logger.approveCall("onPause", 1)) {
				mReceiver.onPause();
			}
			return;
		}
		if (event == Lifecycle.Event.ON_RESUME) {
			if (!hasLogger || logger.approveCall("onResume", 1)) {
				mReceiver.onResume();
			}
			return;
		}
	}
}
