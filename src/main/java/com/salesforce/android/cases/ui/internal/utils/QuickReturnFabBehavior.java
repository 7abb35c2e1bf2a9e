/*
 * Slides a floating view down out of sight as the user scrolls down a nested scrolling list,
 * brings it back on upward scrolling, and lifts it above a Snackbar while one is shown.
 * onNestedPreScroll sums the vertical scroll distance and calls hideFab or showFab. The Snackbar
 * callbacks keep snackbarOffset, the resting translation that showFab returns to. isHidden records
 * the target state and is set as soon as an animation starts, while the two animating flags stop a
 * second animation in the same direction from starting.
 */
package com.salesforce.android.cases.ui.internal.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class QuickReturnFabBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    /**
     * Signed sum of dy since the last change of direction; a positive value means scrolling down.
     */
    private int scrollDistance;
    private boolean isHidden;
    /**
     * Never positive: the upward translation needed to clear a visible Snackbar, or 0 when there
     * is none.
     */
    private float snackbarOffset;
    private boolean isHideAnimating;
    private boolean isShowAnimating;

    public QuickReturnFabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void hideFab(final View view) {
        isHideAnimating = true;
        isHidden = true;
        // Moving down by twice the view's height takes it fully past its own bottom edge.
        ViewPropertyAnimator viewPropertyAnimator = view.animate().translationY(view.getHeight() * 2).setInterpolator(interpolator).setDuration(200);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHideAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isHideAnimating = false;
                if (!isShowAnimating) {
                    showFab(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        viewPropertyAnimator.start();
    }

    private void showFab(final View view) {
        isShowAnimating = true;
        isHidden = false;
        ViewPropertyAnimator viewPropertyAnimator = view.animate().translationY(snackbarOffset).setInterpolator(interpolator).setDuration(200);
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isShowAnimating = false;
                if (!isHideAnimating) {
                    hideFab(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        viewPropertyAnimator.start();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so onNestedPreScroll is called with the dy it
        // relies on.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // For example, a Snackbar 144 px tall resting at translation 0 gives -144, lifting the
            // view by that height; while the Snackbar slides in at translation 144, the offset is
            // 0.
            snackbarOffset = Math.min(0, dependency.getTranslationY() - dependency.getHeight());

            if (!isHidden) {
                child.setTranslationY(snackbarOffset);
            }

            return true;
        }

        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);

        if (dependency instanceof Snackbar.SnackbarLayout) {
            snackbarOffset = Math.min(0, parent.getBottom() - child.getBottom());

            if (!isHidden) {
                child.animate().translationY(snackbarOffset).start();
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Reset the accumulated distance when the scroll direction changes.
        if (dy > 0 && scrollDistance < 0 || dy < 0 && scrollDistance > 0) {
            // Cancelling fires the running animation's cancel callback, which starts the opposite
            // animation.
            child.animate().cancel();
            scrollDistance = 0;
        }

        scrollDistance += dy;

        // Hiding waits for 200 px of downward scroll and is held back while a Snackbar offset
        // applies; any upward scroll after a reset shows the view again.
        if (scrollDistance >= 200 && !isHidden && !isHideAnimating && snackbarOffset == 0) {
            hideFab(child);
        } else if (scrollDistance < 0 && isHidden && !isShowAnimating) {
            showFab(child);
        }
    }
}
