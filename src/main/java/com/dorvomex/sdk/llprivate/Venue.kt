/*
 * Defines the venue model and its lookups. A Venue owns Buildings, each Building gets its Levels
 * after construction, and each Level points back to its Building. LatLngLevel gives
 * position-and-level equality to its subclasses. Queue types, links, opening hours and badges
 * describe POIs. The find helpers throw NoSuchElementException when nothing matches, while
 * indexPOIsByID builds a map for lookups that may miss.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A venue as its venueData asset describes it: buildings with their levels, queue types, center and radius.
 */
class Venue(
    val id: String,
    val venueFiles: LLVenueFiles,
    val name: String,
    val airportCode: String?,
    val venueDetails: String?,
    val assetVersion: String,
    val category: String?,
    val venueCenter: LatLng,
    val venueRadius: Int,
    val defaultOrdinal: Int,
    val queueTypes: List<QueueType>,
    val enableGrab: Boolean,
    val buildings: List<Building>,
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean
) {
    /** The buildings the level selector lists: those with levels. */
    fun visibleBuildings() = buildings.filter { it.levels.isNotEmpty() }
}

class Building(
    val id: String,
    val name: String,
    val boundsPolygon: List<LatLng>,
    val defaultLevelId: String?
) {
    /**
     * A Level needs its Building in its constructor, so this list starts empty and is filled
     * afterwards. Until then, visibleBuildings skips this building.
     */
    var levels: List<Level> = emptyList()

    /** South-west and north-east corners of the bounds polygon. */
    val boundingBox: Pair<LatLng, LatLng>
        get() = Pair(LatLng(boundsPolygon.minOf { it.latitude }, boundsPolygon.minOf { it.longitude }),
            LatLng(boundsPolygon.maxOf { it.latitude }, boundsPolygon.maxOf { it.longitude }))

    /**
     * This is the mean of the vertices, not the area centroid: (0,0), (0,2), (2,2), (2,0) gives
     * (1,1). An empty polygon gives NaN.
     */
    val center: LatLng
        get() = LatLng(boundsPolygon.sumOf { it.latitude } / boundsPolygon.size, boundsPolygon.sumOf { it.longitude } / boundsPolygon.size)

    override fun toString() = "Building($id)"
}

class Level(val id: String, val name: String, val details: String, val ordinal: Int, val building: Building) {
    override fun toString() = "Level($id)"
}

open class LatLngLevel(val latLng: LatLng, val level: Level) {
    /**
     * Level has no equals of its own, so levels compare by reference. hashCode below combines the
     * same two values so that it agrees with equals.
     */
    override fun equals(other: Any?): Boolean =
        other is LatLngLevel && latLng == other.latLng && level == other.level

    override fun hashCode(): Int = latLng.hashCode() * 31 + level.hashCode()
}

data class QueueSubtype(val id: String, val displayText: String) {
    /**
     * The badge map is chosen from llConfig().darkMode on each call, so a theme change affects the
     * next lookup.
     */
    companion object {
        /** The lane's badge (light or dark theme), for the lanes that have one. */
        fun getDrawableIdIfAvailable(queueSubtype: QueueSubtype): Int? =
            (if (llConfig().darkMode) SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE else SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP)[queueSubtype.id]
    }
}

data class QueueType(val id: String, val name: String, val queueSubtypes: List<QueueSubtype>)

enum class LinkType { PRIMARY, MENU, SHOP, OTHER }

data class Link(val type: LinkType, val url: String)

data class OperatingHoursClause(val day: String, val hours: String)

/** One list of clauses per day of the week, Sunday first. */
class WeeklyOperatingHours(val clauses: List<List<OperatingHoursClause>>)

class CustomBadge(val poi: POI, val mapboxImageID: String)

enum class LevelChangeDirection { Up, Down, Same }

open class LLException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * Searches the levels of every building and throws NoSuchElementException when no level has that
 * id.
 */
fun findLevelById(buildings: List<Building>, levelID: String): Level =
    buildings.flatMap { it.levels }.first { it.id == levelID }

/**
 * Kotlin's lowercase() uses the root locale, so the result does not depend on the device language.
 */
fun venueIDToLowerCase(venueID: String): String = venueID.lowercase()

fun indexPOIsByID(pois: List<POI>): Map<String, POI> = pois.associateBy { it.id }

/**
 * Without the rename, this extension and the function below would compile to the same static JVM
 * signature and clash.
 */
@JvmName("findPOIByPOIIDInList")
fun List<POI>.findPOIByPOIID(poiID: String): POI = first { it.id == poiID }

fun findPOIByPOIID(pois: List<POI>, poiID: String): POI = pois.findPOIByPOIID(poiID)
