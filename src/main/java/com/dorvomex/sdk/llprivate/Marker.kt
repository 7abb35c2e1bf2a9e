package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/** A host-app marker on the map, on the level of its ordinal. */
class Marker(val id: String, val latLng: LatLng, val ordinal: Int, val mapboxImageID: String?, val onMarkerClickCallback: OnMarkerClickCallback?) {
    interface OnMarkerClickCallback {
        fun onMarkerClick(markerID: String)
    }
}

/** The search results (POIs) on the given level. */
fun getSearchResultPOIsForLevel(searchResultPOIs: List<POI>?, destinationLevel: Level): List<POI> =
    searchResultPOIs.orEmpty().filter { it.level.id == destinationLevel.id }

/** Half the diagonal of the building's bounding box, in meters. */
fun buildingRadiusApproximation(building: Building): Int =
    (distanceInMeters(building.boundingBox.first, building.boundingBox.second) / 2).toInt()
