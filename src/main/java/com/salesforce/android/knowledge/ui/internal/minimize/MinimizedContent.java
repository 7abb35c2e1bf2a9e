package com.salesforce.android.knowledge.ui.internal.minimize;

import android.graphics.drawable.Drawable;

import com.salesforce.android.knowledge.core.model.Article;

/**
 * Content for minimized knowledge.
 */
public class MinimizedContent {
    final Drawable icon;
    final Article article;

    private MinimizedContent(Drawable icon, Article article) {
        this.icon = icon;
        this.article = article;
    }

    /**
     * A null icon passes through as null, and createView then hides the icon view. The article
     * must be non-null for getArticleId and getTitle.
     */
    public static MinimizedContent create(Drawable icon, Article article) {
        // Copy and mutate the drawable so its state is not shared with the original.
        if (icon != null) {
            icon = icon.getConstantState().newDrawable().mutate();
        }
        return new MinimizedContent(icon, article);
    }

    public String getArticleId() {
        return article.getId();
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return article.getTitle();
    }
}
