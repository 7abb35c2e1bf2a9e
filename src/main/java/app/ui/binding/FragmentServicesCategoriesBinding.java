/*
 * Builds the fragment_services_categories binding. bind looks up a toolbar include, an app bar, a
 * tab strip and a ViewPager under a LinearLayout root, in that order. The toolbar view is wrapped
 * in a nested ToolbarTitleBinding, so its back button and title are reached as toolbar.btnBack and
 * toolbar.tvTitle. Both inflate overloads inflate detached and then call bind, so callers get the
 * same checks either way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Services by category: toolbar, tabs and the pager of categories.
 */
public final class FragmentServicesCategoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TabLayout tabServices;

    @NonNull
    public final ViewPager viewPagerServices;

    private FragmentServicesCategoriesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarTitleBinding toolbar, @NonNull AppBarLayout appBarLayout, @NonNull TabLayout tabServices, @NonNull ViewPager viewPagerServices) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.tabServices = tabServices;
        this.viewPagerServices = viewPagerServices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServicesCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServicesCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used only for layout params here. The addView below does the
        // attaching and needs parent to be non-null.
        View root = inflater.inflate(com.alterio.heathrow.R.layout.fragment_services_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServicesCategoriesBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that was not
        // found. With appBarLayout and tabServices both absent, the error names appBarLayout.
        missingId: {
            id = com.alterio.heathrow.R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // A toolbar view that lacks btnBack or tvTitle throws from the nested bind with that
            // child's id, before the later views are checked.
            ToolbarTitleBinding toolbar = ToolbarTitleBinding.bind(toolbarView);
            id = com.alterio.heathrow.R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.tabServices;
            TabLayout tabServices = ViewBindings.findChildViewById(rootView, id);
            if (tabServices == null) {
                break missingId;
            }
            id = com.alterio.heathrow.R.id.viewPagerServices;
            ViewPager viewPagerServices = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerServices == null) {
                break missingId;
            }
            // Other root types throw ClassCastException here, but only after every lookup has
            // passed.
            return new FragmentServicesCategoriesBinding((LinearLayout) rootView, toolbar, appBarLayout, tabServices, viewPagerServices);
        }
        // getResourceName gives the package-qualified package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
