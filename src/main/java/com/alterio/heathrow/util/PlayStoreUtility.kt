package com.alterio.heathrow.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Utility for operations related to Google Play.
 */
object PlayStoreUtility {

    private val TAG = PlayStoreUtility::class.java.simpleName
    /**
     * The four failure codes are distinct from RESULT_SUPPORTED, the only public one, so callers
     * compare against that.
     */
    private const val RESULT_EXCEPTION = 2
    private const val RESULT_RESOLVABLE = 3
    private const val RESULT_ILLEGAL_STATE = 4
    private const val RESULT_UNSUPPORTED = -1
    const val RESULT_SUPPORTED = 1

    /**
     * Log play services information.
     */
    @SuppressLint("LogNotTimber")
    @JvmStatic
    fun logPlayServicesInfo(context: Context?) {
        Log.w(TAG, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toString())
        Log.w(TAG, "com.google.android.gms")
        Log.w(
            TAG,
            "External " + (if (context != null) GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) else null)
        )
    }


    /**
     * Checks whether play services are available and operating correctly.
     * Returns one of the following codes:
     *
     *  * [.RESULT_SUPPORTED]: play services are available.
     *  * [.RESULT_RESOLVABLE]: play services are available, but some elements need to be updated.
     *  * [.RESULT_UNSUPPORTED]: play services are not available on this device.
     *  * [.RESULT_ILLEGAL_STATE]: the check threw an IllegalStateException.
     *  * [.RESULT_EXCEPTION]: the check threw any other exception.
     *
     * @param context the context
     */
    fun checkPlayServices(context: Context?): Int {
        return try {
            // A null context leaves result null, which falls through to RESULT_UNSUPPORTED.
            val result = if (context != null) GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                context
            ) else null
            // This log call also queries GoogleApiAvailability, so anything it throws is caught below.
            Timber.tag(TAG)
                .d("This device is supported with api version%s",
                    if (context != null) GoogleApiAvailability.getInstance()
                        .getApkVersion(context) else null)
            when {
                result === ConnectionResult.SUCCESS -> RESULT_SUPPORTED
                // Any non-zero code for which isUserResolvableError holds is reported as resolvable, and every other
                // code as unsupported.
                result != null && GoogleApiAvailability.getInstance().isUserResolvableError(result) -> {
                    Timber.tag(TAG)
                        .d("This device is supported but can be resolved.")
                    RESULT_RESOLVABLE
                }

                else -> {
                    Timber.tag(TAG)
                        .d("This device is not supported and cannot be resolved.")
                    RESULT_UNSUPPORTED
                }
            }
        } catch (e: IllegalStateException) {
            Timber.tag(TAG)
                .d("This device Throws Illegal state Exception. Probably caused by google_play_services_version")
            Timber.tag(TAG)
                .d("IllegalStateException %s", e.message)
            RESULT_ILLEGAL_STATE
        } catch (e: Exception) {
            Timber.tag(TAG)
                .d("This device Throws Exception. Exact Reason is unknown")
            Timber.tag(TAG)
                .d("Exception %s", e.message)
            RESULT_EXCEPTION
        }
    }
}
