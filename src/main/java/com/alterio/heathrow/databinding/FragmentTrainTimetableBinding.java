/*
 * Wraps the inflated train timetable layout, a LinearLayout root holding the message TextView and
 * the departures ListView, so callers use fields instead of id lookups. Both inflate overloads
 * inflate the layout unattached, add the root to the parent themselves when asked, and end in
 * bind, which finds each required child by id and fails on the first absent one.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One train timetable: message line and the departures.
 */
public final class FragmentTrainTimetableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView trainMessage;

    @NonNull
    public final ListView trainList;

    /**
     * Private: only bind creates an instance, and only after every child was found.
     */
    private FragmentTrainTimetableBinding(@NonNull LinearLayout rootView, @NonNull TextView trainMessage, @NonNull ListView trainList) {
        this.rootView = rootView;
        this.trainMessage = trainMessage;
        this.trainList = trainList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrainTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrainTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent, so
        // bind receives the layout itself; the parent still supplies layout parameters.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_train_timetable, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrainTimetableBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to one error path, with id still
        // holding the id that was not found.
        missingId: {
            id = com.alterio.heathrow.R.id.trainMessage;
            TextView trainMessage = ViewBindings.findChildViewById(rootView, id);
            if (trainMessage == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.trainList;
            ListView trainList = ViewBindings.findChildViewById(rootView, id);
            if (trainList == null) {
                break missingId;
            }
            return new FragmentTrainTimetableBinding((LinearLayout) rootView, trainMessage, trainList);
        }
        // getResourceName gives the full package:type/entry name of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
