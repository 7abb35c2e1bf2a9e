/*
 * Builds ordered lists of LLAction values that describe map, level and view changes, working from
 * an LLState snapshot, a view model and the current camera position; the functions only return
 * lists and never run the actions themselves. Bigger builders are made by joining the lists of
 * smaller ones, so the order within a returned list follows the order of the calls. For example, a
 * level change comes before the marker toggle for that level, and that comes before any camera or
 * highlight action. Walk-time calculation, follow-me handling, POI view opening and level changes
 * are shared by the location, search and navigation flows. Several functions force-unwrap state
 * such as llState.value, origin or the camera target, so they expect those values to be present.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llprivate.LLAction.*
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

//
// A set of functions that return a List of LLAction
//

fun actionForHighlightingNavigationPOIPolygons(
    origin: LLLocation?,
    destination: LLLocation?
): LLAction {
    // The list holds the destination first and then the origin. Anything that is not a POI,
    // including null, is dropped, so it can have zero, one or two entries.
    val pois = listOf(destination, origin).run { mapNotNull { it as? POI } }
    return HighlightPOIPolygonsStart(pois)
}

// With fewer than two points there is no path to fit, so pan and zoom to the origin instead
private fun actionForZoomToPathOrPoint(latLngs: List<LatLng>, origin: LLLocation): LLAction {
    return if (latLngs.size < 2) {
        PanAndZoomStart(
            latLng = origin.latLng,
            radius = origin.radius,
            doAnimate = true
        )
    } else {
        // Two or more points fit the camera to all of them; the polygon is passed exactly as
        // collected, duplicates included.
        FitBoundsStart(
            boundsPolygon = latLngs,
            animateCamera = true
        )
    }
}

/**
 * The level change comes first, and the marker toggle is then checked against the new level's
 * ordinal rather than the one currently shown.
 */
fun actionsForChangingLevel(llState: LLState, level: Level): MutableList<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.add(ChangeLevelStart(level))
    actions.addAll(actionsForShowOrHideMarkers(llState.markers, level.ordinal))

    return actions
}

/**
 * Picks one camera outcome after changing level. A single matching search result opens the POI
 * view, several results fit bounds, and with no usable results the camera may pan to the building
 * centre. The result starts from the mutable list returned by actionsForChangingLevel, so the
 * level change and marker actions always come first.
 */
fun actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
    llState: LLState,
    level: Level,
    newTarget: LatLng,
    currentCameraPosition: CameraPosition,
    preventOpeningPOIView: Boolean,
    preventLevelChangePanAndZoom: Boolean
): List<LLAction> {
    val actions = actionsForChangingLevel(llState = llState, level = level)
    val searchResultPOIsForLevel = getSearchResultPOIsForLevel(
        searchResultPOIs = llState.searchResultPOIs,
        destinationLevel = level
    )
    // While the POI view is showing, the search-result branch is skipped and the else branch runs
    // instead. That branch can still pan to the building centre.
    val shouldSkipPanAndZoomBecauseOfPOIViewDisplayed =
        llState.isPOIViewDisplayed
    if (!shouldSkipPanAndZoomBecauseOfPOIViewDisplayed
        && searchResultPOIsForLevel.isNotEmpty()
    ) {
        // Exactly one result on the level opens the POI view, unless the caller prevents it.
        // Otherwise, for example with three results, or one result while prevention is on, the
        // camera fits bounds.
        if (1 == searchResultPOIsForLevel.size && !preventOpeningPOIView) {
            actions.addAll( // Pan and zoom to POI on destination level in building
                actionsForOpeningPOIView(
                    poi = searchResultPOIsForLevel.first(),
                    bearing = currentCameraPosition.bearing,
                    currentLocation = llState.currentLocation,
                    referrer = "searchResultList"
                )
            )
        } else {
            actions.addAll( // Pan and zoom to search results bounding box
                actionsForPanAndZoomToResultsBoundingBoxOnLevel(
                    level = level,
                    pois = searchResultPOIsForLevel,
                    llState = llState
                )
            )
        }

        // Highlighting is appended after the camera actions in both inner branches, and it covers
        // only the results on the destination level.
        actions.add( // Highlight matching POIs
            HighlightPOIsStart(
                pois = searchResultPOIsForLevel
            )
        )
    } else {
        // The camera moves to the building centre only when the new target lies outside the
        // building's bounds polygon and the caller has not prevented it. A target already inside
        // the building leaves the camera alone.
        if (!isLatLngInBoundsPolygon(
                point = newTarget,
                boundsPolygon = level.building.boundsPolygon
            )
            && !preventLevelChangePanAndZoom
        ) {

            actions.add( // Pan and zoom to destination level in building
                PanAndZoomStart(
                    latLng = level.building.center,
                    radius = buildingRadiusApproximation(building = level.building),
                    doAnimate = true
                )
            )
        }
    }

    return actions
}

/**
 * SetSearchResultPOIs(null) clears the stored results. After that, actionsForPOIHighlightingChange
 * takes its dehighlight-and-show-badges branch.
 */
