/*
 * View binding for the feedback follow-up layout, holding its root LinearLayout and its yes and no
 * buttons. inflate creates the layout unattached, adds it to the parent only when asked, then
 * binds it. bind looks up each button by ID and either returns the binding or throws, naming the
 * first ID not found.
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
 * The follow-up to a dislike: send feedback by email (yes) or not (no).
 */
public final class FragmentMakeItBetterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button yesButton;

    @NonNull
    public final Button noButton;

    private FragmentMakeItBetterBinding(@NonNull LinearLayout rootView, @NonNull Button yesButton, @NonNull Button noButton) {
        this.rootView = rootView;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMakeItBetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout itself as the returned view; with attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_make_it_better, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMakeItBetterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the missing button's ID,
        // and the error message names it. Yes is checked before no.
        missingId: {
            id = com.alterio.heathrow.R.id.yesButton;
            Button yesButton = ViewBindings.findChildViewById(rootView, id);
            if (yesButton == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.noButton;
            Button noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton == null) {
                break missingId;
            }
            return new FragmentMakeItBetterBinding((LinearLayout) rootView, yesButton, noButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
