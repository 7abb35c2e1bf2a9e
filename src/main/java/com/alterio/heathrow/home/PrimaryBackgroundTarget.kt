/*
 * Glide target that sets the loaded drawable, unchanged, as the banner's backgroundView
 * background. The transition argument is ignored, so no animation is applied.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PrimaryBackgroundTarget(private val binding: BannerBinding) :  CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.backgroundView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
