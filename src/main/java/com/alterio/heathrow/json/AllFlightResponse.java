/*
 * One page of flight results: the Flights list plus the current and total page numbers. Only
 * flights has a setter; the page numbers can only be read here.
 */
package com.alterio.heathrow.json;

public class AllFlightResponse {

    private Flights flights;
    private int totalPage;
    private int currentPage;

    public AllFlightResponse() {

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Flights getFlights() {
        return flights;
    }

    public int getTotalPage() {
        return totalPage;
    }


    public void setFlights(final Flights flights) {
        this.flights = flights;
    }
}