fun actionsForClearingSearchInputField(): List<LLAction> {
    return listOf(
        ClearSearchInputFieldStart,
        HideMoreResultsIndicatorStart,
        DehighlightPOIsStart,
        SetSearchResultPOIs(null),
        ShowCustomBadgesStart
    )
}

/**
 * Undoes actionsForShowLevelSelector: the selector is hidden, its button is enabled again and the
 * search view returns.
 */
fun actionsForHideLevelSelector(): List<LLAction> {
    return listOf(
        HideLevelsSelectorStart,
        EnableLevelsSelectorButtonStart,
        ShowSearchViewStart
    )
}

fun actionsForHidingNavigationInputToReturnToMainScreen(
    llState: LLState,
    cameraPosition: CameraPosition
): List<LLAction> {
    // Navigation lines, polygon highlights and the navigation input are removed before the search
    // view comes back. Only after that may a POI view be reopened.
    val actions: MutableList<LLAction> = ArrayList()

    actions.add(RemoveNavigationLinesStart)
    actions.add(DehighlightPOIPolygonsStart)
    actions.add(HideNavigationInputStart)
    actions.add(ShowSearchViewStart)

    // A POI remembered for return is reopened and highlighted. If the POI has showWindow off,
    // actionsForOpeningPOIView adds nothing, but the highlight is still appended.
    llState.poiToShowUponReturnToPOIView?.let { poi ->
        actions.addAll(
            actionsForOpeningPOIView(
                poi = poi,
                bearing = cameraPosition.bearing,
                currentLocation = llState.currentLocation
            )
        )
        actions.add(
            HighlightPOIsStart(
                pois = listOf(poi)
            )
        )
    }

    return actions
}

/**
 * One POI goes through full selection: a level change if needed, then the POI view. Several POIs
 * are highlighted and stored as search results, and may also get the more-results hints and a
 * camera move.
 */
fun actionsForHighlightingPOIsForSuggestedLocations(
    llViewModel: LLViewModel,
    llState: LLState,
    cameraPosition: CameraPosition,
    pois: List<POI>
): MutableList<LLAction> {
    val actions = mutableListOf<LLAction>()
    val singlePOI = 1 == pois.size
    // The counts below are taken against the ordinal the view model is rendering, not against
    // llState.selectedLevel. The camera move further down uses selectedLevel.
    val poisOnLevel = poisOnOrdinal(pois = pois, ordinal = llViewModel.renderedOrdinal)
    val hasOnePOIThatIsOnLevel = 1 == poisOnLevel.size
    val poisOnLevelContainsAllPOIs = poisOnLevel.size == pois.size

    actions.addAll( // i.e. If a location is selected, open the POI View, otherwise highlight all of the POIs.
        if (singlePOI) {
            actionsForPOISelected(
                poi = pois.first(),
                llViewModel = llViewModel,
                cameraPosition = cameraPosition,
                referrer = "searchResultList"
            )
        } else {
            actionsForMultiplePOIsSelected(pois = pois)
        }
    )

    if (!singlePOI) {
        actions.add( // Save the POIs as search results
            SetSearchResultPOIs(
                newSearchResultPOIs = pois
            )
        )

        // Example: five POIs with three on the rendered ordinal gives 3 != 5, so both the
        // indicator and the tooltip are shown.
        if (!poisOnLevelContainsAllPOIs) {
            actions.add(ShowMoreResultsIndicatorStart) // If not all of the POIs are on the same level, show the "n more results" indicator
            actions.add(ShowMoreResultsTooltipStart) // If not all of the POIs are on the same level, show the "n more results" tooltip
        }

        // The camera move is skipped only when exactly one POI is on the rendered ordinal. With
        // zero or two or more on it, the full unfiltered list is passed, and the callee filters it
        // by level id.
        if (!hasOnePOIThatIsOnLevel) {
            actions.addAll(
                // Pan and zoom to search results bounding box
                actionsForPanAndZoomToResultsBoundingBoxOnLevel(
                    level = llState.selectedLevel,
                    pois = pois,
                    llState = llState
                )
            )
        }
    }

    return actions
}

fun actionsForMaybeCalculateWalkTimesStart(
    currentLocation: CurrentLocation?,
    llLocations: List<LLLocation>
): List<LLAction> {
    // Walk times need a starting point, so with no current location this returns an empty list.
    return if (currentLocation != null) {
        listOf(CalculateWalkTimesStart(destinations = llLocations))
    } else {
        listOf()
    }
}

/**
 * A null waypoint, or a waypoint whose level equals selectedLevel, gives an empty list. Otherwise
 * the result is the level change plus the marker toggle for that level.
 */
fun actionsForMaybeChangeLevelsForWayPoint(llState: LLState, wayPoint: NavNode?): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    wayPoint?.let {
        val wayPointOrdinal = wayPoint.level
        val currentOrdinal = llState.selectedLevel
        if (wayPointOrdinal != currentOrdinal) {
            actions.addAll(
                actionsForChangingLevel(
                    llState = llState,
                    level = wayPointOrdinal
                )
            )
        }
    }

    return actions
}

/**
 * With follow-me off this returns an empty list. With it on, the origin and route updates come
 * first, then a pan to the current location, then a level change if that location is on another
 * level.
 */
