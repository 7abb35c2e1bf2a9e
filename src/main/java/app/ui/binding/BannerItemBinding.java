/*
 * Binds banner_item, a FrameLayout root with one ImageView child. Both inflate overloads reach
 * bind, which finds the image by id and throws NullPointerException naming that id if it is
 * absent. Only after the image is found is the root cast and the binding built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class BannerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewBannerItem;

    private BannerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewBannerItem) {
        this.rootView = rootView;
        this.imageViewBannerItem = imageViewBannerItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so there are no layout params from a parent and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item root, which bind expects. A
        // true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerItemBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        ImageView imageViewBannerItem = ViewBindings.findChildViewById(rootView, R.id.image_view_banner_item);
        if (imageViewBannerItem == null) {
            throw new NullPointerException("Missing required view with ID: image_view_banner_item");
        }
        // The cast comes after the lookup, so a root that is not a FrameLayout throws
        // ClassCastException only when the image exists.
        return new BannerItemBinding((FrameLayout) rootView, imageViewBannerItem);
    }
}
