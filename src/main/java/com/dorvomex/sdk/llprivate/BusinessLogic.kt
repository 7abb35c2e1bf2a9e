/*
 * Provides routing, geometry, text and view helpers for an indoor venue map. The main path turns a
 * NavPath into NavSegment instructions: deriveNavSegmentsFromNavPath walks the edges, gathers
 * walking time over ground edges, emits walk-plus-portal pairs through the createInstructionsFor
 * builders, then consolidateNavSegments merges repeated train, bus or elevator legs. Geometry
 * helpers for bounding boxes, polygon tests, nearest points, bearings and zoom back building
 * lookup, camera follow mode and trimming a route to the current location. Text helpers read
 * localized resources through llConfig().requireApplicationContext(), and the debounce factory
 * keeps a pending Job inside each closure it returns.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both endpoint lookups pass an infinite range, so they return the nearest node on the same level
 * whenever that level has any node; if no node shares the level, the !! in
 * findClosestNavNodeOnSameLevel throws instead of yielding null.
 */
fun determineDestinationNavNode(navNodes: List<NavNode>, destination: LatLngLevel): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(navNodes, destination, Double.POSITIVE_INFINITY)
}

/**
 * Same lookup as the destination: infinite range, same level only.
 */
fun determineOriginNavNode(navNodes: List<NavNode>, origin: LatLngLevel): NavNode? {
    return findClosestNavNodeOnSameLevelWithinRange(navNodes, origin, Double.POSITIVE_INFINITY)
}

/**
 * Both defaults force-unwrap llState.venue, so they must only run after a venue has been set in
 * the state.
 */
fun getDefaultLatLng(llState: LLState): LatLng {
    return llState.venue!!.venueCenter
}

fun getDefaultZoomRadius(llState: LLState): Int {
    return llState.venue!!.venueRadius
}

/**
 * The key predicates and key builders below are function-typed values bound to the matching
 * Predicate and Key functions; deriveDiskNameForKey and filterKeyListForDesiredKeys call them
 * through these values.
 */
val isKeyVenueData : (key: String, venueID: String) -> Boolean = ::isKeyVenueDataPredicate

val keyVenueData : (venueID: String) -> String = ::keyVenueDataKey

val isKeyBaseMap  : (key: String, venueID: String) -> Boolean = ::isKeyBaseMapPredicate

val isKeyStructureAndLevelMap  : (key: String, venueID: String) -> Boolean = ::isKeyStructureAndLevelMapPredicate

val isKeyStyle  : (key: String, venueID: String) -> Boolean = ::isKeyStylePredicate

val isKeyTheme  : (key: String, venueID: String) -> Boolean = ::isKeyThemePredicate

val isKeyPOIs  : (key: String, venueID: String) -> Boolean = ::isKeyPOIsPredicate

val keyPOIs  : (venueID: String) -> String = ::keyPOIsKey

val isKeyNav  : (key: String, venueID: String) -> Boolean = ::isKeyNavPredicate

val keyNav  : (venueID: String) -> String = ::keyNavKey

/**
 * Maps a cache key to the name it is stored under on disk: venue data, POIs and nav keys get fixed
 * names, and any other key is used unchanged as its own name.
 */
fun deriveDiskNameForKey(venueID: String, key: String): String {
    // when(true) takes the first branch whose predicate holds, so if a key ever matched more than
    // one predicate the branch order here would decide the name.
    return when (true) {
        isKeyVenueData(key, venueID) -> {
            "venueData"
        }
        isKeyPOIs(key, venueID) -> {
            "pois"
        }
        isKeyNav(key, venueID) -> {
            "nav"
        }
        else -> {
            key
        }
    }
}

/**
 * The upper bound 180 is inclusive; the lower bound comes from lngMin().
 */
fun isLongitudeInValidRange(longitude: Double) =
    lngMin() <= longitude && longitude <= 180

fun isLatitudeInValidRange(latitude: Double) =
    -90 <= latitude && latitude <= 90

/**
 * Checks only that all four coordinates are in range; corner order is not checked, because a first
 * longitude east of the second is read as an anti-meridian box elsewhere.
 */
fun isBoundingBoxValid(boundingBox : Pair<LatLng, LatLng>) =
    isLatitudeInValidRange(boundingBox.first.latitude) && isLatitudeInValidRange(boundingBox.second.latitude) &&
    isLongitudeInValidRange(boundingBox.first.longitude) && isLongitudeInValidRange(boundingBox.second.longitude)

/**
 * Treats the pair as (west, east) corners: the box crosses ±180 when the second longitude is not
 * greater than the first. Example: first 170, second -170 gives true. Equal longitudes also count
 * as crossing.
 */
fun doesBoundingBoxSpanAntiMeridian(boundingBox: Pair<LatLng, LatLng>) =
    boundingBox.second.longitude <= boundingBox.first.longitude

/**
 * Latitude is tested with min and max, so corner order does not matter for it; longitude order
 * does matter, because it decides whether the box wraps around the anti-meridian.
 */
fun isLatLngInBoundingBox(latLng: LatLng, boundingBox: Pair<LatLng, LatLng>): Boolean {
    val minLatitude = min(boundingBox.first.latitude, boundingBox.second.latitude)
    val maxLatitude = max(boundingBox.first.latitude, boundingBox.second.latitude)
    // This flag is only used in the non-wrapping branch; the wrapping branch checks latitude again
    // inside its recursive calls.
    val isLatitudeInBoundingBox = minLatitude <= latLng.latitude && latLng.latitude <= maxLatitude
    return if (doesBoundingBoxSpanAntiMeridian(boundingBox)) {
        // Split the bounding box at the anti-meridian and check both halves
        val easternBoundingBox = Pair(LatLng(boundingBox.first.latitude, boundingBox.first.longitude), LatLng(boundingBox.second.latitude, 180.0))
        // Each half is a non-wrapping box: the eastern half runs from the first longitude up to
        // 180, the western from lngMin() to the second longitude. Example: box (10,170)-(20,-170)
        // and point (15,175) match the eastern half, since 170 <= 175 <= 180.
        val westernBoundingBox = Pair(LatLng(boundingBox.first.latitude, lngMin()), LatLng(boundingBox.second.latitude, boundingBox.second.longitude))
        isLatLngInBoundingBox(latLng, easternBoundingBox) || isLatLngInBoundingBox(latLng, westernBoundingBox)
    } else {
        val minLongitude = min(boundingBox.first.longitude, boundingBox.second.longitude)
        val maxLongitude = max(boundingBox.first.longitude, boundingBox.second.longitude)
        isLatitudeInBoundingBox && minLongitude <= latLng.longitude && latLng.longitude <= maxLongitude
    }
}

/**
 * Zoom is log2 of the zoom-0 meters per pixel divided by the wanted meters per pixel, capped at
 * 20; zero meters per pixel also gives 20, avoiding a division by zero. Example at latitude 0 with
 * 1 m/px: log2(78271.5) ≈ 16.26. There is no lower cap, so very large values give small or
 * negative zooms.
 */
fun getZoomForMetersPerPixel(metersPerPixel : Double, latitude: Double) =
    if (0.0 == metersPerPixel) 20.0 else log2(metersPerPixelToZoomConstantAtVenueCenterLat(latitude) / metersPerPixel).let { if (it <= 20.0) it else 20.0 }

/**
 * Meters per pixel at zoom 0 for a latitude: cos(latitude in radians) · π · 6378137 / 256,
 * shrinking toward the poles. At latitude 0 it is about 78271.5; at latitude 60 it is half that.
 */
fun metersPerPixelToZoomConstantAtVenueCenterLat(latitude: Double) =
    cos(latitude * PI / 180) * PI * 6378137 / 256.0

// Ray casting algorithm. Preconditions for this algorithm to work is that the polygon must be simple (not necessarily convex),
// and that point must not lie ON the polygon
fun isLatLngInBoundsPolygon(point: LatLng, boundsPolygon: List<LatLng>) =
    boundsPolygon.foldIndexed(0) { index, crossings, segmentStart ->
        boundsPolygon[if(index + 1 > boundsPolygon.size - 1) 0 else index + 1].let { segmentEnd ->
            (if (segmentStart == segmentEnd || !rayCrossesSegment(point, segmentStart, segmentEnd)) crossings else crossings + 1)
        }
    } % 2 == 1