fun actionsForMaybeFollowMeMode(
    llState: LLState,
    followMeMode: Boolean,
    currentLocation: CurrentLocation?,
    cameraPosition: CameraPosition,
    myLocationTapped: Boolean
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    if (followMeMode) {
        actions.addAll(
            actionsForMaybeFollowMeModeForNavigation(
                llState = llState,
                currentLocation = currentLocation,
                myLocationTapped = myLocationTapped
            )
        )

        currentLocation?.let {
            actions.add(
                PanAndZoomStart(
                    latLng = currentLocation.latLng,
                    radius = currentLocation.radius,
                    doAnimate = true
                )
            )

            // Both prevent flags are true here. That stops the POI view and the building-centre
            // pan, but search results on the new level can still add a fit-bounds camera move and
            // highlighting. The call force-unwraps cameraPosition.target.
            if (it.level != llState.selectedLevel) {
                actions.addAll(
                    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                        llState = llState,
                        level = it.level,
                        newTarget = cameraPosition.target!!,
                        currentCameraPosition = cameraPosition,
                        preventOpeningPOIView = true,
                        preventLevelChangePanAndZoom = true
                    )
                )
            }
        }
    }

    return actions
}

private fun actionsForMaybeFollowMeModeForNavigation(
    llState: LLState,
    currentLocation: CurrentLocation?,
    myLocationTapped: Boolean
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    val navigationInputDisplayed = llState.isNavigationInputDisplayed

    // The origin is only kept in step with the device position when navigation started from the
    // current location rather than from a chosen place.
    if (llState.origin is CurrentLocation) {
        // An update is needed when the new location differs from the stored one in LatLng or
        // level, or when the user tapped my-location even though the position is unchanged.
        val shouldUpdateOrigin = !areLatLngLevelEqual(
            latLngLevel1 = currentLocation,
            latLngLevel2 = llState.currentLocation
        ) || myLocationTapped

        if (shouldUpdateOrigin) {
            // A null location still overwrites the origin while the navigation input is displayed.
            // With the input hidden, a null location changes nothing.
            if (currentLocation != null || navigationInputDisplayed) {
                actions.add(SetOriginStart(currentLocation))

                if (currentLocation != null) { // Only need to recalculate the navigation results if location is not null
                    // At most one recalculation is added: the directions summary is checked before
                    // route guidance.
                    when {
                        llState.isDirectionsSummaryDisplayed ->
                            actions.add(RecalculateNavPathForDirectionsSummaryStart)
                        llState.isRouteGuidanceDisplayed ->
                            actions.add(RecalculateNavPathForRouteGuidanceStart)
                    }
                }
            }
        }
    }

    return actions
}

/**
 * The target is the current waypoint if there is one. Otherwise it is the origin nav node of the
 * current path, or the origin itself. Follow-me mode decides whether the camera pans or only the
 * heading changes.
 */
@Suppress("IfThenToElvis")
fun actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(
    llState: LLState,
    wayPoint: NavNode?
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Do a pan and zoom and/or set the heading to the waypoint.
    var destinationLatLng: LatLng = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
        llState = llState,
        navPath = llState.currentNavPath
    ).latLng
    // A known waypoint replaces the computed default target.
    if (wayPoint != null) {
        destinationLatLng = wayPoint.latLng
    }

    // With follow-me off the camera always pans to the target, using the origin's radius as the
    // zoom. This force-unwraps origin.
    if (!llState.followMeMode) {
        actions.add(
            PanAndZoomStart(
                latLng = destinationLatLng,
                radius = llState.origin!!.radius,
                doAnimate = true
            )
        )
    } else if (llState.origin == llState.currentLocation && llState.followMeMode) {
        // This runs with follow-me on and only when the origin is the current location. Two or
        // more waypoints set a heading without animation instead of moving the camera. When
        // follow-me is on but the origin is another place, nothing is added.
        if (1 < llState.currentNavPath.wayPoints.size) {
            actions.add(
                SetHeadingStart(
                    heading = calculateHeadingFromCurrentLocation(
                        currentLocation = llState.currentLocation!!,
                        navPath = llState.currentNavPath
                    ),
                    doAnimate = false
                )
            )
        } else { // With a single waypoint there is no heading to calculate, so just pan and zoom
            actions.add(
                PanAndZoomStart(
                    latLng = destinationLatLng,
                    radius = llState.origin!!.radius,
                    doAnimate = true
                )
            )
        }
    }

    return actions
}

fun actionsForMaybeSettingCurrentLocation(
    llState: LLState,
    location: CurrentLocation?,
    cameraPosition: CameraPosition
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // With positioning disabled, incoming locations are ignored completely and no
    // current-location, walk-time or follow-me actions are made.
    if (llState.isPositioningEnabled) {
        actions.addAll(
            actionsForSettingCurrentLocation(
                currentLocation = location,
                llState = llState,
                cameraPosition = cameraPosition,
                userPositionSource = "Unknown"
            )
        )
    }

    return actions
}

fun actionsForMaybeShowFollowMeModeButton(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The button needs both a known location and map controls that are not hidden in llConfig().
    if (llState.currentLocation != null && !llConfig().hideMapControls) {
        actions.add(
            ShowFollowMeModeButtonStart
        )
    }

    return actions
}

