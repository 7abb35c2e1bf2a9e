/*
 * Holds direct references to the views of the activity_taxi_journey layout. inflate builds the
 * view tree and passes it to bind. bind looks up toolbar, tvDuration and premiumTaxis in that
 * order and throws on the first one that is absent. The toolbar is an included layout, so it is
 * wrapped in its own ToolbarTitleBinding instead of being kept as a plain view.
 */
package com.alterio.heathrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Taxi journey: toolbar, the journey time and the taxi providers.
 */
public final class ActivityTaxiJourneyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final app.ui.binding.ToolbarTitleBinding toolbar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final LinearLayout premiumTaxis;

    private ActivityTaxiJourneyBinding(@NonNull LinearLayout rootView, @NonNull app.ui.binding.ToolbarTitleBinding toolbar, @NonNull TextView tvDuration, @NonNull LinearLayout premiumTaxis) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvDuration = tvDuration;
        this.premiumTaxis = premiumTaxis;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTaxiJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaxiJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets the right layout parameters, and attach is
        // false. When attaching is requested, addView below does it, so bind always receives the
        // inflated root.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.activity_taxi_journey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaxiJourneyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding that view's id, so the
        // message names the missing view. For example, a layout without tvDuration gives "Missing
        // required view with ID: com.alterio.heathrow:id/tvDuration".
        missingId: {
            id = com.alterio.heathrow.R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            app.ui.binding.ToolbarTitleBinding toolbar = app.ui.binding.ToolbarTitleBinding.bind(toolbarView);
            id = com.alterio.heathrow.R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.premiumTaxis;
            LinearLayout premiumTaxis = ViewBindings.findChildViewById(rootView, id);
            if (premiumTaxis == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root makes this cast throw
            // ClassCastException.
            return new ActivityTaxiJourneyBinding((LinearLayout) rootView, toolbar, tvDuration, premiumTaxis);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