/**
 * Single-edge test for isLatLngInBoundsPolygon, which folds over every edge (the last vertex
 * wrapping to the first), skips zero-length edges and calls the point inside when the number of
 * true results is odd; an empty polygon counts zero and is outside. The ray runs from the point
 * toward increasing longitude.
 */
fun rayCrossesSegment(point: LatLng, a: LatLng, b: LatLng): Boolean {
    var pointLng = point.longitude
    var pointLat = point.latitude
    // Exchanging a and b so that a is the end with the lower latitude
    var aLng = a.longitude
    var aLat = a.latitude
    var bLng = b.longitude
    var bLat = b.latitude
    // Swap so a is always the lower-latitude end; the range and slope tests below assume that
    // order.
    if (aLat > bLat) {
        aLng = b.longitude
        aLat = b.latitude
        bLng = a.longitude
        bLat = a.latitude
    }
    // Negative longitudes are shifted by 360 so all values lie on one continuous 0..360 scale and
    // edges that cross ±180 compare correctly; e.g. -170 becomes 190.
    if (pointLng < 0) { pointLng += 360 }
    if (aLng < 0) { aLng += 360 }
    if (bLng < 0) { bLng += 360 }
    // A point level with a vertex would be counted by both edges meeting there; nudging its
    // latitude slightly upward puts it inside the latitude span of only the edge above the vertex.
    if (pointLat == aLat || pointLat == bLat) {
        pointLat += 0.00000001
    }
    // Outside the edge's latitude span, or east of both ends, the eastward ray cannot hit the
    // edge.
    if (pointLat > bLat || pointLat < aLat || pointLng > max(aLng, bLng)) {
        return false
    }
    // West of both ends and within the latitude span, the ray must cross the edge.
    if (pointLng < min(aLng, bLng)) {
        return true
    }
    // Between the ends, the slope from a to the point (red) is compared with the edge slope (blu),
    // a vertical line counting as infinite; red >= blu means the point lies west of the edge.
    // Example: a=(lat 0,lng 0), b=(2,2), point (1,1.5): red ≈ 0.67, blu = 1, so no crossing.
    val red = if (aLng != pointLng) ((pointLat - aLat) / (pointLng - aLng)) else Double.POSITIVE_INFINITY
    val blu = if (aLng != bLng) ((bLat - aLat) / (bLng - aLng)) else Double.POSITIVE_INFINITY
    return red >= blu
}

/**
 * Positive means the edge goes up, negative down; e.g. origin ordinal 1 to destination ordinal 3
 * gives 2.
 */
fun computeLevelDifference(navEdge: NavEdge) =
    navEdge.destinationNavNode.level.ordinal - navEdge.originNavNode.level.ordinal

/**
 * The security flag wins over any type string. A non-empty string containing shuttle in any case
 * maps to Bus; otherwise it must spell a NavEdgeType constant exactly, case included, since
 * valueOf throws IllegalArgumentException for any other name. Null or empty gives Ground.
 */
fun determineNavEdgeType(navEdgeTypeString: String?, isSecurityCheckpoint: Boolean) : NavEdgeType {
    return when (true) {
        isSecurityCheckpoint -> {
            NavEdgeType.SecurityCheckpoint
        }
        navEdgeTypeString.isNullOrEmpty().not() -> {
            val lowerNavEdgeTypeString = navEdgeTypeString!!.lowercase(Locale.getDefault())
            if(lowerNavEdgeTypeString.contains("shuttle")) NavEdgeType.Bus else NavEdgeType.valueOf(navEdgeTypeString)
        }
        else -> {
            NavEdgeType.Ground
        }
    }
}

/**
 * Every type except escalators and stairs counts as accessible, elevators and ramps included.
 */
fun determineIfIsAccessible(navEdgeType: NavEdgeType) : Boolean {
    return NavEdgeType.Escalator != navEdgeType && NavEdgeType.Stairs != navEdgeType
}

fun isSecurityCheckpointNavEdgeType(navEdgeType: NavEdgeType) : Boolean {
    return listOf(
        NavEdgeType.SecurityCheckpoint
    ).contains(navEdgeType)
}

/**
 * Ramp counts as level-changing even though it is accessible, so it gets walk-then-take-ramp
 * instructions.
 */
fun isLevelChangingPortalNavEdgeType(navEdgeType: NavEdgeType) : Boolean {
    return listOf(
        NavEdgeType.Elevator,
        NavEdgeType.Escalator,
        NavEdgeType.Ramp,
        NavEdgeType.Stairs
    ).contains(navEdgeType)
}

fun isTransportationNavEdgeType(navEdgeType: NavEdgeType) : Boolean {
    return listOf(
        NavEdgeType.Bus,
        NavEdgeType.Train
    ).contains(navEdgeType)
}

fun isTransportationNavSegmentType(navSegmentType: NavSegmentType) : Boolean {
    return listOf(
        NavSegmentType.Bus,
        NavSegmentType.Train
    ).contains(navSegmentType)
}

fun isElevatorNavSegmentType(navSegmentType: NavSegmentType): Boolean {
    return listOf(
        NavSegmentType.Elevator
    ).contains(navSegmentType)
}

/**
 * Builds the turn-by-turn list: a Starting segment, then for every portal edge a walk segment
 * carrying the ground time gathered since the previous portal followed by the portal segment, and
 * finally an Ending segment with the remaining walk time. Returns an empty list when the path has
 * no edges and origin differs from destination.
 */
fun deriveNavSegmentsFromNavPath(origin: LLLocation, destination: LLLocation, navPath: NavPath, locale: Locale): List<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    if (shouldDeriveNavSegments(origin, destination, navPath)) {
        var transitTimeFromLastNavSegment = 0.0
        // Edge indexes double as waypoint indexes; without waypoints no edges are walked and only
        // the Starting and Ending segments are built.
        val startingWayPointIndex = if (navPath.wayPoints.isNotEmpty()) 0 else null
        navSegments.add(createInstructionForOrigin(origin, startingWayPointIndex, locale))
        var finalWayPointIndex: Int? = null
        if (null != startingWayPointIndex) {
            var loopIndex: Int = startingWayPointIndex
            // An explicit index is used because a security checkpoint can span several edges and
            // its handler jumps the index to the checkpoint's last edge; the increment below then
            // moves past it.
            while (loopIndex < navPath.navEdges.size) {
                val navEdge = navPath.navEdges[loopIndex]
                if (isSecurityCheckpointNavEdgeType(navEdge.navEdgeType)) {
                    val securityCheckpointResponse = createInstructionsForSecurityCheckpoint(navPath.navEdges, transitTimeFromLastNavSegment, loopIndex, locale)
                    loopIndex = securityCheckpointResponse.first
                    navSegments.addAll(securityCheckpointResponse.second)
                    transitTimeFromLastNavSegment = 0.0
                } else if (isLevelChangingPortalNavEdgeType(navEdge.navEdgeType)) {
                    navSegments.addAll(createInstructionsForLevelChangingPortal(navEdge, transitTimeFromLastNavSegment, loopIndex, locale))
                    transitTimeFromLastNavSegment = 0.0
                } else if (isTransportationNavEdgeType(navEdge.navEdgeType)) {
                    navSegments.addAll(createInstructionsForTransportationPortal(navEdge, transitTimeFromLastNavSegment, loopIndex, locale))
                    transitTimeFromLastNavSegment = 0.0
                } else {
                    // Ground edges only add time; it goes into the next walk segment and is reset
                    // to zero after each portal. Example: ground edges of 1.5 and 2.0 minutes
                    // before an elevator give a 3.5-minute walk segment.
                    transitTimeFromLastNavSegment += navEdge.effectiveTransitTime()
                }
                ++loopIndex
            }
            // After the loop loopIndex equals navEdges.size, so this is the last edge index, or -1
            // when there are no edges.
            finalWayPointIndex = loopIndex - 1
        }
        navSegments.add(
            createInstructionForDestination(
                destination,
                transitTimeFromLastNavSegment,
                if (navPath.navEdges.isNotEmpty()) computeLevelDifference(navPath.navEdges.last()) else 0,
                finalWayPointIndex,
                locale
            )
        )
        // Consolidation runs after the Ending segment is added, so the whole list is merged at
        // once; its result replaces the contents of the list that is returned.
        val consolidatedNavSegments = consolidateNavSegments(navSegments, locale)
        navSegments.clear()
        navSegments.addAll(consolidatedNavSegments)
    }
    return navSegments
}

/**
 * Every requested accessibility type must have a path in the map, otherwise the !! throws. The
 * device's default locale is always used.
 */
