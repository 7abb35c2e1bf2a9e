/*
 * Binds home_flight_card, a FrameLayout root whose one bound child, flight_card_content, is
 * wrapped as a FlightCardContentBinding. Binding cascades downwards: bind here calls
 * FlightCardContentBinding.bind, which in turn binds a FlightDetailsBinding. A view missing at any
 * depth therefore makes this outer bind throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class FlightCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FlightCardContentBinding flightCard;

    private FlightCardBinding(@NonNull FrameLayout rootView, @NonNull FlightCardContentBinding flightCard) {
        this.rootView = rootView;
        this.flightCard = flightCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The card is inflated unattached so that bind receives the card's own root. When
        // attachToParent is true the root is added to parent afterwards, so parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.home_flight_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightCardBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        View flightCardView = ViewBindings.findChildViewById(rootView, R.id.flight_card_content);
        if (flightCardView == null) {
            throw new NullPointerException("Missing required view with ID: flight_card_content");
        }
        // The nested binding takes the found child as its root, so its lookups run inside that
        // subtree and its getRoot returns that child.
        FlightCardContentBinding flightCard = FlightCardContentBinding.bind(flightCardView);
        return new FlightCardBinding((FrameLayout) rootView, flightCard);
    }
}
