package com.welsanix.sky.grabsdk.util;

import org.json.JSONObject;

public class StoreUtils {
    /** The map POI of a store entry ("object" of the store list): its store's poiID, else the entry's. */
    public static String getStorePOI(JSONObject storeObject) {
        JSONObject store = storeObject.optJSONObject("store");
        String poi = store != null ? store.optString("poiID", "") : "";
        return poi.isEmpty() ? storeObject.optString("poiID", "") : poi;
    }
}
