/*
 * Passes the marker's id to its click callback, if one is set.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Marker

class LLLocusMapsFragmentHandleMarkerTap(private val marker: Marker): Function0<Unit> {
    override fun invoke() {
        marker.onMarkerClickCallback?.onMarkerClick(marker.id)
    }
}
