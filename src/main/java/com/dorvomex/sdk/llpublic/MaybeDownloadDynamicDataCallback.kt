/*
 * Optionally refreshes live POI data once venue details arrive, then continues. On success, when
 * the venue has dynamic POIs and a network is available, it downloads the venue's dynamic entries
 * and copies each one onto the matching POI already cached under the lower-cased venue ID, then
 * calls postDownloadDynamicDataFunc. Otherwise that continuation runs at once, and failures from
 * either stage go to errorFunc.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLDynamicPOIListEntry
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.isNetworkAvailable
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import kotlinx.coroutines.runBlocking

internal class MaybeDownloadDynamicDataCallback(
    val postDownloadDynamicDataFunc: () -> Unit,
    val database: LLPOIDatabase,
    val venueIDAsLowerCase: String,
    val errorFunc: (Throwable) -> Unit
) : LLOnGetVenueDetailsCallback
{
    override fun failureCallback(throwable: Throwable) {
        errorFunc(throwable)
    }

    override fun successCallback(venue: LLVenue) {
        if (venue.hasDynamicPOIs && isNetworkAvailable(llConfig().requireApplicationContext())) {
            val updatePOIsFunction: suspend (Map<String, LLDynamicPOIListEntry>) -> Unit =
                { dynamicPOIsList ->
                    for (entry in dynamicPOIsList) {
                        val poiID = entry.key
                        // getValue needs this venue's POIs to be in poisByVenueID already; a
                        // missing key throws instead of skipping the entry.
                        val poi = database.poisByVenueID.getValue(venueIDAsLowerCase).findPOIByPOIID(poiID)
                        val dynamicData = entry.value.dynamicData.toList()
                        poi.dynamicData = dynamicData.toMap()
                    }

                    postDownloadDynamicDataFunc()
                }

            val errorHandlingFunction: suspend (Throwable) -> Unit =
                { e ->
                    errorFunc(e)
                }

            // runBlocking holds the calling thread until downloadDynamicPOIs returns.
            runBlocking {
                llPrivateDI().dynamicPOIsDownloader.downloadDynamicPOIs(
                        llConfig().requireAccountID(),
                        venueIDAsLowerCase,
                        updatePOIsFunction,
                        errorHandlingFunction
                )
            }
        } else {
            postDownloadDynamicDataFunc()
        }
    }
}
