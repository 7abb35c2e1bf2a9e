/*
 * Holds direct references to every view of the fragment_add_flight_result layout: seventeen
 * required children under a LinearLayout root. Callers come in through either inflate overload or
 * through bind on a view they already have, and all three paths end in bind. bind looks each child
 * up by id, throws at the first one that is absent, and only then builds the binding through the
 * private constructor. Every field is final, so a binding stays tied to the one view tree it was
 * made from.
 */
package app.ui.binding;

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

/** The pop-up after a flight is added: the flight, its indicators and the add/done actions. */
public final class FragmentAddFlightResultBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addFlightResultAddConnectingFlight;

    @NonNull
    public final TextView addFlightResultAddReturningFlight;

    @NonNull
    public final TextView arrivalTerminal;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView departureTerminal;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView destAirport;

    @NonNull
    public final TextView destIata;

    @NonNull
    public final TextView doneButton;

    /**
     * The LinearLayout container of the arrival terminal row, a separate view from the
     * arrivalTerminal text field, with its own id flight_detail_arrival_terminal.
     */
    @NonNull
    public final LinearLayout flightDetailArrivalTerminal;

    /**
     * Likewise the departure row container, distinct from the departureTerminal text field.
     */
    @NonNull
    public final LinearLayout flightDetailDepartureTerminal;

    @NonNull
    public final TextView flightNumber;

    @NonNull
    public final TextView originAirport;

    @NonNull
    public final TextView originIata;

    @NonNull
    public final TextView successMessage;

    @NonNull
    public final TextView wishingMessage;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Arguments are
     * positional and most share the TextView type, so a swapped pair in the call at the end of
     * bind would still compile and bind the wrong view.
     */
    private FragmentAddFlightResultBinding(@NonNull LinearLayout rootView, @NonNull TextView addFlightResultAddConnectingFlight, @NonNull TextView addFlightResultAddReturningFlight, @NonNull TextView arrivalTerminal, @NonNull TextView arrivalTime, @NonNull TextView dateText, @NonNull TextView departureTerminal, @NonNull TextView departureTime, @NonNull TextView destAirport, @NonNull TextView destIata, @NonNull TextView doneButton, @NonNull LinearLayout flightDetailArrivalTerminal, @NonNull LinearLayout flightDetailDepartureTerminal, @NonNull TextView flightNumber, @NonNull TextView originAirport, @NonNull TextView originIata, @NonNull TextView successMessage, @NonNull TextView wishingMessage) {
        this.rootView = rootView;
        this.addFlightResultAddConnectingFlight = addFlightResultAddConnectingFlight;
        this.addFlightResultAddReturningFlight = addFlightResultAddReturningFlight;
        this.arrivalTerminal = arrivalTerminal;
        this.arrivalTime = arrivalTime;
        this.dateText = dateText;
        this.departureTerminal = departureTerminal;
        this.departureTime = departureTime;
        this.destAirport = destAirport;
        this.destIata = destIata;
        this.doneButton = doneButton;
        this.flightDetailArrivalTerminal = flightDetailArrivalTerminal;
        this.flightDetailDepartureTerminal = flightDetailDepartureTerminal;
        this.flightNumber = flightNumber;
        this.originAirport = originAirport;
        this.originIata = originIata;
        this.successMessage = successMessage;
        this.wishingMessage = wishingMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddFlightResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddFlightResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, because with true inflate would return the parent,
        // and bind needs the inflated root itself; the addView below attaches it instead.
        View root = inflater.inflate(R.layout.fragment_add_flight_result, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The messages are fixed strings rather than names read from resources, so they do not follow
     * an id that is renamed in the layout.
     */
    @NonNull
    public static FragmentAddFlightResultBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView addFlightResultAddConnectingFlight = ViewBindings.findChildViewById(rootView, R.id.add_flight_result_add_connecting_flight);
        if (addFlightResultAddConnectingFlight == null) {
            throw new NullPointerException("Missing required view with ID: add_flight_result_add_connecting_flight");
        }
        // Checks run in field order, so a layout missing several views reports only the first of
        // them, and later lookups never run.
        TextView addFlightResultAddReturningFlight = ViewBindings.findChildViewById(rootView, R.id.add_flight_result_add_returning_flight);
        if (addFlightResultAddReturningFlight == null) {
            throw new NullPointerException("Missing required view with ID: add_flight_result_add_returning_flight");
        }
        TextView arrivalTerminal = ViewBindings.findChildViewById(rootView, R.id.arrival_terminal);
        if (arrivalTerminal == null) {
            throw new NullPointerException("Missing required view with ID: arrival_terminal");
        }
        TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.arrival_time);
        if (arrivalTime == null) {
            throw new NullPointerException("Missing required view with ID: arrival_time");
        }
        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: date_text");
        }
        TextView departureTerminal = ViewBindings.findChildViewById(rootView, R.id.departure_terminal);
        if (departureTerminal == null) {
            throw new NullPointerException("Missing required view with ID: departure_terminal");
        }
        TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.departure_time);
        if (departureTime == null) {
            throw new NullPointerException("Missing required view with ID: departure_time");
        }
        TextView destAirport = ViewBindings.findChildViewById(rootView, R.id.dest_airport);
        if (destAirport == null) {
            throw new NullPointerException("Missing required view with ID: dest_airport");
        }
        TextView destIata = ViewBindings.findChildViewById(rootView, R.id.dest_iata);
        if (destIata == null) {
            throw new NullPointerException("Missing required view with ID: dest_iata");
        }
        // findChildViewById is generic, so the TextView cast happens here in bind; a view of
        // another class under done_button throws ClassCastException rather than the missing-view
        // error.
        TextView doneButton = ViewBindings.findChildViewById(rootView, R.id.done_button);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: done_button");
        }
        // The two terminal rows are looked up as LinearLayout, so they must be LinearLayout
        // containers in the layout, unlike the TextView lookups around them.
        LinearLayout flightDetailArrivalTerminal = ViewBindings.findChildViewById(rootView, R.id.flight_detail_arrival_terminal);
        if (flightDetailArrivalTerminal == null) {
            throw new NullPointerException("Missing required view with ID: flight_detail_arrival_terminal");
        }
        LinearLayout flightDetailDepartureTerminal = ViewBindings.findChildViewById(rootView, R.id.flight_detail_departure_terminal);
        if (flightDetailDepartureTerminal == null) {
            throw new NullPointerException("Missing required view with ID: flight_detail_departure_terminal");
        }
        TextView flightNumber = ViewBindings.findChildViewById(rootView, R.id.flight_number);
        if (flightNumber == null) {
            throw new NullPointerException("Missing required view with ID: flight_number");
        }
        TextView originAirport = ViewBindings.findChildViewById(rootView, R.id.origin_airport);
        if (originAirport == null) {
            throw new NullPointerException("Missing required view with ID: origin_airport");
        }
        TextView originIata = ViewBindings.findChildViewById(rootView, R.id.origin_iata);
        if (originIata == null) {
            throw new NullPointerException("Missing required view with ID: origin_iata");
        }
        TextView successMessage = ViewBindings.findChildViewById(rootView, R.id.success_message);
        if (successMessage == null) {
            throw new NullPointerException("Missing required view with ID: success_message");
        }
        TextView wishingMessage = ViewBindings.findChildViewById(rootView, R.id.wishing_message);
        if (wishingMessage == null) {
            throw new NullPointerException("Missing required view with ID: wishing_message");
        }
        // The root is cast only here, after all seventeen children were found, so a root that is
        // not a LinearLayout fails with ClassCastException at this point.
        return new FragmentAddFlightResultBinding((LinearLayout) rootView, addFlightResultAddConnectingFlight, addFlightResultAddReturningFlight, arrivalTerminal, arrivalTime, dateText, departureTerminal, departureTime, destAirport, destIata, doneButton, flightDetailArrivalTerminal, flightDetailDepartureTerminal, flightNumber, originAirport, originIata, successMessage, wishingMessage);
    }
}
