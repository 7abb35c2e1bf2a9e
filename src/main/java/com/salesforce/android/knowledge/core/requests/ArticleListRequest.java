/*
 * Carries a search query and a category id for an article list fetch. The builder stores both
 * unchanged, and execute() passes a freshly built request to KnowledgeClient.fetchArticleList.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.knowledge.core.model.ArticleListResponse;

public class ArticleListRequest extends KnowledgeRequest {

    private final String query;
    private final String categoryId;

    /* package */ ArticleListRequest(ArticleListBuilder builder) {
        super(builder);
        this.categoryId = builder.categoryId;
        this.query = builder.query;
    }

    /**
     * Neither argument is checked here, so null or empty values reach the client as given.
     */
    public static ArticleListBuilder forQuery(String query, String categoryId) {
        return new ArticleListBuilder(query, categoryId);
    }

    public String getQuery() {
        return query;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public static class ArticleListBuilder
            extends KnowledgeRequestBuilder<ArticleListBuilder> {

        final String query;
        final String categoryId;

        /* package */ ArticleListBuilder(String query, String categoryId) {
            super();
            this.query = query;
            this.categoryId = categoryId;
        }

        @Override
        protected ArticleListBuilder self() {
            return this;
        }

        public ArticleListRequest build() {
            return new ArticleListRequest(this);
        }

        /**
         * Each call builds a new request from the builder's current fields, so the same builder
         * can be executed again.
         */
        public Async<ArticleListResponse> execute(KnowledgeClient client) {
            return client.fetchArticleList(this.build());
        }

    }
}
