/*
 * Computes directions between two navigation points inside a venue, loading venue, POI and
 * navigation-graph assets on first use and caching them per lower-cased venue ID. getDirections
 * blocks the calling thread with runBlocking and refreshes the dynamic POIs. It then hands
 * everything to getDirectionsForAssets, which resolves both points, runs the shortest-path search
 * and reports through the callback. setCurrentLocation stores the location that is passed into
 * point resolution, so it must run before a request that depends on it. The caches and the
 * filtered-edge maps are plain mutable maps shared by every call on the instance.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.EMPTY_NAV_PATH
import com.dorvomex.sdk.llprivate.NavEdge
import com.dorvomex.sdk.llprivate.NavNode
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityType
import com.dorvomex.sdk.llprivate.getNavGraphForLatestAssets
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.getVenueForLatestAssets
import com.dorvomex.sdk.llprivate.indexPOIsByID
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.updateDynamicPOIs
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

class LLNavigationDatabase {

    /**
     * Written only by setCurrentLocation and read when resolving both origin and destination; it
     * is null whenever the coordinate, venue ID or level ID given there was null.
     */
    private var currentLocation: CurrentLocation? = null

    /**
     * Each cache in this class is filled once per venue key and never cleared or refreshed here,
     * so later asset changes are not seen by this instance.
     */
    private val venuesByVenueID: MutableMap<String, Venue> = mutableMapOf()
    /**
     * Holds the POI list as first loaded; the list returned by updateDynamicPOIs on each call is
     * not written back here.
     */
    private val poisByVenueID: MutableMap<String, List<POI>> = mutableMapOf()
    /**
     * Built from the updated POIs of the first request for a venue and reused afterwards, even if
     * later dynamic POI updates differ.
     */
    private val navGraphByVenueID: MutableMap<String, Pair<List<NavNode>,List<NavEdge>>> = mutableMapOf()

    /**
     * Per venue, the search receives the previous filtered-edge map and hands a new one back
     * through its callback, so the map carries over between requests for the same venue.
     */
    private var navEdgesFilteredByVenueID: MutableMap<String, Map<String, List<NavEdge>>> = mutableMapOf()

    @Deprecated(level = DeprecationLevel.WARNING, message = "use LLNavigationDatabase.getDirections with signature LLNavigationPoint for origin and destination",
        replaceWith = ReplaceWith("getDirections(venueID, LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID), accessibilityType, selectedQueueSubtypes, callback)", "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI", "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI"))
    /**
     * Wraps both POI IDs in LLNavigationPointForPOI and delegates to the navigation-point
     * overload.
     */
    fun getDirections(venueID: String,
                      originPOIID: String,
                      destinationPOIID: String,
                      accessibilityType: LLNavAccessibilityType,
                      selectedQueueSubtypes: Map<String, List<String>>,
                      callback: LLOnGetDirectionsCallback) {
        return getDirections(venueID,
            LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID),
            accessibilityType, selectedQueueSubtypes, callback)
    }

    fun getDirections(venueID: String,
                      originNavigationPoint: LLNavigationPoint,
                      destinationNavigationPoint: LLNavigationPoint,
                      accessibilityType: LLNavAccessibilityType,
                      selectedQueueSubtypes: Map<String, List<String>>,
                      callback: LLOnGetDirectionsCallback) {

        try {

            // Normalizing once means the venue and POI lookups below use the same cache key for
            // IDs that differ only in letter case.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val pois = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                // The account ID is needed only for the dynamic POI update that follows.
                val accountID = llConfig().requireAccountID()
                val poisByIDMap = indexPOIsByID(pois)
                // The updated POIs feed both the nav-graph build and the resolution of origin and
                // destination.
                updateDynamicPOIs(accountID, venueIDAsLowerCase, poisByIDMap, pois) { updatedPOIs ->
                    val navGraphLatest = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, updatedPOIs)
                    getDirectionsForAssets(venue, updatedPOIs, navGraphLatest, originNavigationPoint, destinationNavigationPoint, selectedQueueSubtypes, accessibilityType, callback)
                }
            }


        } catch (throwable: Throwable) {
            // Failures reach the caller only through failureCallback, never as a thrown exception
            // from this method.
            callback.failureCallback(throwable)
        }
    }

    /**
     * When either point cannot be resolved, no search runs and success is still reported with
     * EMPTY_NAV_PATH and the null location(s).
     */
    private suspend fun getDirectionsForAssets(venue: Venue, pois: List<POI>, navGraph: Pair<List<NavNode>, List<NavEdge>>, originNavigationPoint: LLNavigationPoint, destinationNavigationPoint: LLNavigationPoint, selectedQueueSubtypes: Map<String, List<String>>, accessibilityType: LLNavAccessibilityType, callback: LLOnGetDirectionsCallback) {
        val origin = makeLLLocationForLLNavigationPoint(originNavigationPoint, pois, venue.buildings, currentLocation)
        val destination = makeLLLocationForLLNavigationPoint(destinationNavigationPoint, pois, venue.buildings, currentLocation)

        val selectedQueueSubtypesInternal = convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)
        val accessibilityTypeInternal = convertExternalAccessibilityTypeToInternal(accessibilityType)

        val venueID = venue.id
        // use per-venueID navEdgesFilteredByVenueID so that we don't switch out navEdgesFiltered when a different venue is called for
        if (!navEdgesFilteredByVenueID.containsKey(venueID)) {
            // Seeding an empty map keeps the getValue call below from throwing on a venue's first
            // request.
            navEdgesFilteredByVenueID[venueID] = emptyMap()
        }

        var path: NavPath = EMPTY_NAV_PATH
        if (origin != null && destination != null) {
            val (navNodesLatest, navEdgesLatest) = navGraph
            // The search takes a list of destinations and returns a map keyed by destination, so
            // one element is wrapped here.
            val slowlyFlattenedDestinations = listOf(destination)

            val shortestPathsForQueueSubtypeAndAccessibilityType =
                    findShortestPathsForQueueSubtypesAndAccessibilityType(
                            navNodesLatest, navEdgesLatest,
                            navEdgesFilteredByVenueID.getValue(venueID),
                            origin, slowlyFlattenedDestinations,
                            selectedQueueSubtypesInternal, accessibilityTypeInternal, {
                                navEdgesFilteredByVenueID[venueID] = it
                            })

            // The non-null assertion relies on the search returning an entry for every requested
            // destination; a missing key throws here.
            path = shortestPathsForQueueSubtypeAndAccessibilityType[destination]!!
        }

        callback.successCallback(LLNavPath(origin, destination, path))
    }

    private suspend fun getNavGraphForLatestAssetsLazily(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Lower-casing again leaves an already lower-cased ID unchanged. The cache key ignores the
        // pois argument, so only the first call's POIs shape the graph.
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        if (!navGraphByVenueID.containsKey(venueIDAsLowerCase)) { // or use getOrPut
            val navGraphLatest = getNavGraphForLatestAssets(venueIDAsLowerCase, pois)
            navGraphByVenueID[venueIDAsLowerCase] = navGraphLatest
        }
        return navGraphByVenueID.getValue(venueIDAsLowerCase)
    }

    private suspend fun getPOIsForLatestAssetsLazily(venueID: String): List<POI> {
        if (!poisByVenueID.containsKey(venueID)) { // or use getOrPut
            val poisLatest = getPOIsForLatestAssets(venueID)
            poisByVenueID[venueID] = poisLatest
        }
        return poisByVenueID.getValue(venueID)
    }

    private suspend fun getVenueForLatestAssetsLazily(venueID: String): Venue {
        if (!venuesByVenueID.containsKey(venueID)) { // or use getOrPut
            val venueLatest = getVenueForLatestAssets(venueID)
            venuesByVenueID[venueID] = venueLatest
        }
        return venuesByVenueID.getValue(venueID)
    }

    fun setCurrentLocation(latLng: LLLatLng?, venueID: String?, levelID: String?) {
        // Blocks the caller while the venue may be loaded, and has no try/catch, so a loading
        // failure propagates to the caller.
        runBlocking {
            val llLatLngMapbox = llLatLngToMapboxLatLng(latLng)
            // All three values must be present; otherwise the stored location is cleared rather
            // than partially updated.
            if (llLatLngMapbox != null && venueID != null && levelID != null) {
                val venueIDAsLowerCase = venueIDToLowerCase(venueID)
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val findLevelByID = findLevelById(venue.buildings, levelID)
                currentLocation = CurrentLocation(llLatLngMapbox, findLevelByID, 5)
            } else {
                currentLocation = null
            }
        }
    }
}
