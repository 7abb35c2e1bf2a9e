/*
 * Holds the four views of the flight search toolbar: back, scan and action image views plus the
 * title. FlightSearchHeaderBinding binds it from the view with id toolbar, and a standalone
 * inflate also ends in bind. bind checks the views in field order and throws on the first one
 * absent.
 */
package com.alterio.heathrow.databinding;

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

/** Views of flight_search_toolbar.xml, each looked up once in bind. */
public final class FlightSearchToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView btnScan;

    @NonNull
    public final ImageView btnAction;

    private FlightSearchToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ImageView btnScan, @NonNull ImageView btnAction) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnScan = btnScan;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlightSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout parameters. The
        // optional addView then attaches the root before bind runs.
        View root = inflater.inflate(R.layout.flight_search_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightSearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the return with id set to the view just searched for. A
        // layout without btnScan, for example, makes the exception name
        // com.alterio.heathrow:id/btnScan, and btnAction is then never looked up.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById returns a generic type, so assigning it to ImageView inserts a
            // cast. A view with this id of another class throws ClassCastException rather than
            // breaking to the message.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.btnScan;
            ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.btnAction;
            ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. When bound through the header, that root is
            // the header's view with id toolbar.
            return new FlightSearchToolbarBinding((LinearLayout) rootView, btnBack, tvTitle, btnScan, btnAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
