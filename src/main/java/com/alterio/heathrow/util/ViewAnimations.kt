/*
 * Animates view visibility and height with view animations and ValueAnimators that change layout
 * params frame by frame. Several of these animations run for 1000 ms. Collapse and hide are posted
 * to the view so they start after its next layout, when view.height holds the laid-out value.
 * Expanding first measures the view's natural height and then grows it from 1 pixel to that height
 * before handing it back to WRAP_CONTENT.
 */
package com.alterio.heathrow.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.core.view.updateLayoutParams
import com.alterio.heathrow.AppResources

object ViewAnimations {
    fun playEntryAnimation(context: Context, animatedView: View) {
        animatedView.visibility = View.VISIBLE
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, AppResources.Anim.fade_out)
        val fadeInAnimation = AnimationUtils.loadAnimation(context, AppResources.Anim.fade_in)
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(fadeOutAnimation)
        animationSet.addAnimation(fadeInAnimation)
        // The set is assigned with setAnimation rather than started with startAnimation.
        // shareInterpolator is false, so each fade keeps its own interpolator.
        animatedView.animation = animationSet
    }

    fun playExpandAnimation(context: Context, animatedView: View) {
        // The collapse is only posted here, while the expand animation starts at once. The
        // collapse therefore runs after the current frame's work.
        postCollapse(animatedView)
        val expandAnimation = AnimationUtils.loadAnimation(context, AppResources.Anim.expand)
        animatedView.startAnimation(expandAnimation)
    }

    fun expandToMeasuredHeight(view: View) {
        view.visibility = View.VISIBLE
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 1
        }

        val displayMetrics = Resources.getSystem().displayMetrics
        // Measures at the full screen width with an unspecified height, so measuredHeight is the
        // height the content wants at that width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            displayMetrics.widthPixels,
            View.MeasureSpec.EXACTLY,
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)

        val targetHeight = view.measuredHeight
        // Grows the height from 1 pixel to the measured height over 1000 ms, updating the layout
        // params on each frame.
        val animator = ValueAnimator.ofInt(1, targetHeight).apply {
            duration = 1000
            addUpdateListener { updateWrapHeight(targetHeight, view, it) }
        }
        animator.start()
    }

    fun postHide(view: View) {
        view.post { startHide(view) }
    }

    private fun updateWrapHeight(targetHeight: Int, view: View, animation: ValueAnimator) {
        val animValue = animation.animatedValue as Int
        // With a target of 300, the values 1 to 299 set fixed heights. At 300 the height switches
        // to WRAP_CONTENT, so the view can resize itself after the animation.
        if (targetHeight > animValue) {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = animValue
            }
        } else {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun startCollapse(view: View) {
        // Shrinks from the current laid-out height to 0 over 1000 ms.
        val animator = ValueAnimator.ofInt(view.height, 0).apply {
            duration = 1000
            addListener(CollapseListener())
            addUpdateListener { updateCollapse(view, it) }
        }
        animator.start()
    }

    private fun postCollapse(view: View) {
        view.post { startCollapse(view) }
    }

    private fun updateCollapse(view: View, animator: ValueAnimator) {
        val height = animator.animatedValue as Int
        // At 0 the view is set to GONE instead of being given a height of 0.
        if (height > 0) {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun startHide(view: View) {
        // The same shrink as collapse, but without the end listener, so nothing restarts once the
        // view is gone.
        val animator = ValueAnimator.ofInt(view.height, 0).apply {
            duration = 1000
            addUpdateListener { updateHide(view, it) }
        }
        animator.start()
    }

    private fun updateHide(view: View, animation: ValueAnimator) {
        val animValue = animation.animatedValue as Int
        if (animValue > 0) {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = animValue
            }
        } else {
            view.visibility = View.GONE
        }
    }

    internal class CollapseListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The listener removes itself before restarting, because otherwise each end would
            // trigger another restart. The restart uses duration 0 and InvertedInterpolator.
            animation.removeListener(this)
            animation.duration = 0
            animation.interpolator = InvertedInterpolator()
            animation.start()
        }
    }
}
