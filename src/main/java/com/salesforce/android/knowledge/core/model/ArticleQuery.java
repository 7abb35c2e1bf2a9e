package com.salesforce.android.knowledge.core.model;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The details of one article: its object type and its fields (the body among them).
 */
public interface ArticleQuery extends Article {
    @Nullable
    String getObjectType();

    List<Field> getFields();

    interface Field {
        String getName();

        @Nullable
        String getLabel();

        @Nullable
        String getType();

        @Nullable
        String getValue();
    }
}