fun deriveNavSegmentsFromNavPaths(origin: LLLocation, destination: LLLocation, navAccessibilityTypes: List<NavAccessibilityType>, navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>): Map<NavAccessibilityType, List<NavSegment>> {
    val navSegmentsByNavAccessibilityType: MutableMap<NavAccessibilityType, List<NavSegment>> = mutableMapOf()
    navAccessibilityTypes.forEach {
        navSegmentsByNavAccessibilityType[it] = deriveNavSegmentsFromNavPath(origin, destination, navPathsByNavAccessibilityType[it]!!, Locale.getDefault())
    }
    return navSegmentsByNavAccessibilityType
}

/**
 * Merges repeated train, bus or elevator legs that are separated by one segment, such as a walk
 * between two trains. For each input segment it looks at the output segment two places back; if
 * both share a transport or elevator type, the last two output entries are removed and replaced by
 * one merged segment.
 */
fun consolidateNavSegments(originalNavSegments: MutableList<NavSegment>, locale: Locale) : MutableList<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    originalNavSegments.forEachIndexed { index, currentNavSegment ->
        if (1 < navSegments.size) {
            // Compare with the segment two positions back; both it and the segment in between get replaced
            val previousNavSegment = navSegments[navSegments.size - 2]
            // The segment two back is read from the merged output, not from the input list.
            if (previousNavSegment.navSegmentType == currentNavSegment.navSegmentType &&
                (isTransportationNavSegmentType(currentNavSegment.navSegmentType) ||
                        isElevatorNavSegmentType(currentNavSegment.navSegmentType))) {

                // Worked example: output [Start, Walk, Train 5 min 1 stop, Walk] when Train 7 min
                // 1 stop arrives; the earlier Train and the Walk are removed and one Train of 12
                // minutes and 2 stops is added. The removed Walk's time is not carried over.
                val totalTransitTime = currentNavSegment.estimatedTime + previousNavSegment.estimatedTime
                val totalStopsCount = currentNavSegment.stopsCount + previousNavSegment.stopsCount
                val timeString = calculateTimeString(getLocalizedResources(llConfig().requireApplicationContext(), locale), totalTransitTime, abbreviate = false)

                // Transport legs get a new instruction built from the summed stops and time;
                // elevator legs keep the later segment's instruction text.
                val consolidatedNavSegmentInstruction = if (isTransportationNavSegmentType(currentNavSegment.navSegmentType)) findLevelTransportationPortalInstructionString(currentNavSegment.navSegmentType, totalStopsCount, timeString, locale) else
                    currentNavSegment.instruction

                // Removes the matched earlier leg and the segment between it and the current one.
                repeat(2) { navSegments.removeLast() }

                // The merged segment is never marked closed, has empty closed and time texts, sums
                // the level differences and takes the later segment's destination and waypoint
                // index.
                navSegments.add(
                    NavSegment(
                        consolidatedNavSegmentInstruction,
                        currentNavSegment.destination,
                        currentNavSegment.navSegmentType,
                        false,
                        "",
                        "",
                        currentNavSegment.levelDifference + previousNavSegment.levelDifference,
                        totalTransitTime,
                        totalStopsCount,
                        currentNavSegment.wayPointIndex
                    )
                )
            } else {
                navSegments.add(currentNavSegment)
            }
        } else { // Adding the first two elements without performing any transform.
            navSegments.add(currentNavSegment)
        }
    }
    // A size change means something merged, and a merge can bring two matching legs next to each
    // other with one segment between, so the pass repeats until a pass changes nothing. Each
    // repeat has a shorter list, so the recursion ends.
    if (navSegments.size != originalNavSegments.size) {
        // If there are consolidation happened at the first run,
        // run the consolidation again so it will recheck and consolidate again.
        return consolidateNavSegments(navSegments, locale)
    } else {
        return navSegments
    }
}

/**
 * The Starting segment carries the origin's name and the first waypoint index, or null when the
 * path has no waypoints.
 */
fun createInstructionForOrigin(origin: LLLocation, wayPointIndex: Int?, locale: Locale): NavSegment {
    return NavSegment(getLocalizedResources(llConfig().requireApplicationContext(), locale).getString(R.string.ll_nav_begin_route_at), origin.name, NavSegmentType.Starting, false, wayPointIndex = wayPointIndex)
}

/**
 * The Ending segment reports the last walk leg's time and the level difference the caller took
 * from the final edge.
 */
fun createInstructionForDestination(destination: LLLocation, transitTimeFromLastNavSegment: Double, levelDifference: Int, wayPointIndex: Int?, locale: Locale) : NavSegment {
    return NavSegment(formatWalkingInstruction(transitTimeFromLastNavSegment, locale), destination.name, NavSegmentType.Ending, false, levelDifference = levelDifference, estimatedTime = transitTimeFromLastNavSegment, wayPointIndex = wayPointIndex)
}

/**
 * Returns exactly two segments: a walk to the portal at wayPointIndex, then the ride at
 * wayPointIndex + 1, whose destination text is the arrival level's name and details.
 */
fun createInstructionsForLevelChangingPortal(navEdge: NavEdge, transitTimeFromLastNavSegment: Double, wayPointIndex: Int, locale: Locale) : List<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    navSegments.add(
        createWalkToPortalInstruction(
            transitTimeFromLastNavSegment,
            getLocalizedResources(llConfig().requireApplicationContext(), locale).getString(findPortalDestinationStringId(navSegmentType)),
            wayPointIndex,
            locale
        )
    )
    val levelDifference = computeLevelDifference(navEdge)
    // Direction comes from the edge's level difference; e.g. an elevator edge from ordinal 2 to 0
    // gives -2 and the take-elevator-down string.
    val mapLevelChangingPortalInstructionId = findLevelChangingPortalInstructionStringId(navSegmentType, levelDifference)
    navSegments.add(
        NavSegment(
            getLocalizedResources(llConfig().requireApplicationContext(), locale).getString(mapLevelChangingPortalInstructionId),
            levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details),
            navSegmentType,
            false,
            levelDifference = levelDifference,
            estimatedTime = navEdge.effectiveTransitTime(),
            wayPointIndex = wayPointIndex + 1
        )
    )
    return navSegments
}

// This function returns the index of the last edge of the security checkpoint together with the segments.
fun createInstructionsForSecurityCheckpoint(navEdges: List<NavEdge>, transitTimeFromLastNavSegment: Double, wayPointIndex: Int, locale: Locale) : Pair<Int, List<NavSegment>> {
    val navSegments = mutableListOf<NavSegment>()
    val localizedResources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    // The checkpoint runs from the current edge through endingIndex inclusive, hence the +1 on
    // subList's exclusive end.
    val endingIndex = findIndexOfLastEdgeOfSecurityCheckpoint(navEdges, wayPointIndex)
    val securityCheckpoint = navEdges.subList(wayPointIndex, endingIndex + 1)
    // The first checkpoint edge that has a POI supplies the name and closed state; with none, a
    // generic security checkpoint string is used and the checkpoint is never marked closed.
    val poi = securityCheckpoint.find { it.poi != null }?.poi
    val destinationName = poi?.name ?: localizedResources.getString(R.string.ll_navigation_security_checkpoint)
    navSegments.add(
        createWalkToPortalInstruction(
            transitTimeFromLastNavSegment,
            destinationName,
            wayPointIndex,
            locale
        )
    )
    // Closed only when the POI has dynamic queue data and that data reports it temporarily closed.
    val isTemporarilyClosed = poi != null && poi.hasDynamicDataQueue() && poi.isTemporarilyClosedAccordingToDynamicDataQueue()
    val isClosedPortion = formatIsSecurityCheckpointClosed(isTemporarilyClosed, localizedResources)
    // Time is the sum over all checkpoint edges; when the checkpoint is closed the time text is
    // empty and the closed text is used instead.
    val timePortion = formatSecurityTransitTime(securityCheckpoint.sumOf { it.effectiveTransitTime() }, isTemporarilyClosed, localizedResources)
    // The level difference spans the whole checkpoint, from the first edge's origin level to the
    // last edge's destination level.
    navSegments.add(
        NavSegment(
            localizedResources.getString(R.string.ll_pass_through_security, destinationName),
            levelNamePlusDetails(securityCheckpoint.last().destinationNavNode.level.name, securityCheckpoint.last().destinationNavNode.level.details),
            NavSegmentType.SecurityCheckpoint,
            isTemporarilyClosed,
            isClosedPortion,
            timePortion,
            securityCheckpoint.last().destinationNavNode.level.ordinal - securityCheckpoint.first().originNavNode.level.ordinal,
            securityCheckpoint.sumOf { it.effectiveTransitTime() },
            wayPointIndex = wayPointIndex + 1
        )
    )
    return Pair(endingIndex, navSegments)
}

