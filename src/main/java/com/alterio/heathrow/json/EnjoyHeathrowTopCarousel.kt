package com.alterio.heathrow.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One banner of the Enjoy-the-airport carousel. */
@Parcelize
data class EnjoyHeathrowTopCarousel(
    val bannerUrl: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val overlayText: String? = null,
    val linkUrl: String? = null
) : Parcelable
