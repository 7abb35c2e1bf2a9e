/*
 * Forwards WebView events to one optional callback: clicked links, resource load errors and the
 * end of page loading. With no callback set, each event is dropped. Link clicks never navigate
 * inside the web view.
 */
package com.salesforce.android.knowledge.ui.internal.articlewebview;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * Hands the article page's link clicks, resource errors and end of loading to its callback.
 */
public class ArticleWebViewClient extends WebViewClient {
    private final String baseUrl;
    @Nullable
    private Callback callback;

    private ArticleWebViewClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ArticleWebViewClient create(String baseUrl) {
        return new ArticleWebViewClient(baseUrl);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (callback != null) {
            callback.onUrlClicked(request.getUrl());
        }
        // Returning true tells the WebView that the app handled the URL, so the page stays where
        // it is whether or not a callback received the click.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (callback != null) {
            // getDescription returns a CharSequence; String.valueOf turns it into a String, or
            // into the text null if it is null.
            callback.forwardResourceError(request.getUrl(), error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (callback != null) {
            // Reports the end of page loading through cancelLoad; what that does is up to the
            // callback.
            callback.cancelLoad();
        }
    }

    public interface Callback {
        void forwardResourceError(Uri url, int errorCode, String description);

        void onUrlClicked(Uri uri);

        void cancelLoad();
    }
}