/**
 * Like the level-changing builder, returns a walk segment then the ride segment; each transport
 * edge counts as one stop, and consolidateNavSegments later adds the stops of consecutive rides.
 */
fun createInstructionsForTransportationPortal(navEdge: NavEdge, transitTimeFromLastNavSegment: Double, wayPointIndex: Int, locale: Locale) : List<NavSegment> {
    val navSegments = mutableListOf<NavSegment>()
    val navSegmentType = findNavSegmentTypeForNavEdgeType(navEdge.navEdgeType)
    val localizedResources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val destination = localizedResources.getString(findPortalDestinationStringId(navSegmentType))
    navSegments.add(
        createWalkToPortalInstruction(
            transitTimeFromLastNavSegment,
            destination,
            wayPointIndex,
            locale
        )
    )
    val levelDifference = computeLevelDifference(navEdge)
    val stopsCount = 1
    // The full, not abbreviated, time text is embedded in the plural instruction string together
    // with the stop count.
    val timeString = calculateTimeString(localizedResources, navEdge.effectiveTransitTime(), abbreviate = false)
    val instruction = findLevelTransportationPortalInstructionString(navSegmentType, stopsCount, timeString, locale)
    navSegments.add(
        NavSegment(
            instruction,
            levelNamePlusDetails(navEdge.destinationNavNode.level.name, navEdge.destinationNavNode.level.details),
            navSegmentType,
            false,
            levelDifference = levelDifference,
            estimatedTime = navEdge.effectiveTransitTime(),
            stopsCount = 1,
            wayPointIndex = wayPointIndex + 1
        )
    )
    return navSegments
}

private fun createWalkToPortalInstruction(transitTime: Double, destinationName: String, wayPointIndex: Int?,  locale: Locale) : NavSegment {
    return NavSegment(
        formatWalkingInstruction(transitTime, locale),
        destinationName,
        NavSegmentType.Walk,
        false,
        estimatedTime = transitTime,
        wayPointIndex = wayPointIndex
    )
}

private fun formatIsSecurityCheckpointClosed(isTemporarilyClosed: Boolean, resources: Resources) =
    if (isTemporarilyClosed) resources.getString(R.string.ll_directions_closed) else ""

/**
 * No time text for checkpoints under one minute or closed ones; otherwise whole minutes rounded,
 * e.g. 2.6 becomes 3.
 */
private fun formatSecurityTransitTime(transitTime: Double, isTemporarilyClosed: Boolean, resources: Resources) =
    if (transitTime < 1 || isTemporarilyClosed) "" else resources.getString(R.string.ll_plus_minutes, transitTime.roundToInt().toString())

/**
 * Wraps calculateTimeString's full-form minutes in the localized walk-N-minutes-to string.
 */
fun formatWalkingInstruction(transitTime: Double, locale: Locale) =
    getLocalizedResources(llConfig().requireApplicationContext(), locale).run {
        getString(R.string.ll_walk_n_minutes_to, calculateTimeString(this, transitTime, abbreviate = false))
    }

/**
 * Joins up to four optional parts in fixed order: the near form of the landmark, level name,
 * building name and nearby label. Null parts are left out and the count picks the format string,
 * e.g. only a level and a building use the two-element string; no parts give an empty string.
 */
fun locationLabel(nearbyLandmark: String?, levelName: String? = null, buildingName: String? = null, nearbyLabel: String? = null): String {
    val ctx = llConfig().requireApplicationContext()
    val elements = mutableListOf<String>().also {
        nearbyLandmark?.let { landmarkName -> it.add(ctx.getString(R.string.ll_near_nearby_landmark, landmarkName)) }
        levelName?.let { lvlName -> it.add(lvlName) }
        buildingName?.let { bldgName -> it.add(bldgName) }
        nearbyLabel?.let { sec -> it.add(sec) }
    }
    return when (elements.size) {
        0 -> ""
        1 -> elements[0]
        2 -> ctx.getString(R.string.ll_location_with_two_elements, elements[0], elements[1])
        3 -> ctx.getString(R.string.ll_location_with_three_elements, elements[0], elements[1], elements[2])
        4 -> ctx.getString(R.string.ll_location_with_four_elements, elements[0], elements[1], elements[2], elements[3])
        else -> throw IllegalArgumentException("Cannot form label from |$elements|")
    }
}

fun levelNamePlusDetails(name: String, details: String): String =
    llConfig().requireApplicationContext().getString(R.string.ll_level_name_plus_level_details, name, details)

fun levelNamePlusDetailsAndBuildingName(level: Level): String =
    llConfig().requireApplicationContext().getString(R.string.ll_level_status, level.name, level.details, level.building.name)

fun isReadyToShowDirectionsSummaryButton(llState: LLState) = llState.origin != null && llState.destination != null

fun directNavPathExists(llState : LLState): Boolean = navPathHasNavEdges(llState.directNavPath)

fun accessibleNavPathExists(llState : LLState): Boolean = navPathHasNavEdges(llState.accessibleNavPath)

/**
 * Ties count as true, so an equally fast accessible path qualifies.
 */
fun accessibleNavPathIsAsFastAsDirectOrFaster(llState : LLState): Boolean = llState.accessibleNavPath.transitTime() <= llState.directNavPath.transitTime()

fun navPathHasNavEdges(navPath: NavPath) =
    navPath.navEdges.isNotEmpty()

/**
 * Uses the abbreviated minute forms inside the estimate string.
 */
fun calculateEstimatedTimeString(resources: Resources, navPath: NavPath) =
    resources.getString(R.string.ll_directions_summary_est, calculateTimeString(resources, navPath.transitTime(), abbreviate = true))

/**
 * Segments are built when there are edges to follow, or when origin and destination are the same
 * point, which yields just a Starting and an Ending segment.
 */
fun shouldDeriveNavSegments(origin: LatLngLevel, destination: LatLngLevel, navPath: NavPath) =
    navPathHasNavEdges(navPath) || areLatLngLevelEqual(origin, destination)

/**
 * Below one minute a fixed less-than-one text is used; otherwise minutes round to the nearest
 * whole number, halves rounding up, and the plural form follows that count. Example: 0.99 gives
 * the less-than text, 1.4 gives 1 and 2.5 gives 3. abbreviate picks the short min forms.
 */
fun calculateTimeString(resources: Resources, transitTime: Double, abbreviate: Boolean): String {
    return if (transitTime < 1) {
        if (abbreviate) {
            resources.getString(R.string.ll_min_less_than_1)
        } else {
            resources.getString(R.string.ll_minute_less_than_1)
        }
    } else {
        val roundedUpOrDownTransitTime = transitTime.roundToInt()
        if (abbreviate) {
            resources.getQuantityString(R.plurals.ll_min, roundedUpOrDownTransitTime, roundedUpOrDownTransitTime)
        } else {
            resources.getQuantityString(R.plurals.ll_minute, roundedUpOrDownTransitTime, roundedUpOrDownTransitTime)
        }
    }
}

/**
 * With no current segments lastIndex is -1, the range is empty and every index is rejected.
 */
fun navSegmentIndexIsNotOutOfBounds(llState: LLState, nextNavSegmentIndex: Int) =
    nextNavSegmentIndex in 0..llState.currentNavSegments.lastIndex

/**
 * The heading is the bearing of the path leg nearest to the current location, from its start
 * waypoint to the next one. Fewer than two waypoints throws, since no leg exists.
 */
fun calculateHeadingFromCurrentLocation(currentLocation: CurrentLocation, navPath: NavPath): Double {
    val minimumSize = 2
    if (minimumSize > navPath.wayPoints.size) {
        throw IllegalArgumentException("To calculate heading at least $minimumSize waypoints are required")
    }
    val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
    val startWayPoint = navPath.wayPoints[closestStartWaypointIndex].latLng
    val endWayPoint = navPath.wayPoints[closestStartWaypointIndex + 1].latLng
    return angleBetweenLatLngs(startWayPoint, endWayPoint)
}

