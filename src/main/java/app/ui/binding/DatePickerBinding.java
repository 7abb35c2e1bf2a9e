/*
 * Binds date_picker: a LinearLayout root with a header, a close button, title and subtitle texts,
 * a CalendarView and a confirm button. inflate passes the inflated root to bind, which looks up
 * the six children in field order. bind stops at the first missing child and throws
 * NullPointerException with that id's resource name. The binding is built only when every lookup
 * succeeds, so each public field is non-null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alterio.heathrow.R;

/** Views of date_picker.xml, each looked up once in bind. */
public final class DatePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final Button confirmButton;

    private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CalendarView calendarView, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.calendarView = calendarView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the picker root. The parent only
        // supplies layout params, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // id holds the id of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // Leaving this block by break means a lookup returned null. The only way out on success is
        // the return inside.
        missingId: {
            // Lookup order decides the report. If the header and the confirm button are both
            // missing, only the header's id is named.
            id = R.id.headerView;
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six children are found. Any other root
            // type throws ClassCastException instead of the missing-view error.
            return new DatePickerBinding((LinearLayout) rootView, headerView, closeButton, titleText, subtitleText, calendarView, confirmButton);
        }
        // getResourceName turns the int id into its package:type/name form. It throws instead if
        // the resources do not know that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
