/*
 * Receives a current position as SDK coordinates plus a floor identifier string.
 */
package com.alterio.heathrow.util;

import com.dorvomex.sdk.llpublic.LLLatLng;

import org.jetbrains.annotations.NotNull;

public interface CurrentLocationListener {
    void setCurrentLocation(@NotNull LLLatLng locus, @NotNull String floorId);
}
