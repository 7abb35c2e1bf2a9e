/*
 * Wraps the barrier card layout in public final fields so callers avoid repeated lookups; the
 * layout is a ConstraintLayout root with three Barrier helpers, one ImageView and three TextViews.
 * Both inflate overloads inflate the card and return bind's result. bind finds each child by id in
 * a fixed order and then calls the private constructor. If any child is missing, bind stops at the
 * first one and throws, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarrierCardBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Barrier barrierOne;

    @NonNull
    public final Barrier barrierTwo;

    @NonNull
    public final Barrier barrierThree;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Only bind calls this, and only after all seven lookups returned non-null views.
     */
    private BarrierCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrierOne, @NonNull Barrier barrierTwo, @NonNull Barrier barrierThree, @NonNull ImageView iconView, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootLayout = rootLayout;
        this.barrierOne = barrierOne;
        this.barrierTwo = barrierTwo;
        this.barrierThree = barrierThree;
        this.iconView = iconView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BarrierCardBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // Any null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw. If barrier two and the icon are both absent, only barrier two is reported.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.barrier_card_barrier_one;
            Barrier barrierOne = ViewBindings.findChildViewById(rootView, id);
            if (barrierOne == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_barrier_two;
            Barrier barrierTwo = ViewBindings.findChildViewById(rootView, id);
            if (barrierTwo == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_barrier_three;
            Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
            if (barrierThree == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.barrier_card_label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type fails this cast with a
            // ClassCastException instead of the missing-view error.
            return new BarrierCardBinding((ConstraintLayout) rootView, barrierOne, barrierTwo,
                    barrierThree, iconView, labelOne, labelTwo, labelThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BarrierCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no layout params from a container and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarrierCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed so the layout params fit it, but inflate always gets false. The addView
        // below does the attaching instead and requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.barrier_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
