/*
 * Collects twelve named children of the main screen layout, a FrameLayout root, into typed final
 * fields. They are an app bar, a floating actions menu with add, edit and delete buttons, a
 * toolbar, a divider, a linear layout, two nested bindings for included header and footer layouts,
 * a recycler view and a custom blur view. bind walks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Each included view is handed to its
 * own binding class as soon as it is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.view.NotificationInformativeBlurEffectView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppBarLayout appBar;
    /**
     * The three button fields below are found by their own ids anywhere under root, in lookups
     * separate from this menu's.
     */
    @NonNull
    public final FloatingActionsMenu actionsMenu;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final FloatingActionButton editButton;
    @NonNull
    public final FloatingActionButton deleteButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider;
    /**
     * Named contentLayout but resolved from AppResources.Id.bottomLayout, the same id
     * ItemDetailBinding uses for its footerLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Nested bindings rather than views; each wraps the view found under its include id.
     */
    @NonNull
    public final IncludedHeaderBinding includedHeader;
    @NonNull
    public final IncludedFooterBinding includedFooter;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Custom view type. The cast in bind requires the view with the blurView id to be this class
     * or a subclass, or a ClassCastException is thrown.
     */
    @NonNull
    public final NotificationInformativeBlurEffectView blurView;

    private MainScreenBinding(
            @NonNull FrameLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull FloatingActionsMenu actionsMenu,
            @NonNull FloatingActionButton addButton,
            @NonNull FloatingActionButton editButton,
            @NonNull FloatingActionButton deleteButton,
            @NonNull Toolbar toolbar,
            @NonNull View divider,
            @NonNull LinearLayout contentLayout,
            @NonNull IncludedHeaderBinding includedHeader,
            @NonNull IncludedFooterBinding includedFooter,
            @NonNull RecyclerView recyclerView,
            @NonNull NotificationInformativeBlurEffectView blurView) {
        this.root = root;
        this.appBar = appBar;
        this.actionsMenu = actionsMenu;
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.recyclerView = recyclerView;
        this.blurView = blurView;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View root) {
        // Lookups run in this order: appBar, actionsMenu, the three buttons, toolbar, divider,
        // bottomLayout, header, footer, recycler, blur. If several ids are absent, the message
        // names only the earliest in that order.
        int id__appBar = AppResources.Id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id__appBar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__appBar));
        }
        int id__actionsMenu = AppResources.Id.actionsMenu;
        FloatingActionsMenu actionsMenu = (FloatingActionsMenu) ViewBindings.findChildViewById(
                root, id__actionsMenu);
        if (actionsMenu == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__actionsMenu));
        }
        int id__addButton = AppResources.Id.addButton;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(
                root, id__addButton);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__addButton));
        }
        int id__editButton = AppResources.Id.editButton;
        FloatingActionButton editButton = (FloatingActionButton) ViewBindings.findChildViewById(
                root, id__editButton);
        if (editButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__editButton));
        }
        int id__deleteButton = AppResources.Id.deleteButton;
        FloatingActionButton deleteButton = (FloatingActionButton) ViewBindings.findChildViewById(
                root, id__deleteButton);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__deleteButton));
        }
        int id__toolbar = AppResources.Id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id__toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__toolbar));
        }
        int id__divider = AppResources.Id.divider;
        // Plain View, so no cast is applied and any widget carrying the divider id is accepted.
        View divider = ViewBindings.findChildViewById(root, id__divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__divider));
        }
        int id__contentLayout = AppResources.Id.bottomLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(
                root, id__contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__contentLayout));
        }
        int id__includedHeader = AppResources.Id.includedHeader;
        View includedHeaderView = ViewBindings.findChildViewById(root, id__includedHeader);
        if (includedHeaderView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__includedHeader));
        }
        // The header binding is built here, before the footer is looked up, so a failure inside
        // IncludedHeaderBinding.bind ends binding before any later id is checked.
        IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(includedHeaderView);
        int id__includedFooter = AppResources.Id.includedFooter;
        View includedFooterView = ViewBindings.findChildViewById(root, id__includedFooter);
        if (includedFooterView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__includedFooter));
        }
        // Likewise, the recycler and blur lookups run only after the footer binding returns.
        IncludedFooterBinding includedFooter = IncludedFooterBinding.bind(includedFooterView);
        int id__recyclerView = AppResources.Id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(
                root, id__recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__recyclerView));
        }
        int id__blurView = AppResources.Id.blurView;
        NotificationInformativeBlurEffectView blurView =
                (NotificationInformativeBlurEffectView) ViewBindings.findChildViewById(
                        root, id__blurView);
        if (blurView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__blurView));
        }
        // The root is cast to FrameLayout only at this point. Arguments follow constructor order,
        // and because the three buttons share one type, swapping any two would compile yet bind
        // the wrong views.
        return new MainScreenBinding(
                (FrameLayout) root, appBar, actionsMenu, addButton, editButton, deleteButton,
                toolbar, divider, contentLayout, includedHeader, includedFooter, recyclerView,
                blurView);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left detached for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the parent supplies layout params and
        // the returned root is the screen itself. A true attachToParent with a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(AppResources.Layout.mainScreen, parent, false);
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
