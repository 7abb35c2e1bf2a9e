/*
 * Keeps the SDK's replaceable services in one process-wide LLPrivateDependencyInjector whose var
 * fields start with default implementations and can be reassigned. It also declares the service
 * interfaces, the Retrofit interface for venue downloads, and two venue-list retrievers, one
 * reading the network and one the disk cache. updateDynamicPOIs gets the dynamic POI downloader
 * through llPrivateDI(), writes downloaded dynamic data onto matching POIs, then hands the list to
 * the callback.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloader
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloaderImpl
import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/** The SDK's internal services, one set per process; tests may swap any of them. */
class LLPrivateDependencyInjector private constructor() {
    var venueListRetriever: VenueListRetriever = VenueListCachingRetriever()
    var navPathCalculator: NavPathCalculator = DijkstraNavPathCalculator()
    var dynamicPOIsDownloader: DynamicPOIsDownloader = DynamicPOIsDownloaderImpl()
    var keyListDownloader: KeyListDownloader = KeyListDownloaderImpl()
    var spriteSheetFileDownloader: SpriteSheetFileDownloader = SpriteSheetFileDownloaderImpl()
    /**
     * The default listener only writes each event to the debug log under the tag dorvomex.
     */
    var onAnalyticsEventListener: OnAnalyticsEventListener = object : OnAnalyticsEventListener {
        override suspend fun onAnalyticsEvent(event: String) { Log.d("dorvomex", "Analytics event |$event|") }
    }
    /**
     * Private with no setter, so unlike the fields above it can't be swapped from outside;
     * getAssetKeyDownloader is the only way to read it.
     */
    private var assetKeyDownloader: AssetKeyDownloader = AssetKeyDownloaderImpl()

    fun getAssetKeyDownloader() = assetKeyDownloader

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val singleton = LLPrivateDependencyInjector()
    }
}

interface VenueListRetriever {
    suspend fun retrieveVenueList(): LLVenueList
}

/** The venue list from the network (llBaseURL()/accounts/{accountID}/v5.json). */
class VenueListDownloader : VenueListRetriever {
    override suspend fun retrieveVenueList(): LLVenueList {
        val url = llBaseURL() + "accounts/" + llConfig().requireAccountID() + "/" + LL_VENUES_LIST_FILE_NAME
        try {
            // Retrofit gets the URL with its path stripped as its base, while @Url receives the
            // full address; an absolute @Url replaces the base, so the request goes to url as
            // built.
            val body = configureRetrofit(stripPathOffOfURL(url)).build().create(VenueAssetsService::class.java).downloadFromURL(url)
            return venueListJSONtoObj(body.string())
        } catch (throwable: Throwable) {
            // Network and JSON-parsing failures alike end up as an LLException that names the URL.
            throw LLException("Could not download venue list |$url|", throwable)
        }
    }
}

/** The venue list cached on disk by cacheVenueListToDisk. */
class VenueListLoader : VenueListRetriever {
    override suspend fun retrieveVenueList(): LLVenueList = venueListJSONtoObj(loadJSONStringFromFile(fileForVenueList()))
}

interface OnAnalyticsEventListener {
    suspend fun onAnalyticsEvent(event: String)
}

interface AssetKeyDownloader {
    suspend fun downloadAssetKey(venueID: String, assetKey: String, venueFiles: LLVenueFiles): ResponseBody
}

interface SpriteSheetFileDownloader {
    suspend fun downloadSpriteSheetFile(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): ResponseBody
}

interface KeyListDownloader {
    suspend fun downloadKeyList(baseURL: String, accountID: String, venueID: String, assetVersion: String, assetFormatVersionNumber: String): List<String>
}

interface VenueAssetsService {
    @GET
    suspend fun downloadFromURL(@Url url: String): ResponseBody

    @GET("accounts/{accountID}/{venueID}/{assetVersion}/{assetFormatVersionNumber}/keys.json")
    suspend fun getKeyList(@Path("accountID") accountID: String, @Path("venueID") venueID: String,
                           @Path("assetVersion") assetVersion: String, @Path("assetFormatVersionNumber") assetFormatVersionNumber: String): List<String>
}

data class LLDynamicPOIListEntry(val dynamicData: Map<String, Map<String, Any>>)

/** Merges the venue's live POI data (open/closed, queue times) into the POIs, then hands them on; without it the POIs go on unchanged. */
suspend fun updateDynamicPOIs(accountID: String, venueID: String, poisByID: Map<String, POI>, pois: List<POI>, callback: suspend (List<POI>) -> Unit) {
    var updated = false
    /**
     * Entries whose key has no POI in poisByID are skipped; matching POIs are changed in place,
     * and pois is then passed to the callback.
     */
    llPrivateDI().dynamicPOIsDownloader.downloadDynamicPOIs(accountID, venueID, { dynamicPOIsList ->
        for (entry in dynamicPOIsList.entries) {
            poisByID[entry.key]?.dynamicData = entry.value.dynamicData
        }
        updated = true
        callback(pois)
    }, { throwable -> llLogWarning(throwable) })
    /**
     * If the success lambda hasn't run by the time the download call returns, as when only the
     * failure lambda logs a warning, the POIs are passed on without new dynamic data.
     */
    if (!updated) callback(pois)
}
