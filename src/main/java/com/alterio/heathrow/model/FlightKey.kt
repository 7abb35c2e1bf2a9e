/*
 * Defines the string keys for flight fields in the DataMaps sent over the Wearable data layer.
 * Flight.fromDataMap reads each field with these keys, so the sending side must use the same
 * strings.
 */
package com.alterio.heathrow.model

object FlightKey {
    const val FLIGHT_ID = "flightId"
    const val STATUS_1 = "status1"
    const val MESSAGE = "message"
    const val DEPARTURE_AIRPORT = "departureAirport"
    const val ARRIVAL_AIRPORT = "arrivalAirport"
    const val DEPARTURE_TERMINAL = "departureTerminal"
    const val ARRIVAL_TERMINAL = "arrivalTerminal"
    const val DEPARTURE_TIME = "departureTime"
    const val ARRIVAL_TIME = "arrivalTime"
    const val AIRLINE_LOGO = "airlineLogo"
    const val DATE = "date"
    const val FLIGHT_DETAIL_STATUS_COLOR = "flightDetailStatusColor"
    const val MY_FLIGHTS_STATUS_COLOR = "myFlightStatusColor"
    const val NOTIFICATION_TITLE = "notificationTitle"
}
