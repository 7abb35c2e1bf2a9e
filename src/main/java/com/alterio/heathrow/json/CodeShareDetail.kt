package com.alterio.heathrow.json

/**
 * A flight number under which another airline markets the same flight.
 */
class CodeShareDetail : JsonParcelable() {
    var flightIdentifier: String? = null
    var flightNumber: String? = null
    var airlineIataRef: String? = null
    var airlineName: String? = null

    companion object {
        @JvmField
        val CREATOR = Creator(CodeShareDetail::class.java)
    }
}
