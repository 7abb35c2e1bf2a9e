package com.alterio.heathrow.util;

import java.util.List;

import ma.l_2;
import ma.m_2;

/**
 * Simple utility for collection operations.
 */
public final class ListUtils {
    @l_2
    public static final ListUtils INSTANCE = new ListUtils();

    private ListUtils() {
    }

    /**
     * Returns true if the list is null or has no elements.
     */
    public final <V> boolean isNullOrEmpty(@m_2 List<? extends V> list) {
        // The null check runs first, so isEmpty is never called on null.
        return list == null || list.isEmpty();
    }
}
