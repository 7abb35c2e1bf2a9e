/*
 * Binds the connecting flight's card to typed references for its route, departure and arrival
 * times, airport names, duration, status and countdown views. inflate builds the card's tree and
 * passes its root to bind, which looks up fifteen required children by id, throws at the first one
 * that is absent, and then constructs the binding. FlightDetailHeaderBinding.bind calls bind on
 * the view it finds under view_second_flight, so these checks also run whenever the whole header
 * is bound. Unlike the first card, this card binds no scheduled times and no card or info
 * containers.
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

/** The connecting (second) flight's card in the flight details header. */
public final class FlightDetailHeaderSecondFlightBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which narrows ViewBinding's View return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only id here that does not start with second_, so a search of the layout by that prefix
     * will not find it.
     */
    @NonNull
    public final RelativeLayout airportNameSecondFlightRl;

    @NonNull
    public final LinearLayout flightRouteLayout;

    /**
     * Named like its counterpart in FlightDetailHeaderFirstFlightBinding, though its id is
     * second_flight_number. The two cards share field names for number, route codes, terminals,
     * departure and arrival times, airport names and duration, so code that fills either card can
     * use the same names for these.
     */
    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final TextView originCode;

    @NonNull
    public final TextView originTerminal;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView originAirportName;

    @NonNull
    public final TextView destinationCode;

    @NonNull
    public final TextView destinationTerminal;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView destinationAirportName;

    @NonNull
    public final TextView flightDuration;

    /**
     * Carries a Second suffix that the first card's matching fields (viewStatusLayout,
     * viewStatusLabel, countdown) lack, so code that sets status or countdown cannot use one field
     * name for both cards.
     */
    @NonNull
    public final LinearLayout viewStatusLayoutSecond;

    @NonNull
    public final TextView viewStatusLabelSecond;

    @NonNull
    public final TextView countdownSecond;

    /**
     * Private, so instances come only from bind once every view has been found. The parameter
     * order must match the call at the end of bind: most arguments are TextViews, so a swap would
     * still compile and bind views to the wrong fields.
     */
    private FlightDetailHeaderSecondFlightBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout airportNameSecondFlightRl, @NonNull LinearLayout flightRouteLayout, @NonNull TextView flightNumber, @NonNull TextView originCode, @NonNull TextView originTerminal, @NonNull TextView departureTime, @NonNull TextView originAirportName, @NonNull TextView destinationCode, @NonNull TextView destinationTerminal, @NonNull TextView arrivalTime, @NonNull TextView destinationAirportName, @NonNull TextView flightDuration, @NonNull LinearLayout viewStatusLayoutSecond, @NonNull TextView viewStatusLabelSecond, @NonNull TextView countdownSecond) {
        this.rootView = rootView;
        this.airportNameSecondFlightRl = airportNameSecondFlightRl;
        this.flightRouteLayout = flightRouteLayout;
        this.flightNumber = flightNumber;
        this.originCode = originCode;
        this.originTerminal = originTerminal;
        this.departureTime = departureTime;
        this.originAirportName = originAirportName;
        this.destinationCode = destinationCode;
        this.destinationTerminal = destinationTerminal;
        this.arrivalTime = arrivalTime;
        this.destinationAirportName = destinationAirportName;
        this.flightDuration = flightDuration;
        this.viewStatusLayoutSecond = viewStatusLayoutSecond;
        this.viewStatusLabelSecond = viewStatusLabelSecond;
        this.countdownSecond = countdownSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not applied until some container adds it.
     */
    @NonNull
    public static FlightDetailHeaderSecondFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the call returns the card's root, which bind needs;
     * LayoutInflater.inflate returns the parent when it attaches. The root is then added by hand,
     * and a given parent still supplies its layout params. With attachToParent true, parent must
     * be non-null.
     */
    @NonNull
    public static FlightDetailHeaderSecondFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_detail_header_second_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightDetailHeaderSecondFlightBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        RelativeLayout airportNameSecondFlightRl = ViewBindings.findChildViewById(rootView, R.id.airport_name_second_flight_rl);
        // Each check stops bind at the first absent id, so the exception names only the earliest
        // missing view in this order, even when several are gone.
        if (airportNameSecondFlightRl == null) {
            throw new NullPointerException("Missing required view with ID: airport_name_second_flight_rl");
        }
        LinearLayout flightRouteLayout = ViewBindings.findChildViewById(rootView, R.id.second_flight_route_layout);
        if (flightRouteLayout == null) {
            throw new NullPointerException("Missing required view with ID: second_flight_route_layout");
        }
        TextView flightNumber = ViewBindings.findChildViewById(rootView, R.id.second_flight_number);
        if (flightNumber == null) {
            throw new NullPointerException("Missing required view with ID: second_flight_number");
        }
        TextView originCode = ViewBindings.findChildViewById(rootView, R.id.second_origin_code);
        if (originCode == null) {
            throw new NullPointerException("Missing required view with ID: second_origin_code");
        }
        TextView originTerminal = ViewBindings.findChildViewById(rootView, R.id.second_origin_terminal);
        if (originTerminal == null) {
            throw new NullPointerException("Missing required view with ID: second_origin_terminal");
        }
        TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.second_departure_time);
        if (departureTime == null) {
            throw new NullPointerException("Missing required view with ID: second_departure_time");
        }
        TextView originAirportName = ViewBindings.findChildViewById(rootView, R.id.second_origin_airport_name);
        if (originAirportName == null) {
            throw new NullPointerException("Missing required view with ID: second_origin_airport_name");
        }
        TextView destinationCode = ViewBindings.findChildViewById(rootView, R.id.second_destination_code);
        if (destinationCode == null) {
            throw new NullPointerException("Missing required view with ID: second_destination_code");
        }
        TextView destinationTerminal = ViewBindings.findChildViewById(rootView, R.id.second_destination_terminal);
        if (destinationTerminal == null) {
            throw new NullPointerException("Missing required view with ID: second_destination_terminal");
        }
        TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.second_arrival_time);
        if (arrivalTime == null) {
            throw new NullPointerException("Missing required view with ID: second_arrival_time");
        }
        TextView destinationAirportName = ViewBindings.findChildViewById(rootView, R.id.second_destination_airport_name);
        if (destinationAirportName == null) {
            throw new NullPointerException("Missing required view with ID: second_destination_airport_name");
        }
        TextView flightDuration = ViewBindings.findChildViewById(rootView, R.id.second_flight_duration);
        if (flightDuration == null) {
            throw new NullPointerException("Missing required view with ID: second_flight_duration");
        }
        LinearLayout viewStatusLayoutSecond = ViewBindings.findChildViewById(rootView, R.id.second_view_status_layout);
        if (viewStatusLayoutSecond == null) {
            throw new NullPointerException("Missing required view with ID: second_view_status_layout");
        }
        TextView viewStatusLabelSecond = ViewBindings.findChildViewById(rootView, R.id.second_view_status_label);
        if (viewStatusLabelSecond == null) {
            throw new NullPointerException("Missing required view with ID: second_view_status_label");
        }
        TextView countdownSecond = ViewBindings.findChildViewById(rootView, R.id.second_countdown);
        if (countdownSecond == null) {
            throw new NullPointerException("Missing required view with ID: second_countdown");
        }
        // The cast follows all lookups, so a root that is not a LinearLayout fails with
        // ClassCastException only after every child has been found.
        return new FlightDetailHeaderSecondFlightBinding((LinearLayout) rootView, airportNameSecondFlightRl, flightRouteLayout, flightNumber, originCode, originTerminal, departureTime, originAirportName, destinationCode, destinationTerminal, arrivalTime, destinationAirportName, flightDuration, viewStatusLayoutSecond, viewStatusLabelSecond, countdownSecond);
    }
}