fun actionsForMaybeTurningOffFollowMeMode(llViewModel: LLViewModel): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Reads the live state and the map camera through the view model and force-unwraps both
    // state.value and the camera target.
    val state = llViewModel.llState.value!!

    if (state.currentLocation != null) {
        var userPannedAway: Boolean

        var followMeMode = state.followMeMode

        // Outside route guidance, the flag is simply the result of the near-location check against
        // the current location at the current zoom.
        userPannedAway = if (!state.isRouteGuidanceDisplayed) {
            isCameraTargetNearLocation(
                cameraTarget = llViewModel.mapboxMap.cameraPosition.target!!,
                location = state.currentLocation,
                currentOrdinal = llViewModel.renderedOrdinal,
                zoom = llViewModel.mapboxMap.cameraPosition.zoom
            )
        } else {

            // During route guidance, origin and navNodes must both be non-null or these unwraps
            // throw.
            val origin = state.origin!!
            val originIsCurrentLocation = origin is CurrentLocation
            // True only at the first segment, index 0, of guidance that started from the current
            // location.
            val allowCameraTargetToBeFarAwayBecauseAtBeginningOfRouteGuidanceWithOffsetDueToTappedLevelsSelectorFab =
                    originIsCurrentLocation && state.navSegmentIndex == 0
            val originNavNode: NavNode =
                getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
                    llState = state,
                    navPath = state.currentNavPath
                )
            // An infinite range makes this the nearest nav node on the origin's level at any
            // distance. It is null only if that level has no node.
            val closestNavNode: NavNode? =
                findClosestNavNodeOnSameLevelWithinRange(
                    navNodes = state.navNodes!!,
                    latLngLevel = LatLngLevel(
                        latLng = origin.latLng,
                        level = origin.level
                    ),
                    rangeInMeters = Double.POSITIVE_INFINITY
                )
            // Compared by reference, so an equal but separate NavNode instance does not count as
            // the same node.
            val originNavNodeIsClosestNavNodeOnSameLevel: Boolean = originNavNode === closestNavNode

            val cameraTargetNearOriginNavNode = isCameraTargetNearLocation(
                cameraTarget = llViewModel.mapboxMap.cameraPosition.target!!,
                location = LatLngLevel(
                    latLng = originNavNode.latLng,
                    level = originNavNode.level
                ),
                currentOrdinal = llViewModel.renderedOrdinal,
                zoom = llViewModel.mapboxMap.cameraPosition.zoom
            )

            // The result is false only when the origin is the current location, the index is 0,
            // the origin nav node is the closest node, and the camera is not near that node. In
            // every other case the flag is true.
            !originIsCurrentLocation
                    || !allowCameraTargetToBeFarAwayBecauseAtBeginningOfRouteGuidanceWithOffsetDueToTappedLevelsSelectorFab
                    || !originNavNodeIsClosestNavNodeOnSameLevel
                    || cameraTargetNearOriginNavNode
        }

        // This can only switch follow-me off. If follow-me is already off, or the flag is false,
        // the list stays empty.
        if (followMeMode && userPannedAway) {
            Log.d(
                "dorvomex",
                "Will dispatch SetFollowMeModeStart(false)" +
                        " followMeMode=|$followMeMode|" +
                        " userPannedAway=|$userPannedAway|"
            )
            followMeMode = false
            actions.add(
                SetFollowMeModeStart(
                    followMeMode = followMeMode
                )
            )
        }
    }

    return actions
}

fun actionsForMaybeUpdateSearchResults(
    searchSuggestions: List<SearchSuggestion>,
    suggestedLocations: List<SearchResultPOI>,
    isNavigationInputDisplayed: Boolean
): List<LLAction> {

    // The results are stored first, and the list is then shown in the navigation-input variant or
    // the normal search variant.
    val actions = mutableListOf<LLAction>()

    // Set the searchSuggestions
    actions.addAll(
        actionsForSettingSearchViewResults(
            searchSuggestions = searchSuggestions,
            suggestedLocations = suggestedLocations
        )
    )
    // Show the search results list
    actions.addAll(
        actionsForUpdateSearchViewResults(
            isNavigationInputDisplayed = isNavigationInputDisplayed
        )
    )

    return actions
}

/**
 * Returns a MutableList so callers such as actionsForPOISelected can append level-change and
 * POI-view actions after the highlight.
 */
fun actionsForMultiplePOIsSelected(pois: List<POI>): MutableList<LLAction> {
    return mutableListOf(
        HighlightPOIsStart(
            pois = pois
        )
    )
}

