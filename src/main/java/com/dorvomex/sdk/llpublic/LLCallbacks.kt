/*
 * Holds the host-app callback interfaces. Each request callback pairs a success method carrying
 * its result with a failure method taking a Throwable. The rest are single-method listeners for
 * unpacking, progress, URL and phone taps, warnings and failures.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetVenueListCallback {
    fun successCallback(venueList: LLVenueList)
    fun failureCallback(throwable: Throwable)
}

interface LLIsVenueAvailableOnDeviceCallback {
    fun successCallback(isAvailable: Boolean)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetVenueDetailsCallback {
    fun successCallback(venue: LLVenue)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetLatestAssetVersionListener {
    fun successCallback(assetVersion: String)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetDirectionsCallback {
    fun successCallback(navPath: LLNavPath)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetPOIDetailsCallback {
    fun successCallback(poi: LLPOI)
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetSearchResultsCallback {
    fun successCallback(searchResults: List<LLPOI>)
    fun failureCallback(throwable: Throwable)
}

interface LLOnUnpackCallback {
    fun onUnpack(didUnpack: Boolean, exception: Exception?)
}

/**
 * The map fragment reports progress 1.0 with the venue name once the venue and its navigation
 * graph are set.
 */
interface LLOnProgressListener {
    fun onProgressUpdate(progress: Double, progressDescription: String)
}

interface LLOnPOIURLClickedListener {
    fun onPOIURLClicked(url: String)
}

interface LLOnPOIPhoneClickedListener {
    fun onPOIPhoneClicked(phone: String)
}

interface LLOnWarningListener {
    fun onWarning(warning: Throwable)
}

interface LLOnFailureListener {
    fun onFailure(error: Throwable)
}
