/*
 * Holds the views of the fragment_additional_services_category layout: an included toolbar wrapped
 * in IncludedToolbarBinding, two plain views, the list and the error container. inflate always
 * passes the inflated root to bind, which looks the five views up in field order and throws at the
 * first one missing.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All services: toolbar, list, progress space and the inline error panel.
 */
public final class FragmentAdditionalServicesCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final app.ui.binding.IncludedToolbarBinding included;

    /**
     * Typed as View, so any widget class may carry this id and only its presence is checked. The
     * same holds for imageView.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View imageView;

    @NonNull
    public final LinearLayout viewError;

    private FragmentAdditionalServicesCategoryBinding(@NonNull LinearLayout rootView, @NonNull app.ui.binding.IncludedToolbarBinding included, @NonNull View emptyView, @NonNull RecyclerView recyclerView, @NonNull View imageView, @NonNull LinearLayout viewError) {
        this.rootView = rootView;
        this.included = included;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdditionalServicesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdditionalServicesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only supplies layout parameters, and attaching is done
        // separately below.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_additional_services_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdditionalServicesCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the exception can name the missing view. For
        // example, if included, emptyView, recyclerView and imageView all resolve but viewError
        // does not, the message ends with com.alterio.heathrow:id/viewError.
        missingId: {
            id = com.alterio.heathrow.R.id.included;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // The included toolbar's own bind runs here. A missing view inside it fails in that
            // call, before emptyView is searched for.
            app.ui.binding.IncludedToolbarBinding included = app.ui.binding.IncludedToolbarBinding.bind(includedView);
            id = com.alterio.heathrow.R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.imageView;
            View imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.viewError;
            // Assigning the generic result to LinearLayout casts it, so a viewError of another
            // class throws ClassCastException.
            LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
            if (viewError == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentAdditionalServicesCategoryBinding((LinearLayout) rootView, included, emptyView, recyclerView, imageView, viewError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