fun actionsForOpeningPOIView(
    poi: POI,
    bearing: Double,
    currentLocation: CurrentLocation?,
    referrer: String? = null,
    isUserInitiated: Boolean = true
): List<LLAction> {
    // A POI without showWindow gets no POI view. It also gets no walk times, no follow-me change
    // and no camera move.
    return if (!poi.showWindow) {
        listOf()
    } else {
        // The offsets depend only on the map bearing, so the same POI can get a different camera
        // target at different rotations.
        val poiViewFragmentLatitudeOffset =
            calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(
                bearing = bearing
            )
        val poiViewFragmentLongitudeOffset =
            calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(
                bearing = bearing
            )

        // Only the camera target is shifted, by adding the offsets to the latitude and longitude
        // in degrees. The POI passed to the view keeps its own coordinates.
        val updatedLatLng = LatLng(
            poi.latLng.latitude + poiViewFragmentLatitudeOffset,
            poi.latLng.longitude + poiViewFragmentLongitudeOffset
        )

        val actions = mutableListOf<LLAction>()

        Log.d(
            "dorvomex",
            "Will dispatch SetFollowMeModeStart(false) from actionsForOpeningPOIView"
        )

        actions.addAll(
            actionsForMaybeCalculateWalkTimesStart(
                currentLocation = currentLocation,
                llLocations = listOf(poi)
            )
        )
        // Follow-me is turned off before the camera pans. The search view is hidden before the POI
        // view is shown, populated and half-expanded, in that order.
        actions.addAll(
            listOf(
                SetFollowMeModeStart(
                    followMeMode = false
                ),
                PanAndZoomStart(
                    latLng = updatedLatLng,
                    radius = poi.radius,
                    doAnimate = true
                ),
                HideSearchViewStart,
                ShowPOIViewStart,
                PopulatePOIViewStart(
                    poi = poi,
                    referrer = referrer,
                    userInitiated = isUserInitiated
                ),
                HalfExpandPOIViewStart
            )
        )

        actions
    }
}

fun actionsForPOIHighlightingChange(llState: LLState): List<LLAction> {
    val actions: List<LLAction>
    // Null and empty lists are treated the same: highlights are cleared and custom badges are
    // shown again.
    if (llState.searchResultPOIs.isNullOrEmpty()) {
        actions = listOf(
            DehighlightPOIsStart,
            ShowCustomBadgesStart
        )
    } else {
        // searchResultPOIs is non-null here, because the check above ruled out null.
        actions = listOf(
            HighlightPOIsStart(
                pois = llState.searchResultPOIs!!
            )
        )
    }

    return actions
}

fun actionsForPOISelected(
    poi: POI,
    llViewModel: LLViewModel,
    cameraPosition: CameraPosition,
    referrer: String? = null,
    isUserInitiated: Boolean = true
): MutableList<LLAction> {
    // The highlight comes first. A level change is added only when the POI is on a level other
    // than selectedLevel, and the POI view is opened last.
    val actions = actionsForMultiplePOIsSelected(
        pois = listOf(poi)
    )

    if (poi.level != llViewModel.llState.value!!.selectedLevel) { // If not on the currently selected level
        actions.addAll( // Change the level
            actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                llState = llViewModel.llState.value!!,
                level = poi.level,
                newTarget = cameraPosition.target!!,
                currentCameraPosition = cameraPosition,
                preventOpeningPOIView = false,
                preventLevelChangePanAndZoom = false
            )
        )
    }

    actions.addAll(
        actionsForOpeningPOIView(// open the POI View
            poi = poi,
            bearing = cameraPosition.bearing,
            currentLocation = llViewModel.llState.value!!.currentLocation,
            referrer = referrer,
            isUserInitiated = isUserInitiated
        )
    )

    return actions
}

fun actionsForPOITapped(
    poi: POI,
    cameraPosition: CameraPosition,
    currentLocation: CurrentLocation?
): List<LLAction> {
    // A tap on the map highlights the POI and opens its view with referrer "map". No level change
    // is made.
    val actions = mutableListOf<LLAction>()

    actions.add(
        HighlightPOIsStart(
            pois = listOf(poi)
        )
    )
    actions.addAll(
        actionsForOpeningPOIView(
            poi = poi,
            bearing = cameraPosition.bearing,
            currentLocation = currentLocation,
            referrer = "map"
        )
    )

    return actions
}

fun actionsForPOIViewFragmentClose(
    llState: LLState,
    actions: List<LLAction>,
    doDispatchHidePOIViewState: Boolean
): List<LLAction> {
    val closeActions = mutableListOf<LLAction>()

    // The flag lets callers leave out HidePOIViewStart, while the highlighting and search-view
    // handling still run.
    if (doDispatchHidePOIViewState) {
        closeActions.add(HidePOIViewStart)
    }

    // Highlighting is restored from the stored search results, or cleared when there are none.
    closeActions.addAll(actionsForPOIHighlightingChange(llState))

    // Bring up search box depending upon conditions
    if (!llState.isRouteGuidanceDisplayed) {
        // When the passed actions already contain HideSearchViewStart, no ShowSearchViewStart is
        // added. The check uses equality on that action value.
        if (actions.contains(HideSearchViewStart)) {

        } else {
            // A POI waiting to be shown again also keeps the search view hidden.
            if (llState.poiToShowUponReturnToPOIView == null) {
                closeActions.add(ShowSearchViewStart)
            }
        }
    }

    // The caller's actions always come last, after the hide, highlighting and search-view actions.
    closeActions.addAll(actions) // add any actions that were passed in as well

    return closeActions
}

