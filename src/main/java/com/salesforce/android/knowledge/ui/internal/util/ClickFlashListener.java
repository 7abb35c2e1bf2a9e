package com.salesforce.android.knowledge.ui.internal.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.salesforce.android.knowledge.ui.ArticleResources;

/**
 * This class implements a wrapping {@link View.OnClickListener} that flashes the background color
 * of the clicked view. It keeps a reference to the delegate, which is called right after the flash
 * animation has been started.
 */
public class ClickFlashListener implements View.OnClickListener {
  public static final int DEFAULT_DURATION_MS = 300;
  /**
   * Alpha out of 255 applied to the overlay color, about a quarter opacity.
   */
  public static final int OVERLAY_ALPHA = 63;

  private final View.OnClickListener delegate;
  private final int startColor;
  private final int endColor;
  private final int durationMs;
  private ValueAnimator animator;

  /**
   * Creates a {@link View.OnClickListener} that flashes the clicked view and forwards the click.
   *
   * @param context to resolve the flash color with.
   * @param delegate listener the click is forwarded to, may be null.
   * @return new instance of the listener
   */
  public static ClickFlashListener create(final Context context, final View.OnClickListener delegate) {
    return new ClickFlashListener(context, delegate);
  }

  /**
   * Keeps the overlay's red, green and blue and replaces only its alpha. The flash fades from that
   * to fully transparent over 300 ms.
   */
  private ClickFlashListener(final Context context, final View.OnClickListener delegate) {
    int overlayColor = ContextCompat.getColor(context, ArticleResources.Colors.CLICK_FLASH_OVERLAY);
    //noinspection MagicConstant
    int overlayAlpha = Color.argb(
            OVERLAY_ALPHA,
            Color.red(overlayColor),
            Color.green(overlayColor),
            Color.blue(overlayColor));
    this.startColor = overlayAlpha;
    this.endColor = Color.TRANSPARENT;
    this.durationMs = DEFAULT_DURATION_MS;
    this.delegate = delegate;
  }

  /**
   * Only one flash runs per listener. Cancelling leaves the background at the color it had
   * reached, and the new flash restarts from the overlay color. The background always ends
   * transparent, which replaces any earlier background.
   */
  @Override
  public final void onClick(View view) {
    // Cancel a flash that is still running
    if (animator != null) {
      animator.cancel();
    }

    animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
    animator.setDuration(durationMs);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int newColor = (Integer) animation.getAnimatedValue();
        view.setBackgroundColor(newColor);
      }
    });
    animator.start();

    // The delegate runs right after start and does not wait for the flash to finish.
    if (delegate != null) {
      delegate.onClick(view);
    }
  }
}
