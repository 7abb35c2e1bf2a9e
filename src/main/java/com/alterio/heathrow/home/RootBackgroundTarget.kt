/*
 * Glide target for a home section that assigns the loaded drawable as backgroundImage's background
 * rather than its image, so it stretches to the view's bounds.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.HomeSectionBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RootBackgroundTarget(private val binding: HomeSectionBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.backgroundImage.background = resource
    }
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