/**
 * Initial great-circle bearing from p1 to p2 in degrees, from -180 to 180, with 0 at north and 90
 * at east. Example: p1 (0,0), p2 (0,1): y = sin 1°, x = 0, so atan2 gives 90, due east.
 */
fun angleBetweenLatLngs(p1: LatLng, p2: LatLng): Double {
    val lat1 = toRadians(p1.latitude)
    val lat2 = toRadians(p2.latitude)
    val dLon = toRadians(p2.longitude - p1.longitude)
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    val brng = atan2(y, x)
    return brng * 180 / PI
}

fun toRadians(angle: Double) = angle * PI / 180

/**
 * Splits a fixed -0.00002-degree shift by the bearing: bearing 0 puts all of it on latitude,
 * bearing 90 almost none. The longitude helper below takes the sine share.
 */
fun calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    val latLongOffset = -0.00002
    val latOffset = latLongOffset * cos(Math.toRadians(bearing))
    return latOffset
}

fun calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(bearing: Double): Double {
    val latLongOffset = -0.00002
    val longOffset = latLongOffset * sin(Math.toRadians(bearing))
    return longOffset
}

fun followMeModePanThreshold(zoom: Double): Double {
    // Threshold in meters, converted to degrees at about 111139 meters per degree
    val thresholdInMeters = when {
        // Example: zoom 17 falls in the third band, 500 m, about 0.0045 degrees. At zoom 19 or
        // more the threshold is 1 m.
        zoom < 10.0 -> 2000
        zoom < 16.0 -> 1500
        zoom < 19.0 -> 500
        else -> 1
    }
    return thresholdInMeters.toDouble() / 111139
}

/**
 * Returns true when the location is known and either the camera target is farther than the
 * zoom-based threshold from it or the map shows a different level ordinal; a null location always
 * gives false.
 */
fun isCameraTargetNearLocation(cameraTarget: LatLng, location: LatLngLevel?, currentOrdinal: Int, zoom : Double) : Boolean {
    val panThreshold = followMeModePanThreshold(zoom)
    return (null != location && (
            false == latLngNearlyEqual(cameraTarget, location.latLng, panThreshold) ||
                    currentOrdinal != location.level.ordinal))
}

/**
 * Scans every consecutive waypoint pair and returns the index of the start of the leg closest to
 * the location. Ties keep the earlier leg because only a strictly smaller distance replaces the
 * best. Fewer than two waypoints returns -1.
 */
fun determineClosestStartWaypointIndex(currentNavPath: NavPath, currentLocation: CurrentLocation): Int {
    var closestStartWaypointIndex = -1
    var closestDistanceToLineSegment = -1.0
    val loopStopIndex = currentNavPath.wayPoints.size - 1
    var loopIndex = 0
    while (loopIndex < loopStopIndex) {
        val distanceToLineSegment = shortestDistanceFromPointToLineSegment(currentLocation.latLng, currentNavPath.wayPoints[loopIndex].latLng, currentNavPath.wayPoints[loopIndex + 1].latLng)
        if (closestStartWaypointIndex == -1 || closestDistanceToLineSegment > distanceToLineSegment) {
            closestDistanceToLineSegment = distanceToLineSegment
            closestStartWaypointIndex = loopIndex
        }
        ++loopIndex
    }
    return closestStartWaypointIndex
}

fun shortestDistanceFromPointToLineSegment(point: LatLng, p1: LatLng, p2: LatLng) : Double {
    return distanceInMeters(point, nearestPointOnLineSegment(point, p1, p2))
}

/**
 * Treats latitude and longitude as plain planar coordinates, without projecting them.
 */
fun nearestPointOnLineSegment(point: LatLng, p1: LatLng, p2: LatLng) : LatLng {
    // Return the point on line segment p1-p2 nearest to point
    val lengthSquared = (p1.latitude - p2.latitude).pow(2) + (p1.longitude - p2.longitude).pow(2)
    if (0.0 == lengthSquared) {
        return p1  // p1 == p2 case
    }
    // Consider the line extending the segment, parameterized as p1 + t (p2 - p1).
    // We find projection of point p onto the line.
    // It falls where t = [(p - p1) . (p2 - p1)] / |p2 - p1|^2
    // We clamp t from [0,1] to handle points outside the segment.
    val t = ((point.latitude - p1.latitude) * (p2.latitude - p1.latitude) + (point.longitude - p1.longitude) * (p2.longitude - p1.longitude)) / lengthSquared
    // Example: p1 (0,0), p2 (0,2), point (1,1): lengthSquared 4, t = (1·0 + 1·2) / 4 = 0.5, giving
    // (0,1). A t below 0 or above 1 snaps to the nearer end.
    if (0 > t) {
        return p1
    } else if (1 < t) {
        return p2
    } else {
        val nearestPoint = LatLng(p1.latitude + t * (p2.latitude - p1.latitude), p1.longitude + t * (p2.longitude - p1.longitude))
        return nearestPoint
    }
}

fun calculateTransitTime(originLatLng: LatLng, destinationLatLng: LatLng) : Double {
    // Assumes a walking speed of 60 meters per minute
    val transitTimeInMinutesPerMeter = originLatLng.distanceTo(destinationLatLng) / 60
    return transitTimeInMinutesPerMeter
}

/**
 * Compares only against the first waypoint, the start of the remaining path, not against the
 * nearest point of the whole path.
 */
fun isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation: CurrentLocation, currentNavPath: NavPath) =
    distanceInMeters(currentLocation.latLng, currentNavPath.wayPoints.first().latLng) > llConfig().distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters

fun isVenueListAvailableOnDevice() =
    fileForVenueList().exists()

/**
 * Turns a radius in meters into the zoom at which it fills half of the map's smaller side in dp.
 * Example at latitude 0: radius 500 and a smaller side of 1000 dp give 1 m per dp and zoom ≈
 * 16.26.
 */
fun convertRadiusToZoom(context: Context, radius: Int, mapboxMapWidth: Double, mapboxMapHeight: Double, latitude: Double): Double =
        getZoomForMetersPerPixel(radius / (min(pxToDP(context, mapboxMapWidth), pxToDP(context, mapboxMapHeight)) / 2), latitude)

/**
 * Goes the other way: half the smaller side in dp times the zoom-0 meters per pixel at that
 * latitude divided by exp2(zoom).
 */
fun convertZoomToRadius(context: Context, zoom: Double, mapboxMapWidth: Double, mapboxMapHeight: Double, latitude: Double): Double =
        min(pxToDP(context, mapboxMapWidth), pxToDP(context, mapboxMapHeight)) / 2 * (metersPerPixelToZoomConstantAtVenueCenterLat(latitude) / exp2(zoom))

/**
 * Returns the first queue type whose id is exactly SecurityLane, or null.
 */
fun queueTypeTypeSecurityLane(queueTypes: List<QueueType>) =
    queueTypes.find {
        it.id == "SecurityLane"
    }

/**
 * Null when there is no security lane queue type, it has no subtypes, or none has the id general.
 */
fun queueTypeTypeSecurityLaneGeneral(queueTypes: List<QueueType>) =
    queueTypeTypeSecurityLane(queueTypes)?.queueSubtypes?.find {
        it.id == "general"
    }

/**
 * Nearest node by distance among nodes with the same level ordinal; the !! throws when no node
 * shares that level.
 */
fun findClosestNavNodeOnSameLevel(navNodes: List<NavNode>, latLngLevel: LatLngLevel) : NavNode {
    return navNodes
            .filter {
                latLngLevel.level.ordinal == it.level.ordinal
            }
            .minByOrNull {
                latLngLevel.latLng.distanceTo(it.latLng)
            }!!
}

fun findClosestNavNodeOnSameLevelWithinRange(navNodes: List<NavNode>, latLngLevel: LatLngLevel, rangeInMeters: Double): NavNode? {
    val closestNavNode = findClosestNavNodeOnSameLevel(navNodes, latLngLevel)
    // Strictly less than the range, so with the infinite range used by the endpoint lookups any
    // node found is returned.
    return if (latLngLevel.latLng.distanceTo(closestNavNode.latLng) < rangeInMeters) { closestNavNode } else { null }
}

/**
 * first throws NoSuchElementException when no edge joins the two nodes in this direction.
 */
fun findNavEdgeByOriginAndDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode): NavEdge {
    return navEdges.first {
        originNavNode == it.originNavNode && destinationNavNode == it.destinationNavNode
    }
}

