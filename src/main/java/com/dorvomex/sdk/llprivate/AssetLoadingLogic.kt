/*
 * Finds, reads and caches a venue's JSON assets under the app cache directory, using paths keyed
 * by account, venue and asset version. The loaders first look for the file on disk. On a miss they
 * download the asset on the IO dispatcher, write it to disk and return the string, which callers
 * parse with Gson into venues, POIs and nav graphs. The "latest assets" functions pick the newest
 * asset version on disk that has its venue-files JSON, and otherwise use the version and files
 * from the venue list. Other checks report whether all of a version's required files are cached,
 * and two Context extensions read bundled app assets.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.gson.JsonParser
import com.dorvomex.sdk.llprotected.awaitVenueList
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Convenience overload that fills in the account ID from the current configuration.
 */
fun fileForAssetKey(venueID: String, assetVersion: String, key: String, extension: String) =
    fileForAssetKey(llConfig().requireAccountID(), venueID, assetVersion, key, extension)

suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(venueID: String, assetVersion: String, key: String, venueFiles: LLVenueFiles) =
    loadJSONAssetKeyAndMaybeCacheToDisk(llConfig().requireAccountID(), venueID, assetVersion, key, venueFiles)

fun fileForAssetKey(accountID: String, venueID: String, assetVersion: String, key: String, extension: String): File {
    // The path is the cache directory string followed by the relative path from venueAssetPath.
    // The layout segment is fixed at "v5", so only lookups that use the same segment find these
    // files.
    return File(llCacheDirForDorvoMex().toString()+venueAssetPath(accountID, venueID, assetVersion, "v5", deriveDiskNameForKey(venueID, key), extension, File.separatorChar))
}

suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(accountID: String, venueID: String, assetVersion: String, key: String, venueFiles: LLVenueFiles): String {
    // A cached file for this version is returned with no download or freshness check, so a file is
    // fetched at most once per asset version and key.
    val fileToLoad = fileForAssetKey(accountID, venueID, assetVersion, key, ".json")
    return if (fileToLoad.exists()) loadJSONStringFromFile(fileToLoad)
    else {
        withContext(Dispatchers.IO) {
            val assetKeyDownloader = llPrivateDI().getAssetKeyDownloader()
            val assetKeyResponseBody = assetKeyDownloader.downloadAssetKey(venueID, key, venueFiles)
            val assetKeyInputStream = assetKeyResponseBody.byteStream()
            val assetKeyAsJSONStr = inputStreamToString(assetKeyInputStream)

            // This is the same path as fileToLoad, recomputed with identical arguments.
            var fileToCache = fileForAssetKey(accountID, venueID, assetVersion, key, ".json")
            // The download is written to disk before it is returned, so the next call for this key
            // and version reads the disk copy. Any failure in the download or the write propagates
            // to the caller.
            writeStringToDisk(fileToCache, assetKeyAsJSONStr)

            assetKeyAsJSONStr
        }
    }
}

fun assetVersionHasAssetFiles(venueID: String, assetVersion: String): Boolean {
    // The fixed theme and style keys are checked alongside the nav, venue-data and POI keys
    // derived from the venue ID.
    val keysToCheck = listOf<String>("theme",
        "style",
        getKeyNav().invoke(venueID),
        getKeyVenueData().invoke(venueID),
        getKeyPOIs().invoke(venueID))
    val filesToCheck = keysToCheck.map { key ->
        fileForAssetKey(venueID, assetVersion, key, ".json")
    }

    return allFilesExist(filesToCheck)
}


/**
 * This file's presence is what marks a version as usable in loadNewestAssetVersionOnDisk.
 */
fun assetVersionHasLLVenueFiles(accountID: String, venueID: String, assetVersion: String): Boolean = fileForAssetKey(accountID, venueID, assetVersion, "android-venue-files", ".json").exists()

fun assetVersionHasMapFeatureCollectionFiles(venueID: String, assetVersion: String): Boolean {
    // This requires the venue-files JSON for this version to be cached already, because it is read
    // straight from disk.
    val llVenueFiles = loadCachedLLVenueFiles(venueID, assetVersion)
    // runBlocking blocks the calling thread until loadVenue finishes, including any download of
    // venue data that is not yet cached.
    val venue = runBlocking {
        loadVenue(venueID, assetVersion, llVenueFiles)
    }

    val buildings = venue.buildings

    val levels = buildings.flatMap { building -> building.levels }

    val levelKeys = levels.map { level -> level.id }

    // For example, two buildings with 3 and 2 levels give 5 level keys plus the venue ID, so 6
    // files are checked.
    val allKeys = levelKeys + venueID

    val filesToCheck = allKeys.map { key ->
        fileForAssetKey(venueID, assetVersion, key, ".json")
    }

    return allFilesExist(filesToCheck)
}

