/*
 * Binds the home_banner layout: a FrameLayout root holding a background view, an overlay view, a
 * title TextView, a RecyclerView list and a LinearLayout of indicators. Both inflate overloads end
 * in bind, which looks up the five children by id in a fixed order and throws NullPointerException
 * at the first one that is absent. Only when all five are found is the root cast and the binding
 * built, so every public field holds the view it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.R;

public final class BannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout indicators;

    private BannerBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull View overlayView, @NonNull TextView titleText, @NonNull RecyclerView list, @NonNull LinearLayout indicators) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.list = list;
        this.indicators = indicators;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the banner root itself, which bind
        // needs. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.home_banner, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, before any binding
            // is made.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // A missing view throws here, naming its id.
        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.banner_background_view);
        if (backgroundView == null) {
            throw new NullPointerException("Missing required view with ID: banner_background_view");
        }
        View overlayView = ViewBindings.findChildViewById(rootView, R.id.banner_overlay_view);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: banner_overlay_view");
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.banner_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: banner_title_text");
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.banner_list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: banner_list");
        }
        LinearLayout indicators = ViewBindings.findChildViewById(rootView, R.id.banner_indicators);
        if (indicators == null) {
            throw new NullPointerException("Missing required view with ID: banner_indicators");
        }
        // The FrameLayout cast runs last, after every lookup succeeds. A root of another type
        // throws ClassCastException rather than the missing-view error.
        return new BannerBinding((FrameLayout) rootView, backgroundView, overlayView, titleText, list, indicators);
    }
}
