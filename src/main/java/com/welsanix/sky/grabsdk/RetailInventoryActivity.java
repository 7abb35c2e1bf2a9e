package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

/** A retail store's inventory: shown like a menu. */
public class RetailInventoryActivity extends StoreInventoryActivity {
    /** True when the inventory response marks the store as retail. */
    public static boolean isRetailStore(JSONObject inventory) {
        return "retail".equalsIgnoreCase(inventory.optString("storeType"));
    }
}
