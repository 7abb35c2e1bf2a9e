package com.alterio.heathrow.intent.data

/**
 * How flight details show a flight: on its own, or as the connection of another.
 */
enum class FlightType {
    NORMAL, CONNECTION
}
