/*
 * Turns an optional position, zoom radius and level id into a list of map actions and sends them
 * to the fragment's view model in one dispatch. Position and radius together pick at most one
 * camera action, and a level id adds further actions built from the fragment's state and the
 * current camera.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.findLevelById
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Each argument may be null, and a null argument adds no action for that part.
 */
class LLLocusMapsFragmentChangeMapParams(private val latLng: LLLatLng?,
                                         private val zoomRadius: Int?,
                                         private val levelID: String?,
                                         private val fragment: LLLocusMapsFragment) : Function0<Unit> {
    override fun invoke() {
        val actions = mutableListOf<LLAction>()
        var targetLatLng: LatLng? = null
        latLng?.let {
            targetLatLng = LatLng(latLng.latitude, latLng.longitude)
        }
        // Position and radius give PanAndZoomStart, position alone gives PanStart, radius alone
        // gives ZoomStart, and neither adds no camera action.
        targetLatLng?.let { targetLatLng ->
            zoomRadius?.let { zoomRadius ->
                actions.add(LLAction.PanAndZoomStart(targetLatLng, zoomRadius, true))
            } ?: run {
                actions.add(LLAction.PanStart(targetLatLng, true))
            }
        } ?: run {
            zoomRadius?.let { zoomRadius ->
                actions.add(LLAction.ZoomStart(zoomRadius, true))
            }
        }
        // Level actions come after the camera action and use the camera target and position read
        // now, before any queued action has run.
        levelID?.let { levelID ->
            val level = findLevelById(fragment.llState().venue!!.buildings, levelID)
            actions.addAll(actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(fragment.llState(),
                    level, fragment.llViewModel.mapboxMap.cameraPosition.target!!, fragment.llViewModel.mapboxMap.cameraPosition, true, true))
        }

        // One dispatch carries every action, and the list is empty when all arguments are null.
        fragment.llViewModel.dispatchMultipleActions(actions)
    }
}
