/*
 * Binds the progress panel layout, a FrameLayout root, to a message text view, a progress bar, a
 * linear content layout and a progressContainer field. Unlike the other children,
 * progressContainer is not looked up: bind assigns it the root itself. The other three are found
 * by id in the order message, progress bar, content, and a NullPointerException names the first
 * one missing. Both inflate overloads finish in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressPanelBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView messageView;
    /**
     * Refers to the same FrameLayout object that getRoot returns.
     */
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout contentLayout;

    private ProgressPanelBinding(
            @NonNull FrameLayout root,
            @NonNull TextView messageView,
            @NonNull FrameLayout progressContainer,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.messageView = messageView;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View root) {
        // Uses AppResources.Id.messageText, the same id AnimatedPlaceholderBinding binds as
        // titleView.
        int id__messageView = AppResources.Id.messageText;
        TextView messageView = (TextView) ViewBindings.findChildViewById(root, id__messageView);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__messageView));
        }
        // This cast runs after the message lookup but before the progress bar and content lookups.
        // A missing message is reported first; otherwise, a root that is not a FrameLayout fails
        // with ClassCastException before the later children are checked.
        FrameLayout progressContainer = (FrameLayout) root;
        int id__progressBar = AppResources.Id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id__progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__progressBar));
        }
        int id__contentLayout = AppResources.Id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(
                root, id__contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__contentLayout));
        }
        // The root is cast a second time here; by this point the earlier cast has already
        // succeeded on the same object, so this one cannot fail.
        return new ProgressPanelBinding(
                (FrameLayout) root, messageView, progressContainer, progressBar, contentLayout);
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates AppResources.Layout.progressPanel without attaching, so the returned root is
        // the panel itself. A true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(AppResources.Layout.progressPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
