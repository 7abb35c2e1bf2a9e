package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.buildIndices
import com.dorvomex.sdk.llprivate.filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.maybeFilterOutSearchResultsForCategorySearch
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking
import java.util.Locale

/**
 * Knows the POIs of the venues it was asked about, loaded once per lowercased venue ID from the
 * latest assets (on disk, else from the venue service).
 */
class LLPOIDatabase {

    internal val poisByVenueID: MutableMap<String, List<POI>> = mutableMapOf()

    private suspend fun poisFor(venueID: String): List<POI> =
        poisByVenueID.getOrPut(venueID) { getPOIsForLatestAssets(venueID) }

    fun getPOIDetails(venueID: String, poiID: String, callback: LLOnGetPOIDetailsCallback) {
        try {
            val poi = runBlocking { poisFor(venueIDToLowerCase(venueID)).findPOIByPOIID(poiID) }
            callback.successCallback(LLPOI(poi))
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * searchTerms: tuples ORed together, the terms of a tuple ANDed ("category:term" restricts to a
     * category). With a position and level, only results on that level come back, nearest first.
     */
    fun getSearchResults(venueID: String, searchTerms: List<List<String>>, latitude: Double?, longitude: Double?, levelID: String?,
                         locale: Locale, callback: LLOnGetSearchResultsCallback) {
        try {
            val pois = runBlocking { poisFor(venueIDToLowerCase(venueID)) }
            var results = maybeFilterOutSearchResultsForCategorySearch(search(buildIndices(pois).keywordIndex, searchTerms, locale), searchTerms)
            if (latitude != null && longitude != null && levelID != null) {
                results = filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(results, latitude, longitude, levelID)
            }
            callback.successCallback(results.map { LLPOI(it.poi) })
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }
}
