/*
 * Binds a row layout with a LinearLayout root and two text views, one for a label and one for a
 * value. inflate and inflateAttached create the row, and bind resolves both ids, throwing a
 * NullPointerException that names whichever is missing first.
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

public final class TwoLabelRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;

    /**
     * Both parameters are TextView, so swapping them compiles but binds labelView to the value
     * view.
     */
    private TwoLabelRowBinding(
        @NonNull LinearLayout root,
        @NonNull TextView labelView,
        @NonNull TextView valueView
    ) {
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoLabelRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TwoLabelRowBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToParent true, the row is added as the parent's last child, and parent must
        // then be non-null.
        final View rootView = inflater.inflate(R.layout.two_label_row, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static TwoLabelRowBinding bind(@NonNull View rootView) {
        final int idLabel = R.id.row_label;
        final int idValue = R.id.row_value;

        // The label is checked first, so if both ids are missing, the error names the label id.
        final TextView labelView = ViewBindings.findChildViewById(rootView, idLabel);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabel)));
        }
        final TextView valueView = ViewBindings.findChildViewById(rootView, idValue);
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idValue)));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new TwoLabelRowBinding(
            (LinearLayout) rootView,
            labelView,
            valueView
        );
    }
}
