/*
 * Glide target that sets a loaded image as the banner overlay's background at alpha 170 of 255,
 * about 67% opaque, stronger than the 120 used for dimming.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class FadedBackgroundTarget(private val binding: BannerBinding): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.overlayView.background = resource
        binding.overlayView.background.setAlpha(170)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
