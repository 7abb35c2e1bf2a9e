/*
 * Reads LLState's venue ID and venue files and loads Mapbox styling and theme rules for
 * assetVersion.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun LLViewModel.loadMapBoxStylingFromState(assetVersion: String) {
    // Load MapBox styling
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    loadMapBoxStylingAndThemeRules(venueIDToLoad, assetVersion, venueFiles)
}
