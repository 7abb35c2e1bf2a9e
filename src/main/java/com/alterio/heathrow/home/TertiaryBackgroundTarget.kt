package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class TertiaryBackgroundTarget(private val binding: BannerBinding) : e_2<Drawable>() {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        // Sets the banner's background view alone; the overlay view keeps its current drawable.
        binding.backgroundView.background = resource
    }

    override fun j(placeholder: Drawable?) {
    }
}
