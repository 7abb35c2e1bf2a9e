/*
 * Reports whether the device has a usable network connection. The check depends on the API level.
 * On Q and above it looks at the active network's transport capabilities. On older levels it uses
 * the active network's connected flag.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkUtils {
    companion object {

        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context gives false, so callers do not have to check for null first.
            if (context == null) return false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // On Q and above, getNetworkCapabilities returns null when there is no active network,
            // and the null check turns that into false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Return true if connected to mobile, wifi, or ethernet network
                // connected to bluetooth, vpn, etc. will be ignored
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION")
                val activeNetwork = connectivityManager.activeNetworkInfo
                // Comparing with true maps a null activeNetworkInfo to false instead of throwing.
                activeNetwork?.isConnected == true
            }

        }
    }
}
