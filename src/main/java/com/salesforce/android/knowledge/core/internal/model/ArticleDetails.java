/*
 * Turns a parsed article details payload into the ArticleQuery model that the screens read.
 * fromResponse copies each payload field into an immutable DetailField, keeping payload order, and
 * takes the id, title and article type from the payload. The details response does not supply
 * language, last-modified date or summary, so those getters return null.
 */
package com.salesforce.android.knowledge.core.internal.model;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.internal.http.response.ArticleDetailsPayload;
import com.salesforce.android.knowledge.core.model.ArticleQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The details of one article as the service returned them.
 */
public class ArticleDetails implements ArticleQuery {
    private final String id;
    private final String title;
    private final String objectType;
    private final List<Field> fields;

    ArticleDetails(String id, String title, String objectType, List<Field> fields) {
        this.id = id;
        this.title = title;
        this.objectType = objectType;
        // The wrapper is read-only but is a view over the given list. fromResponse hands over a
        // list it keeps no other reference to, so the fields cannot change after construction.
        this.fields = Collections.unmodifiableList(fields);
    }

    /**
     * Builds one DetailField per payload field, in the same order. The payload's article type is
     * stored as objectType, which both getObjectType and getArticleType return.
     */
    public static ArticleDetails fromResponse(ArticleDetailsPayload payload) {
        List<Field> fields = new ArrayList<>();
        for (ArticleDetailsPayload.FieldItem item : payload.getFields()) {
            fields.add(new DetailField(item.getName(), item.getLabel(), item.getType(), item.getValue()));
        }
        return new ArticleDetails(payload.getId(), payload.getTitle(), payload.getArticleType(), fields);
    }

    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getObjectType() {
        return objectType;
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Nullable
    @Override
    public String getLanguage() {
        return null;
    }

    @Nullable
    @Override
    public Date getLastModified() {
        return null;
    }

    @Override
    public String getArticleType() {
        return objectType;
    }

    @Nullable
    @Override
    public String getSummary() {
        return null;
    }

    /**
     * Keeps a field's value exactly as given. ArticleHtmlGenerator inserts it unescaped when the
     * type is RICH_TEXT_AREA and escapes it otherwise.
     */
    static class DetailField implements Field {
        private final String name;
        private final String label;
        private final String type;
        private final String value;

        DetailField(String name, String label, String type, String value) {
            this.name = name;
            this.label = label;
            this.type = type;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
