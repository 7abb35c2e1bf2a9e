package com.alterio.heathrow.intent.data

/**
 * What adding a flight to My Flights does: a plain flight, or a connecting or returning one to a
 * flight already saved.
 */
enum class FlightOperation {
    NONE, FLIGHT_CONNECTING, FLIGHT_RETURNING
}
