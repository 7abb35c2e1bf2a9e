/*
 * Waits for a venue to appear in LLState, then loads its POIs, loads all levels for the default
 * ordinal, builds search indices and starts Grab food ordering if the venue enables it. The steps
 * keep this order because level loading and indexing both use levelsForVenue from POI loading.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log

import kotlinx.coroutines.delay

internal suspend fun LLViewModel.initializeVenueAndPois() {
    // Load POIs into memory
    while(llState.value!!.venue == null) {
        Log.d("dorvomex", "Waiting for venue or buildings to be in LLState")
        // Polls every 50 ms with no timeout, so this suspends until something else sets the venue.
        delay(50)
    }

    val venue = llState.value!!.venue!!
    val venueId = venue.id
    val assetVersion = venue.assetVersion
    val levels = venue.buildings
    val queueTypes = venue.queueTypes
    // venueFiles is not awaited like venue, so it must already be set or this throws.
    val venueFiles = llState.value!!.venueFiles!!
    val levelsForVenue = loadPOIsIntoLLState(venueId, assetVersion, levels, queueTypes, venueFiles)

    val areCustomBadgesShown = llState.value!!.areCustomBadgesShown
    val customBadges = llState.value!!.customBadges
    val customBadgesOrEmpty = provideCustomBadgesIfShouldBeShown(areCustomBadgesShown, customBadges)
    val defaultOrdinal = llState.value!!.venue!!.defaultOrdinal
    loadAllLevelsForOrdinal(llState.value!!.venue!!, defaultOrdinal, levelsForVenue, customBadgesOrEmpty)

    buildIndicesAndSaveIntoLLState(levelsForVenue)

    if (llState.value!!.venue!!.enableGrab) {
        dispatchAction(LLAction.InitGrabFoodOrderingStart)
    }
}
