/*
 * Binds the constraint card layout to its icon, content container, title and subtitle views, so
 * callers reach them as fields instead of repeated lookups. inflate builds the tree and delegates
 * to bind, and bind can also be used on a view tree inflated elsewhere. The four children are
 * looked up in a fixed order, and the first absent one aborts the bind with an exception naming
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alterio.heathrow.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private so that instances come only from bind, which has already checked each argument
     * against null.
     */
    private ConstraintCardContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
            @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintCardContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root, which
        // bind needs. With true it would return the parent instead, so attachment is done
        // separately below.
        View root = inflater.inflate(AppResources.Layout.constraint_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintCardContentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run icon, content, title, subtitle. If two views are missing, only the earlier
        // one in this order is reported.
        missingId: {
        id = AppResources.Id.constraint_card_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break missingId;
        }

        id = AppResources.Id.constraint_card_content;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        id = AppResources.Id.constraint_card_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = AppResources.Id.constraint_card_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        // The root must itself be a ConstraintLayout, since it is cast here and getRoot returns it
        // with that type.
        return new ConstraintCardContentBinding((ConstraintLayout) rootView, icon, contentLayout, titleText,
            subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
