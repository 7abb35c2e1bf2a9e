package com.alterio.heathrow.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists handed from one screen to the next outside a Parcel: kept in memory under a fresh key that
 * the Parcel carries instead.
 */
public final class ListStore {
    private static final Map<Long, List<?>> LISTS = new HashMap<>();
    private static long lastKey;

    private ListStore() {
    }

    public static synchronized long newKey() {
        return ++lastKey;
    }

    public static synchronized void put(long key, List<?> list) {
        LISTS.put(key, list);
    }

    public static synchronized List<?> get(long key) {
        return LISTS.get(key);
    }
}
