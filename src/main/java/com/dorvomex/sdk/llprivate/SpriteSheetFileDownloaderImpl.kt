/*
 * Downloads a venue's sprite sheet: it builds the full URL from the venue files and extension,
 * cuts it to a base URL for Retrofit, and fetches the body. Coroutine cancellation passes through
 * unchanged, while any other failure is wrapped in an LLException naming the URL.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import okhttp3.ResponseBody
import java.util.concurrent.CancellationException

class SpriteSheetFileDownloaderImpl : SpriteSheetFileDownloader {
    override suspend fun downloadSpriteSheetFile(
        venueFiles: LLVenueFiles,
        spriteSheetFileNameExtension: String
    ): ResponseBody {
        // Runs outside the try, so an exception thrown while building the URL is not wrapped in
        // LLException.
        val spriteSheetURL = spriteSheetURL(venueFiles, spriteSheetFileNameExtension)
        try {
            val baseUrl = stripPathOffOfURL(spriteSheetURL)
            val venueAssetsService =
                configureRetrofit(baseUrl).build().create(VenueAssetsService::class.java)
            Log.d("dorvomex", "Downloading sprite sheet from url |${spriteSheetURL}|")
            return venueAssetsService.downloadFromURL(spriteSheetURL)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            throw LLException("Could not download spritesheet from |${spriteSheetURL}|", throwable)
        }
    }
}
