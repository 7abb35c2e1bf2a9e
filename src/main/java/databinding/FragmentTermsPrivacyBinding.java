/*
 * Binds fragment_terms_privacy: a FrameLayout root with an allow button, an included legal links
 * row, a notification text, a parent layout and an error layout. bind nests one check for each
 * view and updates id before each lookup. Falling out of the nest at any depth therefore leaves id
 * naming the missing view. The legal links row gets its own LegalLinks binding, built from the
 * found row before the later views are searched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

/**
 * Binds fragment_terms_privacy: the location prompt text and button, the legal links and the
 * container the permission dialogs open in.
 */
public final class FragmentTermsPrivacyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView allowButton;
    /**
     * A nested binding whose root is the legal_links row, so the legal text is reached as
     * legalLinks.legalText.
     */
    @NonNull
    public final LegalLinks legalLinks;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final LinearLayout viewError;

    private FragmentTermsPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView allowButton,
            @NonNull LegalLinks legalLinks, @NonNull TextView notificationText,
            @NonNull LinearLayout parentLayout, @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.legalLinks = legalLinks;
        this.notificationText = notificationText;
        this.parentLayout = parentLayout;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_terms_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermsPrivacyBinding bind(@NonNull View rootView) {
        // The checks run in this order: allow_button, legal_links, notification_text,
        // parent_layout, view_error. The first miss decides the message.
        int id = R.id.allow_button;
        TextView allowButton = ViewBindings.findChildViewById(rootView, id);
        if (allowButton != null) {
            id = R.id.legal_links;
            View legalLinks = ViewBindings.findChildViewById(rootView, id);
            if (legalLinks != null) {
                // Binding the row at this point means a missing legal_text throws from
                // LegalLinks.bind before notification_text is looked up.
                LegalLinks legalLinksBinding = LegalLinks.bind(legalLinks);
                id = R.id.notification_text;
                TextView notificationText = ViewBindings.findChildViewById(rootView, id);
                if (notificationText != null) {
                    id = R.id.parent_layout;
                    LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (parentLayout != null) {
                        id = R.id.view_error;
                        LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
                        if (viewError != null) {
                            return new FragmentTermsPrivacyBinding((FrameLayout) rootView, allowButton,
                                    legalLinksBinding, notificationText, parentLayout, viewError);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message then carries the full resource
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The included legal links row. */
    public static final class LegalLinks implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final TextView legalText;

        private LegalLinks(@NonNull LinearLayout rootView, @NonNull TextView legalText) {
            this.rootView = rootView;
            this.legalText = legalText;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        /**
         * This class has no inflate method; it wraps a row that already exists, such as the
         * legal_links view found by the outer bind.
         */
        @NonNull
        public static LegalLinks bind(@NonNull View rootView) {
            int id = R.id.legal_text;
            TextView legalText = ViewBindings.findChildViewById(rootView, id);
            if (legalText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
            // The row's root must be a LinearLayout, or this cast throws a ClassCastException.
            return new LegalLinks((LinearLayout) rootView, legalText);
        }
    }
}
