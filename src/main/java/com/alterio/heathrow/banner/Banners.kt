package com.alterio.heathrow.banner

/**
 * The banners list as the banners API returns it.
 */
class Banners : ArrayList<Banner>() {
    val bannerList: List<Banner>
        get() = this
}
