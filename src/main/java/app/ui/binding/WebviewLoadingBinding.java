/*
 * Binds an inflated web view loading panel, keeping its LinearLayout root, progress bar and text
 * label as final fields. Inflation works as in the other bindings: the layout is inflated
 * unattached, added to the parent only on request, then handed to bind. bind looks up each child
 * in order and stores the id it seeks in a local before each lookup, so a failure can name the
 * missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Web view loading and offline panel.
 */
public final class WebviewLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar viewLoadingProgress;

    @NonNull
    public final TextView loadingText;

    private WebviewLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar viewLoadingProgress, @NonNull TextView loadingText) {
        this.rootView = rootView;
        this.viewLoadingProgress = viewLoadingProgress;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.alterio.heathrow.R.layout.webview_loading, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebviewLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Success returns from inside this block, so the code after it runs only when a break has
        // left id set to the view that was not found.
        missingId: {
            id = com.alterio.heathrow.R.id.viewLoadingProgress;
            ProgressBar viewLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingProgress == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.loadingText;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }
            return new WebviewLoadingBinding((LinearLayout) rootView, viewLoadingProgress, loadingText);
        }
        // getResourceName returns the package:type/entry form, so a missing progress bar gives a
        // message ending in id/viewLoadingProgress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
