/*
 * Shows the SDK map screen and drives it through LLViewModel: each public method turns its
 * arguments into LLAction dispatches, and one observer on llState redraws the text views and the
 * level selector. Venue, graph and theme loads run on IO and path searches on Default, all
 * launched from a main-thread scope that lives until onDestroy. llViewModel exists only after
 * onCreate, and most methods do nothing useful until showVenue has set the venue; directions also
 * need the nav graph, which is set last.
 */
package com.dorvomex.sdk.llpublic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLState
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.Level
import com.dorvomex.sdk.llprivate.LevelSelectorExpandableListAdapter
import com.dorvomex.sdk.llprivate.actionsForChangingLevel
import com.dorvomex.sdk.llprivate.actionsForSettingLLUITheme
import com.dorvomex.sdk.llprivate.loadLLUITheme
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.autocomplete
import com.dorvomex.sdk.llprivate.cacheLLVenueFiles
import com.dorvomex.sdk.llprivate.calculateEstimatedTimeString
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.deriveNavSegmentsFromNavPath
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityTypes
import com.dorvomex.sdk.llprivate.initializeVenueAndPois
import com.dorvomex.sdk.llprivate.levelNamePlusDetailsAndBuildingName
import com.dorvomex.sdk.llprivate.llFaultTolerantCoroutineExceptionHandler
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.llPublicDI
import com.dorvomex.sdk.llprivate.loadNavGraphAndMaybeCacheToDisk
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.poisOnOrdinal
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The map screen of the SDK: shows a venue with its levels and POIs, opens a POI, shows search
 * results and directions between two points. The host app calls the show* methods once the venue
 * is loaded (onInitializationProgressListener reports 1.0).
 */
class LLLocusMapsFragment : Fragment() {

