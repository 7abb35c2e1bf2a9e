package com.welsanix.sky.grabsdk;

/** Names of the SDK's shared preferences file and keys. */
public class SharedPreferencesKeys {
    public static final String commonStoreName = "grab_common";
    public static final String currentStoreKey = "currentStore";
    public static final String currentItemKey = "currentItem";
    public static final String localOrderIdsKey = "localOrderIDs";
    public static final String guestEmailKey = "guestEmail";
}
