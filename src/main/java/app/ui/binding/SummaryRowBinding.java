/*
 * Binds a small summary row layout holding a detail text, a title text, a value text and a
 * constraint layout. inflate creates the layout, optionally adds it to a parent and passes the
 * root to bind. bind finds the four children in order, casts the root to LinearLayout and returns
 * the instance. The first child not found raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

public final class SummaryRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private SummaryRowBinding(@NonNull LinearLayout root, @NonNull TextView detailText,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.root = root;
        this.detailText = detailText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryRowBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; its id is reported after the block.
        int id;
        // A break leaves id at the lookup that failed, so detail_text is reported ahead of any
        // later missing view.
        missingId: {
            id = AppResources.Id.detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = AppResources.Id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The titleText field is filled from the summary_title_text id, not an id named after
            // the field.
            id = AppResources.Id.summary_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Runs only when all four children are found; a root that is not a LinearLayout fails
            // this cast.
            return new SummaryRowBinding((LinearLayout) rootView, detailText, contentLayout, titleText,
                    valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached (attachToRoot false) so the returned view is the row itself. parent,
        // when given, still supplies layout params.
        View root = inflater.inflate(AppResources.Layout.summary_row, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
