/*
 * Primes the search cache with the configured primer, passing the second view model.
 */
package com.dorvomex.sdk.llprivate

suspend fun primeSearchCache(model: LLViewModel, llViewModelThis: LLViewModel) {
    model.searchController.primeSearchResultCache(llViewModelThis, llConfig().cachePrimer)
}
