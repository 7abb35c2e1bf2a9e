/*
 * Holds the data category groups that Gson parses from a JSON body. It has a groups array; each
 * group has a name, a label and a list of top-level categories, and each category nests its own
 * childCategories. The category tree can be as deep as the data makes it. All three list getters
 * turn a missing key into an empty list, so callers can walk the tree without null checks.
 */
package com.salesforce.android.knowledge.core.internal.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The data category groups with their category trees.
 */
public class DataCategoryGroupsPayload {
    @SerializedName("groups")
    private List<DataCategoryGroupItem> groups;

    public List<DataCategoryGroupItem> getGroups() {
        return groups == null ? Collections.<DataCategoryGroupItem>emptyList() : groups;
    }

    public static class DataCategoryGroupItem {
        @SerializedName("name")
        private String name;
        @SerializedName("label")
        private String label;
        @SerializedName("categories")
        private List<DataCategoryItem> categories;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public List<DataCategoryItem> getCategories() {
            return categories == null ? Collections.<DataCategoryItem>emptyList() : categories;
        }
    }

    public static class DataCategoryItem {
        @SerializedName("name")
        private String name;
        @SerializedName("label")
        private String label;
        /**
         * The JSON key is childCategories, and the element type repeats itself, so the depth of
         * the tree is set by the data alone.
         */
        @SerializedName("childCategories")
        private List<DataCategoryItem> children;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public List<DataCategoryItem> getChildren() {
            return children == null ? Collections.<DataCategoryItem>emptyList() : children;
        }
    }
}
