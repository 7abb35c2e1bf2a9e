/*
 * Binds the constraint card layout, a ConstraintLayout root holding one ImageView and one
 * TextView, to typed fields. The inflate overloads inflate that layout and pass the root to bind.
 * bind looks up the icon first and then the label. A missing view aborts with an exception naming
 * it, so a returned binding always has both views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardIconLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    private ConstraintCardIconLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintCardIconLabelBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // A null from either lookup jumps past the return to the throw. With both views absent,
        // only the icon's id is reported, because it is looked up first.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.constraint_card_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.constraint_card_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Casting rootView requires the card root to be a ConstraintLayout.
            return new ConstraintCardIconLabelBinding((ConstraintLayout) rootView, iconView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintCardIconLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintCardIconLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so the root gets layout params for it; attaching happens below, and
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.constraint_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
