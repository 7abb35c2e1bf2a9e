/*
 * Loads recent searches for the current venue, matching them against the loaded POIs.
 */
package com.dorvomex.sdk.llprivate

suspend fun loadRecentSearchesInBackground(model: LLViewModel) {
    // Throws if the state, venue or POI map is null.
    val venue = model.llState.value!!.venue!!
    val venueId = venue.id
    val poisByID = model.llState.value!!.poisByID!!
    model.loadRecentSearches(venueId, poisByID)
}