fun actionsForPanAndZoomToDefault(llState: LLState, doAnimate: Boolean): List<LLAction> {

    // Both the position and the radius are derived from the state by the default helpers.
    // doAnimate is passed through unchanged.
    return listOf(
        PanAndZoomStart(
            latLng = getDefaultLatLng(llState),
            radius = getDefaultZoomRadius(llState),
            doAnimate = doAnimate
        )
    )
}

fun actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(llState:LLState): List<LLAction>{
    // The ordinal comes from the origin nav node of the Direct path. getValue throws if the map
    // has no Direct entry.
    val ordinal = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
        llState = llState,
        navPath = llState.navPathsByNavAccessibilityType.getValue(NavAccessibilityType.Direct)
    ).level.ordinal
    // Waypoints from every accessibility path are gathered, but only those on that ordinal are
    // kept.
    val result = findBoundingBoxOfWaypointsOnOrdinal(
        ordinal = ordinal,
        navPaths = llState.navPathsByNavAccessibilityType
    )

    // Fewer than two gathered points fall back to a pan to the origin, which is force-unwrapped
    // here.
    return listOf(
        actionForZoomToPathOrPoint(
            latLngs = result,
            origin = llState.origin!!
        )
    )
}

fun actionsForPanAndZoomToResultsBoundingBoxOnLevel(
    level: Level?,
    pois: List<POI>,
    llState: LLState
): List<LLAction> {

    var actions: List<LLAction> = listOf()

    // A null level goes straight to the default camera position.
    level?.let {
        // Levels are matched by id, not by object identity.
        val filteredSearchResultPOIs = pois.filter { poi ->
            poi.level.id == level.id
        }
        if (filteredSearchResultPOIs.isNotEmpty()) {
            // The camera fits the level's whole building bounds polygon. The matching POIs only
            // decide whether this branch is taken, not the area being fitted.
            val fitBoundsAction = FitBoundsStart(
                boundsPolygon = level.building.boundsPolygon,
                animateCamera = true
            )
            actions = listOf(fitBoundsAction)
        } else { // No POIs on the level, pan and zoom to the default
            // With no POI on this level, for example when every result is on another floor, the
            // camera returns to the default view.
            actions = actionsForPanAndZoomToDefault(llState, true)
        }
    } ?: run {
        actions = actionsForPanAndZoomToDefault(llState, true)
    }

    return actions
}

fun actionsForProceedingToDirectionsSummary(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The navigation input is swapped for the summary and the follow-me button is hidden. Step 0
    // is then rendered with a bounding-box zoom, because the route is not recalculated.
    actions.addAll(
        listOf(
            HideNavigationInputStart,
            ShowNavigationDirectionsSummaryStart,
            PopulateNavigationDirectionsSummaryStart,
            HideFollowMeModeButtonStart
        )
    )
    actions.addAll(
        actionsForShowNavigationStepX(
            llState = llState,
            isDirectionsSummaryDisplayed = true,
            isRouteGuidanceDisplayed = false,
            navSegmentIndex = 0,
            isRecalculatedRoute = false
        )
    )

    return actions
}

fun actionsForProceedingToRouteGuidance(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Guidance is shown and populated first, and then step 0 is rendered with its pan or heading.
    // The follow-me button is offered last, if there is a location.
    actions.addAll(
        listOf(
            ShowNavigationRouteGuidanceStart,
            PopulateNavigationRouteGuidanceStart
        )
    )
    actions.addAll(
        actionsForShowNavigationStepX(
            llState = llState,
            isDirectionsSummaryDisplayed = false,
            isRouteGuidanceDisplayed = true,
            navSegmentIndex = 0,
            isRecalculatedRoute = false
        )
    )
    actions.addAll(
        actionsForMaybeShowFollowMeModeButton(llState = llState)
    )

    return actions
}

fun actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
    llViewModel: LLViewModel,
    llState: LLState,
    textForSearchEditText: String?,
    autocompletions: List<String>,
    locale: Locale,
    searchMethod: String? = null,
    isUserInitiated: Boolean = true
): MutableList<LLAction> {
    val actions = mutableListOf<LLAction>()

    // A null text adds no SetQueryStart, but the proximity search still runs with a null query.
    textForSearchEditText?.let {
        actions.add(
            SetQueryStart(
                query = it,
                doExecuteSearchButtonClickHandler = true
            )
        )
    }

    // Each autocompletion string becomes one SearchSuggestion, in the same order.
    val searchSuggestions = autocompletions
        .map { SearchSuggestion(it) }
    val mapboxCenter = llViewModel.mapboxCenter
    val renderedOrdinal = llViewModel.renderedOrdinal
    val currentLocation = llState.currentLocation

    // The search is anchored on the view model's map centre and rendered ordinal. Its results are
    // to be highlighted on the map, with the rotating icon shown.
    val proximitySearchQuery = ProximitySearchQuery(
        query = textForSearchEditText,
        searchSuggestions = searchSuggestions,
        mapboxCenter = mapboxCenter,
        renderedOrdinal = renderedOrdinal,
        currentLocation = currentLocation,
        highlightOnMap = true,
        locale = locale,
        searchMethod = searchMethod,
        userInitiated = isUserInitiated,
        showRotatingIcon = true
    )

    actions.add(
        ProximitySearchStart(
            proximitySearchQuery = proximitySearchQuery
        )
    )

    return actions
}

