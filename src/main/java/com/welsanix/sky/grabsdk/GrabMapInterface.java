package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

/** The host app's airport map, which the SDK opens on a store's POI. */
public interface GrabMapInterface {
    enum GrabMenuProvider { LOCUS_LABS }

    Intent getMapsActivity(String airportCode, String poiId, Context context);

    boolean mapsEnabled();

    GrabMenuProvider getMapProvider();
}
