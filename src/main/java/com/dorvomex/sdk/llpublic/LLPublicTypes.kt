/*
 * Public read-only wrappers for the internal segment, level and venue models copy their values
 * once at construction. The opening-hours wrapper instead keeps its model and formats it on each
 * toString. Their internal constructors keep creation inside the module. Alongside them sit a
 * plain coordinate pair, the POI and current-location navigation end points, and the two
 * accessibility choices.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Level
import com.dorvomex.sdk.llprivate.NavSegment
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.WeeklyOperatingHours
import com.dorvomex.sdk.llprivate.weeklyOperatingHoursToString
import com.mapbox.mapboxsdk.geometry.LatLng

data class LLLatLng(val latitude: Double, val longitude: Double) {
    /**
     * Second constructor copies the two coordinates out of a Mapbox LatLng.
     */
    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
}

class LLNavigationPointForPOI(val poiID: String) : LLNavigationPoint()

object LLNavigationPointForCurrentLocation : LLNavigationPoint()

enum class LLNavAccessibilityType { Direct, Accessible }

class LLSegment internal constructor(navSegment: NavSegment) {
    val instruction = navSegment.instruction
    val destination = navSegment.destination
    /**
     * The name of the segment type's enum constant, as a String.
     */
    val type = navSegment.navSegmentType.name
    val levelDifference = navSegment.levelDifference
    val estimatedTime = navSegment.estimatedTime
    val isTemporarilyClosed = navSegment.isTemporarilyClosed

    /**
     * Instruction and destination joined by one space.
     */
    override fun toString() = "$instruction $destination"
}

class LLLevel internal constructor(level: Level) {
    val id = level.id
    val name = level.name
    val details = level.details
    val ordinal = level.ordinal
    val buildingID = level.building.id
}

class LLVenue internal constructor(venue: Venue) {
    val id = venue.id
    val name = venue.name
    val airportCode = venue.airportCode
    val assetVersion = venue.assetVersion
    val hasDynamicPOIs = venue.hasDynamicPOIs
    /**
     * Levels of all buildings flattened into one list, in building order and then in each
     * building's level order.
     */
    val levels = venue.buildings.flatMap { it.levels }.map { LLLevel(it) }
}

class LLWeeklyOperatingHours internal constructor(private val weeklyOperatingHours: WeeklyOperatingHours) {
    override fun toString() = weeklyOperatingHoursToString(weeklyOperatingHours)
}