fun actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(
    llState: LLState,
    wayPoint: NavNode?
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Any level change for the waypoint comes before the summary map is rendered.
    actions.addAll(
        actionsForMaybeChangeLevelsForWayPoint(
            llState = llState,
            wayPoint = wayPoint
        )
    )
    actions.add(RenderNavigationDirectionsSummaryMapStart)
    // The state's destination goes into the origin parameter and its origin into the destination
    // parameter. With the list built inside that function, the highlighted POIs come out ordered
    // as state origin, then state destination.
    actions.add(
        actionForHighlightingNavigationPOIPolygons(
            origin = llState.destination,
            destination = llState.origin
        )
    )

    return actions
}

fun actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(
    llState: LLState,
    wayPoint: NavNode?
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    actions.addAll(
        actionsForMaybeChangeLevelsForWayPoint(
            llState = llState,
            wayPoint = wayPoint
        )
    )
    // Same sequence as the summary version, but it renders the route-guidance map instead.
    actions.add(RenderNavigationRouteGuidanceMapStart)
    actions.add(
        actionForHighlightingNavigationPOIPolygons(
            origin = llState.destination,
            destination = llState.origin
        )
    )

    return actions
}

fun actionsForSettingCurrentLocation(
    currentLocation: CurrentLocation?,
    llState: LLState,
    cameraPosition: CameraPosition,
    userPositionSource: String = "Unknown"
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The new location, possibly null, is stored first. That way later actions made from this list
    // follow it.
    actions.add(
        SetCurrentLocationStart(
            currentLocation = currentLocation,
            userPositionSource = userPositionSource
        )
    )
    // Only locations that already have walk times are recalculated. With a location but an empty
    // map, the calculation action is still added with an empty destination list.
    actions.addAll(
        actionsForMaybeCalculateWalkTimesStart(
            currentLocation = currentLocation,
            llLocations = llState.currentWalkTimes.keys.toList()
        ))

    // Show or hide relevant-to-me depending on whether there is a location
    actions.add(
        if (currentLocation != null) {
            ShowRelevantToMeStart
        } else {
            HideRelevantToMeStart
        }
    )

    // Works on a local copy so that the follow-me value turned on below can be passed on, since
    // llState still holds the old value.
    var followMeMode = llState.followMeMode

    // If the user's current location has finally been set for the first time, enable FollowMe mode
    if (!llState.followMeMode && llState.currentLocation == null && currentLocation != null) {
        // Only the first fix turns follow-me on: the previous state had no location, the new one
        // is non-null, and follow-me was off. Later fixes, or a lost location, leave it unchanged.
        Log.d(
            "dorvomex",
            "Will dispatch SetFollowMeModeStart(true)" +
                    " followMeMode=|$followMeMode|" +
                    " llState().currentLocation=|${llState.currentLocation}|" +
                    " location=|$currentLocation|"
        )

        followMeMode = true
        actions.add(
            SetFollowMeModeStart(
                followMeMode = followMeMode
            )
        )
    }

    // With follow-me just turned on, this same call already adds the pan to the new location.
    // myLocationTapped is false, so the origin is only updated if the location changed.
    actions.addAll(
        actionsForMaybeFollowMeMode(
            llState = llState,
            followMeMode = followMeMode,
            currentLocation = currentLocation,
            cameraPosition = cameraPosition,
            myLocationTapped = false
        )
    )

    return actions
}

fun actionsForSettingLLUITheme(llUITheme: LLUITheme): List<LLAction> {
    // The theme is stored first, and each UI part then applies it.
    return listOf(
        SetLLUITheme(llUITheme = llUITheme),
        ApplyLLUIThemeToLLLocusMapsFragmentStart,
        ApplyLLUIThemeToNavigationInputFragmentStart,
        ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart,
        ApplyLLUIThemeToAboutDialogFragmentStart,
        ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart,
        ApplyLLUIThemeToSearchFragmentStart,
        ApplyLLUIThemeToLevelsSelectorFragmentStart,
        ApplyLLUIThemeToPOIViewFragmentStart,
        ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart,
        ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart
    )
}

fun actionsForSettingSearchViewResults(
    searchSuggestions: List<SearchSuggestion>,
    suggestedLocations: List<SearchResultPOI>
): List<LLAction> {
    // Wraps the suggestions and locations in a single SetSearchResults action without changing
    // them.
    return listOf(
        SetSearchResults(
            searchSuggestions = searchSuggestions,
            suggestedLocations = suggestedLocations
        )
    )
}

fun actionsForShowLevelSelector(): List<LLAction> {
    // The selector button is disabled while the selector is open, and the search view is hidden.
    return listOf(
        DisableLevelsSelectorButtonStart,
        ShowLevelsSelectorStart,
        HideSearchViewStart
    )
}

