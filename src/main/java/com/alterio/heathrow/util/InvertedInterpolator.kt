/*
 * Returns one minus the wrapped interpolator's value, so the linear default runs from 1 down to 0.
 */
package com.alterio.heathrow.util

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

class InvertedInterpolator @JvmOverloads constructor(
    private val mDelegate: Interpolator = LinearInterpolator()
) : Interpolator {
    override fun getInterpolation(input: Float): Float = 1 - mDelegate.getInterpolation(input)
}
