/*
 * A named, labelled group holding the top nodes of its category tree.
 */
package com.salesforce.android.knowledge.core.model;

import java.util.List;

public interface DataCategoryGroup {
    List<DataCategoryNode> getCategories();

    String getName();

    String getLabel();
}