fun actionsForShowNavigationStepX(
    llState: LLState,
    isDirectionsSummaryDisplayed: Boolean,
    isRouteGuidanceDisplayed: Boolean,
    navSegmentIndex: Int,
    isRecalculatedRoute: Boolean
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // An out-of-range segment index gives an empty list, so no rendering or camera action is made.
    if (navSegmentIndexIsNotOutOfBounds(llState = llState, nextNavSegmentIndex = navSegmentIndex)) {
        val wayPoint = llState.getWayPointForNavSegmentAtIndex(navSegmentIndex = navSegmentIndex)
        // If both flags are true the summary branch wins. If neither is true, nothing is added
        // even for a valid index.
        if (isDirectionsSummaryDisplayed) {
            actions.addAll(
                actionsForRenderingNavigationDirectionsSummaryAndMaybeChangingLevelsForWayPoint(
                    llState = llState,
                    wayPoint = wayPoint
                )
            )

            // A recalculated route keeps the current camera instead of zooming back to the
            // waypoints' bounding box.
            if (!isRecalculatedRoute) {
                actions.addAll(
                    actionsForPanAndZoomToNavNodesBoundingBoxOnOrdinal(
                        llState = llState
                    )
                )
            }
        } else if (isRouteGuidanceDisplayed) {
            // The step is shown before the map is rendered for it, and the camera action comes
            // after both.
            actions.add(ShowNavigationStepXStart(navSegmentIndex = navSegmentIndex))
            actions.addAll(
                actionsForRenderingNavigationRouteGuidanceAndMaybeChangingLevelsForWayPoint(
                    llState = llState,
                    wayPoint = wayPoint
                )
            )
            actions.addAll(
                actionsForMaybePanAndZoomAndSetHeadingToCurrentWayPoint(
                    llState = llState,
                    wayPoint = wayPoint
                )
            )
        }
    }

    return actions
}

fun actionsForShowOrHideMarkers(
    markers: List<Marker>,
    currentOrdinal: Int
): List<LLAction> {
    // Always exactly one action. An empty marker list, or one with no marker on the ordinal, hides
    // the markers.
    return listOf(
        if (markers.any { m -> m.ordinal == currentOrdinal }) {
            ShowMarkersStart
        } else {
            HideMarkersStart
        }
    )
}

fun actionsForShowingNavigationInput(
    llState: LLState,
    destination: POI?
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // The origin is always the current location, which may be null. The destination may also be
    // null.
    actions.add(
        SetOriginStart(
            origin = llState.currentLocation
        )
    ) // Set the origin and destination
    actions.add(
        SetDestinationStart(
            destination = destination
        )
    )

    // A destination means the input opens from the POI view with that POI. Without one, the plain
    // navigation input is shown.
    if (destination != null) {
        actions.add(
            ShowNavigationInputFromPOIViewStart(
                poi = destination
            )
        )
    } else {
        actions.add(
            ShowNavigationInputStart
        )
    }

    actions.add(HideSearchViewStart)

    return actions
}

fun actionsForTappingBuildingLabel(
    llState: LLState,
    level: Level,
    newTarget: LatLng,
    currentCameraPosition: CameraPosition
): List<LLAction> {
    val actions = mutableListOf<LLAction>()

    // Whatever the level-change logic chose, a ZoomStart using the building's radius estimate is
    // added after it.
    actions.addAll(
        actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
            llState = llState,
            level = level,
            newTarget = newTarget,
            currentCameraPosition = currentCameraPosition,
            preventOpeningPOIView = false,
            preventLevelChangePanAndZoom = false
        )
    )

    actions.add(
        ZoomStart(
            radius = buildingRadiusApproximation(
                building = level.building
            ),
            doAnimate = true
        )
    )

    return actions
}

fun actionsForUpdateSearchViewResults(isNavigationInputDisplayed: Boolean): List<LLAction> {
    // Exactly one action, chosen by whether the navigation input is displayed.
    return listOf(
        if (isNavigationInputDisplayed) {
            ShowSearchResultsForNavigationInputStart
        } else {
            ShowSearchResultsStart
        }
    )
}

fun actionsPoppingNavigationBackstackToReturnToNavigationInput(llState: LLState): List<LLAction> {
    // Pressing back always hides the summary and restores the navigation input. Route guidance is
    // hidden too, but only if it is displayed.
    val actions = mutableListOf<LLAction>(
        HideNavigationDirectionsSummaryStart,
        ShowNavigationInputFromBackTapStart
    )

    if (llState.isRouteGuidanceDisplayed) {
        actions.add(
            HideNavigationRouteGuidanceStart
        )
    }

    return actions
}

private fun findBoundingBoxOfWaypointsOnOrdinal(
    ordinal: Int,
    navPaths: Map<NavAccessibilityType, NavPath>
): List<LatLng> {
    // Collect the LatLngs of all the waypoints on the ordinal
    val waypoints = mutableListOf<NavNode>()

    // Waypoints from every path are collected in the map's iteration order. A point shared by
    // several paths appears once per path.
    for (navPath in navPaths) {
        waypoints.addAll(navPath.value.wayPoints)
    }

    // Only waypoints on the given ordinal are kept, and the result can be empty if none lie on it.
    val waypointsOnLevel = waypoints.filter {
        it.level.ordinal == ordinal
    }

    val latLngs = mutableListOf<LatLng>()
    for (waypoint in waypointsOnLevel) {
        latLngs.add(waypoint.latLng)
    }

    return latLngs
}
