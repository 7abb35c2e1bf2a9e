package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.db.FlightInfo

/**
 * Turns flights into list rows, one row per flight, in the given order.
 */
object FlightViewItemParser {
    @JvmStatic
    fun parse(flights: List<FlightInfo>): List<FlightViewItem> = flights.map { FlightViewItem(it) }

    @JvmStatic
    fun parseList(flights: List<FlightInfo>): List<FlightViewItem> = parse(flights)

    @JvmStatic
    fun parseAllList(flights: List<FlightInfo>): List<FlightViewItem> = parse(flights)
}
