/*
 * Binds the image_caption layout, a RelativeLayout root with an AspectRatioImageView and a caption
 * TextView. Both inflate overloads feed bind, which resolves the image and then the caption by id.
 * It fails with the resource name of whichever is missing first, so a returned binding always has
 * both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.view.AspectRatioImageView;

public final class ImageCaptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AspectRatioImageView imageView;

    @NonNull
    public final TextView captionView;

    private ImageCaptionBinding(@NonNull RelativeLayout rootView,
            @NonNull AspectRatioImageView imageView, @NonNull TextView captionView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.captionView = captionView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.image_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCaptionBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = AppResources.Id.image_caption_image;
            // The image must be an AspectRatioImageView, not a plain ImageView; a plain one under
            // this id fails the cast on assignment.
            AspectRatioImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = AppResources.Id.image_caption_caption;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // Constructed only after both lookups return non-null.
            return new ImageCaptionBinding((RelativeLayout) rootView, imageView, captionView);
        }
        // Reached by a break. id still holds the last id tried, either image_caption_image or
        // image_caption_caption, and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
