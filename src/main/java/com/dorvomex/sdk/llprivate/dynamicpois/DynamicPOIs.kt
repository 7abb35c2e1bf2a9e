/*
 * Declares how a venue's dynamic POIs are fetched: a downloader that reports through suspend
 * callbacks, and a Retrofit GET service that fills the account and venue IDs into its path.
 */
package com.dorvomex.sdk.llprivate.dynamicpois

import com.dorvomex.sdk.llprivate.LLDynamicPOIsList
import retrofit2.http.GET
import retrofit2.http.Path

interface DynamicPOIsDownloader {
    suspend fun downloadDynamicPOIs(accountID: String, venueID: String, successCallback: suspend (LLDynamicPOIsList) -> Unit, failureCallback: suspend (Throwable) -> Unit)
}

interface GetAllDynamicPOIsService {
    @GET("accounts/{accountID}/venues/{venueID}/dynamicPOIs")
    suspend fun getAllDynamicPOIs(@Path("accountID") accountID: String, @Path("venueID") venueID: String): Map<String, LLDynamicPOIsList>
}

