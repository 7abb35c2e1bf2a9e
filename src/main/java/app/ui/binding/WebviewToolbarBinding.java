/*
 * Binds an inflated web view toolbar, keeping its LinearLayout root, two image views and title
 * text as final fields. Each inflate call inflates the layout unattached, adds the root to the
 * parent only on request and hands it to bind. bind checks the three children in a fixed order
 * inside a labelled block. The first missing child ends the search and is the one named in the
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Web view toolbar: back, title and close.
 */
public final class WebviewToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView viewClose;

    private WebviewToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView title, @NonNull ImageView viewClose) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.title = title;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the returned view is the
        // inflated root, not the parent.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.webview_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Order decides the message: if title and viewClose are both missing, the break at title
        // stops the search, so only title is reported.
        missingId: {
            id = com.alterio.heathrow.R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.viewClose;
            ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the bound root is not a LinearLayout.
            return new WebviewToolbarBinding((LinearLayout) rootView, btnBack, title, viewClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
