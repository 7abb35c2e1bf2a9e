/*
 * Exposes the item detail layout as eight typed children of a FrameLayout root, one of them a
 * nested IncludedDetailBinding for an included sub-layout. bind resolves the children in a fixed
 * order and throws a NullPointerException that names the first id not found. For the included
 * view, it hands the found view to IncludedDetailBinding.bind before moving on to the footer. Both
 * inflate overloads end in bind, so every instance passes the same checks; the private constructor
 * only stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    /**
     * Bound to AppResources.Id.valueText; no id named after a duration is looked up.
     */
    @NonNull
    public final TextView durationView;
    /**
     * Found under AppResources.Id.detailContainer and cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;
    /**
     * Holds a binding object rather than a view; the view it wraps is found under
     * AppResources.Id.includedDetail.
     */
    @NonNull
    public final IncludedDetailBinding includedDetail;
    /**
     * Looked up under AppResources.Id.bottomLayout.
     */
    @NonNull
    public final LinearLayout footerLayout;

    private ItemDetailBinding(
            @NonNull FrameLayout root,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView durationView,
            @NonNull RelativeLayout container,
            @NonNull IncludedDetailBinding includedDetail,
            @NonNull LinearLayout footerLayout) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.durationView = durationView;
        this.container = container;
        this.includedDetail = includedDetail;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View root) {
        // Each typed lookup casts the result before its null check. Casting null succeeds in Java,
        // so a missing view still reaches the check below and produces the named
        // NullPointerException rather than a ClassCastException.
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
        int id__leftIcon = AppResources.Id.leftIcon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(root, id__leftIcon);
        if (leftIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__leftIcon));
        }
        int id__rightIcon = AppResources.Id.rightIcon;
        ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(root, id__rightIcon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__rightIcon));
        }
        int id__durationView = AppResources.Id.valueText;
        TextView durationView = (TextView) ViewBindings.findChildViewById(root, id__durationView);
        if (durationView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__durationView));
        }
        int id__container = AppResources.Id.detailContainer;
        RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, id__container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__container));
        }
        int id__includedDetail = AppResources.Id.includedDetail;
        // Found as a plain View because its typed wrapper is produced next by
        // IncludedDetailBinding.bind. The null check here keeps that call from receiving null.
        View includedDetailView = ViewBindings.findChildViewById(root, id__includedDetail);
        if (includedDetailView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__includedDetail));
        }
        // The footer lookup runs only after this nested bind returns, so an exception raised
        // inside it stops binding before bottomLayout is checked.
        IncludedDetailBinding includedDetail = IncludedDetailBinding.bind(includedDetailView);
        int id__footerLayout = AppResources.Id.bottomLayout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(
                root, id__footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__footerLayout));
        }
        // Arguments must follow constructor order. titleView, subtitleView and durationView share
        // a type, as do the two icons, so swapping them would still compile but would bind the
        // wrong views.
        return new ItemDetailBinding(
                (FrameLayout) root, titleView, subtitleView, leftIcon, rightIcon, durationView,
                container, includedDetail, footerLayout);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates AppResources.Layout.itemDetail. When attachToParent is true, parent must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(AppResources.Layout.itemDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
