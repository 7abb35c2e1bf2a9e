/*
 * Flat, read-only list of data categories typed as the public Item interface. The constructor
 * copies the incoming DataCategory list, which widens it from a list of DataCategory to a list of
 * Item, something Java generics do not allow by a plain cast.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataCategoryList implements com.salesforce.android.knowledge.core.model.DataCategoryList {

    private final List<com.salesforce.android.knowledge.core.model.Item> categories;

    /**
     * Copies into a List<com.salesforce.android.knowledge.core.model.Item> wrapped as unmodifiable. Later changes to the caller's
     * list are not reflected.
     */
    DataCategoryList(List<com.salesforce.android.knowledge.core.internal.model.DataCategory> categories) {
        List<com.salesforce.android.knowledge.core.model.Item> uniCategories = new ArrayList<>(categories.size());
        uniCategories.addAll(categories);
        this.categories = Collections.unmodifiableList(uniCategories);
    }

    public static DataCategoryList create(List<com.salesforce.android.knowledge.core.internal.model.DataCategory> categories) {
        return new DataCategoryList(categories);
    }

    @Override
    public List<com.salesforce.android.knowledge.core.model.Item> getCategories() {
        // Returns the same unmodifiable list on every call, so no copy is made per access.
        return categories;
    }
}
