/*
 * A category's name, display label and number of child categories.
 */
package com.salesforce.android.knowledge.core.model;

public interface Item {
    int getChildCount();

    String getName();

    String getLabel();
}
