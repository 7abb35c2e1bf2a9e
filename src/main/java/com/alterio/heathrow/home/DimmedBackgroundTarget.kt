/*
 * Glide target that puts a loaded image behind the banner overlay at alpha 120 of 255, about 47%
 * opaque.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DimmedBackgroundTarget(private val binding: BannerBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.overlayView.background = resource
        binding.overlayView.background.setAlpha(120)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
