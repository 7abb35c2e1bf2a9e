package com.alterio.heathrow.json

/**
 * A page of flights.
 */
class Flights {
    var flights: List<Flight>? = null
    var currentPage = 0
    var totalPage = 0
}
