/*
 * Binds the detail row layout: a divider, an included info row and three text views. bind looks
 * each child up by id, wraps the included row in its own ItemRowBinding, and returns a binding
 * only if every lookup succeeds. The first missing id ends the method with an exception. Both
 * inflate overloads end in bind, so the same checks apply to freshly inflated and existing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    /**
     * Holds the binding of the included row rather than the raw view, so its children are reached
     * through it.
     */
    @NonNull
    public final ItemRowBinding infoRow;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private DetailRowBinding(@NonNull LinearLayout rootLayout, @NonNull View divider,
            @NonNull ItemRowBinding infoRow, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.infoRow = infoRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
        id = AppResources.Id.detail_row_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = AppResources.Id.detail_row_info_row;
        // Fetched as a plain View because the binding for the included layout is built from it in
        // the next step.
        View infoRow = ViewBindings.findChildViewById(rootView, id);
        if (infoRow == null) {
            break missingId;
        }

        // Runs between the lookups, so the included row is bound before any of the three text
        // views are checked.
        ItemRowBinding binding_infoRow = ItemRowBinding.bind(infoRow);

        id = AppResources.Id.detail_row_first_text;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            break missingId;
        }

        id = AppResources.Id.detail_row_second_text;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            break missingId;
        }

        id = AppResources.Id.detail_row_third_text;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            break missingId;
        }

        // The root is cast to LinearLayout; a layout with another root type fails here with
        // ClassCastException.
        return new DetailRowBinding((LinearLayout) rootView, divider, binding_infoRow, firstText,
            secondText, thirdText);
        }
        // Example: if the divider and info row exist but the first text does not, id still holds
        // detail_row_first_text, and its resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
