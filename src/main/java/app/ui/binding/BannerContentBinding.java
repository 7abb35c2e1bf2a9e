/*
 * Wraps the enjoy_banner_content views: a LinearLayout root holding a DynamicHeightViewPager and a
 * LinearLayout of dashes. Only bind is offered, so callers pass a view that is already inflated,
 * as BannerView does with its content child. Each lookup throws NullPointerException naming the id
 * when that view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.view.DynamicHeightViewPager;

/** Binding of enjoy_banner_content: the pager and the row of page dashes. */
public final class BannerContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DynamicHeightViewPager pager;

    @NonNull
    public final LinearLayout dashLayout;

    private BannerContentBinding(@NonNull LinearLayout rootView, @NonNull DynamicHeightViewPager pager,
            @NonNull LinearLayout dashLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.dashLayout = dashLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerContentBinding bind(@NonNull View rootView) {
        // The pager is checked before the dash row, so when both are missing the error names only
        // the pager.
        DynamicHeightViewPager pager = ViewBindings.findChildViewById(rootView, AppResources.Id.enjoy_banner_pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: enjoy_banner_pager");
        }
        LinearLayout dashLayout = ViewBindings.findChildViewById(rootView, AppResources.Id.enjoy_banner_dashes);
        if (dashLayout == null) {
            throw new NullPointerException("Missing required view with ID: enjoy_banner_dashes");
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new BannerContentBinding((LinearLayout) rootView, pager, dashLayout);
    }
}
