/*
 * Holds an inflated add-to-flight layout's LinearLayout root and its two TextViews as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, then pass the root to bind. bind finds
 * each child by id and builds the instance through the private constructor.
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

/** The add-to-My-Flights button and its added indicator. */
public final class ViewAddToMyFlightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addToMyFlightButton;

    @NonNull
    public final TextView addedIndicator;

    private ViewAddToMyFlightBinding(@NonNull LinearLayout rootView, @NonNull TextView addToMyFlightButton, @NonNull TextView addedIndicator) {
        this.rootView = rootView;
        this.addToMyFlightButton = addToMyFlightButton;
        this.addedIndicator = addedIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddToMyFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddToMyFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params while the call returns
        // the inflated root itself, which bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_add_to_my_flight, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddToMyFlightBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        TextView addToMyFlightButton = ViewBindings.findChildViewById(rootView, R.id.add_to_my_flight_button);
        if (addToMyFlightButton == null) {
            throw new NullPointerException("Missing required view with ID: add_to_my_flight_button");
        }
        TextView addedIndicator = ViewBindings.findChildViewById(rootView, R.id.added_indicator);
        if (addedIndicator == null) {
            throw new NullPointerException("Missing required view with ID: added_indicator");
        }
        // Runs only after both lookups succeed; the cast throws ClassCastException if the root is
        // not a LinearLayout.
        return new ViewAddToMyFlightBinding((LinearLayout) rootView, addToMyFlightButton, addedIndicator);
    }
}
