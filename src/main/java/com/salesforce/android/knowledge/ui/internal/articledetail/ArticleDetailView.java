/*
 * Contract the article detail presenter uses to drive its screen: pick one pane, set the header
 * image and title, and start loading an article.
 */
package com.salesforce.android.knowledge.ui.internal.articledetail;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.salesforce.android.knowledge.ui.KnowledgeUi;
import com.salesforce.android.knowledge.ui.internal.ContextProvider;
import com.salesforce.android.knowledge.ui.internal.toolbar.NavigationIconSwitcher;
import com.salesforce.android.service.common.utilities.control.Controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.salesforce.android.knowledge.core.model.ArticleQuery;

interface ArticleDetailView extends ContextProvider, NavigationIconSwitcher {
    @IntDef({PAGE_PROGRESS, PAGE_ARTICLE, PAGE_ERROR, PAGE_OFFLINE, PAGE_EMPTY})
    @Retention(RetentionPolicy.CLASS)
    @interface PageState {}

    /**
     * showPage compares against each of these five values, so a value outside 0 to 4 hides every
     * pane.
     */
    int PAGE_PROGRESS = 0;
    int PAGE_ARTICLE = 1;
    int PAGE_ERROR = 2;
    int PAGE_OFFLINE = 3;
    int PAGE_EMPTY = 4;

    void showPage(@PageState int page);

    void setHeaderImage(@NonNull Drawable image);

    void setTitle(String title);

    /**
     * Starts loading the article matching query and returns a Controller for that load.
     */
    Controller<Void> loadArticle(KnowledgeUi sdk, ArticleQuery query);
}
