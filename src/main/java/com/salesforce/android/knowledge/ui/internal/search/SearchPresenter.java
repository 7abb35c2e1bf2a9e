package com.salesforce.android.knowledge.ui.internal.search;

import com.salesforce.android.knowledge.ui.internal.articlelist.ArticleListAdapter;

import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;

/**
 * Presents {@link Article} search results.
 */
public interface SearchPresenter extends BaseCallbacks<SearchView>, ArticleListAdapter.ItemListener {

    /**
     * Triggers a new load with the currently set query string and updated page number.
     */
    void loadNextPage();

    /**
     * Sets the query and loads the first page of its results.
     *
     * @param query string for query.
     */
    void setQuery(CharSequence query);
}
