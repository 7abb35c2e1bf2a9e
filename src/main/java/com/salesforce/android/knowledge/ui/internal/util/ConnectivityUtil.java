/*
 * Asks the system connectivity service for the active network and reports true only when one
 * exists and is connected; a missing service or no active network gives false.
 */
package com.salesforce.android.knowledge.ui.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public final class ConnectivityUtil {
    private ConnectivityUtil() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
