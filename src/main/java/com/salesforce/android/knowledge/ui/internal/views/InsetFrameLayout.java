package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.j1_2;

public class InsetFrameLayout extends FrameLayout {

  public InsetFrameLayout(final Context context) {
    super(context);
  }

  public InsetFrameLayout(
      final Context context,
      final AttributeSet attrs
  ) {
    super(context, attrs);
  }

  public InsetFrameLayout(
      final Context context,
      final AttributeSet attrs,
      final int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Runs after super, once the view is attached to its window. The call is made only when the
    // check on this view passes.
    if (j1_2.U(this)) {
      j1_2.v1(this);
    }
  }

}
