/*
 * View binding for the app-rating layout: it holds the root LinearLayout and its four buttons,
 * found by ID once when bound. inflate creates the layout unattached, adds it to the parent only
 * if asked, then calls bind. bind looks up every button and throws if any is absent.
 */
package com.alterio.heathrow.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The app-rating question: like, dislike, later and dismiss.
 */
public final class FragmentAppRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button likeButton;

    @NonNull
    public final Button dislikeButton;

    @NonNull
    public final Button laterButton;

    @NonNull
    public final Button dismissButton;

    private FragmentAppRatingBinding(@NonNull LinearLayout rootView, @NonNull Button likeButton, @NonNull Button dislikeButton, @NonNull Button laterButton, @NonNull Button dismissButton) {
        this.rootView = rootView;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.laterButton = laterButton;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the layout itself rather than
        // the parent, so attaching is done by hand. With attachToParent true, parent must be
        // non-null.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_app_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppRatingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to one shared error path, with id
        // still holding the missing ID. Buttons are checked in the order like, dislike, later,
        // dismiss, so the first absent one is the one named.
        missingId: {
            id = com.alterio.heathrow.R.id.likeButton;
            Button likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.dislikeButton;
            Button dislikeButton = ViewBindings.findChildViewById(rootView, id);
            if (dislikeButton == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.laterButton;
            Button laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.dismissButton;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentAppRatingBinding((LinearLayout) rootView, likeButton, dislikeButton, laterButton, dismissButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
