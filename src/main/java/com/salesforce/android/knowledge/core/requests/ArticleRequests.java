/*
 * Describes one request for a page of articles, built through the nested Builder and handed to the
 * knowledge client. The Builder collects a search text, a category group and category, sort order,
 * page size, page number, mode, session id and a cache-only flag. build copies these into this
 * immutable object. execute builds the request and passes it to the client's controlArticles,
 * returning the controller that reports the response. Unset strings stay null and unset numbers
 * stay zero, except the page size.
 */
package com.salesforce.android.knowledge.core.requests;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;
import com.salesforce.android.service.common.utilities.control.Controller;

/**
 * A request for a page of articles: those matching a search text, or those of a data category.
 */
public class ArticleRequests {
    private final String query;
    private final String categoryGroup;
    private final String category;
    private final int sortOrder;
    private final int pageSize;
    private final int page;
    private final int mode;
    private final String sessionId;
    private final boolean cacheOnly;

    ArticleRequests(Builder builder) {
        query = builder.query;
        categoryGroup = builder.categoryGroup;
        category = builder.category;
        sortOrder = builder.sortOrder;
        pageSize = builder.pageSize;
        page = builder.page;
        mode = builder.mode;
        sessionId = builder.sessionId;
        cacheOnly = builder.cacheOnly;
    }

    public static Builder listArticles() {
        return new Builder();
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public String getCategoryGroup() {
        return categoryGroup;
    }

    @Nullable
    public String getCategoryId() {
        return category;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /** The page size asked for. */
    public int getLimit() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getMode() {
        return mode;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public static class Builder {
        private String query;
        private String categoryGroup;
        private String category;
        private int sortOrder;
        /**
         * Defaults to 20 articles per page when setPageSize is never called; the value leaves the
         * request through getLimit.
         */
        private int pageSize = 20;
        private int page;
        private int mode;
        private String sessionId;
        private boolean cacheOnly;

        public Builder setQuery(@Nullable CharSequence query) {
            // The CharSequence is converted to a String here, so the request keeps the text as it
            // stood when this method ran. Null stays null.
            this.query = query == null ? null : query.toString();
            return this;
        }

        public Builder setCategory(@Nullable String group, @Nullable String category) {
            // Group and category are set together, so passing null for both clears a category set
            // earlier on the same builder.
            this.categoryGroup = group;
            this.category = category;
            return this;
        }

        public Builder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setCacheOnly(boolean cacheOnly) {
            this.cacheOnly = cacheOnly;
            return this;
        }

        public ArticleRequests build() {
            // Each call makes a new request from the builder's current values, so one builder can
            // produce several requests, for example with successive page numbers.
            return new ArticleRequests(this);
        }

        public Controller<ArticleListResponse> execute(KnowledgeClient client) {
            // Combines build with the client's controlArticles; the returned controller delivers
            // the article list response.
            return client.controlArticles(build());
        }
    }
}