/**
 * Only the six portal and transport types have names here; any other type, such as Walk, throws.
 */
fun findPortalDestinationStringId(navSegmentType: NavSegmentType): Int {
    val navSegmentStringIds = mapOf(
        NavSegmentType.Elevator to R.string.ll_elevator,
        NavSegmentType.Escalator to R.string.ll_escalator,
        NavSegmentType.Ramp to R.string.ll_ramp,
        NavSegmentType.Stairs to R.string.ll_stairs,
        NavSegmentType.Train to R.string.ll_train,
        NavSegmentType.Bus to R.string.ll_bus
    )
    if (navSegmentStringIds.keys.contains(navSegmentType)) {
        return navSegmentStringIds.getValue(navSegmentType)
    } else {
        throw IllegalArgumentException("While finding destination string ID, expected |${navSegmentStringIds.keys}| but got |${navSegmentType}|")
    }
}

/**
 * The when must stay exhaustive over NavEdgeType; a new constant needs a branch here or this stops
 * compiling.
 */
fun findNavSegmentTypeForNavEdgeType(navEdgeType: NavEdgeType): NavSegmentType {
    return when (navEdgeType) {
        NavEdgeType.Ground -> {
            NavSegmentType.Walk
        }
        NavEdgeType.Train -> {
            NavSegmentType.Train
        }
        NavEdgeType.Stairs -> {
            NavSegmentType.Stairs
        }
        NavEdgeType.Elevator -> {
            NavSegmentType.Elevator
        }
        NavEdgeType.Escalator -> {
            NavSegmentType.Escalator
        }
        NavEdgeType.Ramp -> {
            NavSegmentType.Ramp
        }
        NavEdgeType.Bus -> {
            NavSegmentType.Bus
        }
        NavEdgeType.SecurityCheckpoint -> {
            NavSegmentType.SecurityCheckpoint
        }
    }
}

fun findLevelChangingPortalInstructionStringId(navSegmentType: NavSegmentType, levelDifference: Int): Int {
    val navSegmentStringIds = mapOf(
        NavSegmentType.Elevator to mapOf(
            LevelChangeDirection.Up to R.string.ll_take_elevator_up,
            LevelChangeDirection.Down to R.string.ll_take_elevator_down,
            LevelChangeDirection.Same to R.string.ll_take_elevator),
        NavSegmentType.Escalator to mapOf(
            LevelChangeDirection.Up to R.string.ll_take_escalator_up,
            LevelChangeDirection.Down to R.string.ll_take_escalator_down,
            LevelChangeDirection.Same to R.string.ll_take_escalator),
        NavSegmentType.Ramp to mapOf(
            LevelChangeDirection.Up to R.string.ll_take_ramp_up,
            LevelChangeDirection.Down to R.string.ll_take_ramp_down,
            LevelChangeDirection.Same to R.string.ll_take_ramp),
        NavSegmentType.Stairs to mapOf(
            LevelChangeDirection.Up to R.string.ll_take_stairs_up,
            LevelChangeDirection.Down to R.string.ll_take_stairs_down,
            LevelChangeDirection.Same to R.string.ll_take_stairs))
    if (navSegmentStringIds.keys.contains(navSegmentType)) {
        val levelChangingPortalInstructionStringIdsByDirection = navSegmentStringIds.getValue(navSegmentType)
        // The sign of the level difference picks the direction: 0 is Same, negative Down, positive
        // Up.
        val direction =  when {
            levelDifference <= 0 -> {
                if (0 == levelDifference) {
                    LevelChangeDirection.Same
                } else {
                    LevelChangeDirection.Down
                }
            }
            else -> {
                LevelChangeDirection.Up
            }
        }
        return levelChangingPortalInstructionStringIdsByDirection.getValue(direction)
    } else {
        throw IllegalArgumentException("While finding instruction string ID, expected level-changing portal but got |${navSegmentType}|")
    }
}

/**
 * stopsCount is passed twice: once to pick the plural form and once as the first format argument,
 * followed by the time text.
 */
fun findLevelTransportationPortalInstructionString(navSegmentType: NavSegmentType, stopsCount: Int, transitTimeString: String, locale: Locale): String {
    val localizedResources = getLocalizedResources(llConfig().requireApplicationContext(), locale)
    val navSegmentStringIds = mapOf(
            NavSegmentType.Train to R.plurals.ll_take_train,
            NavSegmentType.Bus to R.plurals.ll_take_bus)
    if (navSegmentStringIds.keys.contains(navSegmentType)) {
        val transportationPortalInstructionStringId = navSegmentStringIds.getValue(navSegmentType)
        return localizedResources.getQuantityString(transportationPortalInstructionStringId, stopsCount, stopsCount, transitTimeString)
    } else {
        throw IllegalArgumentException("While finding transportation instruction string ID, expected transportation portal but got |${navSegmentType}|")
    }
}

/**
 * Picks the building for a point: a single building is returned without checking; otherwise
 * candidates are those whose bounding box holds the point, narrowed by their bounds polygons when
 * several match. No buildings or no box match gives null.
 */
fun findClosestBuilding(buildings: List<Building>, latLng: LatLng) : Building? {
    // short-circuit when there is only one building
    if (1 == buildings.size) {
        return buildings.first()
    }

    // Find the bounding boxes that contain the latLng.
    // The bounding boxes can overlap with each other and so there can be multiple bounding
    // boxes that contain the LatLng.
    val boundingBoxIntersects = ArrayList(buildings).filter {
        isLatLngInBoundingBox(latLng, it.boundingBox)
    }
    // In the 0 result case
    if (boundingBoxIntersects.isEmpty()) {
        return null
    }
    // In the N > 1 result case
    if (1 != boundingBoxIntersects.size) {
        // (a) If N > 1 then we go and check each bounds polygon for overlap instead
        val boundsPolygonBoundingBoxIntersects = boundingBoxIntersects.filter {
            val isLatLngPointInBoundsPolygon = isLatLngInBoundsPolygon(latLng, it.boundsPolygon)
            isLatLngPointInBoundsPolygon
        }
        // In the 0 result case
        // (b) If 0 then based on the bounding box matches go and find the one with the center that's closest
        var building = boundsPolygonBoundingBoxIntersects.firstOrNull()
        // If no polygon holds the point, the nearest building center among the bounding-box
        // matches wins; if several polygons hold it, the first in list order wins.
        if (null == building) {
            building = boundingBoxIntersects.minByOrNull {
                distanceInMeters(latLng, it.center)
            }
        }
        return building
    } else {
        return boundingBoxIntersects.first()
    }
}

fun orderBuildings(buildings: List<Building>, venueData: JsonObject) =
    if (venueData.has("selectorOrder")) {
        // Buildings sort by their position in selectorOrder; ids missing from it get -1 and come
        // first, keeping input order since the sort is stable. Without selectorOrder they sort by
        // name.
        val selectorOrder = venueData.getAsJsonArray("selectorOrder").map { it.asString }
        buildings.sortedWith(compareBy { selectorOrder.indexOf(it.id) })
    } else {
        buildings.sortedWith(compareBy { it.name })
    }

/**
 * Returns a new list from highest to lowest ordinal; the input list is not reordered.
 */
fun orderLevels(levels: List<Level>) =
    ArrayList(levels).also { mutableLevels ->
        if (1 < mutableLevels.size) {
            // descending order
            mutableLevels.sortByDescending { it.ordinal }
        }
    }.toList()

/**
 * Keys are string resource IDs naming the preferences; values are the current SDK, time zone, OS,
 * locale and host app details.
 */
fun getCurrentAppAndUserProperties(accountID: String) = mapOf(
        R.string.ll_shared_preferences_key_account_id to accountID,
        R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName to getLocusMapsAndroidSDKVersionName(),
        R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName to "LocusMaps Android SDK",
        R.string.ll_shared_preferences_key_time_zone to TimeZone.getDefault().id,
        R.string.ll_shared_preferences_os_version to getAndroidVersionCode().toString(),
        R.string.ll_shared_preferences_ui_locale to Locale.getDefault().toString(),
        R.string.ll_shared_preferences_host_app_id to getHostAppClassAppName(),
        R.string.ll_shared_preferences_host_app_version to getHostAppVersionName())

/**
 * True when any property has never been saved or differs from the saved value, so properties are
 * logged only on first run or after a change; saveAppAndUserProperties must run after logging or
 * this stays true.
 */
