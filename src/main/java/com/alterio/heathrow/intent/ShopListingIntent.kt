package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

/** Opens the shop listing of one type ("SHOP", "RESTAURANTS", "PRE_ORDER_FOOD"). */
class ShopListingIntent(context: Context, type: String) : Intent() {
    init {
        setClassName(context, "com.alterio.heathrow.ShopListingActivity")
        putExtra("EXTRA_SHOP_LISTING_TYPE", type)
    }
}
