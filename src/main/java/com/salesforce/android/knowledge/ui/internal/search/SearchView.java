package com.salesforce.android.knowledge.ui.internal.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.salesforce.android.knowledge.ui.internal.ContextProvider;

import com.salesforce.android.knowledge.core.model.Article;

interface SearchView extends ContextProvider {

    /**
     * Values passed to setState. SearchFragment shows exactly one panel for each value.
     */
    int STATE_HINT = 0;
    int STATE_EMPTY = 1;
    int STATE_RESULTS = 2;
    int STATE_PROGRESS = 3;
    int STATE_NO_MATCHES = 4;

    /**
     * Kept in class files but not at runtime. It marks int parameters that take only the STATE_
     * values.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface StateType {}

    /**
     * Sets the view as shown by the state
     *
     * @param state view state
     */
    void setState(@StateType int state);

    /**
     * Gets called when updates to data set have occurred
     */
    void refreshResults();

    /**
     * Sets if the pagination view is visible
     *
     * @param enable true to load more
     */
    void setLoadMoreEnabled(boolean enable);

    /**
     * Sets the articles to be shown
     *
     * @param articles list
     */
    void setArticles(List<Article> articles);

    /**
     * Sets a query to be shown
     *
     * @param query String
     */
    void setQueryText(CharSequence query);
}
