/*
 * A flat list of category items; the category detail screen reads it as one category's children.
 */
package com.salesforce.android.knowledge.core.model;

import java.util.List;

public interface DataCategoryList {
    List<Item> getCategories();
}
