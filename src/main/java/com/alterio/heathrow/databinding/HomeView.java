/*
 * Binds the home header layout, a LinearLayout root whose emergency icon ImageView is exposed as
 * alertIconView. The inflate overloads inflate the layout unattached, add it to the parent only
 * when asked, and end in bind, which checks the one required view.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class HomeView implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alertIconView;

    private HomeView(@NonNull LinearLayout rootView, @NonNull ImageView alertIconView) {
        this.rootView = rootView;
        this.alertIconView = alertIconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeView inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated is home_header, and attachToRoot false keeps the returned view the
        // header's root so bind can cast it.
        View root = inflater.inflate(R.layout.home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeView bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        ImageView alertIconView = ViewBindings.findChildViewById(rootView, R.id.home_emergency_icon);
        if (alertIconView == null) {
            throw new NullPointerException("Missing required view with ID: home_emergency_icon");
        }
        // Casting requires the header's root to be a LinearLayout.
        return new HomeView((LinearLayout) rootView, alertIconView);
    }
}
