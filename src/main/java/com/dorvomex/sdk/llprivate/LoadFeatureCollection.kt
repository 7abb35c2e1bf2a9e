/*
 * Fetches one level's feature collection through the view model, which may also cache it to disk.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles

suspend fun loadFeatureCollection(model: LLViewModel, venue: Venue, levelOnOrdinal: Level): String {
    val venueId = venue.id
    val assetVersion = venue.assetVersion
    val levelId = levelOnOrdinal.id
    // Throws if the state or its venue files are null.
    val venueFiles: LLVenueFiles = model.llState.value!!.venueFiles!!

    return model.loadLevelFeatureCollectionAndMaybeCacheToDisk(venueId, assetVersion, levelId, venueFiles)
}
