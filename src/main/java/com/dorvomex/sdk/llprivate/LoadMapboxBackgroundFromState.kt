/*
 * Loads the Mapbox background for LLState's venue ID and assetVersion; a null ID throws.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun LLViewModel.loadMapboxBackgroundFromState(assetVersion: String) {
    // Load Mapbox background
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    loadMapboxBackground(venueIDToLoad, assetVersion)
}
