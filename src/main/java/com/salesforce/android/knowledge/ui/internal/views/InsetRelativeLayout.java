/*
 * RelativeLayout that asks for window insets again each time it is attached to a window, as long
 * as it fits system windows.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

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
    // Without this, a layout attached after the initial inset dispatch would not be given the
    // insets.
    if (ViewCompat.getFitsSystemWindows(this)) {
      ViewCompat.requestApplyInsets(this);
    }
  }

}
