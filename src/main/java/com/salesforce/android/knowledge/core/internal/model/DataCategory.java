/*
 * Immutable description of one data category: its name, its label, how many direct children it has
 * and, for a nested category, the name of its parent category. Instances are made from response
 * items by fromResponse, as DataCategoryNode does while building a tree.
 */
package com.salesforce.android.knowledge.core.internal.model;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload.DataCategoryItem;

public class DataCategory implements com.salesforce.android.knowledge.core.model.Item {

    private final String name;
    private final String label;
    private final int childCount;

    /**
     * Null for a top-level category, as DataCategoryNode.createTree passes no parent name.
     */
    @Nullable private final String parentName;

    DataCategory(String name,
                 String label,
                 int childCount,
                 @Nullable String parentName) {
        this.name = name;
        this.label = label;
        this.childCount = childCount;
        this.parentName = parentName;
    }

    public static DataCategory create(String name,
                                      String label,
                                      int childCount,
                                      String parentName) {
        return new DataCategory(name, label, childCount, parentName);
    }

    public static DataCategory fromResponse(DataCategoryItem category, String parentName) {
        // childCount is the size of the item's children list at conversion time, e.g. an item with
        // three children gives 3; the children themselves are not kept here.
        return create(category.getName(), category.getLabel(), category.getChildren().size(), parentName);
    }

    @Override
    public int getChildCount() {
        return childCount;
    }

    @Nullable
    public String getParentName() {
        return parentName;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() { return label; }

}
