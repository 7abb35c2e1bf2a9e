/*
 * Binds a row layout with a LinearLayout root and two TextViews to the fields firstText and
 * secondText. The inflate overloads inflate the row and pass its root to bind. bind checks the
 * first view and then the second. It throws with the missing view's resource name instead of
 * returning a binding with a null field.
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

public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // If the first text view is absent, the second is never searched and the message names the
        // first.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.two_text_row_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.two_text_row_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root, matching getRoot's return type.
            return new TwoTextRowBinding((LinearLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only. The root joins it through addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.two_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
