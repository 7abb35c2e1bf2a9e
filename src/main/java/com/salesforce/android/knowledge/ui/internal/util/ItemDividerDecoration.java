/*
 * Draws a full-width divider drawable above each RecyclerView item and reserves its intrinsic
 * height as top spacing.
 */
package com.salesforce.android.knowledge.ui.internal.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
  private final Drawable divider;

  public ItemDividerDecoration(final Drawable divider) {
    this.divider = divider;
  }

  /**
   * Every item, including the first, gets top space equal to the divider's intrinsic height, so
   * the drawable alone sets the gap size.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Note: RecyclerView ItemDecoration only deals in integral sizes, so don't worry about using
    // a fractional/float height.
    outRect.top = divider.getIntrinsicHeight();
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int dividerLeft = 0;
    int dividerRight = parent.getWidth();

    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider fills the band just above the child's top margin, inside the space reserved by
      // getItemOffsets. Example: a child at top 100 with margin 4 and a divider 2 high gets bounds
      // from 94 to 96.
      int dividerTop = child.getTop() - params.topMargin;
      int dividerBottom = dividerTop - divider.getIntrinsicHeight();

      divider.setBounds(dividerLeft, dividerBottom, dividerRight, dividerTop);
      divider.draw(canvas);
    }
  }
}
