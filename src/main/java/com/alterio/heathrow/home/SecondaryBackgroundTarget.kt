package com.alterio.heathrow.home

import android.graphics.drawable.Drawable
import app.ui.binding.BannerBinding
import com.bumptech.glide.request.target.e_2
import com.bumptech.glide.request.transition.f_2

class SecondaryBackgroundTarget(private val binding: BannerBinding) : e_2<Drawable>()  {
    override fun k(resource: Drawable, transition: f_2<in Drawable>?) {
        // The drawable goes to the background view only; the overlay view is left as it is.
        binding.backgroundView.background = resource
    }

    override fun j(placeholder: Drawable?) {
    }
}
