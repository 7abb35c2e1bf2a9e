/*
 * Binds the icon row layout, a LinearLayout root holding a divider, an AppCompat image view and an
 * AppCompat text view, to typed final fields. Inflating always goes through bind, which resolves
 * the children by id in the order divider, icon, label. It throws a NullPointerException with the
 * resource name of the first one absent, and builds the instance through the private constructor
 * only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Typed only as View, so any widget carrying the rowDivider id satisfies the lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView labelView;

    private IconRowBinding(
            @NonNull LinearLayout root,
            @NonNull View divider,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView labelView) {
        this.root = root;
        this.divider = divider;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View root) {
        int id__divider = AppResources.Id.rowDivider;
        // No cast here, unlike the icon and label, so this step can fail only because the id is
        // absent.
        View divider = ViewBindings.findChildViewById(root, id__divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__divider));
        }
        int id__iconView = AppResources.Id.rowIcon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(
                root, id__iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__iconView));
        }
        int id__labelView = AppResources.Id.rowLabel;
        AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(
                root, id__labelView);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__labelView));
        }
        // Root must be a LinearLayout; this cast is checked only after the three children are
        // found.
        return new IconRowBinding((LinearLayout) root, divider, iconView, labelView);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. Attaching is done by addView below,
        // so the returned root is the row itself and not the parent, and a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.iconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
