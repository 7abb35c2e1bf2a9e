/*
 * Immutable named group holding a list of category trees. fromResponse turns each top-level
 * DataCategoryItem of a response group into a full DataCategoryNode tree, so the whole hierarchy
 * is built once at construction, and getCategories then exposes that list read-only.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload.DataCategoryGroupItem;
import com.salesforce.android.knowledge.core.internal.http.response.DataCategoryGroupsPayload.DataCategoryItem;

public class DataCategoryGroup implements com.salesforce.android.knowledge.core.model.DataCategoryGroup {

    private final String name;
    private final String label;
    private final List<com.salesforce.android.knowledge.core.model.DataCategoryNode> categories;

    DataCategoryGroup(String name,
                      String label,
                      List<com.salesforce.android.knowledge.core.model.DataCategoryNode> categories) {
        this.name = name;
        this.label = label;
        // The list is stored as given, not copied, so a create caller who later changes it will
        // see those changes through getCategories.
        this.categories = categories;
    }

    public static DataCategoryGroup create(String name,
                                           String label,
                                           List<com.salesforce.android.knowledge.core.model.DataCategoryNode> categories) {
        return new DataCategoryGroup(name, label, categories);
    }

    public static DataCategoryGroup fromResponse(DataCategoryGroupItem group) {
        // Presized to the number of top-level categories; each becomes the root of its own tree
        // with no parent.
        List<com.salesforce.android.knowledge.core.model.DataCategoryNode> categories = new ArrayList<>(group.getCategories().size());
        for (DataCategoryItem item : group.getCategories()) {
            categories.add(DataCategoryNode.createTree(item));
        }
        return new DataCategoryGroup(group.getName(), group.getLabel(), categories);
    }

    @Override
    public List<com.salesforce.android.knowledge.core.model.DataCategoryNode> getCategories() {
        // A new unmodifiable view is made on each call; it reflects the stored list but rejects
        // changes.
        return Collections.unmodifiableList(categories);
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
