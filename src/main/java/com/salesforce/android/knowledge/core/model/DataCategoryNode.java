/*
 * One node of a category tree: its item, a parent that may be null, and its child nodes.
 */
package com.salesforce.android.knowledge.core.model;

import androidx.annotation.Nullable;
import java.util.Set;

public interface DataCategoryNode {
    Item getCategory();

    @Nullable
    DataCategoryNode getParent();

    Set<DataCategoryNode> getChildren();
}
