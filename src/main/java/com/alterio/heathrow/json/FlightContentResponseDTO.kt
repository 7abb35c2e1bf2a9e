/*
 * Holds the flight numbers the flight search suggests, as parsed from the flightcontent reply, and
 * turns each suggestion into one ContentValues row.
 */
package com.alterio.heathrow.json

import android.content.ContentValues

/**
 * The flight numbers the flight search suggests.
 */
class FlightContentResponseDTO {
    class FlightContentResponse {
        var flights: List<FlightContent> = emptyList()
    }

    class FlightContent {
        var flightId: String? = null
        var flightNumber: String? = null
        var airline: String? = null
        var arrivalOrDeparture: String? = null

        companion object {
            @JvmStatic
            fun parseToContentValue(flightContent: FlightContent) = ContentValues().apply {
                put("flight_id", flightContent.flightId)
                put("flight_number", flightContent.flightNumber)
                put("airline", flightContent.airline)
                put("arrivalOrDeparture", flightContent.arrivalOrDeparture)
            }
        }
    }
}
