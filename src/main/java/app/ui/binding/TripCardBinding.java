/*
 * Binds the trip card layout to public final fields: a LinearLayout root with three icon
 * ImageViews, title and subtitle TextViews and a badge ImageView. Both inflate overloads inflate
 * the card and return bind's result. bind looks up the left, middle and right icons, then the
 * title, subtitle and badge, in that order. The first lookup that finds nothing ends the sequence
 * with an exception carrying that view's resource name, so a binding is only ever built with all
 * six views.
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

public final class TripCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconMiddle;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Called only from bind once all six lookups have succeeded; the argument order matches the
     * field order above.
     */
    private TripCardBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconLeft, @NonNull ImageView iconMiddle, @NonNull ImageView iconRight, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.iconLeft = iconLeft;
        this.iconMiddle = iconMiddle;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TripCardBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // Every null check breaks to the same throw. Because id is reassigned before each lookup,
        // a card missing only its badge reports the badge id, not an earlier one.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.trip_card_icon_left;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.trip_card_icon_middle;
            ImageView iconMiddle = ViewBindings.findChildViewById(rootView, id);
            if (iconMiddle == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.trip_card_icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.trip_card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.trip_card_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.trip_card_badge;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Casting fails if the root passed in is not a LinearLayout.
            return new TripCardBinding((LinearLayout) rootView, iconLeft, iconMiddle, iconRight,
                    titleText, subtitleText, badgeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TripCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate always gets false; the addView below does any attaching and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.trip_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
