/*
 * Binds the image card layout, a ConstraintLayout root with a main ImageView and an
 * AppCompatImageView badge, to typed fields. Inflating goes through bind, which finds the image
 * and then the badge by id. If either lookup returns null, bind throws with the missing view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageView badgeImage;

    private ImageCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull AppCompatImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.image_card_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.image_card_badge;
            // Declared as AppCompatImageView, so the view under this id must be that class or a
            // subclass, since the generic lookup's result is cast to the declared type.
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            return new ImageCardBinding((ConstraintLayout) rootView, imageView, badgeImage);
        }
        // Reached only through a break, with id holding the first absent view; if the image is
        // missing, the badge is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params only. Attaching is done by addView below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
