package com.dorvomex.sdk.llprivate

import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng
import info.debatty.java.stringsimilarity.JaroWinkler
import java.util.Locale

/**
 * Add the POI to the keyword index for the given keyword.
 */
internal fun addPOIToKeywordIndexForKeyword(keywordIndex: MutableMap<String, MutableList<POI>>,
                                            keyword: String,
                                            poi: POI) {
    if (!keywordIndex.containsKey(keyword)) {
        keywordIndex[keyword] = mutableListOf()
    }
    // When a name and a tag canonicalize to the same key, the POI is added to that list twice.
    keywordIndex[keyword]!!.add(poi)
}

/**
 * For the given query string, search the keywords and return a list of matching keywords.
 */
fun autocomplete(keywords: Set<String>,
                 partialQuery: String,
                 doExpandQueriesDespiteExactMatch: Boolean,
                 locale: Locale
): List<String> {
    val sortedMatches = fuzzySearch(partialQuery, keywords, locale)
            .sortedByDescending { it.similarity } // TODO store sorted or not for use in unit tests?
    // Only a score of exactly 1.0 counts as exact. Boosted scores above 1.0 do not count, yet they
    // still pass the 1.0 threshold because the filter uses >=.
    val exactMatches = sortedMatches.firstOrNull { 1.0 == it.similarity }
    val similarityThreshold = if (exactMatches != null && !doExpandQueriesDespiteExactMatch) {
        1.0
    } else {
        0.86
    }
    return extractUniqueStringsFromMatches(
            sortedMatches,
            similarityThreshold)
            .also { Log.d("dorvomex", "autocomplete |$partialQuery| found |${it.size}| unique matches") }
}

/**
 * Given a list of POIs, build the search indices for quick search.
 */
internal fun buildIndices(pois: List<POI>): SearchIndices {
    val keywordIndex = mutableMapOf<String, MutableList<POI>>()
    val programmaticSearchKeywordIndex = mutableMapOf<String, MutableList<POI>>()
    val poiIdsToPOIs = mutableMapOf<String, POI>()
    for (poi in pois) {
        // Create an index from keywords to POIs.
        addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(poi.name, Locale.getDefault()), poi)
        for (tag in poi.tags) {
            addPOIToKeywordIndexForKeyword(keywordIndex, canonicalizeTokens(tag, Locale.getDefault()), poi)
        }
        for (programmaticSearchTag in poi.programmaticSearchTags) {
            addPOIToKeywordIndexForKeyword(programmaticSearchKeywordIndex, canonicalizeTokens(programmaticSearchTag, Locale.getDefault()), poi)
        }
        // When two POIs share an id, the later one wins.
        poiIdsToPOIs[poi.id] = poi
    }
    return SearchIndices(keywordIndex, programmaticSearchKeywordIndex, poiIdsToPOIs)
}

/**
 * For each string in each tuple, make it lower case, etc., to facilitate a consistent search.
 */
internal fun canonicalizeSearchTerms(searchTermsToORThenAND: List<List<String>>, locale: Locale): List<List<String>> {
    return searchTermsToORThenAND.map { it.map { searchTerm -> canonicalizeTokens(searchTerm, locale) } }
}

/**
 * Make the string lower case, etc., to facilitate a consistent search.
 */
internal fun canonicalizeTokens(text: String, locale: Locale): String {
    return removeDiacriticalMarks(text).lowercase(locale)
}

fun combineKeywordIndices(keywordIndex: Map<String, List<POI>>, programmaticSearchKeywordIndex: Map<String, List<POI>>): Map<String, List<POI>> {
    // On a duplicate key, the programmatic list is appended to the keyword list.
    return keywordIndex + programmaticSearchKeywordIndex.mapValues { (key, pois) -> (keywordIndex[key] ?: emptyList()) + pois }
}

/**
 * From a list of search result matches, filter out the similar strings.
 */
fun extractUniqueStringsFromMatches(matches: List<FuzzySearchResult>,
                                    similarity: Double
): List<String> {
    return toUniqueList(matches.filter { it.similarity >= similarity }.map { it.keyword })
}

/**
 * Keep only the search results on the given level and sort them by distance from the given location.
 */