fun doLogAnalyticsEventAppAndUserProperties(accountID: String) : Boolean {
    val llSharedPreferences = LLSharedPreferences()
    val currentAppAndUserProperties = getCurrentAppAndUserProperties(accountID)
    return currentAppAndUserProperties.any {
        val sharedPreferenceKey = it.key
        val value = it.value
        // If shared preference did not exist or if value has changed
        false == llSharedPreferences.sharedPreferenceForKeyExists(sharedPreferenceKey) || value != llSharedPreferences.loadStringSharedPreference(sharedPreferenceKey)
    }
}

/**
 * Stores every current property, after which doLogAnalyticsEventAppAndUserProperties returns false
 * until a value changes.
 */
fun saveAppAndUserProperties(accountID: String) {
    val llSharedPreferences = LLSharedPreferences()
    val currentAppAndUserProperties = getCurrentAppAndUserProperties(accountID)
    currentAppAndUserProperties.forEach {
        val sharedPreferenceKey = it.key
        val value = it.value
        llSharedPreferences.saveStringSharedPreference(sharedPreferenceKey, value)
    }
}

/**
 * Keeps only the SearchResultPOI entries of the recent searches.
 */
fun filterOutSearchSuggestionsFromRecentSearches(recentSearches: List<SearchResult>): List<SearchResult> =
    recentSearches.filterIsInstance<SearchResultPOI>()

/**
 * Removes every entry equal to the new result, then puts it first, so it appears once and at the
 * top. Example: 5 with [6, 5, 7] gives [5, 6, 7].
 */
fun maybePrependToRecentSearches(searchResult: SearchResult, recentSearches: List<SearchResult>) : List<SearchResult> {
    return recentSearches.filter {
        searchResult != it
    }.let {
        listOf(searchResult) + it
    }
}

/**
 * Level difference 0 uses the plain icon, positive the up icon and negative the down icon for the
 * segment type.
 */
fun setNavigationInstructionImageViewResource(levelDifference: Int, navSegmentType: NavSegmentType, imageView: ImageView) {
    val imageViewResource = when{
        0 == levelDifference -> NavSegmentType.getResourceId(navSegmentType)
        levelDifference >= 1 -> NavSegmentType.getUpResourceId(navSegmentType)
        else -> NavSegmentType.getDownResourceId(navSegmentType)
    }
    imageView.setImageResource(imageViewResource)
}

/**
 * Starts hidden and shows the closed text of the first temporarily closed segment, so one closed
 * segment marks the whole route.
 */
fun markWholeRouteClosedIfContainsOneClosedSegment(closedTextView: TextView, navigationSegments: List<NavSegment>) {
    closedTextView.visibility = View.GONE
    for (navSegment in navigationSegments) {
        if (navSegment.isTemporarilyClosed) {
            closedTextView.text = navSegment.segmentClosedText
            closedTextView.visibility = View.VISIBLE
            break
        }
    }
}

fun updateLevelStatusMaybe(llViewModel: LLViewModel, llLevelStatus: View, llLevelStatusTextView: TextView) {
    // Does nothing when no level is selected; the !! requires the state LiveData to hold a value.
    llViewModel.llState.value!!.selectedLevel?.let { selectedLevel ->
        val levelStatus = levelNamePlusDetailsAndBuildingName(selectedLevel)
        // Fades in only when the text actually changes, so repeated calls for the same level do
        // not show it again.
        if (levelStatus != llLevelStatusTextView.text) {
            llLevelStatusTextView.text = levelStatus
            Fader(llLevelStatus).apply {
                show()
                // Hide the level status again after five seconds
                Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable { hide() }, 5000L)
            }
        }
    }
}

fun overrideMapBadgeInternal(llViewModel: LLViewModel, poiID: String, mapboxImageID: String) {
    // Both !! require the state and its POIs to be loaded. The badge list is replaced by
    // dispatching an action with the new badge appended, not changed in place.
    val pois = llViewModel.llState.value!!.pois!!
    val poiByPOIID = findPOIByPOIID(pois, poiID)
    val badge = CustomBadge(poiByPOIID, mapboxImageID)
    llViewModel.dispatchAction(LLAction.SetCustomBadges(llViewModel.llState.value!!.customBadges + badge))
}

/**
 * Queries the rendered features inside the rectangle and keeps the distinct id properties of point
 * features whose aiLayer property is poi.
 */
fun getVisibleEntityIDs(mapboxMap: MapboxMap, rectF: RectF) : List<String> {
    val queryRenderedFeatures = mapboxMap.queryRenderedFeatures(rectF)
    val visibleEntityIDs = queryRenderedFeatures
        .filter {
            // If it's a POI
            val isPOI = "poi" == it.getStringProperty("aiLayer")
            // and it's a point
            isPOI && "point" == it.geometry()?.type()?.lowercase(Locale.getDefault())
        }
        .map {
            // Get the poi feature ID
            it.getStringProperty("id")
        }
        .distinct()
    return visibleEntityIDs
}

fun poisOnOrdinal(pois: List<POI>, ordinal: Int) =
    pois.filter {
        ordinal == it.level.ordinal
    }

fun poiRepresentsASection(poi: POI) = poi.category.startsWith("section.")

/**
 * Features without a category property are never sections.
 */
fun featureRepresentsASection(feature: Feature): Boolean {
    return if (feature.hasProperty("category")) {
        feature.getStringProperty("category").startsWith("section.")
    } else {
        false
    }
}

/**
 * Returns an empty list unless badges are enabled and there is at least one.
 */
fun provideCustomBadgesIfShouldBeShown(areCustomBadgeShown: Boolean, customBadges: List<CustomBadge>) =
    if (areCustomBadgeShown && customBadges.isNotEmpty()) { customBadges } else { listOf() }

fun isSearchFieldPopulated(llState: LLState) : Boolean {
    return !llState.query.isNullOrBlank()
}

/**
 * Airport venues get a hint with their airport code; other venues get the plain search hint. A
 * venue must be set in state.
 */
fun searchTextViewHint(llState: LLState) : String {
    return llState.venue!!.let {
        if ("airport" == it.category) {
            llConfig().requireApplicationContext().getString(R.string.ll_search_venue, it.airportCode)
        } else {
            llConfig().requireApplicationContext().getString(R.string.ll_search)
        }
    }
}

/**
 * Keys must be 1 to 128 characters, start with a letter and use only letters, digits and
 * underscores; e.g. level_2 passes, 2level and level-2 fail.
 */
fun isValidAnalyticsUserPropertyKey(key: String) : Boolean {
    return if (1 > key.length || key.length >= 129) {
        false
    } else {
        // User property keys must start with an alphabetic character (a-z or A-Z)
        // and contain only alphanumeric characters or underscores (_)
        Pattern.compile("^[a-zA-Z][_a-zA-Z0-9]*\$").matcher(key).matches()
    }
}

/**
 * Null passes; strings up to 128 characters pass.
 */
fun isValidAnalyticsUserPropertyValue(value: String?) = null == value || value.length <= 128

fun maybePrependToRecentSearches(searchResults: List<SearchResult>, recentSearches: List<SearchResult>): List<SearchResult> {
    // Each result is prepended in turn, so the last one ends up first; entries already in the list
    // move to the front instead of repeating.
    var result = recentSearches.toList()
    // For example, at time t, before pressing enter:
    // recentSearches is [6, 7, 8]
    searchResults.forEach {
        // Suppose that searchResults is [3, 4, 5]
        result = maybePrependToRecentSearches(it, result)
    }
    // Then upon pressing enter, search results shall be [5, 4, 3, 6, 7, 8]
    return result
}

/**
 * In accessible mode edges whose isAccessible() is not true are dropped. When queue subtypes are
 * given, a security checkpoint edge stays only if it has no queue type or its queue type is
 * selected with its subtype listed; other edges are kept. Null or empty subtypes keep all
 * checkpoint edges.
 */
