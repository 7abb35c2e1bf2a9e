/*
 * Returns the venue list, preferring the copy already on the device. If a stored list exists, it
 * is returned at once, and when the network is up a WorkManager job downloads and caches a fresh
 * list for later calls. If there is no stored list, the list is downloaded and only entries whose
 * POI file name passes the data 3.0 check are returned, while the whole download is cached. With
 * neither a stored list nor a network, it throws.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry

internal class VenueListCachingRetriever : VenueListRetriever {
    override suspend fun retrieveVenueList(): LLVenueList {
        val isNetworkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        if (isVenueListAvailableOnDevice()) {
            if (isNetworkAvailable) {
                downloadInBackground()
            }
            // This call still returns the current on-disk list, since the background refresh runs
            // separately.
            return VenueListLoader().retrieveVenueList()
        } else {
            if (isNetworkAvailable) {
                val llVenueList = VenueListDownloader().retrieveVenueList()
                // Keep only venues whose POI file name fits the data 3.0 format
                val venueIDsAndVenues = llVenueList.entries
                // Accepted entries are collected here and then copied into a new LLVenueList, so
                // the downloaded list itself is left unchanged.
                val venueIDsAndVenuesThatAreValid: MutableMap<String, LLVenueListEntry> = mutableMapOf()
                venueIDsAndVenues.forEach { entry1 ->
                    val venueID = entry1.key
                    val venueListEntry = entry1.value
                    val isSupportedDateFormat = validPOISFileNameForData3Point0Format(venueListEntry.files.pois)
                    if (!isSupportedDateFormat) {
                        warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID)
                    }
                    if (isSupportedDateFormat) {
                        venueIDsAndVenuesThatAreValid[venueID] = venueListEntry
                    }
                }
                val returnedVenueList = LLVenueList()
                venueIDsAndVenuesThatAreValid.entries.forEach { entry2 ->
                    val venueID = entry2.key
                    val venue = entry2.value
                    returnedVenueList[venueID] = venue
                }
                // The full downloaded list, not the filtered one, is what gets written to disk.
                cacheVenueListToDisk(llVenueList)
                return returnedVenueList
            } else {
                throw Exception("No venue list available on device and no Internet to download new one")
            }
        }
    }

    private fun downloadInBackground() {
        val VenueListWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(VenueListCachingWorker::class.java)
            .build()
        val applicationContext = llConfig().applicationContext
        // The `!!` throws NullPointerException if the application context has not been set.
        WorkManager.getInstance(applicationContext!!).enqueue(VenueListWorkRequest)
    }

    /**
     * The worker runs apart from the caller's coroutine. It logs any failure and returns
     * Result.failure(), so WorkManager does not retry it and the cached list stays as it was.
     */
    class VenueListCachingWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {
        override suspend fun doWork(): Result {
            return try {
                val llVenueList = VenueListDownloader().retrieveVenueList()
                cacheVenueListToDisk(llVenueList)
                Result.success()
            } catch(throwable: Throwable) {
                llLogWarning(throwable)
                Result.failure()
            }
        }
    }

}
