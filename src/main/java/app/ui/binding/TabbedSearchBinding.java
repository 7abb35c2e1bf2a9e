/*
 * Binds a screen whose root is a CoordinatorLayout holding an app bar, a search field, a ViewPager
 * and a TabLayout. Both inflate methods build the tree from the tabbed search layout and pass it
 * to bind, which finds the four views by ID and builds the instance. If any view is missing, bind
 * throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.alterio.heathrow.AppResources;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedSearchBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final ViewPager pager;

  @NonNull public final EditText searchInput;

  @NonNull public final TabLayout tabs;

  private TabbedSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager pager, @NonNull EditText searchInput, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.searchInput = searchInput;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The next lines do the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.tabbedSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appBar, searchInput, pager, tabs. When several views are missing,
    // the one checked first is the one reported.
    missingId: {
      id = AppResources.Id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResources.Id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.Id.pager;
      // The generic lookup casts on assignment, so a non-ViewPager view under this ID throws a
      // ClassCastException rather than the missing-view exception.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.Id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups succeed.
      return new TabbedSearchBinding((CoordinatorLayout) rootView, appBar, pager, searchInput,
          tabs);
    }
    // Reached only by a break, with id holding the failed ID, which getResourceName turns into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