fun filterNavEdges(navEdges: List<NavEdge>, queueSubtypes: Map<QueueType, List<QueueSubtype>>?, navAccessibilityType: NavAccessibilityType) : List<NavEdge> {
    val shouldFilterForAccessible = NavAccessibilityType.Accessible == navAccessibilityType
    val filteredNavEdges = navEdges.filter {
        // If we should NOT filter for accessible OR this NavEdge needs to be accessible
        (false == shouldFilterForAccessible || true == it.isAccessible()) &&
        // If we should NOT filter for anything security lane related
        (queueSubtypes.isNullOrEmpty() ||
                // If this isnt a security checkpoint then leave it in the list
                false == it.isSecurityCheckpoint() ||
                // Else if it is a security checkpoint
                it.queueType().let { queueType ->
                    // If the queueType is null
                    null == queueType ||
                        // else only keep the NavEdge if its queueType and queueSubtype are selected
                        (queueSubtypes.containsKey(queueType) && queueSubtypes.getValue(queueType).contains(it.queueSubtype()))
                }
        )
    }
    Log.d("dorvomex","filterNavEdges before |${navEdges.size}| vs after |${filteredNavEdges.size}|")
    return filteredNavEdges
}

/**
 * Order matters: walked edges are dropped first, then the new first edge is cut to start at the
 * current location.
 */
fun removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation) : Map<NavAccessibilityType, NavPath> {
    val navPathsWithoutWalkedNavEdges = removeNavEdgesThatHaveAlreadyBeenWalked(navPathsByNavAccessibilityType, currentLocation)
    return trimNavPathsToCurrentLocation(navPathsWithoutWalkedNavEdges, currentLocation)
}

fun removeNavEdgesThatHaveAlreadyBeenWalked(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation) : Map<NavAccessibilityType, NavPath> {
    val recalculatedNavPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
    navPathsByNavAccessibilityType.keys.forEach {
        val navPath = navPathsByNavAccessibilityType[it]!!
        // Find the nav edge that we're interested in
        val closestStartWaypointIndex = determineClosestStartWaypointIndex(navPath, currentLocation)
        // The start index of the closest leg is used as the index of the first edge to keep, so
        // every edge before that leg is removed.
        val filteredNavPath = navPath.navEdges.subList(closestStartWaypointIndex, navPath.navEdges.size)
        recalculatedNavPathsByNavAccessibilityType[it] = NavPath(filteredNavPath)
    }
    return recalculatedNavPathsByNavAccessibilityType
}

// Replaces the start of each path's first nav edge with the point on that edge nearest to the current location
fun trimNavPathsToCurrentLocation(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation) : Map<NavAccessibilityType, NavPath> {
    val trimmedNavPathsByNavAccessibilityType = mutableMapOf<NavAccessibilityType, NavPath>()
    // For each path
    navPathsByNavAccessibilityType.keys.forEach {
        var filteredNavPath = navPathsByNavAccessibilityType[it]!!
        if (filteredNavPath.navEdges.isNotEmpty()) {
            val firstNavEdgeInFilteredList = filteredNavPath.navEdges.first()
            val nearestPoint = nearestPointOnLineSegment(
                currentLocation.latLng,
                firstNavEdgeInFilteredList.originNavNode.latLng,
                firstNavEdgeInFilteredList.destinationNavNode.latLng
            )
            // The clipped origin keeps the original node id but takes the current level and the
            // nearest point on the edge; the edge keeps its raw transit time and is typed Ground
            // whatever its type was.
            val clippedOriginNavNode = NavNode(firstNavEdgeInFilteredList.originNavNode.id, currentLocation.level, nearestPoint)
            val clippedNavEdge = NavEdge(
                clippedOriginNavNode,
                firstNavEdgeInFilteredList.destinationNavNode,
                firstNavEdgeInFilteredList.rawTransitTime,
                NavEdgeType.Ground
            )
            // Every edge after the first is kept as it was.
            val clippedFilteredNavPathNavEdges = listOf(clippedNavEdge) + filteredNavPath.navEdges.subList(1, filteredNavPath.navEdges.size)
            filteredNavPath = NavPath(clippedFilteredNavPathNavEdges)
        }
        trimmedNavPathsByNavAccessibilityType[it] = filteredNavPath
    }
    return trimmedNavPathsByNavAccessibilityType
}

/**
 * A closed queue gets a fixed 999.0 in place of its time, making that edge costly but still
 * finite; open or POI-less edges keep their effective transit time.
 */
fun makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge: NavEdge): Double {
    val transitTime = navEdge.effectiveTransitTime()
    val queue = navEdge.poi
    return if (queue != null && queue.hasDynamicDataQueue() && queue.isTemporarilyClosedAccordingToDynamicDataQueue()) {
        999.0
    } else {
        transitTime
    }
}

fun getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState: LLState, navPath: NavPath): NavNode {
    // With an empty path, the node nearest the origin on its level is used; this needs nav nodes
    // and an origin in state.
    return (if (navPath.navEdges.isNotEmpty()) navPath.navEdges.first().originNavNode else findClosestNavNodeOnSameLevel(llState.navNodes!!, llState.origin!!)) as NavNode
}

fun navSegmentsExist(navSegments: List<NavSegment>?) =
    navSegments?.isNotEmpty() ?: false

/**
 * A null map gives false; once one list is non-empty, later lists are not checked.
 */
fun navSegmentsExistForAtLeastOneAccessibilityType(navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>?): Boolean {
    var result = false
    navSegmentsByNavAccessibilityType?.values?.forEach {
        if (result.not()) {
            result = navSegmentsExist(it)
        }
    }
    return result
}

fun aNavPathGoesThroughSecurityCheckpoint(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>) : Boolean {
    return navPathsByNavAccessibilityType.values.any {
        it.passesThroughSecurityCheckpoint()
    }
}

fun filterOutNonNavigableLocations(searchResultPOIs: List<SearchResultPOI>) =
    searchResultPOIs.filter {
        it.poi.isNavigable
    }

/**
 * Longer queries wait less: 950 ms divided by the length, truncated. Example: 1 character waits
 * 950 ms, 5 characters 190 ms; an empty or null query waits 1000 ms.
 */
fun debounceTimeForQuery(query: String?): Long {
    val length = query?.length ?: 0
    return if (0 == length) 1000L else (950.0 / length).toLong()
}

/**
 * Each call to the factory creates its own debounceJob, shared by every call of the returned
 * function. Each call cancels the pending job and starts a new one, so only the last call within
 * waitMs reaches destinationFunction. Example with 190 ms: calls at 0 and 100 ms run only the
 * second, at about 290 ms.
 */
fun <T> debounceFunctionFactory(waitMs: Long, destinationFunction: (T) -> Unit) : (T, CoroutineScope) -> Unit {
    var debounceJob: Job? = null
    return { param: T, coroutineScope: CoroutineScope ->
        // Cancel previous debounce job before starting a new debounce job
        debounceJob?.cancel()

        // Launch a new (debounceJob) coroutine on scope coroutineScope
        debounceJob = coroutineScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // A cancel during this delay stops the job before destinationFunction runs.
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

/**
 * Case-insensitive match of the whole string; null gives false.
 */
fun tryExtractAboutColon(s: String?) = "about:" == s?.lowercase(Locale.getDefault())

fun equalsLastFlight(rawTime: String) =
    "lastflight".equals(rawTime, ignoreCase = true)

/**
 * A raw time of exactly 0 is treated as missing, so the walking estimate from distance is used
 * instead.
 */
fun rawTransitTimeOrCalculateTransitTime(rawTransitTime: Double, originLatLng: LatLng, destinationLatLng: LatLng) =
    if (0.0 == rawTransitTime) calculateTransitTime(originLatLng, destinationLatLng) else rawTransitTime

/**
 * Skips only views that are user-initiated and have no referrer.
 */
fun skipLoggingEntityView(referrer: String?, isUserInitiated: Boolean): Boolean {
    return null == referrer && isUserInitiated
}

/**
 * Keeps the keys matched by any of the seven venue key predicates: venue data, base map, structure
 * and level map, style, theme, POIs or nav.
 */
fun filterKeyListForDesiredKeys(venueID: String, keyList: List<String>): List<String> {

    // The nested when chain acts as an OR of the predicates in that order: any match returns true,
    // and the last branch returns isKeyNav's result.
    val akin = {key: String -> true.let {
        when {
            isKeyVenueData(key, venueID) -> it
            else -> when {
                isKeyBaseMap(key, venueID) -> it
                else -> when {
                    isKeyStructureAndLevelMap(key, venueID) -> it
                    else -> when {
                        isKeyStyle(key, venueID) -> it
                        else -> when {
                            isKeyTheme(key, venueID) -> it
                            else ->when {
                                isKeyPOIs(key, venueID) -> it
                                else -> isKeyNav(key, venueID) 
                            }
                        }
                    }
                }
            }
        }
    }
    }

    return keyList.filter {
        val result = akin.invoke(it)
        result
    }
}
