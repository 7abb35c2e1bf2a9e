/*
 * Binds home_flight_details, a LinearLayout that holds a flight number, four departure views, four
 * arrival views, a status layout and its label. bind finds the views by id in the order the fields
 * are declared and throws on the first one that is absent, before any binding object exists. Every
 * inflate path ends in bind. A layout change that drops or renames an id therefore fails as soon
 * as the view is inflated, not when a field is first used.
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

public final class FlightDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Read from view_details_flight_number; the card content binding keeps its own flight number
     * view under view_card_flight_number.
     */
    @NonNull
    public final TextView viewFlightNumber;

    /**
     * The departure place is spread over three views: airport and terminal together, terminal
     * alone, and airport name. viewDepartureTime completes the departure group.
     */
    @NonNull
    public final TextView viewDepartureAirportAndTerminal;

    @NonNull
    public final TextView viewDepartureTerminal;

    @NonNull
    public final TextView viewDepartureAirportName;

    @NonNull
    public final TextView viewDepartureTime;

    /**
     * The arrival views mirror the four departure views one for one, each under its own arrival
     * id.
     */
    @NonNull
    public final TextView viewArrivalAirportAndTerminal;

    @NonNull
    public final TextView viewArrivalTerminal;

    @NonNull
    public final TextView viewArrivalAirportName;

    @NonNull
    public final TextView viewArrivalTime;

    /**
     * This is the only bound view that is not a TextView. Its lookup assigns to a LinearLayout, so
     * the element under view_status_layout must be one.
     */
    @NonNull
    public final LinearLayout viewStatusLayout;

    @NonNull
    public final TextView viewStatusLabel;

    private FlightDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView viewFlightNumber, @NonNull TextView viewDepartureAirportAndTerminal, @NonNull TextView viewDepartureTerminal, @NonNull TextView viewDepartureAirportName, @NonNull TextView viewDepartureTime, @NonNull TextView viewArrivalAirportAndTerminal, @NonNull TextView viewArrivalTerminal, @NonNull TextView viewArrivalAirportName, @NonNull TextView viewArrivalTime, @NonNull LinearLayout viewStatusLayout, @NonNull TextView viewStatusLabel) {
        this.rootView = rootView;
        this.viewFlightNumber = viewFlightNumber;
        this.viewDepartureAirportAndTerminal = viewDepartureAirportAndTerminal;
        this.viewDepartureTerminal = viewDepartureTerminal;
        this.viewDepartureAirportName = viewDepartureAirportName;
        this.viewDepartureTime = viewDepartureTime;
        this.viewArrivalAirportAndTerminal = viewArrivalAirportAndTerminal;
        this.viewArrivalTerminal = viewArrivalTerminal;
        this.viewArrivalAirportName = viewArrivalAirportName;
        this.viewArrivalTime = viewArrivalTime;
        this.viewStatusLayout = viewStatusLayout;
        this.viewStatusLabel = viewStatusLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the root in the XML are dropped, so the
        // caller must size the detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps bind working on the new root. With attachToParent true, the root is
        // then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.home_flight_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightDetailsBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView viewFlightNumber = ViewBindings.findChildViewById(rootView, R.id.view_details_flight_number);
        if (viewFlightNumber == null) {
            throw new NullPointerException("Missing required view with ID: view_details_flight_number");
        }
        TextView viewDepartureAirportAndTerminal = ViewBindings.findChildViewById(rootView, R.id.view_departure_airport_and_terminal);
        if (viewDepartureAirportAndTerminal == null) {
            throw new NullPointerException("Missing required view with ID: view_departure_airport_and_terminal");
        }
        TextView viewDepartureTerminal = ViewBindings.findChildViewById(rootView, R.id.view_departure_terminal);
        if (viewDepartureTerminal == null) {
            throw new NullPointerException("Missing required view with ID: view_departure_terminal");
        }
        TextView viewDepartureAirportName = ViewBindings.findChildViewById(rootView, R.id.view_departure_airport_name);
        if (viewDepartureAirportName == null) {
            throw new NullPointerException("Missing required view with ID: view_departure_airport_name");
        }
        TextView viewDepartureTime = ViewBindings.findChildViewById(rootView, R.id.view_departure_time);
        if (viewDepartureTime == null) {
            throw new NullPointerException("Missing required view with ID: view_departure_time");
        }
        TextView viewArrivalAirportAndTerminal = ViewBindings.findChildViewById(rootView, R.id.view_arrival_airport_and_terminal);
        if (viewArrivalAirportAndTerminal == null) {
            throw new NullPointerException("Missing required view with ID: view_arrival_airport_and_terminal");
        }
        TextView viewArrivalTerminal = ViewBindings.findChildViewById(rootView, R.id.view_arrival_terminal);
        if (viewArrivalTerminal == null) {
            throw new NullPointerException("Missing required view with ID: view_arrival_terminal");
        }
        TextView viewArrivalAirportName = ViewBindings.findChildViewById(rootView, R.id.view_arrival_airport_name);
        if (viewArrivalAirportName == null) {
            throw new NullPointerException("Missing required view with ID: view_arrival_airport_name");
        }
        TextView viewArrivalTime = ViewBindings.findChildViewById(rootView, R.id.view_arrival_time);
        if (viewArrivalTime == null) {
            throw new NullPointerException("Missing required view with ID: view_arrival_time");
        }
        // The assignment target sets the type check: an element with this id that is not a
        // LinearLayout throws a ClassCastException here instead of the NullPointerException below.
        LinearLayout viewStatusLayout = ViewBindings.findChildViewById(rootView, R.id.view_status_layout);
        if (viewStatusLayout == null) {
            throw new NullPointerException("Missing required view with ID: view_status_layout");
        }
        TextView viewStatusLabel = ViewBindings.findChildViewById(rootView, R.id.view_status_label);
        if (viewStatusLabel == null) {
            throw new NullPointerException("Missing required view with ID: view_status_label");
        }
        // The arguments follow the constructor's order exactly. The root must be a LinearLayout,
        // or the cast fails.
        return new FlightDetailsBinding((LinearLayout) rootView, viewFlightNumber, viewDepartureAirportAndTerminal, viewDepartureTerminal, viewDepartureAirportName, viewDepartureTime, viewArrivalAirportAndTerminal, viewArrivalTerminal, viewArrivalAirportName, viewArrivalTime, viewStatusLayout, viewStatusLabel);
    }
}
