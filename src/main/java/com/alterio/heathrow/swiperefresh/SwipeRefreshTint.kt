/*
 * Makes a Lottie animation draw in a single color by attaching one color-filter callback that
 * matches all of its layers.
 */
package com.alterio.heathrow.swiperefresh

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.annotation.ColorInt

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo

object SwipeRefreshTint {

    /**
     * The "**" key path matches every layer at any depth, so this single callback covers the whole
     * animation and is asked for a filter as frames are drawn.
     */
    fun applyTint(
        lottie: LottieAnimationView,
        @ColorInt color: Int
    ) {
        // Tint every layer of the animation with the given color
        lottie.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) { value: LottieFrameInfo<ColorFilter> ->
            this.createColorFilter(color, value)
        }
    }

    private fun createColorFilter(
        color: Int,
        value: LottieFrameInfo<ColorFilter>
    ): ColorFilter {
        // SRC_ATOP keeps each layer's own alpha and paints the given color over it, so shapes keep
        // their outlines but lose their original colors; the frame info is not consulted.
        return PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
