package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.j1_2;

public class InsetRelativeLayout extends RelativeLayout {

  public InsetRelativeLayout(final Context context) {
    super(context);
  }

  public InsetRelativeLayout(final Context context,
      final AttributeSet attrs) {
    super(context, attrs);
  }

  public InsetRelativeLayout(final Context context,
      final AttributeSet attrs,
      final int defStyleAttr) {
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
