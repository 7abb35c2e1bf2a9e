package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/** The map screen's state; LLViewModel replaces it as a whole on every action (see reduce). */
data class LLState(
    val venueIDToLoad: String? = null,
    val venueFiles: com.dorvomex.sdk.llpublic.LLVenueFiles? = null,
    val venue: Venue? = null,
    val pois: List<POI>? = null,
    val navNodes: List<NavNode>? = null,
    val navEdges: List<NavEdge>? = null,
    val keywordIndex: Map<String, List<POI>>? = null,
    val programmaticSearchKeywordIndex: Map<String, List<POI>>? = null,
    val poiIDIndex: Map<String, POI>? = null,
    val selectedLevel: Level? = null,
    val selectedPOI: POI? = null,
    val isPOIViewDisplayed: Boolean = false,
    val customBadges: List<CustomBadge> = emptyList(),
    val query: String? = null,
    val searchResultPOIs: List<SearchResultPOI>? = null,
    val proximitySearchQuery: ProximitySearchQuery? = null,
    val suggestedLocations: List<SearchResultPOI>? = null,
    val isNavigationInputDisplayed: Boolean = false,
    val currentLocation: CurrentLocation? = null,
    val currentWalkTimes: Map<LLLocation, Double> = emptyMap(),
    val origin: LLLocation? = null,
    val destination: LLLocation? = null,
    val directNavPath: NavPath = EMPTY_NAV_PATH,
    val accessibleNavPath: NavPath = EMPTY_NAV_PATH,
    val currentNavSegments: List<NavSegment> = emptyList(),
    val cameraTarget: LatLng? = null,
    val cameraRadius: Int? = null
)

sealed class LLAction {
    class InitializeVenueFinish(val venue: Venue, val pois: List<POI>, val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()
    class SetVenueToLoad(val venueID: String, val venueFiles: com.dorvomex.sdk.llpublic.LLVenueFiles) : LLAction()
    class SetPOIs(val pois: List<POI>) : LLAction()
    class ChangeLevelStart(val level: Level) : LLAction()
    class PopulatePOIViewStart(val poi: POI, val referrer: String?, val isUserInitiated: Boolean) : LLAction()
    class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()
    class SetSearchResultPOIs(val query: String?, val searchResultPOIs: List<SearchResultPOI>?) : LLAction()
    class SetOriginStart(val origin: LLLocation?) : LLAction()
    class SetDestinationStart(val destination: LLLocation?) : LLAction()
    class SetNavPaths(val directNavPath: NavPath, val accessibleNavPath: NavPath, val navSegments: List<NavSegment>) : LLAction()
    class SetCurrentLocation(val currentLocation: CurrentLocation?) : LLAction()
    class PanAndZoomStart(val latLng: LatLng, val radius: Int, val doAnimate: Boolean) : LLAction()
    class PanStart(val latLng: LatLng, val doAnimate: Boolean) : LLAction()
    class ZoomStart(val radius: Int, val doAnimate: Boolean) : LLAction()
}

fun reduce(s: LLState, action: LLAction): LLState = when (action) {
    is LLAction.InitializeVenueFinish -> buildIndices(action.pois).let { indices ->
        s.copy(venue = action.venue, pois = action.pois, navNodes = action.navNodes, navEdges = action.navEdges,
            keywordIndex = indices.keywordIndex, programmaticSearchKeywordIndex = indices.programmaticSearchKeywordIndex,
            poiIDIndex = indices.poiIdsToPOIs,
            selectedLevel = action.venue.buildings.flatMap { it.levels }.firstOrNull { it.ordinal == action.venue.defaultOrdinal },
            cameraTarget = action.venue.venueCenter, cameraRadius = action.venue.venueRadius)
    }
    is LLAction.SetVenueToLoad -> s.copy(venueIDToLoad = action.venueID, venueFiles = action.venueFiles)
    is LLAction.SetPOIs -> s.copy(pois = action.pois)
    is LLAction.ChangeLevelStart -> s.copy(selectedLevel = action.level)
    is LLAction.PopulatePOIViewStart -> s.copy(selectedPOI = action.poi, isPOIViewDisplayed = true, selectedLevel = action.poi.level,
        cameraTarget = action.poi.latLng, cameraRadius = action.poi.radius)
    is LLAction.SetCustomBadges -> s.copy(customBadges = action.customBadges)
    is LLAction.SetSearchResultPOIs -> s.copy(query = action.query, searchResultPOIs = action.searchResultPOIs, isPOIViewDisplayed = false)
    is LLAction.SetOriginStart -> s.copy(origin = action.origin)
    is LLAction.SetDestinationStart -> s.copy(destination = action.destination)
    is LLAction.SetNavPaths -> s.copy(directNavPath = action.directNavPath, accessibleNavPath = action.accessibleNavPath,
        currentNavSegments = action.navSegments, isNavigationInputDisplayed = true, isPOIViewDisplayed = false)
    is LLAction.SetCurrentLocation -> s.copy(currentLocation = action.currentLocation)
    is LLAction.PanAndZoomStart -> s.copy(cameraTarget = action.latLng, cameraRadius = action.radius)
    is LLAction.PanStart -> s.copy(cameraTarget = action.latLng)
    is LLAction.ZoomStart -> s.copy(cameraRadius = action.radius)
}
