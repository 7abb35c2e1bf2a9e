/*
 * Answers whether a collection is null or has no elements, treating both cases as empty.
 */
package com.salesforce.android.cases.ui.internal.utils;

import androidx.annotation.Nullable;

import java.util.Collection;

public class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
