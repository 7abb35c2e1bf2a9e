/*
 * Binds the toolbar_title layout: a LinearLayout root with a back ImageView and a title TextView.
 * FragmentServicesCategoriesBinding builds one from its toolbar view, so the checks here also run
 * inside that outer bind. bind looks up btnBack then tvTitle and throws for the first one missing.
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
 * Toolbar with a back button and a title.
 */
public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    private ToolbarTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, gives layout params only. Attaching is done by hand and then requires a
        // non-null parent.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.toolbar_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the throw below can name the missing view. With both
        // views absent, it names btnBack.
        missingId: {
            id = com.alterio.heathrow.R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Roots that are not a LinearLayout throw ClassCastException here, after both lookups
            // succeed.
            return new ToolbarTitleBinding((LinearLayout) rootView, btnBack, tvTitle);
        }
        // The message uses the package-qualified name that getResourceName returns for the failed
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
