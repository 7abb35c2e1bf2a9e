/*
 * Binds a RelativeLayout row holding three text views and two image views to typed fields. It
 * reuses the ids that ItemDetailBinding resolves for its title, subtitle, left icon, right icon
 * and value views, mapping leftIcon to iconView and rightIcon to badgeIcon. bind checks the five
 * ids in order and throws a NullPointerException naming the first one missing. The root must be a
 * RelativeLayout, and both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Looked up under AppResources.Id.leftIcon.
     */
    @NonNull
    public final ImageView iconView;
    /**
     * Looked up under AppResources.Id.rightIcon.
     */
    @NonNull
    public final ImageView badgeIcon;
    /**
     * Looked up under AppResources.Id.valueText.
     */
    @NonNull
    public final TextView valueView;

    private RelativeItemBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull ImageView iconView,
            @NonNull ImageView badgeIcon,
            @NonNull TextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.valueView = valueView;
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View root) {
        // Each cast applies to the lookup result before its null check. Casting null succeeds in
        // Java, so a missing view still reaches the check and produces the NullPointerException
        // with its resource name.
        int id__titleView = AppResources.Id.titleText;
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, id__titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__titleView));
        }
        int id__subtitleView = AppResources.Id.subtitleText;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, id__subtitleView);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__subtitleView));
        }
        int id__iconView = AppResources.Id.leftIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id__iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__iconView));
        }
        int id__badgeIcon = AppResources.Id.rightIcon;
        ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(root, id__badgeIcon);
        if (badgeIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__badgeIcon));
        }
        int id__valueView = AppResources.Id.valueText;
        TextView valueView = (TextView) ViewBindings.findChildViewById(root, id__valueView);
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__valueView));
        }
        // Constructor order matters here. titleView, subtitleView and valueView are all TextView,
        // and iconView and badgeIcon are both ImageView, so a swap would compile but point the
        // fields at the wrong views.
        return new RelativeItemBinding(
                (RelativeLayout) root, titleView, subtitleView, iconView, badgeIcon, valueView);
    }

    @NonNull
    public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no layout params derived from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates AppResources.Layout.relative_item. Attaching manually through addView keeps the
        // returned root the row itself rather than the parent, and it requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout.relative_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
