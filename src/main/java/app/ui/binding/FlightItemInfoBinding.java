/*
 * Wraps the flight_item_info layout, whose LinearLayout root holds one required LinearLayout
 * child. Both inflate overloads end in bind. bind finds the child and throws with its resource
 * name if it is absent; otherwise it returns a binding that keeps the root and the child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of flight_item_info.xml, each looked up once in bind. */
public final class FlightItemInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewFlightDate;

    private FlightItemInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewFlightDate) {
        this.rootView = rootView;
        this.viewFlightDate = viewFlightDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a given parent supply layout params, and
        // the addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.flight_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightItemInfoBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id looked up, so breaking out of this block lets the code below name
        // exactly the view that was not found.
        missingId: {
            id = R.id.viewFlightDate;
            LinearLayout viewFlightDate = ViewBindings.findChildViewById(rootView, id);
            if (viewFlightDate == null) {
                break missingId;
            }

            // The LinearLayout cast assumes the layout root is a LinearLayout, and a root of
            // another type throws ClassCastException here, after the child was found.
            return new FlightItemInfoBinding((LinearLayout) rootView, viewFlightDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
