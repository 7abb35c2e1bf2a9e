package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.loadPOIs
import com.dorvomex.sdk.llprivate.loadVenue
import java.util.Locale

/**
 * Internal helper that loads the venue and POI data for an assetVersion and searches it.
 */
internal suspend fun LLPOIDatabase.loadSearchResultsForAssetVersion(
    venueID: String,
    assetVersion: String,
    venueFiles: LLVenueFiles,
    searchTerms: List<List<String>>,
    latitude: Double?,
    longitude: Double?,
    levelID: String?,
    locale: Locale,
    callback: LLOnGetSearchResultsCallback
) {
    // The venue supplies the buildings and queue types that loadPOIs needs.
    val venue = loadVenue(venueID, assetVersion, venueFiles)
    val buildings = venue.buildings
    val queueTypes = venue.queueTypes
    // POIs are loaded with the given locale, the same one the search itself uses
    val defaultLocale = Locale.getDefault()

    var pois = loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, locale)
    // The search reads POIs from poisByVenueID, so they must be stored under venueID before
    // getSearchResults runs.
    poisByVenueID.put(venueID, pois)

    getSearchResults(venueID, searchTerms, latitude, longitude, levelID, locale, callback)
}
