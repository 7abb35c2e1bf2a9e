/*
 * Binds the notification_item layout: a LinearLayout root with an inner container, icon, title,
 * date and message views. bind resolves the five child views in declaration order and throws a
 * NullPointerException for the first one absent, so a returned binding always has every field set.
 * Both inflate overloads pass through the same bind, and the parent, when given, supplies layout
 * params for the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

/**
 * itemContainer is looked up among the root's children, so it is a view inside the root rather
 * than the root itself, even though both are LinearLayouts.
 */
public final class NotificationItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView messageTextView;

    private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView iconImageView, @NonNull TextView titleTextView, @NonNull TextView dateTextView, @NonNull TextView messageTextView) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.dateTextView = dateTextView;
        this.messageTextView = messageTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it. With
        // false, the new item stays detached.
        View root = inflater.inflate(R.layout.notification_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, R.id.notification_item_container);
        // Messages use the bare id name. For example, if only the date view is absent, the check
        // fails after the container, icon and title were found, with "Missing required view with
        // ID: notification_date_text".
        if (itemContainer == null) {
            throw new NullPointerException("Missing required view with ID: notification_item_container");
        }
        ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.notification_icon_image);
        if (iconImageView == null) {
            throw new NullPointerException("Missing required view with ID: notification_icon_image");
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.notification_title_text);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: notification_title_text");
        }
        TextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.notification_date_text);
        if (dateTextView == null) {
            throw new NullPointerException("Missing required view with ID: notification_date_text");
        }
        TextView messageTextView = ViewBindings.findChildViewById(rootView, R.id.notification_message_text);
        if (messageTextView == null) {
            throw new NullPointerException("Missing required view with ID: notification_message_text");
        }
        // The root is cast to LinearLayout, and other root types throw ClassCastException.
        return new NotificationItemBinding((LinearLayout) rootView, itemContainer, iconImageView, titleTextView, dateTextView, messageTextView);
    }
}
