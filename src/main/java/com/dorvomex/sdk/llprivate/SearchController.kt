/*
 * Runs debounced proximity searches and turns their results into actions dispatched to the view
 * model. proximitySearch cancels the previous job, then launches a new one that waits and routes
 * the query. The query can open the about dialog, look up a hidden POI by ID, or go to
 * handleQueryOnBackgroundThread, which reads the state's result cache or calls autocomplete then
 * search and writes the updated cache back through an action. The two private fields hold the
 * running job and its query so the next call can cancel it, and every launched job dispatches
 * ProximitySearchFinish from its finally block.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class SearchController(val llViewModel: LLViewModel) {
    /**
     * Query text of the most recently launched job, used only in the cancel log and cleared when
     * that job is canceled.
     */
    private var backgroundSearchInProgress: String? = null
    /**
     * The latest search job; the next proximitySearch call cancels it if it is still active.
     */
    private var backgroundSearchJobInProgress: Job? = null

    /**
     * Wraps each string in a SearchSuggestion, keeping order and duplicates.
     */
    private fun createSearchSuggestions(searchSuggestionStringList: List<String>): List<SearchSuggestion> {
        val searchSuggestionList = mutableListOf<SearchSuggestion>()
        for(searchSuggestionString in searchSuggestionStringList) {
            searchSuggestionList.add(SearchSuggestion(searchSuggestionString))
        }
        return searchSuggestionList
    }
    /**
     * Because coroutineScope waits for its children, this call suspends until the launched job
     * completes or is canceled by a later call.
     */
    suspend fun proximitySearch(proximitySearchQuery: ProximitySearchQuery) {
        return coroutineScope {
            val text = proximitySearchQuery.query
            Log.d("dorvomex", "Search requested for |" + text + "|")

            // Cancel any search job that is still running
            maybeCancelBackgroundSearchJobInProgress()

            // Track current search job
            backgroundSearchInProgress = text

            // Kick off proximity search as a cancellable job
            backgroundSearchJobInProgress = launch {
                try {
                    // Debounce so that a newer query cancels this job before it searches
                    val requestedDebounceTime = debounceTimeForQuery(text)
                    Log.d("dorvomex", "Will search |" + text + "| in |" + requestedDebounceTime + "| milliseconds")
                    // delay is a cancellation point, so a newer query arriving during the wait
                    // ends this job here and only the finally block runs.
                    delay(requestedDebounceTime)

                    // When "about:" is typed don't do a search but open about modal instead
                    val possibleHiddenPOIID = maybeExtractHiddenPOIIDFromQuery(text)
                    // The about check comes first, so a query that also yields a hidden POI ID
                    // still opens the about dialog.
                    val aboutColonDetected = tryExtractAboutColon(text)
                    if (aboutColonDetected) {
                        handleAboutColon()
                    } else if (possibleHiddenPOIID != null) {
                        handleHiddenPOI(text!!)
                    } else {
                        handleQueryOnBackgroundThread(proximitySearchQuery)
                    }
                } finally {
                    // This is in finally block because this coroutine is cancellable
                    llViewModel.dispatchAction(LLAction.ProximitySearchFinish)
                }
            }
        }
    }
    // Runs autocomplete and search off the calling thread, then dispatches the results
    private suspend fun handleQueryOnBackgroundThread(proximitySearchQuery: ProximitySearchQuery) {
        // A state snapshot taken before switching dispatchers; the cache and indices below come
        // from it, so state changes made during the search are not seen.
        val oldState = llViewModel.llState.value!!
        var searchSuggestionList: List<SearchSuggestion>? = null
        var foundPOIs: List<SearchResultPOI>? = null
        val resultCache = oldState.resultCache
        withContext(Dispatchers.Default) {
            // Precomputed suggestions bypass both the cache and autocomplete, leaving foundPOIs
            // null so search runs over all of them.
            if (proximitySearchQuery.searchSuggestions != null) {
                Log.d("dorvomex", "Search already has searchSuggestions so bypassing autocomplete call (user tapped enter to search across all searchSuggestions)")
                searchSuggestionList = proximitySearchQuery.searchSuggestions
            } else {
                val text = proximitySearchQuery.requireQuery()
                Log.d("dorvomex", "Search began for |" + text + "|")
                // A cache hit supplies both lists; if its POI list is empty, the check below does
                // not return and search runs again.
                if (resultCache.containsKey(text)) {
                    Log.d("dorvomex", "Search found cache hit for |" + text + "|")
                    searchSuggestionList = resultCache.getValue(text).first
                    foundPOIs = resultCache.getValue(text).second
                } else {
                    Log.d("dorvomex", "Search found no cache hit for |" + text + "| so will find Search Suggestions by calling autocomplete")
                    withContext(Dispatchers.Default) {
                        val searchSuggestionStringList = autocomplete(oldState.keywordIndex!!.keys, text, proximitySearchQuery.doExpandQueriesDespiteExactMatch, proximitySearchQuery.locale)
                        searchSuggestionList = createSearchSuggestions(searchSuggestionStringList)
                        // Lets a cancellation from a newer query take effect right after
                        // autocomplete, before search starts.
                        yield()
                    }
                }
            }

            // Nothing more to do when locations are already known or there are no suggestions to search for
            if (!foundPOIs.isNullOrEmpty()) {
                return@withContext
            }
            if (searchSuggestionList.isNullOrEmpty()) {
                return@withContext
            }

            // Custom actions also search the programmatic keyword index
            var keywordIndex = oldState.keywordIndex!!
            if ("customAction" == proximitySearchQuery.searchMethod) {
                val programmaticSearchKeywordIndex = oldState.programmaticSearchKeywordIndex!!
                keywordIndex = combineKeywordIndices(keywordIndex, programmaticSearchKeywordIndex)
            }
            // Each suggestion becomes its own one-element list, so ["cafe", "cake"] becomes
            // [["cafe"], ["cake"]].
            val iteratingSearchSuggestionList = searchSuggestionList!!.map{ listOf(it.searchSuggestion) }
            foundPOIs = search(keywordIndex, iteratingSearchSuggestionList, proximitySearchQuery.locale)
            yield()

            // The cache is keyed by the raw query text, so searches that carry only suggestions
            // and no query are never cached.
            if(proximitySearchQuery.query != null) {
                // Update cache
                val updatedMap = resultCache.toMutableMap()
                updatedMap.put(proximitySearchQuery.query, Pair(searchSuggestionList!!, foundPOIs!!))
                llViewModel.dispatchAction(LLAction.SetSearchResultCache(updatedMap))
            }
        }

        // With hideSearchSuggestions the suggestions are still searched but not shown; null
        // becomes empty so the dispatch below always gets lists.
        if(proximitySearchQuery.hideSearchSuggestions || searchSuggestionList == null) {
            searchSuggestionList = listOf()
        }
        if (foundPOIs == null) {
            foundPOIs = listOf()
        }

        val actions = mutableListOf<LLAction>()
        actions.addAll(
            actionsForMaybeUpdateSearchResults(
                searchSuggestionList!!,
                foundPOIs!!,
                oldState.isNavigationInputDisplayed
            )
        )
        // Starts walk-time calculation from the snapshot's current location to every found POI.
        actions.addAll(
            actionsForMaybeCalculateWalkTimesStart(
                oldState.currentLocation,
                foundPOIs!!.map { it.poi }
            )
        )
        // For a search submitted across given suggestions with suggestions hidden, the found POIs
        // are highlighted using the live camera position and the suggestions are saved as recent
        // searches.
        if (proximitySearchQuery.hideSearchSuggestions && proximitySearchQuery.searchSuggestions != null) {
            actions.addAll(
                actionsForHighlightingPOIsForSuggestedLocations(
                    llViewModel,
                    oldState,
                    llViewModel.mapboxMap.cameraPosition,
                    foundPOIs!!.map { it.poi }
                )
            )
            actions.add(LLAction.AddSearchSuggestionsToRecentSearches(proximitySearchQuery.searchSuggestions))
        }
        // All collected actions go out in one dispatch.
        llViewModel.dispatchMultipleActions(actions)
    }
    /**
     * Only an active job is canceled; a finished job stays referenced and its query text is kept.
     */
    private fun maybeCancelBackgroundSearchJobInProgress() {
        if (backgroundSearchJobInProgress != null && backgroundSearchJobInProgress!!.isActive) {
            Log.d("dorvomex", "Canceling search |" + backgroundSearchInProgress + "|")
            backgroundSearchJobInProgress?.cancel()
            backgroundSearchInProgress = null
        }
    }
    /**
     * Yields at most one POI, the index entry for the extracted ID, with no suggestions; an
     * unknown ID clears the results.
     */
    private fun handleHiddenPOI(text:String) {
        val oldState = llViewModel.llState.value!!
        val possibleHiddenPOIID = maybeExtractHiddenPOIIDFromQuery(text)
        val foundPOIs: List<SearchResultPOI>
        foundPOIs = if(oldState.poiIDIndex!!.containsKey(possibleHiddenPOIID)) {
            listOf(SearchResultPOI(oldState.poiIDIndex!![possibleHiddenPOIID]!!))
        } else {
            listOf()
        }
        val actions = actionsForMaybeUpdateSearchResults(
            listOf(),
            foundPOIs,
            oldState.isNavigationInputDisplayed
        )
        llViewModel.dispatchMultipleActions(actions)
    }
    /**
     * The about dialog is started before the search view is minimized.
     */
    private fun handleAboutColon() {
        llViewModel.dispatchAction(LLAction.ShowAboutDialogStart)
        llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
    }

    /**
     * Builds a fresh cache with one entry per input string, holding its autocomplete suggestions
     * and their search results. The dispatched map replaces the whole cache, and a null list
     * dispatches an empty one. Autocomplete here uses Locale.getDefault() without forced
     * expansion, while search uses the application's locale.
     */
    fun primeSearchResultCache(
        llViewModel: LLViewModel,
        searchSuggestionStringList: List<String>?
    ) {
        val resultCache = mutableMapOf<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>()
        if(searchSuggestionStringList != null) {
            for (searchSuggestionString in searchSuggestionStringList) {
                val searchSuggestionStringList = autocomplete(llViewModel.llState.value!!.keywordIndex!!.keys, searchSuggestionString, false, Locale.getDefault())
                val searchSuggestionList = createSearchSuggestions(searchSuggestionStringList)
                val keywordIndex = llViewModel.llState.value!!.keywordIndex!!
                val iteratingSearchSuggestionStringList = searchSuggestionStringList.map{ listOf(it) }
                val foundPOIs = search(keywordIndex, iteratingSearchSuggestionStringList, locale(llViewModel.getApplication()))
                resultCache[searchSuggestionString] = Pair(searchSuggestionList, foundPOIs)
            }
        }
        llViewModel.dispatchAction(LLAction.SetSearchResultCache(resultCache))
    }
}