fun filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(searchResults: List<SearchResultPOI>,
                                                                  latitude: Double,
                                                                  longitude: Double,
                                                                  levelID: String
): List<SearchResultPOI> {
    val partitionedPairs = partitionSearchResultPOIsByLevelID(searchResults, levelID)
    val searchResultPOIsOnCurrentLevel = partitionedPairs.first
    val centerLatLng = LatLng(latitude, longitude)
    val sorted = sortSearchResultPOIsByLocation(searchResultPOIsOnCurrentLevel, centerLatLng)
    return sorted
}

/**
 * Use a fuzzy match algorithm to search over the POI names and tags.
 */
fun fuzzySearch(partialQuery: String, keywords: Set<String>, locale: Locale): List<FuzzySearchResult> {
    val similarityAlgorithm = JaroWinkler()
    val matches = mutableListOf<FuzzySearchResult>()
    val canonicalizedQuery = canonicalizeTokens(partialQuery, locale).trim()
    val tokens = canonicalizedQuery.split(' ')
    // To consider the string a match the weighted sum of the similarities of the query terms
    // must reach the threshold value 0.86.
    val weightPerQueryToken = 1.0 / tokens.size
    for (keyword in keywords) {
        val keywordTokens = keyword.split(' ')
        val similaritiesOfAllTerms = tokens.fold(mutableListOf<Double>()) { similarities, tok1 ->
            val similaritiesThisToken = keywordTokens.fold(mutableListOf<Double>()) { similaritiesThisToken, tok2 ->
                // apply weight if len queryTokens < 4
                // apply weight if queryTokens in longerString TODO "weblab" needs to map to "weblabs"
                val weightedSimilarity: Double = similarityAlgorithm.similarity(tok1, tok2).let {
                    // Short query tokens found inside a keyword token get a 1.2 boost, so a score
                    // can exceed 1.0. For example, 0.8 becomes 0.96.
                    if (tok1.length < 4 && tok2.contains(tok1)) {
                        // Boost the similarity.
                        // TODO Reconsider weighting = calc lowerCase(string)
                        it * 1.2
                    } else {
                        it
                    }
                }
                similaritiesThisToken.add(weightedSimilarity)
                similaritiesThisToken
            }
            similaritiesThisToken.sortDescending()
            // The fold starts from the first value after the descending sort. Each later positive
            // value subtracts 5% of its distance from 1, and each later zero subtracts 0.01 while
            // the running sum is positive. For example, [0.9, 0.8] gives 0.9 - (1 - 0.8) * 0.05 =
            // 0.89.
            val maximalSimilarityThisToken = similaritiesThisToken.foldIndexed(0.0, { idx, sum, sim ->
                if (idx == 0) {
                    sim
                }
                // For every further similarity greater than zero subtract a share of its distance from 1.
                else if (sim > 0.0) {
                    val x = (1 - sim) * 0.05
                    sum - x

                }
                // Else this similarity is zero; so subtract 0.01 from the sum.
                else {
                    if (sum > 0.0) {
                        val x = 0.01
                        sum - x
                    } else {
                        // Return the sum unchanged.
                        sum
                    }
                }
            })
            similarities.add(maximalSimilarityThisToken)
            similarities
        }.fold(0.0) { sum, sim ->
            sum + sim * weightPerQueryToken
        }
        // This cutoff equals the expand threshold in autocomplete, so the 0.86 branch there keeps
        // every result returned here.
        if (similaritiesOfAllTerms >= 0.86) {
            matches.add(FuzzySearchResult(keyword, similaritiesOfAllTerms))
        }
    }
    return matches
}

/**
 * Parse the category if input is of the form "category:rest of the query"; if not return null and the
 * input string.
 */
fun maybeExtractCategoryFromCategoryQuery(searchTerm: String): Pair<String?, String> {
    // The first group is greedy, so the split happens at the last colon: "a:b:c" gives "a:b" and
    // "c". Both sides must be non-empty, so "food:" yields no category.
    val regex = """(.+):(.+)""".toRegex() // TODO create once and reuse?
    val matchResult = regex.matchEntire(searchTerm.trim())
    return if (matchResult != null) {
        val groupValues = matchResult.groupValues
        groupValues[1] to groupValues[2]
    } else {
        // The fallback returns the untrimmed input, while matching used the trimmed one.
        null to searchTerm
    }
}

