package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.HomeSectionBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class RootBackgroundTarget(private val binding: HomeSectionBinding) : e_2<Drawable>() {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        // The loaded drawable replaces the section's background image; nothing else in the binding
        // changes.
        binding.backgroundImage.background = resource
    }
    override fun j(placeholder: Drawable?) {
    }
}
