/*
 * Holds the views of the fragment_flight_search layout, whose root is a FrameLayout. The header is
 * bound by FlightSearchHeaderBinding, which in turn binds FlightSearchToolbarBinding, so a single
 * bind call here checks three levels of layout. After the header, bind looks up the list
 * container, the error panel with its message and retry button, the overlay views, the suggestion
 * list and the two add panels, in field order. It throws on the first view missing at any level.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of fragment_flight_search.xml, each looked up once in bind. */
public final class FragmentFlightSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Reaching a toolbar button takes two steps through nested bindings, for example
     * searchHeader.toolbar.btnBack.
     */
    @NonNull
    public final FlightSearchHeaderBinding searchHeader;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final Button btnRetry;

    /**
     * Typed as a plain View, so only the presence of this id is checked, not its class.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final TextView tvOverlay;

    @NonNull
    public final LinearLayout viewAddDatePicker;

    @NonNull
    public final LinearLayout viewAddFlight;

    private FragmentFlightSearchBinding(@NonNull FrameLayout rootView, @NonNull FlightSearchHeaderBinding searchHeader, @NonNull FrameLayout listContainer, @NonNull LinearLayout errorContainer, @NonNull TextView tvErrorMessage, @NonNull Button btnRetry, @NonNull View overlay, @NonNull RecyclerView suggestionList, @NonNull TextView tvOverlay, @NonNull LinearLayout viewAddDatePicker, @NonNull LinearLayout viewAddFlight) {
        this.rootView = rootView;
        this.searchHeader = searchHeader;
        this.listContainer = listContainer;
        this.errorContainer = errorContainer;
        this.tvErrorMessage = tvErrorMessage;
        this.btnRetry = btnRetry;
        this.overlay = overlay;
        this.suggestionList = suggestionList;
        this.tvOverlay = tvOverlay;
        this.viewAddDatePicker = viewAddDatePicker;
        this.viewAddFlight = viewAddFlight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the parent only shapes layout parameters. The addView below attaches
        // when asked, and bind always gets this root.
        View root = inflater.inflate(R.layout.fragment_flight_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightSearchBinding bind(@NonNull View rootView) {
        int id;
        // id holds the view currently searched for, so a break reports it. For example, if
        // everything up to tvOverlay resolves but viewAddDatePicker is absent, the message names
        // com.alterio.heathrow:id/viewAddDatePicker, and viewAddFlight is never looked up.
        missingId: {
            id = R.id.searchHeader;
            View searchHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (searchHeaderView == null) {
                break missingId;
            }
            // Runs the header's six checks and the toolbar's four. An exception from there names a
            // view inside the header, not one of this layout's own ids.
            FlightSearchHeaderBinding searchHeader = FlightSearchHeaderBinding.bind(searchHeaderView);

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.suggestionList;
            // The generic lookup result is cast on assignment, so a view with this id that is not
            // a RecyclerView throws ClassCastException instead of the missing-view message.
            RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = R.id.tvOverlay;
            TextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
            if (tvOverlay == null) {
                break missingId;
            }

            id = R.id.viewAddDatePicker;
            LinearLayout viewAddDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (viewAddDatePicker == null) {
                break missingId;
            }

            id = R.id.viewAddFlight;
            LinearLayout viewAddFlight = ViewBindings.findChildViewById(rootView, id);
            if (viewAddFlight == null) {
                break missingId;
            }

            // Unlike the header and toolbar, this root must be a FrameLayout; any other class
            // makes the cast throw ClassCastException.
            return new FragmentFlightSearchBinding((FrameLayout) rootView, searchHeader, listContainer, errorContainer, tvErrorMessage, btnRetry, overlay, suggestionList, tvOverlay, viewAddDatePicker, viewAddFlight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
