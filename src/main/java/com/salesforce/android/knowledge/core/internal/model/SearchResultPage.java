/*
 * One page of article search results: the articles on the page, the page size limit taken from the
 * request, a partial flag and whether more results follow. fromResponse converts every ArticleItem
 * to an ArticleSummary, takes any non-null moreInfo in the payload to mean another page exists,
 * and always sets partial to false, while create lets callers supply all of these values directly.
 */
package com.salesforce.android.knowledge.core.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.salesforce.android.knowledge.core.internal.http.response.ArticleListPayload;
import com.salesforce.android.knowledge.core.internal.http.response.ArticleListPayload.ArticleItem;
import com.salesforce.android.knowledge.core.requests.ArticleRequests;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;

public class SearchResultPage implements ArticleListResponse {

    private final List<Article> articles;
    private final int limit;
    private final boolean partial;
    private final PageFlag moreInfo;

    private SearchResultPage(
            ArticleRequests request,
            List<ArticleSummary> articles,
            boolean partial,
            PageFlag moreInfo) {
        // Copies into a list of Article so the ArticleSummary list can be exposed under the
        // interface type, and so later changes to the caller's list do not show through.
        List<Article> uniArticles = new ArrayList<>(articles.size());
        uniArticles.addAll(articles);
        this.articles = Collections.unmodifiableList(uniArticles);
        // The limit comes from the request, not from the number of articles returned; a request
        // with limit 25 that returns 7 articles still reports 25.
        this.limit = request.getLimit();
        this.partial = partial;
        this.moreInfo = moreInfo;
    }

    public static SearchResultPage create(ArticleRequests request,
                                          List<ArticleSummary> articles,
                                          boolean partial,
                                          PageFlag moreInfo) {
        return new SearchResultPage(request, articles, partial, moreInfo);
    }

    public static SearchResultPage fromResponse(ArticleRequests request, ArticleListPayload response) {
        List<ArticleItem> items = response.getArticles();
        List<ArticleSummary> articles = new ArrayList<>(items.size());
        for (ArticleItem item : items) {
            articles.add(ArticleSummary.fromResponse(item));
        }

        // Only the presence of moreInfo is checked; its content is not read.
        boolean hasMore = response.getMoreInfo() != null;

        return new SearchResultPage(request, articles, false, new PageFlag(hasMore));
    }

    @Override
    public int getLimit() {
        return limit;
    }

    @Override
    public List<Article> getArticles() {
        return articles;
    }

    @Override
    public boolean isPartial() {
        return partial;
    }

    @Deprecated
    @Override
    public boolean isMoreResults() {
        // Returns the same value as hasMoreResults.
        return hasMoreResults();
    }

    @Override
    public boolean hasMoreResults() {
        // moreInfo has to be non-null here; a page created with a null PageFlag throws a
        // NullPointerException on this call.
        return moreInfo.getValue();
    }

    /**
     * Wraps the single boolean that says whether more results follow this page.
     */
    public static class PageFlag {

        private final boolean value;

        public PageFlag(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }

}
