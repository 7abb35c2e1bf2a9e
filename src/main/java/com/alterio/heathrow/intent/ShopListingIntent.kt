/*
 * Builds the ShopListingActivity intent through three chained constructors, each adding extras to
 * those of the one before. The receiving screen reads them through typed getters. The type string
 * is compared with fixed values, so at most one of isShop, isRestaurant and isPreOrderFoodDrink is
 * true, and none is true for any other type.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.ShopListingActivity

/**
 * Opens the shop listing: type "SHOP", "RESTAURANTS" or "PRE_ORDER_FOOD", optionally at a terminal
 * (its code, e.g. "5"), as a category listing, and with one shop opened.
 */
class ShopListingIntent : Intent {

    constructor(context: Context, type: String) : super(context, ShopListingActivity::class.java) {
        putExtra(KEY_TYPE, type)
    }

    /**
     * categoryListing is stored even when terminal is null.
     */
    constructor(context: Context, type: String, terminal: String?, categoryListing: Boolean) : this(context, type) {
        putExtra(KEY_TERMINAL, terminal)
        putExtra(KEY_CATEGORY_LISTING, categoryListing)
    }

    constructor(context: Context, type: String, terminal: String?, categoryListing: Boolean, shopId: String?) :
            this(context, type, terminal, categoryListing) {
        putExtra(KEY_SHOP_ID, shopId)
    }

    /**
     * Wraps a received intent so that the getters read its extras.
     */
    constructor(intent: Intent) : super(intent)

    /**
     * The comparison is exact and case-sensitive; for example, "shop" makes all three type flags
     * false.
     */
    val isShop: Boolean get() = getStringExtra(KEY_TYPE) == "SHOP"
    val isRestaurant: Boolean get() = getStringExtra(KEY_TYPE) == "RESTAURANTS"
    val isPreOrderFoodDrink: Boolean get() = getStringExtra(KEY_TYPE) == "PRE_ORDER_FOOD"
    val selectedTerminal: String? get() = getStringExtra(KEY_TERMINAL)
    val selectedShopId: String? get() = getStringExtra(KEY_SHOP_ID)

    /**
     * Reads false for an intent built with the two-argument constructor, which stores no category
     * flag.
     */
    fun isCategoryListing(): Boolean = getBooleanExtra(KEY_CATEGORY_LISTING, false)

    companion object {
        private const val KEY_TYPE = "EXTRA_SHOP_LISTING_TYPE"
        private const val KEY_TERMINAL = "EXTRA_SHOP_LISTING_TERMINAL"
        private const val KEY_CATEGORY_LISTING = "EXTRA_SHOP_LISTING_CATEGORY"
        private const val KEY_SHOP_ID = "EXTRA_SHOP_LISTING_SHOP_ID"
    }
}
