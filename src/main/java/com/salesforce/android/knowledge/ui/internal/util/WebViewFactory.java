package com.salesforce.android.knowledge.ui.internal.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * Factory for WebViews.
 */
public class WebViewFactory {

  /**
   * Creates a new WebView for the given context.
   */
  public static WebView createWebView(Context context) {
    // Each call builds a new WebView, and none is cached or shared.
    return new WebView(context);
  }
}
