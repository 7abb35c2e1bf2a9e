/*
 * Checks for the Mapbox sprite sheet on disk, caching it if needed, then waits for LLState's
 * on-disk flag before turning the venue's categories into bitmaps.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log

import kotlinx.coroutines.delay

internal suspend fun LLViewModel.loadCategoryBitmapsWhenSpriteSheetReady(assetVersion: String) {
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(
        venueIDToLoad,
        assetVersion,
        venueFiles
    )

    // must wait for the mapboxSpriteSheetIsAvailableOnDisk flag to be set before loading category bitmaps
    while (llState.value!!.mapboxSpriteSheetIsAvailableOnDisk==false){
        Log.d("dorvomex","Waiting for Mapbox sprite sheet to be available on disk")
        // Polls every 50 ms with no timeout until the flag is set.
        delay(50)
    }
    val venue = llState.value!!.venue!!
    loadCategoryToBitmap(venue)
}
