/*
 * Holds the search data types: keyword and POI-id indices, result variants under SearchResult,
 * fuzzy matches with a similarity score, and a proximity query that bundles text, map center,
 * ordinal, location and display flags.
 */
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
    val searchSuggestions: List<SearchSuggestion>?,
    val mapboxCenter: LatLng,
    val renderedOrdinal: Int,
    val currentLocation: CurrentLocation?,
    val highlightOnMap: Boolean,
    val locale: Locale,
    val searchMethod: String?,
    val userInitiated: Boolean,
    val showRotatingIcon: Boolean,
    val hideSearchSuggestions: Boolean = false,
    val doExpandQueriesDespiteExactMatch: Boolean = false
) {
    /**
     * These are read-only aliases of the constructor values.
     */
    val centerLatLng: LatLng get() = mapboxCenter
    val centerOrdinal: Int get() = renderedOrdinal

    /**
     * Throws NullPointerException when query is null.
     */
    fun requireQuery() = query!!
}

/** The POI ID of a query of the form "[1234]" (a POI hidden from search), else null. */
fun maybeExtractHiddenPOIIDFromQuery(query: String?): String? =
    query?.let { HIDDEN_POI_ID_QUERY_REGEX.matchEntire(it.trim())?.groupValues?.get(1) }
