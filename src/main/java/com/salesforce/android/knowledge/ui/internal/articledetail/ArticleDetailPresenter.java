/*
 * Actions the article detail screen forwards: link taps, menu clicks and loaded articles, plus
 * inherited toolbar callbacks.
 */
package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.net.Uri;

import com.salesforce.android.knowledge.ui.internal.toolbar.ToolbarCallbacks;

import com.salesforce.android.knowledge.core.model.Article;

public interface ArticleDetailPresenter extends ToolbarCallbacks<ArticleDetailView> {
    void openLink(Uri link);

    void onMenuItemClicked();

    void openArticle(Article article);
}
