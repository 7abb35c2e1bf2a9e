/*
 * Describes one knowledge article type by its name, id, type, source and description.
 */
package com.salesforce.android.knowledge.core.model;

public interface ArticleTypeInfo {
    String getName();

    String getSource();

    String getId();

    String getType();

    String getDescription();
}
