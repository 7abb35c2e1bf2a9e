/*
 * Wraps a flight list with the current page (first) and total pages (second).
 */
package com.alterio.heathrow.db

class FlightListPage(val flightList: FlightInfoList, first: Int, second: Int) : IntPair(first, second) {
    val currentPage: Int get() = first
    val totalPages: Int get() = second
}
