/*
 * Holds the six views of the fragment_my_flights layout: two text notices, the flight list, the
 * empty-state panel with its add button, and a progress bar, all under a FrameLayout root. None of
 * them is an included layout, so every check happens in this bind, in field order. inflate always
 * finishes by passing its root to bind.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of fragment_my_flights.xml, each looked up once in bind. */
public final class FragmentMyFlightsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView myFlightsDisclaimer;

    @NonNull
    public final TextView myFlightsAlertsOff;

    @NonNull
    public final RecyclerView myFlightsList;

    @NonNull
    public final LinearLayout myFlightsEmpty;

    /**
     * The button is kept as its own field even if it sits inside myFlightsEmpty, because the
     * lookup searches the whole subtree.
     */
    @NonNull
    public final Button myFlightsAddFlight;

    @NonNull
    public final ProgressBar myFlightsLoading;

    private FragmentMyFlightsBinding(@NonNull FrameLayout rootView, @NonNull TextView myFlightsDisclaimer, @NonNull TextView myFlightsAlertsOff, @NonNull RecyclerView myFlightsList, @NonNull LinearLayout myFlightsEmpty, @NonNull Button myFlightsAddFlight, @NonNull ProgressBar myFlightsLoading) {
        this.rootView = rootView;
        this.myFlightsDisclaimer = myFlightsDisclaimer;
        this.myFlightsAlertsOff = myFlightsAlertsOff;
        this.myFlightsList = myFlightsList;
        this.myFlightsEmpty = myFlightsEmpty;
        this.myFlightsAddFlight = myFlightsAddFlight;
        this.myFlightsLoading = myFlightsLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyFlightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout parameters without attaching. Attaching, when requested, is done
        // by addView below.
        View root = inflater.inflate(R.layout.fragment_my_flights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyFlightsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break carries the missing view's id to the message.
        // With no myFlightsLoading in the layout, the five earlier lookups succeed and the
        // exception names com.alterio.heathrow:id/myFlightsLoading.
        missingId: {
            id = R.id.myFlightsDisclaimer;
            // The generic result is cast to TextView on assignment. A view with this id of another
            // class throws ClassCastException rather than reaching the message below.
            TextView myFlightsDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsDisclaimer == null) {
                break missingId;
            }

            id = R.id.myFlightsAlertsOff;
            TextView myFlightsAlertsOff = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsAlertsOff == null) {
                break missingId;
            }

            id = R.id.myFlightsList;
            RecyclerView myFlightsList = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsList == null) {
                break missingId;
            }

            id = R.id.myFlightsEmpty;
            LinearLayout myFlightsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsEmpty == null) {
                break missingId;
            }

            id = R.id.myFlightsAddFlight;
            Button myFlightsAddFlight = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsAddFlight == null) {
                break missingId;
            }

            id = R.id.myFlightsLoading;
            ProgressBar myFlightsLoading = ViewBindings.findChildViewById(rootView, id);
            if (myFlightsLoading == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentMyFlightsBinding((FrameLayout) rootView, myFlightsDisclaimer, myFlightsAlertsOff, myFlightsList, myFlightsEmpty, myFlightsAddFlight, myFlightsLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
