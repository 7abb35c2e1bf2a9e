/*
 * Adds a loaded flag to a WebView that other code sets and reads. The view never changes the flag
 * itself, so it stays false until setSuccessfullyLoaded is called.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that remembers whether its page finished loading. */
public class CustomWebView extends WebView {
    private boolean successfullyLoaded;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSuccessfullyLoaded() {
        return successfullyLoaded;
    }

    public void setSuccessfullyLoaded(boolean loaded) {
        successfullyLoaded = loaded;
    }
}
