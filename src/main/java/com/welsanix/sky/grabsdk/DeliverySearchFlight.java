/*
 * Copies the flight fields of a DeliveryLocationInfo into its own public fields once, at
 * construction. fromFlight is not copied, and later changes to the location don't reach this
 * object.
 */
package com.welsanix.sky.grabsdk;

/** A flight found by the delivery flight search. */
public class DeliverySearchFlight {
    public String AirlineName;
    public String FlightNumber;
    public String FlightTime;
    public String GateNumber;
    public String Terminal;
    public String origin;

    public DeliverySearchFlight(DeliveryLocationInfo location) {
        AirlineName = location.airlineName;
        FlightNumber = location.flightNumber;
        FlightTime = location.flightTime;
        GateNumber = location.gateNumber;
        Terminal = location.terminal;
        origin = location.origin;
    }
}
