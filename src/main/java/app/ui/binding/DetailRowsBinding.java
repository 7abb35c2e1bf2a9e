/*
 * Binds the detail_rows layout. It inflates the layout or accepts an existing root, looks up ten
 * child views by id, and exposes them as final fields alongside the LinearLayout root. The
 * included row is wrapped in its own ItemRowBinding, so its children are reached through
 * includedRow rather than directly. Both inflate overloads delegate to bind, so every instance has
 * passed the same lookups. A layout missing any of these ids fails at construction instead of
 * leaving a null field.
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

import com.alterio.heathrow.AppResources;

public final class DetailRowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView firstValueView;

    @NonNull
    public final TextView secondValueView;

    @NonNull
    public final TextView thirdValueView;

    @NonNull
    public final TextView fourthValueView;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final View dividerView;

    /**
     * Nested binding for the included row, built by ItemRowBinding.bind on the view found under
     * detail_rows_included_row.
     */
    @NonNull
    public final ItemRowBinding includedRow;

    @NonNull
    public final View footerDivider;

    private DetailRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
            @NonNull TextView firstValueView, @NonNull TextView secondValueView,
            @NonNull TextView thirdValueView, @NonNull TextView fourthValueView,
            @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
            @NonNull View dividerView, @NonNull ItemRowBinding includedRow,
            @NonNull View footerDivider) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
        this.fourthValueView = fourthValueView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.dividerView = dividerView;
        this.includedRow = includedRow;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailRowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while giving false to the inflater lets the root take layout parameters
        // from parent without being added to it. Adding happens below only when asked, so the
        // order is inflate, then optionally add, then bind.
        View root = inflater.inflate(AppResources.Layout.detail_rows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = AppResources.Id.detail_rows_title;
            // Each lookup sets id before searching, so on a break id names the view that was
            // absent. The declared view type is checked by the cast on assignment, so a view of a
            // different class throws ClassCastException instead of breaking.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_first_value;
            TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
            if (firstValueView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_second_value;
            TextView secondValueView = ViewBindings.findChildViewById(rootView, id);
            if (secondValueView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_third_value;
            TextView thirdValueView = ViewBindings.findChildViewById(rootView, id);
            if (thirdValueView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_fourth_value;
            TextView fourthValueView = ViewBindings.findChildViewById(rootView, id);
            if (fourthValueView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_first_container;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_second_container;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = AppResources.Id.detail_rows_included_row;
            View includedRow = ViewBindings.findChildViewById(rootView, id);
            if (includedRow == null) {
                break missingId;
            }
            // Bound right after its lookup and before the footer check, so any exception from
            // ItemRowBinding.bind surfaces before the footer divider is looked at.
            ItemRowBinding binding_includedRow = ItemRowBinding.bind(includedRow);

            id = AppResources.Id.detail_rows_footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast requires the layout's
            // top-level view to be a LinearLayout.
            return new DetailRowsBinding((LinearLayout) rootView, titleView, firstValueView,
                    secondValueView, thirdValueView, fourthValueView, firstContainer, secondContainer,
                    dividerView, binding_includedRow, footerDivider);
        }
        // Converts the numeric id into its resource name, of the form
        // package:id/detail_rows_divider, so the exception message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
