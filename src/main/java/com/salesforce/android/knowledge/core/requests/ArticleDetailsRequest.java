/*
 * Describes a request for one article's details by id, built through a fluent builder. The
 * builder's execute() builds the request and hands it to KnowledgeClient.fetchArticle, returning
 * the client's Async of ArticleQuery. The cache flag is copied from the builder at build time, so
 * later builder changes do not affect requests already built.
 */
package com.salesforce.android.knowledge.core.requests;

import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.service.common.utilities.control.Async;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleQuery;

public class ArticleDetailsRequest extends KnowledgeRequest {

    /* package */ final String articleId;
    /* package */ final boolean useCache;

    /* package */ ArticleDetailsRequest(ArticleDetailsBuilder builder) {
        super(builder);
        this.articleId = builder.articleId;
        this.useCache = builder.useCache;
    }

    public static ArticleDetailsBuilder forArticleId(String articleId) {
        return new ArticleDetailsBuilder(articleId);
    }

    /**
     * Takes only the article's id; no other article data is carried into the request.
     */
    public static ArticleDetailsBuilder forArticle(Article article) {
        return new ArticleDetailsBuilder(article.getId());
    }

    public boolean isUseCache() {
        return useCache;
    }

    public String getArticleId() {
        return articleId;
    }

    public static class ArticleDetailsBuilder extends KnowledgeRequestBuilder<ArticleDetailsRequest.ArticleDetailsBuilder> {

        final String articleId;
        /* package */ boolean useCache = true;

        /* package */ ArticleDetailsBuilder(String articleId) {
            super();
            this.articleId = articleId;
        }

        public ArticleDetailsRequest build() {
            return new ArticleDetailsRequest(this);
        }

        public ArticleDetailsBuilder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        @Override
        protected ArticleDetailsRequest.ArticleDetailsBuilder self() {
            return this;
        }

        public Async<ArticleQuery> execute(KnowledgeClient client) {
            return client.fetchArticle(this.build());
        }
    }
}
