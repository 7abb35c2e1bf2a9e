package com.dorvomex.sdk.llpublic

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import com.dorvomex.sdk.llprivate.MapPack
import com.dorvomex.sdk.llprivate.MapPackCache
import com.dorvomex.sdk.llprivate.doesPathMatchPattern
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.mapPackPattern
import java.io.File
import java.io.InputStream

/**
 * Given an Android {@link Context}, this static utility can find the Zip File
 * bytes packaged in a standard Map Pack format. The utility is meant to
 * help manage and expand Map Pack files that are provided as resources in
 * an Android Application. Specifically, this code makes assumptions about
 * the Map Pack format, specifically that Map Packs exist in a location
 * and are named in a discoverable / pattern-matchable way. This allows us
 * to (1) discover the Map Packs in an Android Application's resources, and
 * (2) detect which of the discovered Map Packs is "the newest". Automatic
 * discovery of the Map Pack from Android Application resources is helpful to
 * automate the process of loading assets and more safely updating those
 * assets in an Android Application. Given all of that, the main entry point
 * into this utility class is the installMapPack static method.
 *
 */
class LLMapPackFinder private constructor(private val assets: AssetManager, private val accountID: String) {

    /**
     * Lists the asset names under the dorvomex folder that match this account's Map Pack pattern.
     */
    private fun getAllMapPacks(): List<String> {
        // Any exception below is logged and swallowed, so callers get an empty or partial list and
        // never an exception.
        val mapPacks: MutableList<String> = ArrayList()
        try {
            val paths = assets.list("dorvomex")
            if (paths != null) {
                for (path in paths) {
                    Log.d("dorvomex", "Potential Pack : $path")
                    val pattern = mapPackPattern(accountID)
                    if (doesPathMatchPattern(path, pattern)) {
                        Log.d("dorvomex", "Matched as Map Pack : $path")
                        mapPacks.add(path)
                    } else {
                        Log.d("dorvomex", "Pack $path did not match pattern $pattern")
                    }
                }
            } else {
                // A null listing is treated as an error so it gets logged; the result is still an
                // empty list.
                throw Exception("Tried to get all map packs but got null paths")
            }
        } catch (e: Exception) {
            Log.e("dorvomex", e.message, e)
        }
        return mapPacks
    }

    /**
     * Given a String path obtained from the result of getAllMapPacks, load the
     * asset as a Map Pack, represented as a Java IO {@link InputStream}.
     *
     * @param mapPackName Path to an asset in an Android Application.
     *
     * @return An InputStream representing the asset.
     */
    @Throws(Exception::class)
    private fun getAsMapPack(mapPackName: String): InputStream {
        // Names are relative to the dorvomex asset folder, matching the names getAllMapPacks
        // returns.
        return assets.open("dorvomex" + File.separator + mapPackName)
    }

    /**
     * Logic for returning the name of the "latest" Map Pack.
     * The logic is:
     *
     * <ul>
     * <li>Find / list all of the Map Packs</li>
     * <li>Pick the one with the "highest" timestamp String, like in filenames
     * such as mapPack_2018-03-30T23-37-45-0700</li>
     * <li>While that operation is interesting & useful in its own
     * way, this technique (as opposed to picking the most recently
     * changed asset) has the benefit that we'll prefer the most recent
     * Map Pack (probably) even if the Map Packs are being copied
     * from a backup which would change the modification time, etc.</li>
     * </ul>
     *
     * @return String filename of the newest MapPack found, or null if no MapPack is found.
     */
    private val newestMapPackName: String?
        get() {
            // Stays null when no asset matches, and the caller treats that as "no Map Pack found".
            var newestName: String? = null
            for (name in getAllMapPacks()) {
                // This is a plain String comparison, so timestamped names order by time only while
                // the prefix and the timestamp field widths stay the same.
                if (newestName == null || newestName < name) {
                    newestName = name
                }
            }
            return newestName
        }

    companion object {

        /**
         * Returns an instance of this Map Pack Finder.
         *
         * @param context The Android Context with which to search for the Map Packs.
         */
        private fun getMapPackFinder(context: Context, accountId : String): LLMapPackFinder {
            return LLMapPackFinder(context.assets, accountId)
        }

        /**
         * The outcome always reaches the callback. A null or empty mapPackName selects the newest
         * bundled pack. Failures while opening, checking or unpacking arrive as onUnpack(false,
         * e).
         */
        fun installMapPack(accountId: String, mapPackName : String?, callback: LLOnUnpackCallback) {
            val context = llConfig().requireApplicationContext()
            val mapPackFinder = getMapPackFinder(context, accountId)
            try {
                if (mapPackName != null && mapPackName.length > 0) {
                    val cache = MapPackCache.getDefaultCache(context)
                    Log.d("dorvomex", "Installing Name Map Pack: $mapPackName")
                    val mapPack = MapPack(cache, mapPackName, mapPackFinder.getAsMapPack(mapPackName))
                    // When needsInstall returns false, unpacking is skipped and the callback still
                    // reports success with no error.
                    if (mapPack.needsInstall(accountId)) {
                        Log.d("dorvomex", "Need installation for pack: " + mapPack.getName())
                        mapPack.unpack(accountId, callback)
                    } else {
                        Log.d("dorvomex", "No installation needed for pack: " + mapPack.getName())
                        callback.onUnpack(true, null)
                    }
                } else {
                    Log.d("dorvomex", "Looking for Map Pack, will get newest available")
                    val newestName = mapPackFinder.newestMapPackName
                    if (newestName != null) {
                        // Recursing with the found name goes through the named branch above, so
                        // the same cache and needsInstall checks apply.
                        installMapPack(accountId, newestName, callback)
                    } else {
                        // Thrown only to reach the catch below, which reports it as
                        // onUnpack(false, e).
                        throw RuntimeException("Looked for Map Pack but found none, contact Sample Maps Co to request a MapPack")
                    }
                }
            } catch (e: Exception) {
                Log.e("dorvomex", e.toString())
                callback.onUnpack(false, e)
            }
        }
    }
}
