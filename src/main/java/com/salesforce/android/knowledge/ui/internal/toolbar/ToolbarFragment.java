/*
 * Gives screen delegates a toolbar whose action item and navigation button are routed to a
 * callbacks object passed in at construction. Subclasses supply the Toolbar.
 * setNavigationIconState chooses one of two drawables for it. The options-menu hooks inflate the
 * shared menu and dispatch selections by item id.
 */
package com.salesforce.android.knowledge.ui.internal.toolbar;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.internal.ScreenDelegate;

/**
 * Base screen delegate with a toolbar whose navigation and action items are forwarded to
 * {@link ToolbarCallbacks}.
 */
@SuppressWarnings("rawtypes")
public abstract class ToolbarFragment extends ScreenDelegate implements NavigationIconSwitcher {
  private final ToolbarCallbacks callbacks;

  protected ToolbarFragment(final ToolbarCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public abstract Toolbar getToolbar();

  @Override
  public void setNavigationIconState(boolean expanded) {
    // The toolbar returned by getToolbar is used without a null check.
    Toolbar toolbar = getToolbar();
    if (expanded) {
      toolbar.setNavigationIcon(ArticleResources.Drawables.NAVIGATION_ICON_ON);
    } else {
      toolbar.setNavigationIcon(ArticleResources.Drawables.NAVIGATION_ICON_OFF);
    }
  }

  @Override
  public boolean hasOptionsMenu() {
    return true;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(ArticleResources.Menus.MENU, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    // android.R.id.home is the id the platform gives the toolbar's navigation (up) button. Any
    // other id returns false, leaving the item to other handlers.
    if (itemId == ArticleResources.Ids.ACTION) {
      callbacks.onActionSelected();
      return true;
    } else if (itemId == android.R.id.home) {
      callbacks.onNavigateUp();
      return true;
    }
    return false;
  }
}
