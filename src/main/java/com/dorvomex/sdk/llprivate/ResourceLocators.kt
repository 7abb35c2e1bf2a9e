/*
 * Builds the URLs, asset paths and cache directories for venue data from the shared
 * LLConfiguration singleton and the app's string resources. The asset stage picks a base-assets
 * name that goes into the base URL, the remote path segments and the cache directories, so
 * changing the stage moves all of those locations together. Path helpers nest from the account
 * directory to the venue directory to a single asset file. Asset keys resolve to entries of an
 * LLVenueFiles set, and keys that match none of the checks fall back to the geoJSON template.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLVenueFiles
import java.io.File

fun llConfig(): LLConfiguration {
    return LLConfiguration.singleton
}

fun llPublicDI(): LLDependencyInjector {
    return LLDependencyInjector.singleton
}

fun llPrivateDI(): LLPrivateDependencyInjector {
    return LLPrivateDependencyInjector.singleton
}

internal fun llRESTAPIBaseURL(): String {
    val restAPIBaseURLTemplate = R.string.ll_http_url_rest_api
    // A configured restAPIBaseURL takes priority, and the string resource is read only when it is
    // null.
    val llBaseURL = llConfig().restAPIBaseURL ?: llConfig().requireApplicationContext().getString(restAPIBaseURLTemplate)
    return llBaseURL
}

internal fun llBaseAssets(): String {
    val context = llConfig().requireApplicationContext()
    // Only the four listed stage names are accepted, and any other value throws instead of
    // returning a URL.
    val baseAssetsId =
        when(llConfig().assetStage) {
            "PROD"  -> R.string.ll_base_assets
            "BETA"  -> R.string.ll_base_assets_beta
            "GAMMA" -> R.string.ll_base_assets_gamma
            "ALPHA" -> R.string.ll_base_assets_alpha
            else -> throw IllegalArgumentException("Unrecognized assetStage |${llConfig().assetStage}| so falling back to PROD")
        }
    val llBaseURL = context.getString(baseAssetsId)
    return llBaseURL
}

internal fun llBaseURL(): String {
    val llBaseURLTemplate = R.string.ll_http_url_template
    // The template resource is formatted with the base-assets name as its argument, and that
    // happens only when no baseURL override is configured.
    val llBaseURL = llConfig().baseURL ?: llConfig().requireApplicationContext().getString(
        llBaseURLTemplate,
        llBaseAssets()
    )
    return llBaseURL
}

fun accountDirectoryPath(accountId: String, separator: Char): String {
    // For example, account "a" with separator '/' gives "/<baseAssets>/accounts/a/", with a
    // trailing separator so callers can append directly.
    return separator.toString()+llBaseAssets()+separator+"accounts"+separator+accountId+separator
}

fun venueDirectoryPath(accountId: String, venueId: String, assetVersion: String, assetFormatVersionNumber: String, separator: Char): String {
    return accountDirectoryPath(accountId, separator)+venueId+separator+assetVersion+separator+assetFormatVersionNumber+separator
}

fun venueAssetPath(accountId: String, venueId: String, assetVersion: String, assetFormatVersionNumber: String, key: String, extension: String, separator: Char): String {
    // The directory path already ends in the separator, so the key is appended directly. For example, account
    // "a", venue "v", version "1", format "5", key "k", ".json" gives
    // "/<baseAssets>/accounts/a/v/1/5/k.json".
    return venueDirectoryPath(accountId, venueId, assetVersion, assetFormatVersionNumber, separator)+key+extension
}

fun venueListPath(accountId: String, separator: Char): String {
    // The venue list sits beside the per-account folders, for example
    // "/<baseAssets>/accounts/a/v5.json".
    return accountDirectoryPath(accountId, separator)+"v5.json"
}

fun getAssetVersionsDir(accountID: String, venueID: String): File {
    val versionsDir = getVenuesDir(accountID)
    // This resolves to <accountsDir>/<accountID>/<venueID> under the local cache, and version
    // folders nest below it.
    return File("$versionsDir${File.separator}$venueID")
}

internal fun getVenuesDir(accountID: String): File {
    val accountsDir = getAccountsDir()
    return File("$accountsDir${File.separator}${accountID}")
}

internal fun getAccountsDir(): File {
    return File("${llCacheDirForDorvoMex()}${File.separator}${llBaseAssets()}${File.separator}accounts")
}

internal fun geoJSONURLForAssetKey(assetKey: String, venueFiles: LLVenueFiles): String {
    // The "\$" escape keeps the literal "${geoJsonId}" placeholder, so a template
    // ".../${geoJsonId}.json" with key "floor1" becomes ".../floor1.json".
    return venueFiles.geoJson.replace("\${geoJsonId}", assetKey)
}

internal fun assetKeyURL(venueID: String, assetKey: String, venueFiles: LLVenueFiles): String {
    // The checks run in a fixed order and the first predicate that matches wins, so any key that
    // no predicate claims is treated as a geoJSON id.
    if (isKeyVenueData.invoke(assetKey, venueID)) {return venueFiles.venueData} else
    if (isKeyStyle.invoke(assetKey, venueID)) {return venueFiles.style} else
    if (isKeyTheme.invoke(assetKey, venueID)) {return venueFiles.theme} else
    if (isKeyPOIs.invoke(assetKey, venueID)) {return venueFiles.pois} else
    if (isKeyNav.invoke(assetKey, venueID)) {return venueFiles.nav} else {
        val geoJSONURLAssetKey = geoJSONURLForAssetKey(assetKey, venueFiles)
        return geoJSONURLAssetKey
    }
}

fun spriteSheetFilesPathInCacheDir(accountID: String, venueID: String, venueVersion: String): String {
    val applicationContext = llConfig().requireApplicationContext()
    val cacheDir = applicationContext.cacheDir
    return "file://${cacheDir}${File.separator}dorvomex${File.separator}${llBaseAssets()}${File.separator}accounts${File.separator}${accountID}${File.separator}${venueID}${File.separator}${venueVersion}${File.separator}${"v5"}${File.separator}"
}

internal fun spriteSheetFileNameWithoutExtension(): String {
    return "spritesheet@2x"
}

internal fun spriteSheetFileExtensions(): List<String> {
    return listOf(".png",".json")
}

internal fun spriteSheetURL(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): String {
    return venueFiles.spritesheet + "@2x" + spriteSheetFileNameExtension
}

fun glyphsFilesBaseNameInAssetsDir(): String {
    // The {fontstack} and {range} placeholders are returned unfilled.
    return "asset://{fontstack}/{range}.pbf"
}
