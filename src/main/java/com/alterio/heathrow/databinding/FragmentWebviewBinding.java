/*
 * Binds the in-app browser layout: a LinearLayout root with an included toolbar and loading
 * layout, a retry button, the WebView, the error text and the error panel. The included layouts
 * are exposed as their own bindings, made by handing the found container view to that layout's
 * bind. Both inflate overloads inflate unattached, add the root to the parent only when asked, and
 * finish in bind.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * In-app browser: toolbar, loading panel, retry, the page and the inline error panel.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the included toolbar layout, created from the view found under the toolbar id.
     */
    @NonNull
    public final app.ui.binding.WebviewToolbarBinding toolbar;

    @NonNull
    public final app.ui.binding.WebviewLoadingBinding loading;

    @NonNull
    public final Button buttonRetry;

    @NonNull
    public final WebView viewWebview;

    /**
     * Typed as a plain View, so callers must cast it to reach anything beyond View's methods.
     */
    @NonNull
    public final View errorText;

    @NonNull
    public final LinearLayout viewError;

    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull app.ui.binding.WebviewToolbarBinding toolbar, @NonNull app.ui.binding.WebviewLoadingBinding loading, @NonNull Button buttonRetry, @NonNull WebView viewWebview, @NonNull View errorText, @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loading = loading;
        this.buttonRetry = buttonRetry;
        this.viewWebview = viewWebview;
        this.errorText = errorText;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, not the parent, which is what
        // bind needs to cast; the parent only lends layout parameters. The parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order toolbar, loading, retry button, WebView, error text, error
        // panel; when several are absent the first in this order is the one named in the error.
        missingId: {
            id = com.alterio.heathrow.R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar container is bound before the next lookup runs, so its binding is built
            // even if a later view turns out to be absent.
            app.ui.binding.WebviewToolbarBinding toolbar = app.ui.binding.WebviewToolbarBinding.bind(toolbarView);
            id = com.alterio.heathrow.R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            app.ui.binding.WebviewLoadingBinding loading = app.ui.binding.WebviewLoadingBinding.bind(loadingView);
            id = com.alterio.heathrow.R.id.buttonRetry;
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.viewWebview;
            WebView viewWebview = ViewBindings.findChildViewById(rootView, id);
            if (viewWebview == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.errorText;
            View errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.viewError;
            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws.
            return new FragmentWebviewBinding((LinearLayout) rootView, toolbar, loading, buttonRetry, viewWebview, errorText, viewError);
        }
        // getResourceName gives the full package:type/entry name of the id left in id by the
        // failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
