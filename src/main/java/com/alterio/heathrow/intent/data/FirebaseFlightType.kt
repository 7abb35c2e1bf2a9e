package com.alterio.heathrow.intent.data

/**
 * Where a flight's details were opened from, for analytics.
 */
enum class FirebaseFlightType {
    MY_FLIGHT, SEARCH_FLIGHT
}
