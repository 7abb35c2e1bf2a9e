/*
 * Binds the flight_card layout to typed fields: a ConstraintLayout root with a title, two
 * guidelines, two images, a RelativeLayout container and two more text views. inflate builds the
 * view tree and hands it to bind, which looks up the eight children in a fixed order and stops at
 * the first one missing. Callers use the public fields directly, and nothing here changes the
 * views after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

public final class FlightCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    /**
     * The two guidelines are required like any other child: bind fails if either id is absent,
     * even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    private FlightCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
            @NonNull ImageView leftImage, @NonNull ImageView rightImage,
            @NonNull RelativeLayout container, @NonNull TextView subtitleView,
            @NonNull TextView detailView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.container = container;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added to parent afterwards only when attachToParent
        // is true. With the single-argument overload, parent is null and the root gets no parent
        // layout parameters from inflation.
        View root = inflater.inflate(AppResources.Layout.flight_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = AppResources.Id.flight_card_title;
            // Lookups run in this order, and id is overwritten before each one. When several ids
            // are absent, the error names the earliest, for example the title rather than the
            // detail view.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.Id.flight_card_detail;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            // Only reached with all eight views found; the root cast assumes the layout's
            // top-level element is a ConstraintLayout.
            return new FlightCardBinding((ConstraintLayout) rootView, titleView, startGuideline,
                    endGuideline, leftImage, rightImage, container, subtitleView, detailView);
        }
        // Resolves the failing id to its resource name for the message. The exception type is the
        // same NullPointerException the single-view bindings throw for a null root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
