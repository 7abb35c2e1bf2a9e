/*
 * Contract the article list presenter uses to fill its screen: items and change notices,
 * placeholder, title, whether more pages exist, and one of three display states.
 */
package com.salesforce.android.knowledge.ui.internal.articlelist;

import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;

import com.salesforce.android.knowledge.ui.internal.ContextProvider;
import com.salesforce.android.knowledge.ui.internal.toolbar.NavigationIconSwitcher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.salesforce.android.knowledge.core.model.Article;

public interface ArticleListView extends ContextProvider, NavigationIconSwitcher {
    @IntDef({STATE_CONTENT, STATE_EMPTY, STATE_LOADING})
    @Retention(RetentionPolicy.CLASS)
    @interface ListState {}

    /**
     * The presenter chooses loading before empty, and empty before content.
     */
    int STATE_CONTENT = 1;
    int STATE_EMPTY = 2;
    int STATE_LOADING = 3;

    void setState(@ListState int state);

    void notifyDataChanged();

    void setPlaceholder(Drawable placeholder);

    void setHasMore(boolean hasMore);

    void setTitle(String title);

    void setItems(List<Article> items);
}
