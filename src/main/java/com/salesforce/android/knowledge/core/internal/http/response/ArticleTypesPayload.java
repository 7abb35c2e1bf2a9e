/*
 * Holds the article types list that Gson parses from a JSON response. The top-level object carries
 * an articleTypes array, and each entry maps onto the nested item class field by field through its
 * SerializedName key. Readers always get a non-null list.
 */
package com.salesforce.android.knowledge.core.internal.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The article types of the knowledge base.
 */
public class ArticleTypesPayload {
    @SerializedName("articleTypes")
    private List<ArticleTypeItem> articleTypes;

    public List<ArticleTypeItem> getArticleTypes() {
        // Gson leaves the field null when the key is missing or null, so an empty list stands in;
        // otherwise the parsed list itself is returned.
        return articleTypes == null ? Collections.<ArticleTypeItem>emptyList() : articleTypes;
    }

    public static class ArticleTypeItem {
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("type")
        private String type;
        @SerializedName("source")
        private String source;
        @SerializedName("id")
        private String id;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public String getSource() {
            return source;
        }

        public String getId() {
            return id;
        }
    }
}
