package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

//
// LatLngLevel subclass that adds a radius and a name
//

open class LLLocation(latLng: LatLng, level: Level, val radius: Int, val name: String) : LatLngLevel(latLng, level) {

    /**
     * Two LLLocations are equal only when the base comparison and areLLLocationEqual both agree.
     */
    override fun equals(other: Any?): Boolean =
        if (other is LLLocation) {
            super.equals(other) && areLLLocationEqual(this, other)
        } else {
            super.equals(other)
        }

    /**
     * Equal objects are also equal in the base class, so adding 1 keeps their hashes equal.
     */
    override fun hashCode(): Int =
        super.hashCode() + 1

    override fun toString(): String =
        "LLLocation(${latLng},${level},${name})"

    open fun fullName(): String =
    // Needs to remain open for subclass override
        name
}
