/*
 * Wraps a possibly null ArticleSummaryProvider so that provideSummary never returns null. It
 * returns the delegate's summary when a delegate exists and gives a non-null value, and an empty
 * string otherwise.
 */
package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleSummaryProvider;

import com.salesforce.android.knowledge.core.model.Article;

/**
 * Wrapper of an {@link ArticleSummaryProvider} to ensure safe delegation.
 *
 * @hide
 */
public class SafeTextProvider implements ArticleSummaryProvider {
    @Nullable
    private final ArticleSummaryProvider delegate;

    private SafeTextProvider(@Nullable ArticleSummaryProvider delegate) {
        this.delegate = delegate;
    }

    public static SafeTextProvider wrap(@Nullable ArticleSummaryProvider provider) {
        return new SafeTextProvider(provider);
    }

    @Override
    public String provideSummary(Article article) {
        if (delegate != null) {
            final String summary = delegate.provideSummary(article);

            if (summary != null) {
                return summary;
            }
        }

        // Reached when there is no delegate or it returned null, so callers never need a null
        // check on the summary.
        return "";
    }
}
