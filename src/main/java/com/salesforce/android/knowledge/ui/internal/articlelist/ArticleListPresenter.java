/*
 * Article list presenter that also serves adapter clicks and thumbnails, and loads further pages.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarCallbacks;

public interface ArticleListPresenter extends ToolbarCallbacks<ArticleListView>, ArticleListAdapter.ItemListener {
    void loadNextPage();
}
