package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class FadedBackgroundTarget(private val binding: BannerBinding): e_2<Drawable>() {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        binding.overlayView.background = resource
        // Alpha 170 of 255 makes the overlay about 67% opaque, denser than the 120 used elsewhere.
        binding.overlayView.background.setAlpha(170)
    }

    override fun j(placeholder: Drawable?) {
    }
}
