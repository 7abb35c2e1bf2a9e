/*
 * Binds enjoy_banner_view, a FrameLayout whose enjoy_banner_content child is wrapped by
 * BannerContentBinding. inflate passes the inflated root to bind. bind finds the content view and
 * hands it to BannerContentBinding.bind, so a missing pager or dash row fails inside that call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;

/** Binding of enjoy_banner_view: the Enjoy-the-airport banner pager with its dash row. */
public final class BannerView implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BannerContentBinding content;

    private BannerView(@NonNull FrameLayout rootView, @NonNull BannerContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so the result is the layout root. Attaching
        // happens next, only when asked, and throws if the parent is null.
        View root = inflater.inflate(AppResources.Layout.enjoy_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerView bind(@NonNull View rootView) {
        View content = ViewBindings.findChildViewById(rootView, AppResources.Id.enjoy_banner_content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: enjoy_banner_content");
        }
        // The content is bound before the root cast, so a missing inner view is reported before a
        // wrong root type is.
        return new BannerView((FrameLayout) rootView, BannerContentBinding.bind(content));
    }
}
