/*
 * Passes LLState's venue ID and venue files, with assetVersion, to cacheLLVenueFiles; either being
 * null throws.
 */
package com.dorvomex.sdk.llprivate

internal fun LLViewModel.cacheVenueFiles(assetVersion: String) {
    // Cache venue files
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    cacheLLVenueFiles(venueIDToLoad, assetVersion, venueFiles)
}