fun maybeFilterOutSearchResultsForCategorySearch(searchResults: List<SearchResultPOI>,
                                                 searchTermsToORThenAND: List<List<String>>
): List<SearchResultPOI> {
    // TODO Flatten the search terms to categories; should only be one level?
    val categories: MutableList<String> = mutableListOf()
    for (tuple: List<String> in searchTermsToORThenAND) {
        // Plain terms yield null and are dropped. If no term has a category, the results pass
        // through unfiltered.
        val categoriesForTuple = tuple.map { searchTerm -> maybeExtractCategoryFromCategoryQuery(searchTerm).first }.filterNotNull()
        categories.addAll(categoriesForTuple)
    }
    return if (categories.isNotEmpty()) {
        // Categories come from the raw search terms and are compared exactly, without
        // canonicalization.
        searchResults.filter { categories.contains(it.poi.category) }
    } else {
        searchResults
    }
}

fun partitionSearchResultPOIs(searchResults: List<SearchResultPOI>, filterPredicate: (SearchResultPOI) -> Boolean): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    val matching = searchResults.filter(filterPredicate)
    // The predicate runs twice for every element.
    val nonMatching = searchResults.filterNot(filterPredicate)
    return matching to nonMatching
}

fun partitionSearchResultPOIsByLevelID(searchResults: List<SearchResultPOI>, levelID: String): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults, { searchResultPOI ->
        levelID == searchResultPOI.poi.level.id
    })
}

fun partitionSearchResultPOIsByOrdinal(searchResults: List<SearchResultPOI>, ordinal: Int): Pair<List<SearchResultPOI>, List<SearchResultPOI>> {
    return partitionSearchResultPOIs(searchResults, { searchResultPOI ->
        ordinal == searchResultPOI.poi.level.ordinal // TODO_GL ordinal
    })
}

/**
 * Given a list of search tuples, search the index and return the matching POIs as search results.
 */
internal fun search(keywordIndex: Map<String, List<POI>>,
                    searchTermsToORThenAND: List<List<String>>,
                    locale: Locale
): List<SearchResultPOI> {
    val canonicalizedSearchTerms = canonicalizeSearchTerms(searchTermsToORThenAND, locale) // TODO combine with next line
    val poiListForEveryTuple = canonicalizedSearchTerms.map { tuple: List<String> ->
        if (tuple.isNotEmpty()) {
            val searchTerm = tuple[0]
            // The index is looked up by the text after the category prefix. The category itself is
            // applied later, by maybeFilterOutSearchResultsForCategorySearch.
            val category = maybeExtractCategoryFromCategoryQuery(searchTerm).second
            if (keywordIndex.containsKey(category)) {
                var poiList: List<POI> = keywordIndex.getValue(category)
                // Terms after the first are ANDed. A single term missing from the index empties
                // the tuple's result. intersect keeps the order of the earlier list.
                tuple.subList(1, tuple.size).forEach { searchTerm ->
                    val category = maybeExtractCategoryFromCategoryQuery(searchTerm).second
                    if (keywordIndex.containsKey(category)) {
                        poiList = poiList.intersect(keywordIndex.getValue(category).toSet()).toList()
                    } else {
                        poiList = emptyList()
                    }
                }
                poiList
            } else {
                emptyList<POI>()
            }
        } else {
            emptyList<POI>()
        }
    }.flatten()
    val uniquePoiList = toUniqueList(poiListForEveryTuple)
    Log.d("dorvomex", "search |$searchTermsToORThenAND| found |${uniquePoiList.size}| unique POI matches")
    return uniquePoiList.map { poi -> SearchResultPOI(poi) }
}

/**
 * Given a list of available SearchResult objects, sort them based on the user's current location. SearchResults
 * will be sorted in ascending order.
 */
fun sortSearchResultPOIsByLocation(searchResults: List<SearchResultPOI>,
                                   centerLatLng: LatLng
): List<SearchResultPOI> {
    // Each distance is computed once, before sorting, rather than on every comparison.
    return searchResults.map { poi -> Pair(poi, poi.poi.latLng.distanceTo(centerLatLng)) }
            .sortedBy { it.second }
            .map { it.first }
}

