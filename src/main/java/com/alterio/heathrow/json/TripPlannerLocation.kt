package com.alterio.heathrow.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place the trip planner knows: its name and postcode, its position (lat/lon, and x/y, the
 * degrees scaled by 1000).
 */
@Parcelize
data class TripPlannerLocation(
    var name: String? = null,
    var postcode: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var x: Int = 0,
    var y: Int = 0
) : Parcelable {
    class TripPlannerLocationList : ArrayList<TripPlannerLocation>()

    override fun toString(): String = if (postcode.isNullOrEmpty()) name.orEmpty() else "$name, $postcode"
}
