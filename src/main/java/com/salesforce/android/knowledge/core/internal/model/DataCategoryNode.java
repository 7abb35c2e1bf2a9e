/*
 * Builds and holds a tree of data categories, one node per category. build walks a response item
 * depth first: it wraps the item in a DataCategory whose parentName is the enclosing category's
 * name, then builds each child recursively and attaches it with attachTo, which keeps the parent
 * pointer and the parent's child set in step. Child sets keep insertion order, so the response
 * order of siblings is preserved.
 */
package com.salesforce.android.knowledge.core.internal.model;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload.DataCategoryItem;

public class DataCategoryNode implements com.salesforce.android.knowledge.core.model.DataCategoryNode {

    private final com.salesforce.android.knowledge.core.internal.model.DataCategory category;

    private final Set<com.salesforce.android.knowledge.core.model.DataCategoryNode> childSet = new LinkedHashSet<>();
    /**
     * Live read-only view over childSet, created once per node; children added or removed by
     * attachTo show through it.
     */
    private final Set<com.salesforce.android.knowledge.core.model.DataCategoryNode> childView = Collections.unmodifiableSet(childSet);

    @Nullable
    private DataCategoryNode parent;

    public DataCategoryNode(com.salesforce.android.knowledge.core.internal.model.DataCategory category) {
        this.category = category;
    }

    public static DataCategoryNode createTree(DataCategoryItem item) {
        return build(item, null);
    }

    public static DataCategoryNode build(DataCategoryItem item, String parentName) {
        DataCategoryNode node = new DataCategoryNode(
                com.salesforce.android.knowledge.core.internal.model.DataCategory.fromResponse(item, parentName));
        for (DataCategoryItem child : item.getChildren()) {
            // Each child's parentName is this node's category name, and attachTo then sets its
            // parent pointer to this node.
            build(child, node.getCategory().getName()).attachTo(node);
        }
        return node;
    }

    @Override
    public com.salesforce.android.knowledge.core.model.Item getCategory() {
        return category;
    }

    @Nullable
    @Override
    public com.salesforce.android.knowledge.core.model.DataCategoryNode getParent() {
        return parent;
    }

    @Override
    public Set<com.salesforce.android.knowledge.core.model.DataCategoryNode> getChildren() {
        return childView;
    }

    /**
     * Moves this node under the given parent, first removing it from any earlier parent's child
     * set, so a node is never listed under two parents. Nodes use identity equality in the set, so
     * attaching twice to the same parent leaves a single entry.
     */
    public DataCategoryNode attachTo(DataCategoryNode parent) {
        if (this.parent != null) {
            this.parent.childSet.remove(this);
        }
        parent.childSet.add(this);
        this.parent = parent;
        return this;
    }
}
