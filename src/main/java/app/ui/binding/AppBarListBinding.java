/*
 * Wraps an inflated list screen so callers reach its app bar, nested toolbar, icon, list,
 * empty-state text and content container through typed final fields instead of repeated lookups.
 * Both inflate and inflateAttached create the view tree and pass it to bind. bind resolves each id
 * once, stops with an exception at the first missing view, and hands the results to the private
 * constructor. Callers that already hold an inflated view can call bind directly. The object keeps
 * no state beyond these view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the binding of the included toolbar layout rather than a raw view, so that layout's
     * children are reached through the nested binding's own fields.
     */
    @NonNull
    public final IncludedToolbarBinding included;
    @NonNull
    public final LinearLayout container;

    /**
     * Private so that instances come only from bind, after every lookup has passed. Arguments are
     * matched by position, so this order must stay in step with the call at the end of bind.
     */
    private AppBarListBinding(
        @NonNull FrameLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull TextView emptyView,
        @NonNull ImageView imageView,
        @NonNull RecyclerView recyclerView,
        @NonNull IncludedToolbarBinding included,
        @NonNull LinearLayout container
    ) {
        this.root = root;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.included = included;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent-specific layout params and is not attached
        // anywhere.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AppBarListBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attachToRoot false and attaches by hand below. A non-null parent
        // still lets the inflater build layout params that fit it. When attachToParent is true,
        // parent must be non-null, or addView throws a NullPointerException.
        final View rootView = inflater.inflate(R.layout.app_bar_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AppBarListBinding bind(@NonNull View rootView) {
        final int idAppBar = R.id.app_bar;
        final int idIncluded = R.id.toolbar_include;
        final int idImageView = R.id.icon_image;
        final int idRecyclerView = R.id.list_recycler;
        final int idEmptyView = R.id.empty_text;
        final int idContainer = R.id.content_container;

        // Lookups run in this order and the first missing id throws. The message therefore names
        // only that one id, even when several are absent.
        final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, idAppBar);
        if (appBar == null) {
            // getResourceName turns the int id into its full resource name, so the message
            // identifies which view is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idAppBar)));
        }
        final View includedView = ViewBindings.findChildViewById(rootView, idIncluded);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIncluded)));
        }
        // The nested binding is given the included view found here, not rootView.
        final IncludedToolbarBinding includedBinding = IncludedToolbarBinding.bind(includedView);
        final ImageView imageView = ViewBindings.findChildViewById(rootView, idImageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idImageView)));
        }
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, idRecyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idRecyclerView)));
        }
        final TextView emptyView = ViewBindings.findChildViewById(rootView, idEmptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idEmptyView)));
        }
        final LinearLayout container = ViewBindings.findChildViewById(rootView, idContainer);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idContainer)));
        }

        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new AppBarListBinding(
            (FrameLayout) rootView,
            appBar,
            emptyView,
            imageView,
            recyclerView,
            includedBinding,
            container
        );
    }
}
