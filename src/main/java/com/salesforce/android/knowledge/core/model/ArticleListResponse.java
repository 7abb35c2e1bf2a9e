/*
 * Describes one page of article results: its limit and whether more pages follow.
 */
package com.salesforce.android.knowledge.core.model;

import java.util.List;

public interface ArticleListResponse {
    int getLimit();

    List<Article> getArticles();

    boolean isPartial();

    boolean isMoreResults();

    boolean hasMoreResults();
}
