/*
 * Receives network changes; both the network and the availability flag may be null.
 */
package com.alterio.heathrow.util;

import android.net.Network;

import org.jetbrains.annotations.Nullable;

public interface NetworkChangeListener {
    void onNetworkChange(@Nullable Network network, @Nullable Boolean connectionAvailable);
}
