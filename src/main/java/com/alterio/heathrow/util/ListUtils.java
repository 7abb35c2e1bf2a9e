package com.alterio.heathrow.util;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple utility for collection operations.
 */
public final class ListUtils {
    @NotNull
    public static final ListUtils INSTANCE = new ListUtils();

    private ListUtils() {
    }

    /**
     * Returns true if the list is null or has no elements.
     */
    public final <V> boolean isNullOrEmpty(@Nullable List<? extends V> list) {
        // The null check runs first, so isEmpty is never called on null.
        return list == null || list.isEmpty();
    }
}
