/*
 * Gives typed, non-null access to three children of the animated placeholder layout: a Lottie
 * animation view, a text view and a linear layout, all inside a FrameLayout root. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each child by resource
 * id and throws a NullPointerException naming the first id it cannot find. Only when all three are
 * found does it hand the references to the private constructor, and the resulting object keeps
 * them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alterio.heathrow.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedPlaceholderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;

    private AnimatedPlaceholderBinding(
            @NonNull FrameLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout) {
        this.root = root;
        this.animationView = animationView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static AnimatedPlaceholderBinding bind(@NonNull View root) {
        int id__animationView = AppResources.Id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(
                root, id__animationView);
        // Lookups run in field order, so when several children are missing, the exception names
        // only the first one absent, here the animation view.
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__animationView));
        }
        // The field is titleView, but the id looked up is AppResources.Id.messageText, so the
        // layout must give its text view that id.
        int id__titleView = AppResources.Id.messageText;
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, id__titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__titleView));
        }
        int id__contentLayout = AppResources.Id.contentLayout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(
                root, id__contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id__contentLayout));
        }
        // The root cast comes after all three lookups, so a root that is not a FrameLayout raises
        // ClassCastException only once every child has been found.
        return new AnimatedPlaceholderBinding(
                (FrameLayout) root, animationView, titleView, contentLayout);
    }

    @NonNull
    public static AnimatedPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params derived from a parent and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimatedPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the new root
        // itself rather than the parent, while the parent still supplies layout params. When
        // attachToParent is true, parent must be non-null, or addView is called on null and throws
        // NullPointerException.
        View root = inflater.inflate(AppResources.Layout.animatedPlaceholder, parent, false);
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
