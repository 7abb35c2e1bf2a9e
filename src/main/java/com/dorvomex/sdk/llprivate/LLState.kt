/*
 * LLState is an immutable snapshot of the map screen, LLAction lists the events the screen can
 * raise, and reduce maps a state and an action to the next state with copy, touching only the
 * fields that action sets. Actions without a branch in reduce fall to else and return the same
 * state object. LLViewModel folds lists of actions through reduce in order, so a later action sees
 * fields set by earlier ones. Fields such as currentWalkTimes, markers and
 * isRouteGuidanceDisplayed are never written by reduce, which carries them over unchanged.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/** The map screen's state; LLViewModel replaces it as a whole on every action (see reduce). */
data class LLState(
    val venueIDToLoad: String? = null,
    val venueFiles: LLVenueFiles? = null,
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
    val poiToShowUponReturnToPOIView: POI? = null,
    val customBadges: List<CustomBadge> = emptyList(),
    val areCustomBadgesShown: Boolean = true,
    val markers: List<Marker> = emptyList(),
    val query: String? = null,
    val searchResultPOIs: List<POI>? = null,
    val resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>> = emptyMap(),
    val recentSearches: List<SearchResult> = emptyList(),
    val proximitySearchQuery: ProximitySearchQuery? = null,
    val suggestedLocations: List<SearchResultPOI>? = null,
    val isNavigationInputDisplayed: Boolean = false,
    val isDirectionsSummaryDisplayed: Boolean = false,
    val isRouteGuidanceDisplayed: Boolean = false,
    val isPositioningEnabled: Boolean = true,
    val followMeMode: Boolean = false,
    val currentLocation: CurrentLocation? = null,
    val currentWalkTimes: Map<LLLocation, Double> = emptyMap(),
    val origin: LLLocation? = null,
    val destination: LLLocation? = null,
    val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath> = emptyMap(),
    val currentNavPath: NavPath = EMPTY_NAV_PATH,
    val currentNavSegments: List<NavSegment> = emptyList(),
    val navSegmentIndex: Int = 0,
    val cameraTarget: LatLng? = null,
    val cameraRadius: Int? = null,
    val heading: Double = 0.0,
    val llUITheme: LLUITheme? = null
) {
    // A missing entry gives EMPTY_NAV_PATH rather than null; before any SetNavPaths the map is
    // empty, so both getters return EMPTY_NAV_PATH.
    val directNavPath: NavPath get() = navPathsByNavAccessibilityType[NavAccessibilityType.Direct] ?: EMPTY_NAV_PATH
    // Same fallback as directNavPath, for the Accessible key.
    val accessibleNavPath: NavPath get() = navPathsByNavAccessibilityType[NavAccessibilityType.Accessible] ?: EMPTY_NAV_PATH

    // Looks up the segment, then its wayPointIndex in currentNavPath.wayPoints, with getOrNull at
    // both steps: with 2 segments and 3 way points, index 1 whose wayPointIndex is 2 gives
    // wayPoints[2], while index 4, or a wayPointIndex of 5, gives null instead of throwing.
    fun getWayPointForNavSegmentAtIndex(navSegmentIndex: Int): NavNode? =
        currentNavSegments.getOrNull(navSegmentIndex)?.wayPointIndex?.let { currentNavPath.wayPoints.getOrNull(it) }
}

