package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.TabBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class ThumbnailBackgroundTarget(private val binding: TabBinding) :  e_2<Drawable>() {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        // Only the tab's background view receives the loaded drawable; the binding is otherwise
        // untouched.
        binding.backgroundView.background = resource
    }

    override fun j(placeholder: Drawable?) {
    }
}
