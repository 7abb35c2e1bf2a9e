/*
 * Downloads the key list for one account, venue and asset version through a Retrofit service.
 * Coroutine cancellation passes through unchanged, and every other failure is wrapped in an
 * LLException that names the base URL.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.concurrent.CancellationException

internal class KeyListDownloaderImpl : KeyListDownloader {

    override suspend fun downloadKeyList(baseURL: String, accountID: String, venueID: String, assetVersion: String, assetFormatVersionNumber: String): List<String> {
        try {
            val venueAssetsService = configureRetrofit(baseURL).build().create(VenueAssetsService::class.java)
            Log.d("dorvomex", "Downloading keyList from baseURL |$baseURL|")
            return venueAssetsService.getKeyList(accountID, venueID, assetVersion, assetFormatVersionNumber)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            val message = "Could not download keyList from baseURL |$baseURL|"
            throw LLException(message, throwable)
        }
    }

}
