/*
 * Holds one banner's fields as mutable properties with defaults, and exposes a CREATOR built from
 * the class so Android can rebuild a Banner from a Parcel.
 */
package com.alterio.heathrow.banner

import com.alterio.heathrow.json.JsonParcelable

/**
 * A promotion banner: an image and a link.
 */
class Banner : JsonParcelable() {
    var id: String? = null
    var title: String? = null
    var subTitle: String? = null
    var imageUrl: String? = null
    var bannerUrl: String? = null
    var linkUrl: String? = null
    var webViewTitle: String? = null
    var browserRedirection: String? = null
    var hideHeaderFooter = false
    var index = 0

    companion object {
        @JvmField
        val CREATOR = Creator(Banner::class.java)
    }
}