fun cacheLLVenueFiles(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
    val fileToCache = fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json")
    val llFilesStr = venueFilesObjToJSON(venueFiles)

    writeStringToDisk(fileToCache, llFilesStr)
}

fun cacheVenueListToDisk(venueList: LLVenueList) {
    val fileToCache = fileForVenueList()
    val venueListStr = venueListObjToJSON(venueList)
    Log.d("dorvomex", "Caching fileForVenueList |${fileToCache}|")
    writeStringToDisk(fileToCache, venueListStr)
}

fun checkSpriteSheetOnDisk(venueID: String, assetVersion: String): Boolean {

    // One file is checked per sprite-sheet extension, and all of them share the same base name.
    val filesToCheck =  spriteSheetFileExtensions().map { extension ->
        fileForAssetKey(venueID, assetVersion, spriteSheetFileNameWithoutExtension(), extension)
    }

    return allFilesExist(filesToCheck)
}

fun fileForVenueList() = File(llCacheDirForDorvoMex().toString() + venueListPath(llConfig().requireAccountID(), File.separatorChar))

/**
 * The newest version on disk wins. Otherwise the venue list is awaited, and getValue throws
 * NoSuchElementException if the venue is not in it.
 */
private suspend fun getLatestAssetVersion(venueID: String): String = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
    ?: awaitVenueList().getValue(venueID).assetVersion

/**
 * This uses the same disk-first rule as getLatestAssetVersion, but it runs its own directory scan.
 */
private suspend fun getLatestLLVenueFiles(venueID: String): LLVenueFiles {
    val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
    return if (assetVersion != null) loadCachedLLVenueFiles(venueID, assetVersion)
        else awaitVenueList().getValue(venueID).files
}

/*
Load nav assets for the given venueID, using the latest assets available, either on disk or 'from the wire.'
 */
suspend fun getNavGraphForLatestAssets(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)

    // getVenueForLatestAssets resolves the version and files again internally, rather than reusing
    // the two values above.
    val venue = getVenueForLatestAssets(venueID)
    val buildings = venue.buildings

    return loadNavGraphAndMaybeCacheToDisk(venueID, assetVersion, llVenueFiles, pois, buildings)
}

suspend fun getPOIsForLatestAssets(venueID: String): List<POI> {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    val venue = getVenueForLatestAssets(venueID)

    val buildings = venue.buildings
    val queueTypes = venue.queueTypes

    return loadPOIs(venueID, assetVersion, buildings, queueTypes, llVenueFiles, Locale.getDefault())
}

/*
Load information for the given venueID about the venue, using the latest assets available, either on disk or 'from the wire.'
 */
suspend fun getVenueForLatestAssets(venueID: String): Venue {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    return loadVenue(venueID, assetVersion, llVenueFiles)
}

/**
 * The child name begins with a separator; File joins it under the app's cache directory.
 */
fun llCacheDirForDorvoMex() = File(llConfig().requireApplicationContext().cacheDir, "${File.separator}dorvomex")

fun loadCachedLLVenueFiles(venueID: String, assetVersion: String): LLVenueFiles {
    val fileToLoad = fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json")
    val filesJSONObj = JsonParser.parseString(loadJSONStringFromFile(fileToLoad)).asJsonObject
    // The !! throws NullPointerException if the cached JSON yields no venue files.
    return extractLLVenueFilesFromFilesJsonObject(filesJSONObj)!!
}

suspend fun loadNavAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String =
    loadJSONAssetKeyAndMaybeCacheToDisk(venueID,
        assetVersion,
        getKeyNav().invoke(venueID),
        venueFiles)

