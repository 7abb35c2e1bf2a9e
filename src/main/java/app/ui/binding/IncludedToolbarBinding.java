/*
 * Wraps the included_toolbar layout: a LinearLayout root with a back ImageView and a title
 * TextView, each looked up once by bind. Each inflate overload inflates detached, attaches by hand
 * when asked and then binds. The same missing-view check therefore runs whichever entry point is
 * used.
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
 * Toolbar with a back button and a title (all-services list).
 */
public final class IncludedToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView toolbarTitle;

    private IncludedToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params. It must be non-null when attachToParent
        // is true, because addView is called on it.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.included_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is toolbarBack then toolbarTitle, so with both missing the error names
        // toolbarBack. After a break, id keeps the last id tried for the message.
        missingId: {
            id = com.alterio.heathrow.R.id.toolbarBack;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new IncludedToolbarBinding((LinearLayout) rootView, toolbarBack, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
