/*
 * Collapsing toolbar layout that recolors the hosted Toolbar's navigation and menu icons when its
 * scrims are shown or hidden, and styles its title from XML attributes. The toolbar is looked up
 * lazily during measure and draw. Until it is found, tint changes are ignored and tintColor stays
 * unchanged. setScrimsShown picks one of two resource colors and applies it at once or through a
 * reusable ARGB animator that starts from the last applied tint.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.service.common.ui.internal.text.TextStyler;

/**
 * A {@link CollapsingToolbarLayout} subclass that tints its {@link androidx.appcompat.widget.Toolbar}
 * icons when its scrims are shown and hidden.
 *
 * <p>Additionally some basic text styling is applied from an {@link AttributeSet}.
 */
public class TintedCollapsingToolbarLayout extends CollapsingToolbarLayout {
  private static final int ANIMATION_DURATION_MS = 600;

  /**
   * Cached reference to the Toolbar hosted by this Layout.
   */
  private @Nullable Toolbar toolbar;

  /**
   * Last tint actually applied to the toolbar and the start of the next animation. 0xFFFFFF has
   * zero alpha, so the first animation starts from fully transparent white.
   */
  private @ColorInt int tintColor = 0xFFFFFF;
  private ValueAnimator tintAnimator;

  public TintedCollapsingToolbarLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TintedCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TextStyler textStyler = TextStyler.create(context, attrs);
    setExpandedTitleTypeface(textStyler.getTypeface());
    setCollapsedTitleTypeface(textStyler.getTypeface());
    setTitle(textStyler.styleTitle(getTitle()));
  }

  /**
   * The animator is created once and reused. A running fade is cancelled and restarted from
   * tintColor, which holds the last value applied mid-animation, so an interrupted fade continues
   * from the color last shown.
   */
  private void animateTintTo(@ColorInt int newTint) {
    if (tintAnimator == null) {
      tintAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tintColor, newTint);
      tintAnimator.setDuration(ANIMATION_DURATION_MS);
      tintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          setToolbarTint((Integer) animation.getAnimatedValue());
        }
      });
    } else if (tintAnimator.isRunning()) {
      tintAnimator.cancel();
    }
    tintAnimator.setIntValues(tintColor, newTint);
    tintAnimator.start();
  }

  private void findToolbar() {
    // Only direct children are searched, and the first Toolbar found is cached. Once cached, the
    // loop is skipped on later calls.
    if (toolbar == null) {
      for (int i = 0, count = getChildCount(); i < count; ++i) {
        final View child = getChildAt(i);
        if (child instanceof Toolbar) {
          toolbar = (Toolbar) child;
          break;
        }
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    findToolbar();
    super.onDraw(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    findToolbar();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  void setToolbarTint(@ColorInt int tint) {
    // With no toolbar yet, the tint is dropped and tintColor keeps its old value.
    if (toolbar != null) {
      this.tintColor = tint;
      ViewUtils.tintToolbarIcons(toolbar, tint);
    }
  }

  @Override
  public void setScrimsShown(boolean shown, boolean animate) {
    super.setScrimsShown(shown, animate);
    @ColorInt int newTint = ContextCompat.getColor(getContext(), shown ? ArticleResources.Colors.TINT_SCRIMS_SHOWN : ArticleResources.Colors.TINT_SCRIMS_HIDDEN);
    if (animate) {
      animateTintTo(newTint);
    } else {
      setToolbarTint(newTint);
    }
  }
}
