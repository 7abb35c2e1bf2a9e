/*
 * Contract for swapping a toolbar navigation icon by expanded state.
 */
package com.salesforce.android.knowledge.ui.internal.toolbar;

public interface NavigationIconSwitcher {
  void setNavigationIconState(boolean expanded);
}