    /**
     * Assigned in onCreate; calling any public method earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llViewModel: LLViewModel
    private var mapView: MapView? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the handler receives
     * uncaught exceptions. The scope is cancelled in onDestroy, not when the view goes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + llFaultTolerantCoroutineExceptionHandler)

    /**
     * Throws NullPointerException while the LiveData has no value yet.
     */
    fun llState(): LLState = llViewModel.llState.value!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its state survives configuration changes
        // and view recreation.
        llViewModel = ViewModelProvider(this).get(LLViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ll_locus_maps_fragment, container, false)
        // MapView needs its lifecycle calls forwarded: onCreate here with the saved state, onStart
        // and onStop below, and onDestroy in onDestroyView.
        mapView = view.findViewById<MapView>(R.id.llMapView)!!.also { it.onCreate(savedInstanceState) }
        val levelSelector = view.findViewById<ExpandableListView>(R.id.llLevelSelectorListView)!!
        // The lambda calls llState() each time, so the adapter sees current state rather than a
        // snapshot.
        val levelSelectorAdapter = LevelSelectorExpandableListAdapter(requireContext(), llViewModel) { llState() }
        // The group position is the building and the child position is the level. Returning true
        // marks the click as handled.
        levelSelector.setOnChildClickListener { _, _, building, level, _ ->
            llViewModel.dispatchMultipleActions(actionsForChangingLevel(llState(), levelSelectorAdapter.getChild(building, level) as Level))
            true
        }
        // The theme is loaded before observing starts, so no render happens until it is applied.
        // Observing with viewLifecycleOwner ends updates when the view is destroyed.
        scope.launch {
            val llUITheme = withContext(Dispatchers.IO) { loadLLUITheme() }
            levelSelectorAdapter.setLLUITheme(llUITheme)
            llViewModel.dispatchMultipleActions(actionsForSettingLLUITheme(llUITheme))
            llViewModel.llState.observe(viewLifecycleOwner) { state ->
                render(view, state)
                if (state.venue != null) {
                    // The adapter is attached on the first state with a venue. Later states only
                    // notify it and re-expand every building.
                    if (levelSelector.expandableListAdapter == null) levelSelector.setAdapter(levelSelectorAdapter)
                    levelSelectorAdapter.notifyDataSetChanged()
                    (0 until levelSelectorAdapter.groupCount).forEach { levelSelector.expandGroup(it) }
                }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        // Nulling mapView makes the mapView?.onDestroy() call in onDestroy a no-op once the view
        // is gone.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        // Stops any venue load or path search still running.
        scope.cancel()
    }

    /**
     * The order matters. SetVenue and initializeVenueAndPois must come before the graph load,
     * because that load reads pois with !!. SetNavGraph follows, and only then is progress 1.0
     * reported. If any step throws, the steps after it do not run.
     */
    fun showVenue(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val id = venueIDToLowerCase(venueID)
        llViewModel.dispatchAction(LLAction.SetVenueToLoad(id, venueFiles))
        scope.launch {
            val venue = withContext(Dispatchers.IO) {
                // The files are cached only after loadVenue returns. If it throws, nothing is
                // cached.
                loadVenue(id, assetVersion, venueFiles).also { cacheLLVenueFiles(id, assetVersion, venueFiles) }
            }
            llViewModel.dispatchAction(LLAction.SetVenue(venue))
            llViewModel.initializeVenueAndPois()
            val (navNodes, navEdges) = withContext(Dispatchers.IO) {
                loadNavGraphAndMaybeCacheToDisk(id, assetVersion, venueFiles, llState().pois!!, venue.buildings)
            }
            llViewModel.dispatchAction(LLAction.SetNavGraph(navNodes, navEdges))
            llPublicDI().onInitializationProgressListener?.onProgressUpdate(1.0, venue.name)
        }
    }

    /**
     * Does nothing for an unknown poiID or when no index exists yet.
     */
    fun showPOI(poiID: String) {
        llState().poiIDIndex?.get(poiID)?.let { llViewModel.dispatchAction(LLAction.PopulatePOIViewStart(it, null, false)) }
    }

    /** Searches the venue's POI names and keywords (fuzzy), best matching keywords first. */
    fun showSearchResults(query: String) {
        // Before the keyword index exists, the query is ignored and nothing is dispatched.
        val keywordIndex = llState().keywordIndex ?: return
        val locale = Locale.getDefault()
        val keywords = autocomplete(keywordIndex.keys, query, false, locale)
        // Each matched keyword goes to search as a one-element list. The query and its results are
        // dispatched together, and render then lists the POI names.
        llViewModel.dispatchMultipleActions(listOf(LLAction.SetQueryStart(query, false),
            LLAction.SetSearchResultPOIs(search(keywordIndex, keywords.map { listOf(it) }, locale).map { it.poi })))
    }

    /**
     * Origin and destination are dispatched even when one does not resolve, so render can show the
     * no-current-location message. The path search runs only when both resolve.
     */
    fun showDirections(origin: LLNavigationPoint, destination: LLNavigationPoint?, accessibilityType: LLNavAccessibilityType,
                       selectedQueueSubtypes: Map<String, List<String>>) {
        val state = llState()
        val venue = state.venue ?: return
        val pois = state.pois!!
        val originLocation = makeLLLocationForLLNavigationPoint(origin, pois, venue.buildings, state.currentLocation)
        val destinationLocation = destination?.let { makeLLLocationForLLNavigationPoint(it, pois, venue.buildings, state.currentLocation) }
        llViewModel.dispatchMultipleActions(listOf(LLAction.SetOriginStart(originLocation), LLAction.SetDestinationStart(destinationLocation)))
        if (originLocation == null || destinationLocation == null) return
        scope.launch {
            val paths = withContext(Dispatchers.Default) {
                // Both accessibility types are computed at once. state is the snapshot taken
                // before launch, and its navNodes and navEdges are asserted non-null, so a call
                // made before SetNavGraph throws inside the launch.
                findShortestPathsForQueueSubtypesAndAccessibilityTypes(NavAccessibilityType.values().toList(), state.navNodes!!, state.navEdges!!,
                    emptyMap(), originLocation, listOf(destinationLocation),
                    convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)) {}
            }
            // A destination missing from the results falls back to EMPTY_NAV_PATH for that type.
            val direct = paths[NavAccessibilityType.Direct]?.get(destinationLocation) ?: com.dorvomex.sdk.llprivate.EMPTY_NAV_PATH
            val accessible = paths[NavAccessibilityType.Accessible]?.get(destinationLocation) ?: com.dorvomex.sdk.llprivate.EMPTY_NAV_PATH
            // The requested type picks the path and segments on display, but both paths are
            // stored.
            val chosen = if (convertExternalAccessibilityTypeToInternal(accessibilityType) == NavAccessibilityType.Accessible) accessible else direct
            llViewModel.dispatchAction(LLAction.SetNavPaths(mapOf(NavAccessibilityType.Direct to direct, NavAccessibilityType.Accessible to accessible),
                chosen, deriveNavSegmentsFromNavPath(originLocation, destinationLocation, chosen, Locale.getDefault())))
        }
    }

