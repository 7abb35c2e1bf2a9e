/*
 * An LLLocation that keeps the given position, level and radius, named by llCurrentLocationName().
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

class CurrentLocation(latLng: LatLng, level: Level, radius: Int) : LLLocation(latLng, level, radius, llCurrentLocationName())
