/*
 * Binds the today_flights_header layout: a LinearLayout root holding the mAppTerminal and
 * mStartTime text views. bind looks them up in that order inside a labeled block and throws a
 * NullPointerException naming the first missing one. Both inflate overloads finish through bind.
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

/** Views of today_flights_header.xml, each looked up once in bind. */
public final class TodayFlightsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mAppTerminal;

    @NonNull
    public final TextView mStartTime;

    private TodayFlightsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView mAppTerminal, @NonNull TextView mStartTime) {
        this.rootView = rootView;
        this.mAppTerminal = mAppTerminal;
        this.mStartTime = mStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayFlightsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayFlightsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The header is inflated detached, with an optional parent for layout params. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.today_flights_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayFlightsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after break missingId it holds the failing id. With
        // both views missing, the message names mAppTerminal.
        missingId: {
            id = R.id.mAppTerminal;
            TextView mAppTerminal = ViewBindings.findChildViewById(rootView, id);
            if (mAppTerminal == null) {
                break missingId;
            }

            id = R.id.mStartTime;
            TextView mStartTime = ViewBindings.findChildViewById(rootView, id);
            if (mStartTime == null) {
                break missingId;
            }

            // Other root types throw ClassCastException here, after both lookups succeed.
            return new TodayFlightsHeaderBinding((LinearLayout) rootView, mAppTerminal, mStartTime);
        }
        // getResourceName gives the package-qualified form, with type id and entry name, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
