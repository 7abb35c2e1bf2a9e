/*
 * Supplies a drawable icon for a list item or for an article, given the caller's Android context.
 */
package com.salesforce.android.knowledge.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.Item;

public interface ArticleIconProvider {

    Drawable provideIcon(Context context, Item item);

    Drawable provideArticleIcon(Context context, Article article);

}
