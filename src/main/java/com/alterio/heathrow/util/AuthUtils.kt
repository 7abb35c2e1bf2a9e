/*
 * Builds an HTTP Basic authorization header value from a fixed credentials constant, and
 * separately reports whether an active network is both available and connected. The two functions
 * share no state.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import java.nio.charset.StandardCharsets

object AuthUtils {
    private const val AUTH_PREFIX = "Basic "
    private const val CREDENTIALS = "<username>:<password>"

    private fun encodeCredentials(): String {
        // The credentials are encoded as UTF-8 bytes and then Base64. NO_WRAP keeps the output on
        // a single line, because a header value cannot contain line breaks.
        val buffer = CREDENTIALS.toByteArray(StandardCharsets.UTF_8)
        return Base64.encodeToString(buffer, Base64.NO_WRAP)
    }

    fun getAuthorizationHeader(): String = AUTH_PREFIX + encodeCredentials()

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network.
        return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
    }
}
