/*
 * Downloads an asset file by building a Retrofit service rooted at the host part of the asset URL,
 * then requesting the full URL through it. Coroutine cancellation passes through unchanged, and
 * any other failure is wrapped in an LLException that names the URL.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log

import com.dorvomex.sdk.llpublic.LLVenueFiles

import okhttp3.ResponseBody
import java.util.concurrent.CancellationException

class AssetKeyDownloaderImpl : AssetKeyDownloader {

    override suspend fun downloadAssetKey(venueID: String, assetKey: String, venueFiles: LLVenueFiles): ResponseBody {
        val downloadURLStringWithAssetKey = assetKeyURL(venueID, assetKey, venueFiles)

        return try {
            // The Retrofit base URL is the download URL with its path removed, while the request
            // itself still uses the full URL.
            val retrofit = configureRetrofit(stripPathOffOfURL(downloadURLStringWithAssetKey))
            val downloaderService = retrofit.build().create(VenueAssetsService::class.java)
            Log.d("dorvomex", "Downloading asset key |$downloadURLStringWithAssetKey|")
            downloaderService.downloadFromURL(downloadURLStringWithAssetKey)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Throwable) {
            throw(LLException("Could not download asset |$downloadURLStringWithAssetKey|", e))
        }
    }
}
