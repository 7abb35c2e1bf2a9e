/*
 * Binds the today_flights_toolbar layout: a LinearLayout root with back, title, add and scan
 * views. bind finds the four in that order and throws a NullPointerException naming the first one
 * missing, so a returned binding has every field set. TodayFlightsAppBarBinding builds one of
 * these from its toolbarActionbar view, so a failure here also aborts that outer bind.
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

/** Views of today_flights_toolbar.xml, each looked up once in bind. */
public final class TodayFlightsToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView btnScan;

    private TodayFlightsToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ImageView btnAdd, @NonNull ImageView btnScan) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnAdd = btnAdd;
        this.btnScan = btnScan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayFlightsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayFlightsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout params. addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.today_flights_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayFlightsToolbarBinding bind(@NonNull View rootView) {
        int id;
        // break missingId skips the return, and id then holds the lookup that failed. For example,
        // with only btnAdd missing, btnBack and tvTitle are found first, then id is btnAdd's and
        // the message names it.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.btnAdd;
            ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnScan;
            ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException.
            return new TodayFlightsToolbarBinding((LinearLayout) rootView, btnBack, tvTitle, btnAdd, btnScan);
        }
        // The name comes from getResourceName in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
