package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

/** Holds the map screen's LLState; every change goes through dispatchAction and reduce. */
class LLViewModel(application: Application) : AndroidViewModel(application) {
    val llState = MutableLiveData(LLState())
    val searchController = SearchController(this)

    /** The renderer's map; set when the map view hands it over (the stand-in renderer never does). */
    lateinit var mapboxMap: MapboxMap

    /** Where the map looks. */
    val mapboxCenter: LatLng
        get() = llState.value!!.cameraTarget ?: llState.value!!.venue!!.venueCenter

    /** The ordinal of the level the map shows. */
    val renderedOrdinal: Int
        get() = llState.value!!.selectedLevel?.ordinal ?: llState.value!!.venue?.defaultOrdinal ?: 0

    fun dispatchAction(action: LLAction) {
        llState.value = reduce(llState.value!!, action)
    }

    fun dispatchActionShowCustomBadgesStart() = dispatchAction(LLAction.ShowCustomBadgesStart)

    fun dispatchMultipleActions(actions: List<LLAction>) {
        llState.value = actions.fold(llState.value!!) { state, action -> reduce(state, action) }
    }
}
