/*
 * Wraps an optional resource error listener, so callers can report errors without a null check.
 * With no delegate, each error is dropped.
 */
package com.salesforce.android.knowledge.ui.internal.articlewebview;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleWebView;

/**
 * Passes resource errors on to a listener, if one was given.
 */
public class SafeResourceErrorListener implements ArticleWebView.ResourceErrorListener {
    @Nullable
    private final ArticleWebView.ResourceErrorListener delegate;

    public SafeResourceErrorListener(@Nullable ArticleWebView.ResourceErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResourceError(Uri resource, int errorCode, String description) {
        if (delegate != null) {
            delegate.onResourceError(resource, errorCode, description);
        }
    }
}
