/*
 * Wraps a possibly null ArticleTitleProvider so that provideTitle never returns null. It returns
 * the delegate's title when a delegate exists and gives a non-null value, and an empty string
 * otherwise.
 */
package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleTitleProvider;

import com.salesforce.android.knowledge.core.model.Article;

/**
 * Wrapper of an {@link ArticleTitleProvider} to ensure safe delegation.
 *
 * @hide
 */
public class SafeStringProvider implements ArticleTitleProvider {
    @Nullable
    private final ArticleTitleProvider delegate;

    private SafeStringProvider(@Nullable ArticleTitleProvider delegate) {
        this.delegate = delegate;
    }

    public static SafeStringProvider wrap(@Nullable ArticleTitleProvider provider) {
        return new SafeStringProvider(provider);
    }

    @Override
    public String provideTitle(Article article) {
        if (delegate != null) {
            final String title = delegate.provideTitle(article);

            if (title != null) {
                return title;
            }
        }

        // Reached when there is no delegate or it returned null, so callers never need a null
        // check on the title.
        return "";
    }
}
