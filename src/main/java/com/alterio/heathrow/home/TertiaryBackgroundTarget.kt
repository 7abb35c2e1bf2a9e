/*
 * Glide target that assigns the loaded drawable to the banner's backgroundView, keeping its own
 * alpha and ignoring the transition argument.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class TertiaryBackgroundTarget(private val binding: BannerBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.backgroundView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
