/*
 * Glide target that puts the loaded drawable directly on the banner's backgroundView, with no
 * alpha change and the transition argument left unused.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SecondaryBackgroundTarget(private val binding: BannerBinding) : CustomTarget<Drawable>()  {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.backgroundView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
