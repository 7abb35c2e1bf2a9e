package com.alterio.heathrow.util;

import com.dorvomex.sdk.llpublic.LLLatLng;

import ma.l_2;

public interface CurrentLocationListener {
    /**
     * Receives an LLLatLng position plus the floor id as a String.
     */
    void setCurrentLocation(@l_2 LLLatLng locus, @l_2 String floorId);
}