/** What can happen on the map screen; actions ending in Start ask the screen (renderer, views) to do something. */
sealed class LLAction {
    /**
     * reduce also moves the camera to the venue's venueCenter and venueRadius.
     */
    class SetVenue(val venue: Venue) : LLAction()
    /**
     * reduce copies the keyword index, the programmatic search keyword index and poiIdsToPOIs into
     * the three index fields together.
     */
    class SetSearchIndices(val searchIndices: SearchIndices) : LLAction()
    class SetNavGraph(val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()
    /**
     * reduce only stores the venue ID and its files.
     */
    class SetVenueToLoad(val venueID: String, val venueFiles: LLVenueFiles) : LLAction()
    /**
     * Besides the paths and segments, reduce resets navSegmentIndex to 0, shows the navigation
     * input and hides the POI view, so a new route always starts at its first step.
     */
    class SetNavPaths(val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, val currentNavPath: NavPath, val navSegments: List<NavSegment>) : LLAction()
    /**
     * reduce replaces recentSearches with whatever maybePrependToRecentSearches returns for these
     * suggestions and the current list.
     */
    class AddSearchSuggestionsToRecentSearches(val searchSuggestions: List<SearchSuggestion>) : LLAction()
    /**
     * reduce leaves the state unchanged for this action; currentWalkTimes isn't written by it.
     */
    class CalculateWalkTimesStart(val destinations: List<LLLocation>) : LLAction()
    class ChangeLevelStart(val level: Level) : LLAction()
    /**
     * This and the two highlight actions below leave the state unchanged in reduce.
     */
    class FitBoundsStart(val boundsPolygon: List<LatLng>, val animateCamera: Boolean) : LLAction()
    class HighlightPOIPolygonsStart(val pois: List<POI>) : LLAction()
    class HighlightPOIsStart(val pois: List<POI>) : LLAction()
    /**
     * reduce sets both cameraTarget and cameraRadius; PanStart sets only the target and ZoomStart
     * only the radius, and none of them stores doAnimate.
     */
    class PanAndZoomStart(val latLng: LatLng, val radius: Int, val doAnimate: Boolean) : LLAction()
    class PanStart(val latLng: LatLng, val doAnimate: Boolean) : LLAction()
    class ZoomStart(val radius: Int, val doAnimate: Boolean) : LLAction()
    /**
     * reduce selects the POI, marks the POI view displayed, switches selectedLevel to the POI's
     * level and points the camera at its latLng and radius; referrer and userInitiated aren't
     * stored.
     */
    class PopulatePOIViewStart(val poi: POI, val referrer: String?, val userInitiated: Boolean) : LLAction()
    /**
     * reduce stores the query object and also copies its query string into query, overwriting any
     * typed query.
     */
    class ProximitySearchStart(val proximitySearchQuery: ProximitySearchQuery) : LLAction()
    /**
     * Only currentLocation is stored; a null location clears it, and userPositionSource isn't
     * kept.
     */
    class SetCurrentLocationStart(val currentLocation: CurrentLocation?, val userPositionSource: String) : LLAction()
    class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()
    /**
     * Null clears the destination; SetOriginStart does the same for origin.
     */
    class SetDestinationStart(val destination: LLLocation?) : LLAction()
    class SetFollowMeModeStart(val followMeMode: Boolean) : LLAction()
    /**
     * heading is stored; doAnimate isn't.
     */
    class SetHeadingStart(val heading: Double, val doAnimate: Boolean) : LLAction()
    class SetOriginStart(val origin: LLLocation?) : LLAction()
    class SetPOIs(val pois: List<POI>) : LLAction()
    /**
     * reduce stores only the query; doExecuteSearchButtonClickHandler isn't kept in state.
     */
    class SetQueryStart(val query: String?, val doExecuteSearchButtonClickHandler: Boolean) : LLAction()
    class SetSearchResultCache(val resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>) : LLAction()
    /**
     * Besides the results, which may be null, reduce hides both the POI view and the navigation
     * input.
     */
    class SetSearchResultPOIs(val newSearchResultPOIs: List<POI>?) : LLAction()
    class ShowNavigationInputFromPOIViewStart(val poi: POI?) : LLAction()
    /**
     * The index is stored without a range check; getWayPointForNavSegmentAtIndex returns null for
     * an index past the segments.
     */
    class ShowNavigationStepXStart(val navSegmentIndex: Int) : LLAction()
    class SetLLUITheme(val llUITheme: LLUITheme) : LLAction()
    /**
     * reduce keeps only suggestedLocations; the suggestions list isn't stored.
     */
    class SetSearchResults(val searchSuggestions: List<SearchSuggestion>, val suggestedLocations: List<SearchResultPOI>) : LLAction()
    /**
     * reduce has no branch for this or any object action below except HidePOIViewStart, so they
     * leave the state unchanged; for example ShowPOIViewStart doesn't set isPOIViewDisplayed, only
     * PopulatePOIViewStart does.
     */
    object InitGrabFoodOrderingStart : LLAction()
    object ApplyLLUIThemeToAboutDialogFragmentStart : LLAction()
    object ApplyLLUIThemeToLLLocusMapsFragmentStart : LLAction()
    object ApplyLLUIThemeToLevelsSelectorFragmentStart : LLAction()
    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart : LLAction()
    object ApplyLLUIThemeToNavigationInputFragmentStart : LLAction()
    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart : LLAction()
    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart : LLAction()
    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart : LLAction()
    object ApplyLLUIThemeToPOIViewFragmentStart : LLAction()
    object ApplyLLUIThemeToSearchFragmentStart : LLAction()
    object ClearSearchInputFieldStart : LLAction()
    object DehighlightPOIPolygonsStart : LLAction()
    object DehighlightPOIsStart : LLAction()
    object DisableLevelsSelectorButtonStart : LLAction()
    object EnableLevelsSelectorButtonStart : LLAction()
    object HalfExpandPOIViewStart : LLAction()
    object HideFollowMeModeButtonStart : LLAction()
    object HideLevelsSelectorStart : LLAction()
    object HideMarkersStart : LLAction()
    object HideMoreResultsIndicatorStart : LLAction()
    object HideNavigationDirectionsSummaryStart : LLAction()
    object HideNavigationInputStart : LLAction()
    object HideNavigationRouteGuidanceStart : LLAction()
    object HidePOIViewStart : LLAction()
    object HideRelevantToMeStart : LLAction()
    object HideSearchViewStart : LLAction()
    object MinimizeSearchViewStart : LLAction()
    object PopulateNavigationDirectionsSummaryStart : LLAction()
    object PopulateNavigationRouteGuidanceStart : LLAction()
    object ProximitySearchFinish : LLAction()
    object RecalculateNavPathForDirectionsSummaryStart : LLAction()
    object RecalculateNavPathForRouteGuidanceStart : LLAction()
    object RemoveNavigationLinesStart : LLAction()
    object RenderNavigationDirectionsSummaryMapStart : LLAction()
    object RenderNavigationRouteGuidanceMapStart : LLAction()
    object ShowAboutDialogStart : LLAction()
    object ShowCustomBadgesStart : LLAction()
    object ShowFollowMeModeButtonStart : LLAction()
    object ShowLevelsSelectorStart : LLAction()
    object ShowMarkersStart : LLAction()
    object ShowMoreResultsIndicatorStart : LLAction()
    object ShowMoreResultsTooltipStart : LLAction()
    object ShowNavigationDirectionsSummaryStart : LLAction()
    object ShowNavigationInputFromBackTapStart : LLAction()
    /**
     * isNavigationInputDisplayed is set true only by SetNavPaths and false only by
     * SetSearchResultPOIs, not by this action.
     */
    object ShowNavigationInputStart : LLAction()
    object ShowNavigationRouteGuidanceStart : LLAction()
    object ShowPOIViewStart : LLAction()
    object ShowRelevantToMeStart : LLAction()
    object ShowSearchResultsForNavigationInputStart : LLAction()
    object ShowSearchResultsStart : LLAction()
    object ShowSearchViewStart : LLAction()
}

/** The state change an action makes; actions that only ask the views or the renderer to act leave it as it is. */
fun reduce(s: LLState, action: LLAction): LLState = when (action) {
    is LLAction.SetVenue -> s.copy(venue = action.venue, cameraTarget = action.venue.venueCenter, cameraRadius = action.venue.venueRadius)
    is LLAction.SetSearchIndices -> s.copy(keywordIndex = action.searchIndices.keywordIndex,
        programmaticSearchKeywordIndex = action.searchIndices.programmaticSearchKeywordIndex, poiIDIndex = action.searchIndices.poiIdsToPOIs)
    is LLAction.SetNavGraph -> s.copy(navNodes = action.navNodes, navEdges = action.navEdges)
    is LLAction.SetVenueToLoad -> s.copy(venueIDToLoad = action.venueID, venueFiles = action.venueFiles)
    is LLAction.SetPOIs -> s.copy(pois = action.pois)
    is LLAction.ChangeLevelStart -> s.copy(selectedLevel = action.level)
    is LLAction.PopulatePOIViewStart -> s.copy(selectedPOI = action.poi, isPOIViewDisplayed = true, selectedLevel = action.poi.level,
        cameraTarget = action.poi.latLng, cameraRadius = action.poi.radius)
    // Objects are matched by equality, not is; only the display flag is cleared, so selectedPOI,
    // selectedLevel and the camera keep their values.
    LLAction.HidePOIViewStart -> s.copy(isPOIViewDisplayed = false)
    is LLAction.SetCustomBadges -> s.copy(customBadges = action.customBadges)
    is LLAction.SetQueryStart -> s.copy(query = action.query)
    is LLAction.SetSearchResultPOIs -> s.copy(searchResultPOIs = action.newSearchResultPOIs, isPOIViewDisplayed = false, isNavigationInputDisplayed = false)
    is LLAction.SetSearchResultCache -> s.copy(resultCache = action.resultCache)
    is LLAction.AddSearchSuggestionsToRecentSearches -> s.copy(recentSearches = maybePrependToRecentSearches(action.searchSuggestions, s.recentSearches))
    is LLAction.ProximitySearchStart -> s.copy(proximitySearchQuery = action.proximitySearchQuery, query = action.proximitySearchQuery.query)
    is LLAction.SetOriginStart -> s.copy(origin = action.origin)
    is LLAction.SetDestinationStart -> s.copy(destination = action.destination)
    is LLAction.SetNavPaths -> s.copy(navPathsByNavAccessibilityType = action.navPathsByNavAccessibilityType, currentNavPath = action.currentNavPath,
        currentNavSegments = action.navSegments, navSegmentIndex = 0, isNavigationInputDisplayed = true, isPOIViewDisplayed = false)
    is LLAction.ShowNavigationStepXStart -> s.copy(navSegmentIndex = action.navSegmentIndex)
    is LLAction.SetCurrentLocationStart -> s.copy(currentLocation = action.currentLocation)
    is LLAction.SetFollowMeModeStart -> s.copy(followMeMode = action.followMeMode)
    is LLAction.SetLLUITheme -> s.copy(llUITheme = action.llUITheme)
    is LLAction.SetSearchResults -> s.copy(suggestedLocations = action.suggestedLocations)
    is LLAction.SetHeadingStart -> s.copy(heading = action.heading)
    is LLAction.PanAndZoomStart -> s.copy(cameraTarget = action.latLng, cameraRadius = action.radius)
    is LLAction.PanStart -> s.copy(cameraTarget = action.latLng)
    is LLAction.ZoomStart -> s.copy(cameraRadius = action.radius)
    else -> s
}
