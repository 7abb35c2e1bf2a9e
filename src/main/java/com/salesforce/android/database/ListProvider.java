package com.salesforce.android.database;

import java.util.List;

/**
 * Exposes the list of items held by an operation, regardless of their type parameters.
 *
 * @param <T> Type of the element being stored in the list
 */
interface ListProvider<T> {
    /**
     * Both implementations return read-only views of their internal lists.
     */
    List<T> getItems();
}
