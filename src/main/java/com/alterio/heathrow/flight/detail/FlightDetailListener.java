/*
 * Declares one callback for flight detail changes that takes a flag saying whether the change was
 * cancelled.
 */
package com.alterio.heathrow.flight.detail;

public interface FlightDetailListener {

    void onFlightDetailChanged(boolean cancelled);
}
