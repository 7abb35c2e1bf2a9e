/*
 * Holds typed references to the views of the detail screen layout so callers can reach them
 * without repeated id lookups. An instance comes from inflate, which inflates the layout and then
 * calls bind, or from bind on a view tree that is already inflated. bind finds every required
 * child under the root in a fixed order and hands nested sections to their own binding classes.
 * Only after all of that does it cast the root and build the instance. The first missing id ends
 * the search with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

/**
 * Instances are immutable once built: every field is final and set only by the private
 * constructor, which only bind calls.
 */
public final class DetailScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the ScrollView that bind casts
     * rootView to.
     */
    @NonNull
    private final ScrollView root;

    /**
     * These row fields, and the header and footer fields, hold nested binding objects built by
     * their own bind calls rather than raw views, so their inner views are reached through those
     * objects.
     */
    @NonNull
    public final RowBinding firstRow;

    @NonNull
    public final RowBinding secondRow;

    @NonNull
    public final View spacerOne;

    @NonNull
    public final View spacerTwo;

    @NonNull
    public final CardItemBinding headerSection;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout contentOne;

    @NonNull
    public final LinearLayout contentTwo;

    @NonNull
    public final FooterBinding footerSection;

    @NonNull
    public final CardView cardContainer;

    private DetailScreenBinding(@NonNull ScrollView root, @NonNull RowBinding firstRow,
            @NonNull RowBinding secondRow, @NonNull View spacerOne, @NonNull View spacerTwo,
            @NonNull CardItemBinding headerSection, @NonNull View dividerTop,
            @NonNull View dividerBottom, @NonNull LinearLayout contentOne,
            @NonNull LinearLayout contentTwo, @NonNull FooterBinding footerSection,
            @NonNull CardView cardContainer) {
        this.root = root;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
        this.headerSection = headerSection;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.footerSection = footerSection;
        this.cardContainer = cardContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id just
        // tried, so the code after the block knows what was missing. For example, if both
        // second_row and footer_section are absent, the search stops at second_row and only that
        // name is reported.
        missingId: {
            id = AppResources.Id.first_row;
            View firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so if this nested bind
            // throws, the later ids are never looked up.
            RowBinding binding_firstRow = RowBinding.bind(firstRow);

            id = AppResources.Id.second_row;
            View secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            RowBinding binding_secondRow = RowBinding.bind(secondRow);

            id = AppResources.Id.spacer_one;
            View spacerOne = ViewBindings.findChildViewById(rootView, id);
            if (spacerOne == null) {
                break missingId;
            }

            id = AppResources.Id.spacer_two;
            View spacerTwo = ViewBindings.findChildViewById(rootView, id);
            if (spacerTwo == null) {
                break missingId;
            }

            id = AppResources.Id.header_section;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            CardItemBinding binding_headerSection = CardItemBinding.bind(headerSection);

            id = AppResources.Id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = AppResources.Id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = AppResources.Id.content_one;
            // The cast assumes the view with this id is a LinearLayout. A view of another type
            // throws ClassCastException here, not the missing-view error.
            LinearLayout contentOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentOne == null) {
                break missingId;
            }

            id = AppResources.Id.content_two;
            LinearLayout contentTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentTwo == null) {
                break missingId;
            }

            id = AppResources.Id.footer_section;
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            FooterBinding binding_footerSection = FooterBinding.bind(footerSection);

            id = AppResources.Id.card_container;
            CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a root that is not a
            // ScrollView surfaces as a ClassCastException after all lookups have succeeded.
            return new DetailScreenBinding((ScrollView) rootView, binding_firstRow, binding_secondRow,
                    spacerOne, spacerTwo, binding_headerSection, dividerTop, dividerBottom,
                    contentOne, contentTwo, binding_footerSection, cardContainer);
        }
        // getResourceName turns the numeric id left over from the block into its resource name for
        // the message. It throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the call returns the new root itself rather
        // than the parent, while a non-null parent still supplies layout params. Attaching is done
        // by hand below.
        View root = inflater.inflate(AppResources.Layout.detail_screen, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the view is attached, so a failed lookup throws with the root already
        // added to parent.
        return bind(root);
    }
}
