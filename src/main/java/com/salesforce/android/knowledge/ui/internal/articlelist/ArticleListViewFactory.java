/*
 * Assembles the article list screen with a new adapter bound to the presenter and an infinite
 * scroll listener built around a new vertical LinearLayoutManager.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.content.Context;

import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;
import com.salesforce.android.knowledge.ui.internal.util.InfiniteScrollListener;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Makes the screen of a category's articles.
 */
public final class ArticleListViewFactory {
    private ArticleListViewFactory() {
    }

    public static ScreenDelegate create(Context context, ArticleListPresenter presenter) {
        // Each call creates new collaborators, so two screens never share an adapter or layout
        // manager.
        return new ArticleListScreen(presenter, new ArticleListAdapter(presenter),
                InfiniteScrollListener.create(new LinearLayoutManager(context)));
    }
}