    /**
     * The call is dropped before a venue loads.
     */
    fun setCurrentLocation(latLng: LLLatLng?, levelID: String?) {
        val venue = llState().venue ?: return
        val mapboxLatLng = llLatLngToMapboxLatLng(latLng)
        // a level this venue does not have (e.g. a floor the positioning names otherwise) gives no location
        val level = venue.buildings.flatMap { it.levels }.firstOrNull { it.id == levelID }
        // A null position or a level the venue lacks dispatches a null current location.
        llViewModel.dispatchAction(LLAction.SetCurrentLocationStart(
            if (mapboxLatLng != null && level != null) CurrentLocation(mapboxLatLng, level, 5) else null, "Unknown"))
    }

    /**
     * A position and a radius give PanAndZoomStart, a position alone gives PanStart, and a radius
     * alone gives ZoomStart. An unknown levelID makes findLevelById throw, and venue!! throws
     * before a venue loads. With every argument null, an empty list is dispatched.
     */
    fun changeMapParams(latLng: LLLatLng?, levelID: String?, zoomRadius: Int?) {
        val actions = mutableListOf<LLAction>()
        val target = latLng?.let { LatLng(it.latitude, it.longitude) }
        when {
            target != null && zoomRadius != null -> actions.add(LLAction.PanAndZoomStart(target, zoomRadius, true))
            target != null -> actions.add(LLAction.PanStart(target, true))
            zoomRadius != null -> actions.add(LLAction.ZoomStart(zoomRadius, true))
        }
        levelID?.let { actions.add(LLAction.ChangeLevelStart(findLevelById(llState().venue!!.buildings, it))) }
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun render(view: View, state: LLState) {
        val venue = state.venue
        view.findViewById<TextView>(R.id.llLevelStatusTextView)!!.text =
            if (venue == null) "" else venue.name + (state.selectedLevel?.let { "\n" + levelNamePlusDetailsAndBuildingName(it) } ?: "")
        val poi = state.selectedPOI
        // The first case that holds wins, in this order: navigation input, a destination without
        // an origin, an open POI, then search results. Otherwise the text lists the POIs on the
        // selected level's ordinal, or on the default ordinal.
        view.findViewById<TextView>(R.id.llContentTextView)!!.text = when {
            venue == null -> ""
            // Shows one route line, then the estimated time or "No route found" when there are no
            // segments, then one line per segment.
            state.isNavigationInputDisplayed -> listOfNotNull(
                "${state.origin?.name ?: ""} → ${state.destination?.name ?: ""}",
                if (state.currentNavSegments.isEmpty()) "No route found" else calculateEstimatedTimeString(resources, state.currentNavPath)
            ).plus(state.currentNavSegments.map { "${it.instruction} ${it.destination}" }).joinToString("\n")
            state.destination != null && state.origin == null -> "Directions to ${state.destination.name}: no current location to start from"
            state.isPOIViewDisplayed && poi != null -> listOfNotNull(poi.name, poi.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName(),
                poi.description, poi.phone).joinToString("\n")
            state.searchResultPOIs != null -> (listOf(if (state.searchResultPOIs.isEmpty()) "No results for \"${state.query}\"" else "Results for \"${state.query}\"")
                + state.searchResultPOIs.map { it.name }).joinToString("\n")
            else -> poisOnOrdinal(state.pois.orEmpty(), state.selectedLevel?.ordinal ?: venue.defaultOrdinal).joinToString("\n") { it.name }
        }
    }
}
