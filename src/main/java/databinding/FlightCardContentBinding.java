/*
 * Binds home_flight_card_content: a LinearLayout root with five TextViews and a nested
 * flight_details block, which is wrapped as a FlightDetailsBinding. bind looks up the views in
 * field order and throws for the first one it cannot find, so when several are missing only the
 * earliest is reported. flightDetails is bound partway through that sequence, so a fault inside it
 * surfaces before viewJourney is checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class FlightCardContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewFlightDirection;

    /**
     * Read from view_card_flight_number. That id differs from view_details_flight_number, which
     * FlightDetailsBinding reads into its own field of the same name, so the two flight number
     * views stay distinct.
     */
    @NonNull
    public final TextView viewFlightNumber;

    @NonNull
    public final TextView viewAirlineName;

    @NonNull
    public final TextView viewScheduledDate;

    /**
     * Built by FlightDetailsBinding.bind on the flight_details child, so its getRoot returns that
     * child, not this card's root.
     */
    @NonNull
    public final FlightDetailsBinding flightDetails;

    @NonNull
    public final TextView viewJourney;

    private FlightCardContentBinding(@NonNull LinearLayout rootView, @NonNull TextView viewFlightDirection, @NonNull TextView viewFlightNumber, @NonNull TextView viewAirlineName, @NonNull TextView viewScheduledDate, @NonNull FlightDetailsBinding flightDetails, @NonNull TextView viewJourney) {
        this.rootView = rootView;
        this.viewFlightDirection = viewFlightDirection;
        this.viewFlightNumber = viewFlightNumber;
        this.viewAirlineName = viewAirlineName;
        this.viewScheduledDate = viewScheduledDate;
        this.flightDetails = flightDetails;
        this.viewJourney = viewJourney;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the content detached with no parent, so the caller must attach it and give it
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_flight_card_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The type of each lookup comes from the variable it is assigned to. A view found under the
     * right id but of another class therefore fails with a ClassCastException instead of reaching
     * the null check.
     */
    @NonNull
    public static FlightCardContentBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView viewFlightDirection = ViewBindings.findChildViewById(rootView, R.id.view_flight_direction);
        if (viewFlightDirection == null) {
            throw new NullPointerException("Missing required view with ID: view_flight_direction");
        }
        TextView viewFlightNumber = ViewBindings.findChildViewById(rootView, R.id.view_card_flight_number);
        if (viewFlightNumber == null) {
            throw new NullPointerException("Missing required view with ID: view_card_flight_number");
        }
        TextView viewAirlineName = ViewBindings.findChildViewById(rootView, R.id.view_airline_name);
        if (viewAirlineName == null) {
            throw new NullPointerException("Missing required view with ID: view_airline_name");
        }
        TextView viewScheduledDate = ViewBindings.findChildViewById(rootView, R.id.view_scheduled_date);
        if (viewScheduledDate == null) {
            throw new NullPointerException("Missing required view with ID: view_scheduled_date");
        }
        View flightDetailsView = ViewBindings.findChildViewById(rootView, R.id.flight_details);
        if (flightDetailsView == null) {
            throw new NullPointerException("Missing required view with ID: flight_details");
        }
        FlightDetailsBinding flightDetails = FlightDetailsBinding.bind(flightDetailsView);
        TextView viewJourney = ViewBindings.findChildViewById(rootView, R.id.view_journey);
        if (viewJourney == null) {
            throw new NullPointerException("Missing required view with ID: view_journey");
        }
        // The inflated root must be a LinearLayout, or this cast throws.
        return new FlightCardContentBinding((LinearLayout) rootView, viewFlightDirection, viewFlightNumber, viewAirlineName, viewScheduledDate, flightDetails, viewJourney);
    }
}
