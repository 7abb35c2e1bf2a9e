/*
 * Binds the recycler_screen layout: a RelativeLayout root containing a RecyclerView and a
 * LottieAnimationView, each found by id. inflate creates the tree and passes it to bind, which
 * requires both views and throws naming the first absent one. The binding only holds references
 * and sets up neither the list nor the animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alterio.heathrow.AppResources;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LottieAnimationView animationView;

    private RecyclerScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout parameters; attaching happens on the
        // next lines when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = AppResources.Id.recycler_screen_list;
            // The RecyclerView is checked before the animation view, so if both are absent the
            // message names recycler_screen_list.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.Id.recycler_screen_animation;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The root cast requires the layout's top-level element to be a RelativeLayout.
            return new RecyclerScreenBinding((RelativeLayout) rootView, recyclerView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
