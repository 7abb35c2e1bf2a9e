/*
 * Binds the first flight card's layout to typed references for its route, times, airport names,
 * duration, status and countdown views. inflate builds the card's view tree and passes the root to
 * bind. bind looks up twenty required children by id, throws at the first one that is absent, and
 * hands them all with the root to the private constructor. FlightDetailHeaderBinding.bind calls
 * bind on the subtree it finds under view_first_flight, so the same checks run whether the card is
 * inflated alone or inside the header. Every reference is final, so one instance stays tied to one
 * view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** The first flight's card in the flight details header. */
public final class FlightDetailHeaderFirstFlightBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which returns it as a LinearLayout instead of the plain View
     * that ViewBinding declares.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The one field whose id, airport_name_first_flight_rl, does not start with first_, so a
     * search of the layout by that prefix will not find it.
     */
    @NonNull
    public final RelativeLayout airportNameFirstFlightRl;

    /**
     * This container and flightInfoLayout exist only in this card;
     * FlightDetailHeaderSecondFlightBinding has neither, so code that fills both cards cannot
     * touch them generically.
     */
    @NonNull
    public final LinearLayout flightCardLayout;

    @NonNull
    public final LinearLayout flightInfoLayout;

    @NonNull
    public final LinearLayout flightRouteLayout;

    /**
     * The field drops the id's first_ prefix (first_flight_number).
     * FlightDetailHeaderSecondFlightBinding uses the same names for its number, route, time,
     * airport and duration views, but its status and countdown fields carry a Second suffix, so
     * code shared between the two cards can rely only on the common names.
     */
    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final TextView originCode;

    @NonNull
    public final TextView originTerminal;

    /**
     * Holds the scheduled departure time beside departureTime. The second card binds only
     * departureTime and arrivalTime, with no scheduled pair and no scheduledTimesLayout, so values
     * written here have no counterpart there.
     */
    @NonNull
    public final TextView scheduledDepartureTime;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView originAirportName;

    @NonNull
    public final TextView destinationCode;

    @NonNull
    public final TextView destinationTerminal;

    @NonNull
    public final TextView scheduledArrivalTime;

    @NonNull
    public final TextView arrivalTime;

    /**
     * Looked up separately from the scheduled time views it is named for. findChildViewById
     * searches each child's whole subtree, so this binding finds a view by id wherever it sits
     * under the root, whichever container holds it.
     */
    @NonNull
    public final LinearLayout scheduledTimesLayout;

    @NonNull
    public final TextView destinationAirportName;

    @NonNull
    public final TextView flightDuration;

    @NonNull
    public final LinearLayout viewStatusLayout;

    @NonNull
    public final TextView viewStatusLabel;

    @NonNull
    public final TextView countdown;

    /**
     * Private, so the only way in is bind, which has already checked every argument. The argument
     * order must match the call at the end of bind: most parameters share the TextView type, so
     * swapping two would still compile and silently bind the wrong views.
     */
    private FlightDetailHeaderFirstFlightBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout airportNameFirstFlightRl, @NonNull LinearLayout flightCardLayout, @NonNull LinearLayout flightInfoLayout, @NonNull LinearLayout flightRouteLayout, @NonNull TextView flightNumber, @NonNull TextView originCode, @NonNull TextView originTerminal, @NonNull TextView scheduledDepartureTime, @NonNull TextView departureTime, @NonNull TextView originAirportName, @NonNull TextView destinationCode, @NonNull TextView destinationTerminal, @NonNull TextView scheduledArrivalTime, @NonNull TextView arrivalTime, @NonNull LinearLayout scheduledTimesLayout, @NonNull TextView destinationAirportName, @NonNull TextView flightDuration, @NonNull LinearLayout viewStatusLayout, @NonNull TextView viewStatusLabel, @NonNull TextView countdown) {
        this.rootView = rootView;
        this.airportNameFirstFlightRl = airportNameFirstFlightRl;
        this.flightCardLayout = flightCardLayout;
        this.flightInfoLayout = flightInfoLayout;
        this.flightRouteLayout = flightRouteLayout;
        this.flightNumber = flightNumber;
        this.originCode = originCode;
        this.originTerminal = originTerminal;
        this.scheduledDepartureTime = scheduledDepartureTime;
        this.departureTime = departureTime;
        this.originAirportName = originAirportName;
        this.destinationCode = destinationCode;
        this.destinationTerminal = destinationTerminal;
        this.scheduledArrivalTime = scheduledArrivalTime;
        this.arrivalTime = arrivalTime;
        this.scheduledTimesLayout = scheduledTimesLayout;
        this.destinationAirportName = destinationAirportName;
        this.flightDuration = flightDuration;
        this.viewStatusLayout = viewStatusLayout;
        this.viewStatusLabel = viewStatusLabel;
        this.countdown = countdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout attributes are not applied until some container
     * adds it.
     */
    @NonNull
    public static FlightDetailHeaderFirstFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches afterwards so that bind always receives the card's root;
     * LayoutInflater.inflate would return parent itself if asked to attach. A given parent still
     * supplies the root's layout params. With attachToParent true, parent must not be null.
     */
    @NonNull
    public static FlightDetailHeaderFirstFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_detail_header_first_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightDetailHeaderFirstFlightBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        RelativeLayout airportNameFirstFlightRl = ViewBindings.findChildViewById(rootView, R.id.airport_name_first_flight_rl);
        // The checks run in declaration order and stop at the first failure. When several ids are
        // missing, only the earliest is named, and the next appears once that one is restored.
        if (airportNameFirstFlightRl == null) {
            throw new NullPointerException("Missing required view with ID: airport_name_first_flight_rl");
        }
        LinearLayout flightCardLayout = ViewBindings.findChildViewById(rootView, R.id.first_flight_card_layout);
        if (flightCardLayout == null) {
            throw new NullPointerException("Missing required view with ID: first_flight_card_layout");
        }
        LinearLayout flightInfoLayout = ViewBindings.findChildViewById(rootView, R.id.first_flight_info_layout);
        if (flightInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: first_flight_info_layout");
        }
        LinearLayout flightRouteLayout = ViewBindings.findChildViewById(rootView, R.id.first_flight_route_layout);
        if (flightRouteLayout == null) {
            throw new NullPointerException("Missing required view with ID: first_flight_route_layout");
        }
        TextView flightNumber = ViewBindings.findChildViewById(rootView, R.id.first_flight_number);
        if (flightNumber == null) {
            throw new NullPointerException("Missing required view with ID: first_flight_number");
        }
        TextView originCode = ViewBindings.findChildViewById(rootView, R.id.first_origin_code);
        if (originCode == null) {
            throw new NullPointerException("Missing required view with ID: first_origin_code");
        }
        TextView originTerminal = ViewBindings.findChildViewById(rootView, R.id.first_origin_terminal);
        if (originTerminal == null) {
            throw new NullPointerException("Missing required view with ID: first_origin_terminal");
        }
        TextView scheduledDepartureTime = ViewBindings.findChildViewById(rootView, R.id.first_scheduled_departure_time);
        if (scheduledDepartureTime == null) {
            throw new NullPointerException("Missing required view with ID: first_scheduled_departure_time");
        }
        TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.first_departure_time);
        if (departureTime == null) {
            throw new NullPointerException("Missing required view with ID: first_departure_time");
        }
        TextView originAirportName = ViewBindings.findChildViewById(rootView, R.id.first_origin_airport_name);
        if (originAirportName == null) {
            throw new NullPointerException("Missing required view with ID: first_origin_airport_name");
        }
        TextView destinationCode = ViewBindings.findChildViewById(rootView, R.id.first_destination_code);
        if (destinationCode == null) {
            throw new NullPointerException("Missing required view with ID: first_destination_code");
        }
        TextView destinationTerminal = ViewBindings.findChildViewById(rootView, R.id.first_destination_terminal);
        if (destinationTerminal == null) {
            throw new NullPointerException("Missing required view with ID: first_destination_terminal");
        }
        TextView scheduledArrivalTime = ViewBindings.findChildViewById(rootView, R.id.first_scheduled_arrival_time);
        if (scheduledArrivalTime == null) {
            throw new NullPointerException("Missing required view with ID: first_scheduled_arrival_time");
        }
        TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.first_arrival_time);
        if (arrivalTime == null) {
            throw new NullPointerException("Missing required view with ID: first_arrival_time");
        }
        LinearLayout scheduledTimesLayout = ViewBindings.findChildViewById(rootView, R.id.first_scheduled_times_layout);
        if (scheduledTimesLayout == null) {
            throw new NullPointerException("Missing required view with ID: first_scheduled_times_layout");
        }
        TextView destinationAirportName = ViewBindings.findChildViewById(rootView, R.id.first_destination_airport_name);
        if (destinationAirportName == null) {
            throw new NullPointerException("Missing required view with ID: first_destination_airport_name");
        }
        TextView flightDuration = ViewBindings.findChildViewById(rootView, R.id.first_flight_duration);
        if (flightDuration == null) {
            throw new NullPointerException("Missing required view with ID: first_flight_duration");
        }
        LinearLayout viewStatusLayout = ViewBindings.findChildViewById(rootView, R.id.first_view_status_layout);
        if (viewStatusLayout == null) {
            throw new NullPointerException("Missing required view with ID: first_view_status_layout");
        }
        TextView viewStatusLabel = ViewBindings.findChildViewById(rootView, R.id.first_view_status_label);
        if (viewStatusLabel == null) {
            throw new NullPointerException("Missing required view with ID: first_view_status_label");
        }
        TextView countdown = ViewBindings.findChildViewById(rootView, R.id.first_countdown);
        if (countdown == null) {
            throw new NullPointerException("Missing required view with ID: first_countdown");
        }
        // The cast runs after the lookups, so a root that is not a LinearLayout throws
        // ClassCastException only after all twenty children have been found.
        return new FlightDetailHeaderFirstFlightBinding((LinearLayout) rootView, airportNameFirstFlightRl, flightCardLayout, flightInfoLayout, flightRouteLayout, flightNumber, originCode, originTerminal, scheduledDepartureTime, departureTime, originAirportName, destinationCode, destinationTerminal, scheduledArrivalTime, arrivalTime, scheduledTimesLayout, destinationAirportName, flightDuration, viewStatusLayout, viewStatusLabel, countdown);
    }
}
