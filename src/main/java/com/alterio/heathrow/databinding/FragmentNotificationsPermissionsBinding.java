/*
 * Holds the two views of the fragment_notifications_permissions layout, the list and a progress
 * bar, under a FrameLayout root. inflate always hands the inflated tree to bind. bind checks
 * recyclerView and then animationView, and throws on the first one absent.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Notification categories: the switch list and the loading animation.
 */
public final class FragmentNotificationsPermissionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Held as a ProgressBar, so the view with this id must be a ProgressBar or a subclass of it.
     */
    @NonNull
    public final ProgressBar animationView;

    private FragmentNotificationsPermissionsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar animationView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here, and the optional addView does the
        // attaching.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_notifications_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsPermissionsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the view that failed. For example, a layout with a list but no
        // animationView gives "Missing required view with ID:
        // com.alterio.heathrow:id/animationView".
        missingId: {
            id = com.alterio.heathrow.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.animationView;
            ProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // A root of any class other than FrameLayout makes this cast throw ClassCastException.
            return new FragmentNotificationsPermissionsBinding((FrameLayout) rootView, recyclerView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
