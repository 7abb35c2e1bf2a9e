/*
 * Adds the bitmap to the map style under an image id derived from the POI id, links that id to the
 * POI as its badge, and then dispatches the action that shows custom badges.
 */
package com.dorvomex.sdk.llpublic

import android.graphics.Bitmap
import com.dorvomex.sdk.llprivate.mapboxImageID
import com.dorvomex.sdk.llprivate.overrideMapBadgeInternal

class LLLocusMapsFragmentOverrideMapBadge(private val poiID: String,
                                           private val fragment: LLLocusMapsFragment,
                                           private val bitmap: Bitmap): Function0<Unit> {
    override fun invoke() {
        val newIconID = mapboxImageID(poiID)
        fragment.llViewModel.mapboxMap.style!!.addImage(
            newIconID,
            bitmap
        )
        // This runs after addImage, so the badge id already names an image in the style.
        overrideMapBadgeInternal(fragment.llViewModel, poiID, newIconID)
        fragment.llViewModel.dispatchActionShowCustomBadgesStart()
    }
}
