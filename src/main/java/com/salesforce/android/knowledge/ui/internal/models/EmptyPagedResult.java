package com.salesforce.android.knowledge.ui.internal.models;

import java.util.Collections;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.ArticleListResponse;

/**
 * Will be returned if an article list does not have any results that match.
 *
 * This way we avoid allocation memory for when an object will always return the same information.
 */
public class EmptyPagedResult implements ArticleListResponse {

    /**
     * Collections.emptyList is immutable, so callers cannot add to the returned items.
     */
    private final List<Article> items;

    public EmptyPagedResult() {
        items = Collections.emptyList();
    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public List<Article> getItems() {
        return items;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isFirstPage() {
        // Returns false, like every flag here: there are 0 pages, no next page, and nothing is
        // ever loading.
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
