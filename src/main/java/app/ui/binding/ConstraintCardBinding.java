/*
 * Binds a card layout with a ConstraintLayout root to nine typed child references: two images, six
 * text views and a guideline. inflate and inflateAttached both build the tree from the card layout
 * and route it through bind. bind finds each child by id, throws on the first one missing, and
 * then calls the private constructor. The binding holds only these references and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class ConstraintCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView dateView;
    /**
     * The guideline is bound like any other child. Guideline is a View subclass, so the same
     * lookup finds it.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Parameters are in alphabetical order, which differs from the lookup order in bind. Eight of
     * the nine share a type with another parameter (six TextView, two ImageView), so swapping two
     * arguments still compiles but wires the wrong view to a field.
     */
    private ConstraintCardBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView badgeView,
        @NonNull TextView dateView,
        @NonNull Guideline guideline,
        @NonNull ImageView iconView,
        @NonNull TextView priceView,
        @NonNull TextView statusView,
        @NonNull TextView subtitleView,
        @NonNull TextView titleView,
        @NonNull TextView valueView
    ) {
        this.root = root;
        this.badgeView = badgeView;
        this.dateView = dateView;
        this.guideline = guideline;
        this.iconView = iconView;
        this.priceView = priceView;
        this.statusView = statusView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateAttached with no parent and no attaching. The root's layout params are
        // then set by whatever later adds it to a parent.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ConstraintCardBinding inflateAttached(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here. Attaching, when requested, is done by addView below,
        // which throws a NullPointerException if parent is null. A non-null parent still supplies
        // matching layout params.
        final View rootView = inflater.inflate(R.layout.constraint_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ConstraintCardBinding bind(@NonNull View rootView) {
        // Resource ids are app-wide ints, so these locals only shorten the lookups and error
        // messages below.
        final int idBadge = R.id.card_badge;
        final int idDate = R.id.card_date;
        final int idGuideline = R.id.card_guideline;
        final int idIcon = R.id.card_icon;
        final int idPrice = R.id.card_price;
        final int idStatus = R.id.card_status;
        final int idSubtitle = R.id.card_subtitle;
        final int idTitle = R.id.card_title;
        final int idValue = R.id.card_value;

        // findChildViewById searches the root's descendants and returns null when nothing matches.
        // The cast to TextView happens at this assignment, so a view that has this id but a
        // different type throws ClassCastException rather than reaching the null check.
        final TextView titleView = ViewBindings.findChildViewById(rootView, idTitle);
        if (titleView == null) {
            // getResourceName maps the int back to its resource name, so the message says which
            // card view is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idTitle)));
        }
        final TextView subtitleView = ViewBindings.findChildViewById(rootView, idSubtitle);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idSubtitle)));
        }
        final ImageView iconView = ViewBindings.findChildViewById(rootView, idIcon);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idIcon)));
        }
        // Lookup order here differs from both field order and constructor order, so the first
        // reported missing id follows this sequence.
        final ImageView badgeView = ViewBindings.findChildViewById(rootView, idBadge);
        if (badgeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idBadge)));
        }
        final TextView valueView = ViewBindings.findChildViewById(rootView, idValue);
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idValue)));
        }
        final TextView priceView = ViewBindings.findChildViewById(rootView, idPrice);
        if (priceView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idPrice)));
        }
        final TextView dateView = ViewBindings.findChildViewById(rootView, idDate);
        if (dateView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idDate)));
        }
        final Guideline guideline = ViewBindings.findChildViewById(rootView, idGuideline);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idGuideline)));
        }
        final TextView statusView = ViewBindings.findChildViewById(rootView, idStatus);
        if (statusView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idStatus)));
        }

        // The root must be a ConstraintLayout for this cast to succeed; the arguments that follow
        // must match the constructor's alphabetical order.
        return new ConstraintCardBinding(
            (ConstraintLayout) rootView,
            badgeView,
            dateView,
            guideline,
            iconView,
            priceView,
            statusView,
            subtitleView,
            titleView,
            valueView
        );
    }
}
