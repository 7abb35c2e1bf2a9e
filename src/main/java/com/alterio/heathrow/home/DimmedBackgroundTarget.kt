package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class DimmedBackgroundTarget(private val binding: BannerBinding) : e_2<Drawable>() {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        binding.overlayView.background = resource
        // Alpha is set on the drawable just assigned: 120 of 255, about 47% opaque.
        binding.overlayView.background.setAlpha(120)
    }

    override fun j(placeholder: Drawable?) {
    }
}
