/*
 * Binds the flight list item layout to typed references for its date and journey labels, passenger
 * row, two flight sections, layover row and delete button. inflate builds the tree and passes its
 * root to bind, which looks up each required child by id and either returns the binding or throws,
 * naming the first missing view. Both flight sections are included sub-layouts bound through
 * FlightItemInfoBinding, so one accessor type serves the main and the connected flight. Unlike the
 * header bindings, bind builds its error message from the resource table when a lookup fails, not
 * from fixed strings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of flight_item.xml, each looked up once in bind. */
public final class FlightItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewDateLabel;

    @NonNull
    public final TextView viewJourneyType;

    @NonNull
    public final RelativeLayout rlPassenger;

    @NonNull
    public final ImageView passengerRoleIcon;

    @NonNull
    public final TextView passengerRoleID;

    @NonNull
    public final View viewDividerPassenger;

    @NonNull
    public final LinearLayout detailFightContainer;

    /**
     * Same binding type as connectedFlightInclude, but each wraps the subtree found under its own
     * id.
     */
    @NonNull
    public final FlightItemInfoBinding flightInclude;

    @NonNull
    public final LinearLayout viewLayoverView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView viewlayovertext;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView viewtransferterminaltext;

    @NonNull
    public final FlightItemInfoBinding connectedFlightInclude;

    @NonNull
    public final ImageView deleteFlightButton;

    /**
     * Private, so instances come only from bind. The argument order must match bind's final call:
     * several parameters share a type (TextView, ImageView, FlightItemInfoBinding), so a swap
     * would compile and bind the wrong views.
     */
    private FlightItemBinding(@NonNull LinearLayout rootView, @NonNull TextView viewDateLabel, @NonNull TextView viewJourneyType, @NonNull RelativeLayout rlPassenger, @NonNull ImageView passengerRoleIcon, @NonNull TextView passengerRoleID, @NonNull View viewDividerPassenger, @NonNull LinearLayout detailFightContainer, @NonNull FlightItemInfoBinding flightInclude, @NonNull LinearLayout viewLayoverView, @NonNull ImageView leftIcon, @NonNull TextView viewlayovertext, @NonNull ImageView rightIcon, @NonNull TextView viewtransferterminaltext, @NonNull FlightItemInfoBinding connectedFlightInclude, @NonNull ImageView deleteFlightButton) {
        this.rootView = rootView;
        this.viewDateLabel = viewDateLabel;
        this.viewJourneyType = viewJourneyType;
        this.rlPassenger = rlPassenger;
        this.passengerRoleIcon = passengerRoleIcon;
        this.passengerRoleID = passengerRoleID;
        this.viewDividerPassenger = viewDividerPassenger;
        this.detailFightContainer = detailFightContainer;
        this.flightInclude = flightInclude;
        this.viewLayoverView = viewLayoverView;
        this.leftIcon = leftIcon;
        this.viewlayovertext = viewlayovertext;
        this.rightIcon = rightIcon;
        this.viewtransferterminaltext = viewtransferterminaltext;
        this.connectedFlightInclude = connectedFlightInclude;
        this.deleteFlightButton = deleteFlightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the call returns the item's root, which LayoutInflater.inflate would
     * replace with the parent if it attached, then adds the root by hand. A given parent still
     * supplies layout params; with attachToParent true it must be non-null.
     */
    @NonNull
    public static FlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.flight_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found. It must be reassigned before each lookup, or the message would name an
        // earlier view.
        int id;
        // Every failed lookup leaves this labeled block with break, skipping the return, and falls
        // through to the error lines after it; on success the return inside ends the method, so
        // those lines run only on failure. The label and the later String share the name missingId
        // without conflict, since Java keeps labels and variables apart.
        missingId: {
            id = R.id.viewDateLabel;
            TextView viewDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewDateLabel == null) {
                break missingId;
            }

            id = R.id.viewJourneyType;
            TextView viewJourneyType = ViewBindings.findChildViewById(rootView, id);
            if (viewJourneyType == null) {
                break missingId;
            }

            id = R.id.rlPassenger;
            RelativeLayout rlPassenger = ViewBindings.findChildViewById(rootView, id);
            if (rlPassenger == null) {
                break missingId;
            }

            id = R.id.passengerRoleIcon;
            ImageView passengerRoleIcon = ViewBindings.findChildViewById(rootView, id);
            if (passengerRoleIcon == null) {
                break missingId;
            }

            id = R.id.passengerRoleID;
            TextView passengerRoleID = ViewBindings.findChildViewById(rootView, id);
            if (passengerRoleID == null) {
                break missingId;
            }

            id = R.id.viewDividerPassenger;
            View viewDividerPassenger = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerPassenger == null) {
                break missingId;
            }

            id = R.id.detailFightContainer;
            LinearLayout detailFightContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailFightContainer == null) {
                break missingId;
            }

            id = R.id.flightInclude;
            View flightIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (flightIncludeView == null) {
                break missingId;
            }
            // Binding the include right away means a missing id inside it throws from
            // FlightItemInfoBinding.bind before viewLayoverView and the later ids are checked.
            FlightItemInfoBinding flightInclude = FlightItemInfoBinding.bind(flightIncludeView);

            id = R.id.viewLayoverView;
            LinearLayout viewLayoverView = ViewBindings.findChildViewById(rootView, id);
            if (viewLayoverView == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.viewlayovertext;
            TextView viewlayovertext = ViewBindings.findChildViewById(rootView, id);
            if (viewlayovertext == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.viewtransferterminaltext;
            TextView viewtransferterminaltext = ViewBindings.findChildViewById(rootView, id);
            if (viewtransferterminaltext == null) {
                break missingId;
            }

            id = R.id.connectedFlightInclude;
            View connectedFlightIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (connectedFlightIncludeView == null) {
                break missingId;
            }
            FlightItemInfoBinding connectedFlightInclude = FlightItemInfoBinding.bind(connectedFlightIncludeView);

            id = R.id.deleteFlightButton;
            ImageView deleteFlightButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteFlightButton == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a root that is not a LinearLayout fails with
            // ClassCastException only once all children have been found.
            return new FlightItemBinding((LinearLayout) rootView, viewDateLabel, viewJourneyType, rlPassenger, passengerRoleIcon, passengerRoleID, viewDividerPassenger, detailFightContainer, flightInclude, viewLayoverView, leftIcon, viewlayovertext, rightIcon, viewtransferterminaltext, connectedFlightInclude, deleteFlightButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, for example
        // ending in :id/rlPassenger, so the message carries the package and type as well as the
        // entry. An id unknown to these resources would make getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