fun suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState: LLState): List<SearchResultPOI> {
    // The takeIf requires both fields to be non-null, which the !! reads below rely on.
    val state = llState.takeIf { it.proximitySearchQuery != null && it.suggestedLocations != null }
    return if (state != null) {
        val proximitySearchQuery = state.proximitySearchQuery!!
        val suggestedLocations = state.suggestedLocations!!
        val suggestedLocationsSorted = if (state.currentLocation != null) {
            suggestedLocationsSortedWithCurrentLocation(suggestedLocations, state.currentWalkTimes)
        } else {
            suggestedLocationsSortedWithoutCurrentLocation(proximitySearchQuery, suggestedLocations)
        }
        val maybeFilteredSuggestedLocations =
                if (llState.isNavigationInputDisplayed) {
                    filterOutNonNavigableLocations(suggestedLocationsSorted)
                } else {
                    suggestedLocationsSorted
                }
        trimSuggestedLocations(maybeFilteredSuggestedLocations)
    } else {
        // Is there a better way for this function to indicate that suggestions are not viable?
        emptyList<SearchResultPOI>()
    }
}

/**
 * Sorts suggested locations based on user's current location.
 **/
fun suggestedLocationsSortedWithCurrentLocation(suggestedLocations: List<SearchResultPOI>,
                                                currentWalkTimes: Map<LLLocation, Double>
): List<SearchResultPOI> {
    // For deduping transpose the list to a Map and then back again; conveniently, the Map uses POI as the key.
    val poiToSearchResultMap = suggestedLocations
            .map { searchResultPOI ->
                val transitTime = currentWalkTimes[searchResultPOI.poi]
                val suggestedLocation =
                        SearchResultPOI(
                                searchResultPOI.poi,
                                transitTime)
                Pair(suggestedLocation.poi, suggestedLocation)
            }
            .toMap()
    val suggestedLocationsSortedWithCurrentLocation = poiToSearchResultMap
            .values
            .toList()
            .sortedBy { it.transitTime }
    return suggestedLocationsSortedWithCurrentLocation
}

/**
 * Sorts destination locations based on distance only when current location is not available.
 **/
fun suggestedLocationsSortedWithoutCurrentLocation(proximitySearchQuery: ProximitySearchQuery,
                                                   suggestedLocations: List<SearchResultPOI>
): List<SearchResultPOI> {
    val partitionedPairs =
            partitionSearchResultPOIsByOrdinal(
                    suggestedLocations,
                    proximitySearchQuery.centerOrdinal)
    val searchResultPOIsOnCurrentLevel = partitionedPairs.first
    val searchResultPOIsNotOnCurrentLevel = partitionedPairs.second
    val centerOfMapLatLng = proximitySearchQuery.centerLatLng
    val sorted =
            sortSearchResultPOIsByLocation(
                    searchResultPOIsOnCurrentLevel,
                    centerOfMapLatLng)
    // Results on other levels keep their incoming order and follow the sorted same-level ones.
    return sorted + searchResultPOIsNotOnCurrentLevel
}

/**
 * Trim search suggestions to the maximum search results, if any.
 */
fun trimSearchSuggestions(searchSuggestions: List<SearchSuggestion>): List<SearchSuggestion> {
    val maxSearchResults = llConfig().maxSearchResults
    val trimmedSearchSuggestions = if (searchSuggestions.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Search Suggestions) trimmed from |${searchSuggestions.size}| to |$maxSearchResults|")
        // subList throws if maxSearchResults is negative.
        searchSuggestions.subList(0, maxSearchResults)
    } else {
        searchSuggestions
    }
    return trimmedSearchSuggestions
}

/**
 * Trim destinations to the maximum search results, if any.
 */
fun trimSuggestedLocations(suggestedLocationsSorted: List<SearchResultPOI>): List<SearchResultPOI> {
    val maxSearchResults = llConfig().maxSearchResults
    val trimmedSuggestedLocationsSorted = if (suggestedLocationsSorted.size > maxSearchResults) {
        Log.d("dorvomex", "Search results (Suggested Locations) trimmed from |${suggestedLocationsSorted.size}| to |$maxSearchResults|")
        // subList throws if maxSearchResults is negative.
        suggestedLocationsSorted.subList(0, maxSearchResults)
    } else {
        suggestedLocationsSorted
    }
    return trimmedSuggestedLocationsSorted
}
