/*
 * Fires a one-shot load-more request when a linear RecyclerView is scrolled toward its end and the
 * visible items come within a threshold of the last item. The superclass call runs first, so
 * scroll offset is still tracked while loading is disabled or no listener is set. After firing,
 * the listener disables itself, and the caller must call setEnabled(true) before another request
 * can fire.
 */
package com.salesforce.android.knowledge.ui.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollListener extends ScrollPositionTracker {
  private final LinearLayoutManager layoutManager;

  private boolean enabled = true;
  @Nullable
  private OnLoadMoreListener listener;
  private int threshold;

  private InfiniteScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public static InfiniteScrollListener create(LinearLayoutManager layoutManager) {
    return new InfiniteScrollListener(layoutManager);
  }

  public LinearLayoutManager getLayoutManager() {
    return layoutManager;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public InfiniteScrollListener setListener(@NonNull OnLoadMoreListener listener) {
    this.listener = listener;
    return this;
  }

  public InfiniteScrollListener setThreshold(int threshold) {
    this.threshold = threshold;
    return this;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (listener == null || !enabled) {
      return;
    }
    boolean scrollingPast = isScrollingTowardEnd(dx, dy);

    // Example: with threshold 2 and 20 items the trigger point is 17. First visible position 10
    // plus 8 children gives 18, which exceeds 17, so loading fires.
    int lastPositionVisible = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount();
    int itemCount = layoutManager.getItemCount();
    int loadMoreTriggerPoint = itemCount - 1 - threshold;

    if (scrollingPast && lastPositionVisible > loadMoreTriggerPoint) {
      listener.onLoadMore();
      enabled = false;
    }
  }

  private boolean isScrollingTowardEnd(final int dx, final int dy) {
    if (layoutManager.canScrollVertically()) {
      return dy > 0;
    } else {
      return dx > 0;
    }
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }
}
