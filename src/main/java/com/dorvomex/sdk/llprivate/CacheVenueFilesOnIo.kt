/*
 * Runs cacheVenueFiles on the IO dispatcher, suspending the caller until caching is done.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LLViewModel.cacheVenueFilesOnIo(assetVersion: String) {
    withContext(Dispatchers.IO) {
        cacheVenueFiles(assetVersion)
    }
}
