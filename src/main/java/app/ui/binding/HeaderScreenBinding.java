/*
 * Gives typed access to the views of the header screen layout: an app bar, a nested toolbar
 * section, title and caption texts, three icons, two action areas, a badge group and a footer.
 * inflate creates the layout without attaching it, optionally adds it to a parent, and then passes
 * the root to bind. bind resolves each required child by id in a fixed order and wraps the toolbar
 * section in its own binding. It casts the root to FrameLayout and builds the instance only once
 * every lookup has succeeded. The first missing id stops the work and is reported by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and assigned once by the private constructor, so an instance always refers
 * to the same views it was bound to.
 */
public final class HeaderScreenBinding implements ViewBinding {
    /**
     * Private, and returned through getRoot as the FrameLayout that bind casts rootView to.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding rather than a view, so the toolbar's own children are reached through this
     * object.
     */
    @NonNull
    public final HeaderBinding toolbarSection;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final RelativeLayout actionLayoutOne;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final TextView actionTextOne;

    @NonNull
    public final RelativeLayout actionLayoutTwo;

    @NonNull
    public final TextView actionTextTwo;

    @NonNull
    public final TextView footerTextOne;

    @NonNull
    public final TextView footerTextTwo;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Takes the views in the same order bind finds them; the positions must stay matched to bind's
     * call, since many arguments share the types TextView and ImageView and a swap would still
     * compile.
     */
    private HeaderScreenBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appBar,
            @NonNull HeaderBinding toolbarSection, @NonNull TextView titleText,
            @NonNull ImageView backIcon, @NonNull ImageView shareIcon,
            @NonNull ImageView menuIcon, @NonNull TextView subtitleText,
            @NonNull TextView captionText, @NonNull RelativeLayout actionLayoutOne,
            @NonNull ImageView badgeIcon, @NonNull TextView badgeText,
            @NonNull RelativeLayout badgeLayout, @NonNull TextView actionTextOne,
            @NonNull RelativeLayout actionLayoutTwo, @NonNull TextView actionTextTwo,
            @NonNull TextView footerTextOne, @NonNull TextView footerTextTwo,
            @NonNull View footerDivider, @NonNull LinearLayout footerContainer) {
        this.root = root;
        this.appBar = appBar;
        this.toolbarSection = toolbarSection;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.menuIcon = menuIcon;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionLayoutOne = actionLayoutOne;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.badgeLayout = badgeLayout;
        this.actionTextOne = actionTextOne;
        this.actionLayoutTwo = actionLayoutTwo;
        this.actionTextTwo = actionTextTwo;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.footerDivider = footerDivider;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The order of lookups decides which id is reported when several are missing: app_bar is
     * checked first and footer_container last.
     */
    @NonNull
    public static HeaderScreenBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // The label and the later String local are both named missingId; Java keeps labels in
        // their own namespace, so they do not clash. A break leaves id holding the failed lookup.
        missingId: {
            id = AppResources.Id.app_bar;
            // The cast requires the view with app_bar to be an AppBarLayout; any other type throws
            // ClassCastException instead of the missing-view error.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar_section;
            View toolbarSection = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSection == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found, so if it throws, none of the
            // later ids are checked.
            HeaderBinding binding_toolbarSection = HeaderBinding.bind(toolbarSection);

            id = AppResources.Id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.back_icon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = AppResources.Id.share_icon;
            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = AppResources.Id.menu_icon;
            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = AppResources.Id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.caption_text;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = AppResources.Id.action_layout_one;
            // The action areas and the badge group are cast to RelativeLayout. A layout that
            // changes their container type must change these casts, or binding fails here.
            RelativeLayout actionLayoutOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayoutOne == null) {
                break missingId;
            }

            id = AppResources.Id.badge_icon;
            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = AppResources.Id.badge_text;
            TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = AppResources.Id.badge_layout;
            RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = AppResources.Id.action_text_one;
            TextView actionTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionTextOne == null) {
                break missingId;
            }

            id = AppResources.Id.action_layout_two;
            RelativeLayout actionLayoutTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayoutTwo == null) {
                break missingId;
            }

            id = AppResources.Id.action_text_two;
            TextView actionTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionTextTwo == null) {
                break missingId;
            }

            id = AppResources.Id.footer_text_one;
            TextView footerTextOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTextOne == null) {
                break missingId;
            }

            id = AppResources.Id.footer_text_two;
            TextView footerTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTextTwo == null) {
                break missingId;
            }

            id = AppResources.Id.footer_divider;
            // Typed as plain View because only its presence is required, so any view type is
            // accepted for this id.
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = AppResources.Id.footer_container;
            LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            // Reached only when all nineteen child lookups succeed. A root that is not a
            // FrameLayout then fails this cast with ClassCastException.
            return new HeaderScreenBinding((FrameLayout) rootView, appBar, binding_toolbarSection,
                    titleText, backIcon, shareIcon, menuIcon, subtitleText, captionText,
                    actionLayoutOne, badgeIcon, badgeText, badgeLayout, actionTextOne,
                    actionLayoutTwo, actionTextTwo, footerTextOne, footerTextTwo, footerDivider,
                    footerContainer);
        }
        // Converts the id left by the break into its resource name. Resources.NotFoundException is
        // thrown instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the call returns the new root rather than the parent,
        // while a non-null parent still supplies layout params.
        View root = inflater.inflate(AppResources.Layout.header_screen, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup leaves the root already added to
        // parent.
        return bind(root);
    }
}
