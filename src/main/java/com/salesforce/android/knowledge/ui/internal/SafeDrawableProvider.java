/*
 * Wraps a possibly null ArticleIconProvider and hands each caller its own drawable instance. Both
 * icon methods ask the delegate when one exists, then rebuild any returned drawable from its
 * constant state and mutate it. A missing delegate, or a delegate that returns null, yields null.
 */
package com.salesforce.android.knowledge.ui.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleIconProvider;

import com.salesforce.android.knowledge.core.model.Article;
import com.salesforce.android.knowledge.core.model.Item;

/**
 * Wrapper of an {@link ArticleIconProvider} to ensure safe delegation.
 *
 * @hide
 */
public class SafeDrawableProvider implements ArticleIconProvider {
    /**
     * Null when wrap was given null; both methods then return null without calling anything.
     */
    @Nullable
    private final ArticleIconProvider delegate;

    private SafeDrawableProvider(@Nullable ArticleIconProvider delegate) {
        this.delegate = delegate;
    }

    public static SafeDrawableProvider wrap(@Nullable ArticleIconProvider delegate) {
        return new SafeDrawableProvider(delegate);
    }

    @Override
    public Drawable provideIcon(Context context, Item item) {
        Drawable drawable = null;

        if (delegate != null) {
            drawable = delegate.provideIcon(context, item);
        }

        if (drawable != null) {
            // Building a new drawable from the constant state and then calling mutate gives this
            // caller an instance whose tint, alpha or bounds can change without altering the
            // delegate's drawable or any other drawable sharing its state.
            drawable = drawable.getConstantState().newDrawable().mutate();
        }

        return drawable;
    }

    @Override
    public Drawable provideArticleIcon(Context context, Article article) {
        Drawable drawable = null;

        if (delegate != null) {
            drawable = delegate.provideArticleIcon(context, article);
        }

        if (drawable != null) {
            drawable = drawable.getConstantState().newDrawable().mutate();
        }

        return drawable;
    }
}
