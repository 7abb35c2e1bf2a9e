package com.salesforce.android.knowledge.ui.internal.toolbar;

import com.salesforce.android.knowledge.ui.internal.BaseCallbacks;

/**
 * Callbacks for the navigation and action items of a toolbar.
 */
public interface ToolbarCallbacks<T> extends BaseCallbacks<T> {
  /** The left button, often an (up) arrow. */
  void onNavigateUp();

  /** The action menu item of the toolbar. */
  void onActionSelected();
}
