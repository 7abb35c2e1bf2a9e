/*
 * Binds a row layout with a LinearLayout root and five TextViews to public final fields, so
 * callers can set the five values without further lookups. Either inflate overload inflates the
 * row and returns bind's result. bind checks the five views in order, one to five. A missing view
 * makes it throw with that view's resource name instead of returning a partly filled binding.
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

public final class FiveTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    /**
     * Reached only from bind, after all five lookups returned non-null views.
     */
    private FiveTextRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull TextView valueFive) {
        this.rootLayout = rootLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FiveTextRowBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // The first null lookup breaks out here, so later views are never searched. If values
        // three and five are both absent, the message names value three.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.five_text_row_value_one;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.five_text_row_value_two;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.five_text_row_value_three;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.five_text_row_value_four;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.five_text_row_value_five;
            TextView valueFive = ViewBindings.findChildViewById(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout, matching the type getRoot
            // returns.
            return new FiveTextRowBinding((LinearLayout) rootView, valueOne, valueTwo, valueThree,
                    valueFour, valueFive);
        }
        // Resolves the integer id left by the failed step into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FiveTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiveTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below rather than by inflate, which always receives
        // false here.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.five_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
