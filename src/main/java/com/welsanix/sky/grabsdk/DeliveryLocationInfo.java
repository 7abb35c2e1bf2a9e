package com.welsanix.sky.grabsdk;

/** Where an order is delivered: a spot in the terminal, or the gate of the customer's flight. */
public class DeliveryLocationInfo {
    public boolean fromFlight;
    public String airlineName;
    public String flightNumber;
    public String flightTime;
    public String gateNumber;
    public String terminal;
    public String origin;

    public boolean isFromFlight() {
        return fromFlight;
    }
}
