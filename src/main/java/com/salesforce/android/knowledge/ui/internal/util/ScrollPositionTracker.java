package com.salesforce.android.knowledge.ui.internal.util;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A simple RecyclerView.OnScrollListener that tracks the vertical scroll offset of a RecyclerView
 * and saves it to and restores it from a Bundle.
 */
public class ScrollPositionTracker extends RecyclerView.OnScrollListener {
  static final String KEY_SCROLL_Y = "scroll_position_y_state";
  /**
   * Sum of vertical deltas since tracking began. Horizontal scrolling is ignored.
   */
  private int scrollY = 0;

  public ScrollPositionTracker() {
  }

  public int getScrollY() {
    return scrollY;
  }

  /**
   * A missing key restores 0. Only the counter is restored and the RecyclerView is not scrolled.
   */
  @CallSuper
  public void restoreState(@NonNull Bundle savedInstanceState) {
    scrollY = savedInstanceState.getInt(KEY_SCROLL_Y);
  }

  @CallSuper
  public void saveState(@NonNull Bundle outState) {
    outState.putInt(KEY_SCROLL_Y, scrollY);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    scrollY += dy;
  }
}
