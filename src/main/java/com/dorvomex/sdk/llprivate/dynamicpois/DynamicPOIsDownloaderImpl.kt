/*
 * Fetches the dynamic POI list for an account and venue through a Retrofit service built per call,
 * passing it to successCallback or any error to failureCallback.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.llRESTAPIBaseURL

class DynamicPOIsDownloaderImpl : DynamicPOIsDownloader {

    override suspend fun downloadDynamicPOIs(accountID : String,
                                     venueID : String,
                                     successCallback: suspend (LLDynamicPOIsList) -> Unit,
                                     failureCallback: suspend (Throwable) -> Unit) {
        try {
            val service = configureRetrofit(llRESTAPIBaseURL()).build().create(GetAllDynamicPOIsService::class.java)
            val map = service.getAllDynamicPOIs(accountID, venueID)
            // A missing "data" key or a value of another type throws here and goes to
            // failureCallback.
            val result = map["data"]!! as LLDynamicPOIsList
            successCallback(result)
        }
        catch (t: Throwable) {
            failureCallback(t)
        }
    }
}
