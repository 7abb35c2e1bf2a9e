package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

class SearchIndices(
    val keywordIndex: Map<String, List<POI>>,
    val programmaticSearchKeywordIndex: Map<String, List<POI>>,
    val poiIdsToPOIs: Map<String, POI>
)

data class SearchResultPOI(val poi: POI, val transitTime: Double? = null) : SearchResult

data class SearchSuggestion(val searchSuggestion: String) : SearchResult

data class FuzzySearchResult(val keyword: String, val similarity: Double)

class ProximitySearchQuery(
    val query: String?,
    val centerLatLng: LatLng,
    val centerOrdinal: Int,
    val locale: Locale,
    val searchSuggestions: List<SearchSuggestion>? = null,
    val hideSearchSuggestions: Boolean = false,
    val doExpandQueriesDespiteExactMatch: Boolean = false,
    val searchMethod: String? = null
) {
    fun requireQuery() = query!!
}
