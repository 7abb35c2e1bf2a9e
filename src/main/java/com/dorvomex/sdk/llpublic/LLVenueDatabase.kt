/*
 * Answers venue questions in two forms, a callback form and a suspend form. The callback methods
 * block the calling thread with runBlocking and send any Throwable to failureCallback. Every venue
 * ID is lowercased before it is used as a key. A venue counts as available when its asset version
 * has venue, asset and map feature collection files plus a sprite sheet on disk. Venue details are
 * loaded from the newest asset version on disk; when there is none, the version and files come
 * from the venue list.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.VenueListDownloader
import com.dorvomex.sdk.llprivate.assetVersionHasAssetFiles
import com.dorvomex.sdk.llprivate.assetVersionHasLLVenueFiles
import com.dorvomex.sdk.llprivate.assetVersionHasMapFeatureCollectionFiles
import com.dorvomex.sdk.llprivate.checkSpriteSheetOnDisk
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

/**
 *  LLVenueDatabase is a class that knows about all venues.
 */
class LLVenueDatabase {

    /**
     * The inner catch also catches exceptions thrown by successCallback, so a caller's own error
     * ends up in failureCallback. The outer catch handles anything that escapes runBlocking.
     */
    fun getVenueList(callback: LLOnGetVenueListCallback) {
        try {
            runBlocking {
                try {
                    callback.successCallback(getVenueList())
                } catch (exception: Throwable) {
                    callback.failureCallback(exception)
                }
            }
        } catch (exception: Throwable) {
            callback.failureCallback(exception)
        }
    }

    fun isVenueAvailableOnDevice(venueID: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            val venueIDLowercase = venueIDToLowerCase(venueID)

            getVenueList(object : LLOnGetVenueListCallback {
                override fun successCallback(venueList: LLVenueList) {
                    // An ID that is not in the list gives false rather than a failure.
                    val gotVenue = venueList[venueIDLowercase]
                    if(gotVenue != null) {
                        val assetVersion = gotVenue.assetVersion
                        // The availability check runs against the asset version named by the venue
                        // list, not against whatever version is already on disk.
                        isVersionOfVenueAvailableOnDevice(venueIDLowercase, assetVersion, callback)
                    } else {
                        callback.successCallback(false)
                    }
                }
                override fun failureCallback(throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            })
        } catch (exception: Throwable) {
            callback.failureCallback(exception)
        }
    }

    fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            runBlocking {
                try {
                    callback.successCallback(isVersionOfVenueAvailableOnDevice(venueID, assetVersion))
                } catch (exception: Throwable) {
                    callback.failureCallback(exception)
                }
            }
        } catch (exception: Throwable) {
            callback.failureCallback(exception)
        }
    }

    /**
     * The venue list comes from the retriever registered in llPrivateDI.
     */
    suspend fun getVenueList(): LLVenueList {
        return llPrivateDI().venueListRetriever.retrieveVenueList()
    }

    suspend fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String): Boolean {
        val venueIDLowercase = venueIDToLowerCase(venueID)

        // The && chain short-circuits, so a later disk check runs only if every earlier one
        // passed. The sprite sheet check decides the result only when all three file checks are
        // true.
        if(assetVersionHasLLVenueFiles(llConfig().requireAccountID(), venueIDLowercase, assetVersion)
            && assetVersionHasAssetFiles(venueIDLowercase, assetVersion)
            && assetVersionHasMapFeatureCollectionFiles(venueIDLowercase, assetVersion)
        ) {
            return checkSpriteSheetOnDisk(venueIDLowercase, assetVersion)
        } else {
            return false
        }
    }

    suspend fun isVenueAvailableOnDevice(venueID: String): Boolean {
        val venueIDLowercase = venueIDToLowerCase(venueID)

        val venueList = getVenueList()

        // An indexed lookup returns null for an unknown ID, which gives false here instead of an
        // exception.
        val gotVenue = venueList[venueIDLowercase]
        if(gotVenue != null) {
            val assetVersion = gotVenue.assetVersion
            return isVersionOfVenueAvailableOnDevice(venueIDLowercase, assetVersion)
        } else {
            return false
        }
    }

    /**
     * Has no catch of its own. An exception from loadVenue or successCallback goes up to the
     * caller's handler, which then calls failureCallback.
     */
    private fun getVenueDetailsForAssetVersion(venueID: String, assetVersion: String, venueFiles: LLVenueFiles, callback: LLOnGetVenueDetailsCallback) {
        runBlocking {
            val venue = loadVenue(venueID, assetVersion, venueFiles)
            callback.successCallback(LLVenue(venue))
        }
    }

    fun getLatestAssetVersion(venueID: String, callback: LLOnGetLatestAssetVersionListener) {
        try {
            val venueIDLowercase = venueIDToLowerCase(venueID)

            runBlocking {
                // A new VenueListDownloader is built on every call instead of using the
                // llPrivateDI retriever. An error while retrieving the list is outside the inner
                // try, so the outer catch reports it.
                val venueListDownloader = VenueListDownloader()
                val venueList = venueListDownloader.retrieveVenueList()
                try {
                    // getValue throws NoSuchElementException for an unknown ID, and
                    // failureCallback receives that exception.
                    callback.successCallback(venueList.getValue(venueIDLowercase).assetVersion)
                } catch (exception: Throwable) {
                    callback.failureCallback(exception)
                }
            }
        } catch (exception: Throwable) {
            callback.failureCallback(exception)
        }
    }

    fun getVenueDetails(venueID: String, callback: LLOnGetVenueDetailsCallback) {
        try {
            venueID.let { venueID ->
                val venueIDLowercase = venueIDToLowerCase(venueID)

                // Preferring an asset version already on disk means cached details are served
                // without fetching the venue list.
                val assetVersionPossiblyNull =
                    loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueIDLowercase)
                if (assetVersionPossiblyNull != null) {
                    getVenueDetailsForAssetVersion(
                        venueIDLowercase,
                        assetVersionPossiblyNull,
                        loadCachedLLVenueFiles(venueIDLowercase, assetVersionPossiblyNull),
                        callback
                    )
                } else {
                    getVenueList(object : LLOnGetVenueListCallback {
                        override fun successCallback(venueList: LLVenueList) {
                            // getValue throws here for an unknown ID. getVenueList's inner catch
                            // turns that exception into a failureCallback on the same callback.
                            val gotVenue = venueList.getValue(venueIDLowercase)
                            val latestAssetVersion = gotVenue.assetVersion
                            val files = gotVenue.files
                            getVenueDetailsForAssetVersion(
                                venueIDLowercase,
                                latestAssetVersion,
                                files,
                                callback
                            )
                        }

                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }
                    })
                }
            }
        } catch (exception: Throwable) {
            callback.failureCallback(exception)
        }
    }
}
