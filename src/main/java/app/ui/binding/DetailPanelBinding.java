/*
 * Binds a detail panel with a LinearLayout root, exposing a label, subtitle, value text, divider,
 * inner container and nested item-row binding. Both inflate paths funnel into bind. bind resolves
 * each id in turn, throws a NullPointerException naming the first absent id, and builds the nested
 * binding from the included row view before constructing the result.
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

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    /**
     * Typed as plain View, so any view type that carries this id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View divider;
    /**
     * Nested binding for the included row. The row's own children are reached through it, not
     * through this class.
     */
    @NonNull
    public final ItemRowBinding included;

    /**
     * Three parameters are TextView, so their positions must match the call in bind or the fields
     * will point at the wrong views.
     */
    private DetailPanelBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout container,
        @NonNull TextView labelView,
        @NonNull TextView subtitleView,
        @NonNull TextView valueView,
        @NonNull View divider,
        @NonNull ItemRowBinding included
    ) {
        this.root = root;
        this.container = container;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.divider = divider;
        this.included = included;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must add getRoot() to a parent itself.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates detached even when a parent is given. With attachToParent true, parent must be
        // non-null for the addView call below.
        final View rootView = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        final int idLabel = R.id.detail_label;
        final int idSubtitle = R.id.detail_subtitle;
        final int idContainer = R.id.detail_container;
        final int idValue = R.id.detail_value;
        final int idDivider = R.id.detail_divider;
        final int idIncluded = R.id.detail_item_row;

        // The first null lookup throws immediately, so later ids in this sequence are not checked
        // until that one is fixed.
        final TextView labelView = ViewBindings.findChildViewById(rootView, idLabel);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idLabel)));
        }
        final View divider = ViewBindings.findChildViewById(rootView, idDivider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDivider)));
        }
        final TextView valueView = ViewBindings.findChildViewById(rootView, idValue);
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idValue)));
        }
        final TextView subtitleView = ViewBindings.findChildViewById(rootView, idSubtitle);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSubtitle)));
        }
        final View includedView = ViewBindings.findChildViewById(rootView, idIncluded);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIncluded)));
        }
        // ItemRowBinding.bind receives the found view, not rootView, and runs before the container
        // lookup. Any exception it raises therefore comes ahead of a missing container.
        final ItemRowBinding includedBinding = ItemRowBinding.bind(includedView);
        // Stored in the container field; the different local name does not change what is bound.
        final LinearLayout detailPanelContainer = ViewBindings.findChildViewById(rootView, idContainer);
        if (detailPanelContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idContainer)));
        }

        // Requires the layout's root to be a LinearLayout; otherwise this cast throws
        // ClassCastException.
        return new DetailPanelBinding(
            (LinearLayout) rootView,
            detailPanelContainer,
            labelView,
            subtitleView,
            valueView,
            divider,
            includedBinding
        );
    }
}