suspend fun loadNavGraphAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles, pois: List<POI>,
    buildings: List<Building>
): Pair<List<NavNode>, List<NavEdge>> {
    val navAssets = withContext(Dispatchers.IO) {
        loadNavAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    val navAssetsObj = JsonParser.parseString(navAssets).asJsonObject

    val navNodes = extractNavNodes(navAssetsObj, buildings)
    // Edges are extracted after nodes, because edge extraction takes the node list and the POIs.
    val navEdges = extractNavEdges(navAssetsObj, navNodes, pois)
    return Pair(navNodes, navEdges)
}

fun loadNewestAssetVersionOnDisk(accountID: String, venueID: String): String? {

    var selectedAssetVersion: String? = null
    // list() returns null when the directory is missing, which leaves the result null. A candidate
    // replaces the current choice only if the current choice is null or the candidate parses
    // higher, and only if its venue-files JSON exists. For example, with versions 3 and 5 where 5
    // lacks that file, 3 is returned.
    getAssetVersionsDir(accountID, venueID).list()?.forEach { assetVersionFound ->
        if (selectedAssetVersion == null || (parseAssetVersion(assetVersionFound) > parseAssetVersion(selectedAssetVersion!!))) {
            if (assetVersionHasLLVenueFiles(accountID, venueID, assetVersionFound)) {
                selectedAssetVersion = assetVersionFound
            }
        }
    }

    return selectedAssetVersion

}

suspend fun loadPOIs(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles,
    locale: Locale): List<POI> {
    val poIsStr = withContext(Dispatchers.IO) {
        loadPOIsAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    // The whole POI payload must be a JSON object; asJsonObject throws otherwise.
    val poisObj = JsonParser.parseString(poIsStr).asJsonObject

    return extractPOIs(buildings, poisObj, locale, queueTypes)
}

suspend fun loadPOIsAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String =
    loadJSONAssetKeyAndMaybeCacheToDisk(venueID,
        assetVersion,
        getKeyPOIs().invoke(venueID),
        venueFiles)

suspend fun loadVenue(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): Venue {
    // The venue-data asset is loaded or downloaded once, and every field below is extracted from
    // that same parsed object.
    val venueDataStr = loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, getKeyVenueData().invoke(venueID), venueFiles)
    val venueDataJSONObj = JsonParser.parseString(venueDataStr).asJsonObject

    val name = extractVenueName(venueID, venueDataJSONObj)
    val airportCode = extractAirportCode(venueID, venueDataJSONObj)
    val venueDetails = extractVenueDetails(venueID, venueDataJSONObj)
    val category = extractVenueCategory(venueID, venueDataJSONObj)
    val center = determineVenueCenterAsLatLng(venueID, venueDataJSONObj)
    val radius = determineVenueRadius(venueID, venueDataJSONObj)
    val defaultOrdinal = determineDefaultOrdinal(venueID, venueDataJSONObj)
    val queueTypes = determineQueueTypes(venueID, venueDataJSONObj)
    val enableGrab = extractEnableGrab(venueID, venueDataJSONObj)
    val buildings = extractBuildings(venueID, venueDataJSONObj)
    val hasDynamicPOIs = determineHasDynamicPOIs(venueID, venueDataJSONObj)
    val hasDynamicSecurityWaitTimePOIs = determineHasDynamicSecurityWaitTimePOIs(venueID, venueDataJSONObj)

    // The asset version and venue files used for loading are stored in the Venue alongside the
    // parsed fields.
    return Venue(venueID, venueFiles, name, airportCode, venueDetails, assetVersion, category, center, radius, defaultOrdinal, queueTypes,
            enableGrab, buildings, hasDynamicPOIs, hasDynamicSecurityWaitTimePOIs)
}

@Throws(IOException::class)
fun Context.readAssetFromAssetsDirectoryAsBitmapDrawable(assetFileNameWithPathInAssetsDirectory: String): BitmapDrawable {
    // use closes the buffered stream once the drawable is decoded. IOException from opening a
    // missing asset propagates to the caller.
    return assets.open(assetFileNameWithPathInAssetsDirectory).buffered().use { inputStream ->
        BitmapDrawable(resources, inputStream)
    }
}

fun Context.readAssetFromAssetsDirectoryAsString(assetFileNameWithPathInAssetsDirectory: String): String {
    // The whole asset is read into memory as UTF-8 text, Kotlin's default for bufferedReader, and
    // the reader is closed afterwards.
    return assets.open(assetFileNameWithPathInAssetsDirectory).bufferedReader().use { inputStreamReader ->
        inputStreamReader.readText()
    }
}
