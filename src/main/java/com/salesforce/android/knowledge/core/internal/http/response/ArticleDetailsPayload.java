/*
 * Gson target for one article fetched by id: its id, title, type and the layoutItems list of name,
 * label, type and value strings. ArticleDetails.fromResponse in KnowledgeClient turns it into the
 * public model.
 */
package com.salesforce.android.knowledge.core.internal.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * One article with its layout fields.
 */
public class ArticleDetailsPayload {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("articleType")
    private String articleType;
    /**
     * The JSON key is layoutItems, but the Java field is called fields.
     */
    @SerializedName("layoutItems")
    private List<FieldItem> fields;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleType() {
        return articleType;
    }

    public List<FieldItem> getFields() {
        // A missing or null layoutItems gives an empty list, so callers can loop without a null
        // check.
        return fields == null ? Collections.<FieldItem>emptyList() : fields;
    }

    public static class FieldItem {
        @SerializedName("name")
        private String name;
        @SerializedName("label")
        private String label;
        @SerializedName("type")
        private String type;
        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
