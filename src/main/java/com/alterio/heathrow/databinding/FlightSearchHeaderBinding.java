/*
 * Holds the views of the flight search header: a nested toolbar binding, the search field, the
 * arrival/departure radio group with its two buttons, and the date text.
 * FragmentFlightSearchBinding builds one of these from its searchHeader view, so a failure here
 * surfaces while binding that fragment. inflate always hands the inflated root to bind, which
 * checks the six views in field order.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of flight_search_header.xml, each looked up once in bind. */
public final class FlightSearchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlightSearchToolbarBinding toolbar;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RadioGroup rgFlightType;

    @NonNull
    public final RadioButton rbArrival;

    @NonNull
    public final RadioButton rbDeparture;

    @NonNull
    public final TextView tvDate;

    private FlightSearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull FlightSearchToolbarBinding toolbar, @NonNull SearchView searchView, @NonNull RadioGroup rgFlightType, @NonNull RadioButton rbArrival, @NonNull RadioButton rbDeparture, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.rgFlightType = rgFlightType;
        this.rbArrival = rbArrival;
        this.rbDeparture = rbDeparture;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false here so that layout parameters come from the parent while attaching
        // is left to the addView below.
        View root = inflater.inflate(R.layout.flight_search_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightSearchHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the current id to the exception after the block. If rbDeparture is the
        // first view absent, id still holds R.id.rbDeparture and the message ends with
        // com.alterio.heathrow:id/rbDeparture.
        missingId: {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // FlightSearchToolbarBinding.bind checks btnBack, tvTitle, btnScan and btnAction
            // inside this view and throws naming whichever is missing. It also casts the view to
            // LinearLayout, so the view with id toolbar must be one.
            FlightSearchToolbarBinding toolbar = FlightSearchToolbarBinding.bind(toolbarView);

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Each radio button is found from rootView rather than from the group. Because the
            // lookup searches the whole subtree, buttons nested inside rgFlightType are still
            // found.
            id = R.id.rgFlightType;
            RadioGroup rgFlightType = ViewBindings.findChildViewById(rootView, id);
            if (rgFlightType == null) {
                break missingId;
            }

            id = R.id.rbArrival;
            RadioButton rbArrival = ViewBindings.findChildViewById(rootView, id);
            if (rbArrival == null) {
                break missingId;
            }

            id = R.id.rbDeparture;
            RadioButton rbDeparture = ViewBindings.findChildViewById(rootView, id);
            if (rbDeparture == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The header's root must be a LinearLayout, or this cast throws ClassCastException.
            return new FlightSearchHeaderBinding((LinearLayout) rootView, toolbar, searchView, rgFlightType, rbArrival, rbDeparture, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
