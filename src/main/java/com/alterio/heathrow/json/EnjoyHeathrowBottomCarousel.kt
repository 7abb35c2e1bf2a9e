package com.alterio.heathrow.json

/** One square tile (restaurants, shops) under the Enjoy-the-airport carousel. */
data class EnjoyHeathrowBottomCarousel(
    val squareBannerImageUrl: String? = null,
    val title: String? = null
)
