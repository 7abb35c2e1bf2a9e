/*
 * Tags a FlightInfo with an item type and an index. The factory gives back one shared empty item,
 * a TYPE_FIRST item for a fetched flight, or a TYPE_SECOND item holding a number from the caller.
 */
package com.alterio.heathrow.flight.today

import com.alterio.heathrow.db.FlightInfo

class FlightListItem(
  @ItemType val type: Int,
  val index: Int = 0,
  val flightInfo: FlightInfo? = null
) {

  companion object Factory {
    /**
     * A single instance, so getEmpty returns the same object on every call.
     */
    private val EMPTY = FlightListItem(ItemType.TYPE_DEFAULT, 0, null)

    fun getEmpty(): FlightListItem {
      return EMPTY
    }

    fun createWithIndex(
      flightInfo: FlightInfo,
      index: Int
    ): FlightListItem {
      return FlightListItem(ItemType.TYPE_SECOND, index, flightInfo)
    }

    fun createFromFlight(
      flightInfo: FlightInfo
    ): FlightListItem {
      return FlightListItem(ItemType.TYPE_FIRST, 0, flightInfo)
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class ItemType {
    companion object {
      const val TYPE_DEFAULT = 0
      const val TYPE_FIRST = 1
      const val TYPE_SECOND = 2
      const val TYPE_THIRD = 3
    }
  }
}
