/*
 * Binds fragment_allow_notifications, a FrameLayout root with six required children: allow and
 * error texts, a privacy text, a progress bar, a progress container and an error container. Only
 * the three-argument inflate exists here, so callers pass a parent or null along with the attach
 * flag. bind nests one null check per view and falls through to a single throw that names
 * whichever view was absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

/**
 * Binds fragment_allow_notifications: the notifications text, the Allow button, the inline error
 * and the progress overlay.
 */
public final class FragmentAllowNotificationsBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as FrameLayout so callers need no cast.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView allowButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView privacyTncText1;
    @NonNull
    public final ProgressBar progressBarGate;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final LinearLayout viewError;

    /**
     * Private; bind calls it only once all six children are found, and the three TextView
     * parameters can be swapped without a compile error, so their order matters.
     */
    private FragmentAllowNotificationsBinding(@NonNull FrameLayout rootView, @NonNull TextView allowButton,
            @NonNull TextView errorText, @NonNull TextView privacyTncText1,
            @NonNull ProgressBar progressBarGate, @NonNull FrameLayout progressContainer,
            @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.errorText = errorText;
        this.privacyTncText1 = privacyTncText1;
        this.progressBarGate = progressBarGate;
        this.progressContainer = progressContainer;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllowNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the returned view, which bind needs. A
        // parent, if one is given, still supplies layout params, and addView below attaches the
        // root when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_allow_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllowNotificationsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when any check fails, control drops to the throw
        // with id still holding that lookup's id. For example, with allow_button and error_text
        // found but privacy_tnc_text1 absent, the message names privacy_tnc_text1.
        int id = R.id.allow_button;
        TextView allowButton = ViewBindings.findChildViewById(rootView, id);
        if (allowButton != null) {
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
                id = R.id.privacy_tnc_text1;
                TextView privacyTncText1 = ViewBindings.findChildViewById(rootView, id);
                if (privacyTncText1 != null) {
                    id = R.id.progress_bar_gate;
                    ProgressBar progressBarGate = ViewBindings.findChildViewById(rootView, id);
                    if (progressBarGate != null) {
                        id = R.id.progress_container;
                        FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
                        if (progressContainer != null) {
                            id = R.id.view_error;
                            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
                            if (viewError != null) {
                                // Reached only when every lookup succeeded; the FrameLayout cast
                                // assumes the layout root is a FrameLayout and throws
                                // ClassCastException otherwise.
                                return new FragmentAllowNotificationsBinding((FrameLayout) rootView, allowButton,
                                        errorText, privacyTncText1, progressBarGate, progressContainer, viewError);
                            }
                        }
                    }
                }
            }
        }
        // Shared by every failed check in the nest above; getResourceName gives the qualified
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
