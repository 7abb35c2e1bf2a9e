/*
 * Mirrors one flights-API record: identifiers, airline, status colours, the two FlightDetail ends,
 * airports, aircraft, code shares and waiting times. origin, destination and aircrafts start as
 * empty objects rather than null.
 */
package com.alterio.heathrow.json

/**
 * One flight as the flights API returns it; origin and destination hold the two ends.
 */
class Flight {
    var flightIdentifier: String? = null
    var flightNumber: String? = null
    var airlineIataRef: String? = null
    var airlineName: String? = null
    var flightAirline: Airline? = null
    var flightDuration = 0
    var internationalOrDomestic: String? = null
    var passengerRole: String? = null
    var dayDifference: String? = null
    var colorCode: String? = null
    var statusColorDesignToken: String? = null
    var statusTextColor: String? = null
    var statusTextColorDesignToken: String? = null
    var watchDetailColorCode: String? = null
    var watchMyFlightColorCode: String? = null
    var origin = FlightDetail()
    var destination = FlightDetail()
    var originAirport: Airport? = null
    var destAirport: Airport? = null
    var aircrafts = Aircrafts()
    var codeShareType: String? = null
    var interpretedCodeShares: String? = null
    var codeShareDetails: List<CodeShareDetail>? = null
    var codeShareAirline: Airline? = null
    var securityQueueWaitTime: SecurityQueueWaitTime? = null
    var immigrationWaitTime: List<SecurityQueueWaitTime>? = null

    companion object {
        /**
         * isArrivalFlight matches this code ignoring case, so "lhr" also counts as an arrival.
         */
        const val HOME_AIRPORT = "LHR"

        /** A flight that lands at the home airport is an arrival. */
        @JvmStatic
        fun isArrivalFlight(destinationIataRef: String) = destinationIataRef.equals(HOME_AIRPORT, true)
    }
}
