/*
 * Binds the detail panel layout, a LinearLayout root, to typed fields. These are a divider view,
 * title and subtitle text, an image, two LinearLayoutCompat containers, and a nested
 * ItemRowBinding for an included sub-layout. The inflate overloads inflate the panel and pass its
 * root to bind. bind finds each child by id in a fixed order and stops at the first missing one
 * with an exception naming it. The included panel is exposed as its own binding, built by
 * ItemRowBinding.bind from the view found under the include's id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the ItemRowBinding object for the included layout rather than the raw included View.
     */
    @NonNull
    public final ItemRowBinding includedPanel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayoutCompat leftContainer;

    @NonNull
    public final LinearLayoutCompat rightContainer;

    private DetailPanelImageBinding(@NonNull LinearLayout rootLayout, @NonNull View dividerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ItemRowBinding includedPanel, @NonNull ImageView imageView, @NonNull LinearLayoutCompat leftContainer, @NonNull LinearLayoutCompat rightContainer) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.includedPanel = includedPanel;
        this.imageView = imageView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailPanelImageBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.detail_panel_divider;
            // Typed as plain View, so the divider may be any view class without the lookup's cast
            // failing.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.detail_panel_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.detail_panel_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.detail_panel_included;
            // The include's root is fetched as a plain View first, because it is handed to
            // ItemRowBinding.bind rather than stored directly.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // The nested bind runs before the image and container lookups, so whatever it does on
            // a broken included layout happens before those views are checked.
            ItemRowBinding binding_includedPanel = ItemRowBinding.bind(includedPanel);

            id = com.alterio.heathrow.AppResources.Id.detail_panel_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.detail_panel_left_container;
            LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.detail_panel_right_container;
            LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            // Receives the nested binding, not the included View; the root must be a LinearLayout
            // or the cast fails.
            return new DetailPanelImageBinding((LinearLayout) rootView, dividerView, titleText,
                    subtitleText, binding_includedPanel, imageView, leftContainer, rightContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailPanelImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but the root is attached only by the explicit addView
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
