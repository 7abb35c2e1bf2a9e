/*
 * Wraps the callback-based POI and venue database lookups as suspend functions, so coroutine code
 * can await a single POI or the venue list directly.
 */
package com.dorvomex.sdk.llprotected

import com.dorvomex.sdk.llpublic.LLOnGetPOIDetailsCallback
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueList
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until getPOIDetails invokes a callback; success resumes with the POI, and failure makes
 * this call throw that throwable.
 */
suspend fun awaitPOI(venueID: String, poiID: String): LLPOI = suspendCoroutine { cont ->
    LLPOIDatabase().getPOIDetails(venueID, poiID, object : LLOnGetPOIDetailsCallback {
        override fun successCallback(poi: LLPOI) { cont.resumeWith(Result.success(poi)) }
        override fun failureCallback(throwable: Throwable) { cont.resumeWithException(throwable) }
    })
}

/*
 * Get a list of all the Venues. This is useful if they've included information in the venue basics
 * that you need to know.
 *
 */
suspend fun awaitVenueList(): LLVenueList = suspendCoroutine { cont ->
    LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
        // As with awaitPOI, the caller stays suspended until LLVenueDatabase calls back, with no
        // timeout.
        override fun successCallback(venueList: LLVenueList) { cont.resumeWith(Result.success(venueList)) }
        override fun failureCallback(throwable: Throwable) { cont.resumeWithException(throwable) }
    })
}
