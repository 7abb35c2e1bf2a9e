/*
 * Binds the flight details header layout to typed view references. inflate builds the layout's
 * view tree and hands its root to bind, which looks up each required child by id and returns an
 * object holding them. Three children are whole sub-layouts, so bind passes them to
 * FlightDetailHeaderFirstFlightBinding, FlightDetailHeaderSecondFlightBinding and
 * ViewAddToMyFlightBinding, and this object exposes those nested bindings instead of their raw
 * views. Every reference is final and fixed when bind runs, and the object keeps no other state,
 * so callers read and write the views directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** The flight details header: airline, flight number, date, one or two flight cards. */
public final class FlightDetailHeaderBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose override narrows ViewBinding's return type
     * from View to LinearLayout so callers get the concrete container without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView airlineName;

    @NonNull
    public final TextView flightIdentifier;

    @NonNull
    public final ImageView codeShareFlightIcon;

    @NonNull
    public final TextView departureLabel;

    @NonNull
    public final TextView flightDate;

    @NonNull
    public final TextView dayExtention;

    /**
     * A binding rather than a view: the first card's children are reached through it, and its
     * container through viewFirstFlight.getRoot().
     */
    @NonNull
    public final FlightDetailHeaderFirstFlightBinding viewFirstFlight;

    @NonNull
    public final View connectionDivider;

    @NonNull
    public final FlightDetailHeaderSecondFlightBinding viewSecondFlight;

    @NonNull
    public final ViewAddToMyFlightBinding addToMyFlight;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private FlightDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView airlineName, @NonNull TextView flightIdentifier, @NonNull ImageView codeShareFlightIcon, @NonNull TextView departureLabel, @NonNull TextView flightDate, @NonNull TextView dayExtention, @NonNull FlightDetailHeaderFirstFlightBinding viewFirstFlight, @NonNull View connectionDivider, @NonNull FlightDetailHeaderSecondFlightBinding viewSecondFlight, @NonNull ViewAddToMyFlightBinding addToMyFlight) {
        this.rootView = rootView;
        this.airlineName = airlineName;
        this.flightIdentifier = flightIdentifier;
        this.codeShareFlightIcon = codeShareFlightIcon;
        this.departureLabel = departureLabel;
        this.flightDate = flightDate;
        this.dayExtention = dayExtention;
        this.viewFirstFlight = viewFirstFlight;
        this.connectionDivider = connectionDivider;
        this.viewSecondFlight = viewSecondFlight;
        this.addToMyFlight = addToMyFlight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root's own layout attributes are not turned into layout params
     * until some container adds it.
     */
    @NonNull
    public static FlightDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach fixed to false and adds the root afterwards, because
     * LayoutInflater.inflate returns the parent instead of the new root when it attaches, and bind
     * needs the root. Passing parent still lets the root's layout params be built for that
     * container. When attachToParent is true, parent must be non-null, since addView is called on
     * it.
     */
    @NonNull
    public static FlightDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightDetailHeaderBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView airlineName = ViewBindings.findChildViewById(rootView, R.id.header_airline_name);
        if (airlineName == null) {
            throw new NullPointerException("Missing required view with ID: header_airline_name");
        }
        TextView flightIdentifier = ViewBindings.findChildViewById(rootView, R.id.header_flight_identifier);
        if (flightIdentifier == null) {
            throw new NullPointerException("Missing required view with ID: header_flight_identifier");
        }
        ImageView codeShareFlightIcon = ViewBindings.findChildViewById(rootView, R.id.code_share_flight_icon);
        if (codeShareFlightIcon == null) {
            throw new NullPointerException("Missing required view with ID: code_share_flight_icon");
        }
        TextView departureLabel = ViewBindings.findChildViewById(rootView, R.id.header_departure_label);
        if (departureLabel == null) {
            throw new NullPointerException("Missing required view with ID: header_departure_label");
        }
        TextView flightDate = ViewBindings.findChildViewById(rootView, R.id.header_flight_date);
        if (flightDate == null) {
            throw new NullPointerException("Missing required view with ID: header_flight_date");
        }
        TextView dayExtention = ViewBindings.findChildViewById(rootView, R.id.header_day_extention);
        if (dayExtention == null) {
            throw new NullPointerException("Missing required view with ID: header_day_extention");
        }
        View viewFirstFlightView = ViewBindings.findChildViewById(rootView, R.id.view_first_flight);
        if (viewFirstFlightView == null) {
            throw new NullPointerException("Missing required view with ID: view_first_flight");
        }
        // The nested bind runs its own checks on this subtree and throws at the first id missing
        // there, so a fault inside the first card is reported before connection_divider and the
        // later ids are even looked up.
        FlightDetailHeaderFirstFlightBinding viewFirstFlight = FlightDetailHeaderFirstFlightBinding.bind(viewFirstFlightView);
        View connectionDivider = ViewBindings.findChildViewById(rootView, R.id.connection_divider);
        if (connectionDivider == null) {
            throw new NullPointerException("Missing required view with ID: connection_divider");
        }
        View viewSecondFlightView = ViewBindings.findChildViewById(rootView, R.id.view_second_flight);
        if (viewSecondFlightView == null) {
            throw new NullPointerException("Missing required view with ID: view_second_flight");
        }
        FlightDetailHeaderSecondFlightBinding viewSecondFlight = FlightDetailHeaderSecondFlightBinding.bind(viewSecondFlightView);
        View addToMyFlightView = ViewBindings.findChildViewById(rootView, R.id.add_to_my_flight);
        if (addToMyFlightView == null) {
            throw new NullPointerException("Missing required view with ID: add_to_my_flight");
        }
        ViewAddToMyFlightBinding addToMyFlight = ViewAddToMyFlightBinding.bind(addToMyFlightView);
        // The cast comes after all lookups, so a root that is not a LinearLayout fails with
        // ClassCastException only once every child has been found; a missing child is reported
        // first.
        return new FlightDetailHeaderBinding((LinearLayout) rootView, airlineName, flightIdentifier, codeShareFlightIcon, departureLabel, flightDate, dayExtention, viewFirstFlight, connectionDivider, viewSecondFlight, addToMyFlight);
    }
}
