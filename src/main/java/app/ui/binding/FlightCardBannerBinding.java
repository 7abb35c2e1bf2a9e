/*
 * Binds the flight card layout to eight children: header and body containers, start and end icons,
 * a frame, a footer, and title and subtitle texts. inflate creates the tree and calls bind, which
 * resolves each child by id in declaration order. The binding is constructed only when all eight
 * are present. Any missing child stops the bind with a NullPointerException carrying that child's
 * resource name. A layout change that drops or renames an id therefore shows up at the first bind
 * rather than later as a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightCardBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ConstraintLayout body;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Every argument is a view already found in the same tree, and the constructor stores them
     * without further checks.
     */
    private FlightCardBannerBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout header,
            @NonNull ConstraintLayout body, @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
            @NonNull FrameLayout frame, @NonNull LinearLayout footer, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.body = body;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.frame = frame;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FlightCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root is detached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightCardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root that bind expects. If
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.flight_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightCardBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups follow header, body, icons, frame, footer, title, subtitle. A newly added child
        // must set id before its lookup, or a break would report the previous id.
        missingId: {
        id = AppResources.Id.flight_card_header;
        ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_body;
        ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_icon_start;
        ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_icon_end;
        ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
        if (iconEnd == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_frame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_footer;
        LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = AppResources.Id.flight_card_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        // The root is cast to RelativeLayout to match getRoot; any other root type throws
        // ClassCastException here.
        return new FlightCardBannerBinding((RelativeLayout) rootView, header, body, iconStart, iconEnd, frame,
                footer, titleText, subtitleText);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
