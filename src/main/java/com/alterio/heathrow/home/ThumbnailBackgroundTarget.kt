/*
 * Glide target for a tab that sets the loaded drawable as backgroundView's background, so the
 * image stretches to that view's bounds.
 */
package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.TabBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailBackgroundTarget(private val binding: TabBinding) :  CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.backgroundView.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
