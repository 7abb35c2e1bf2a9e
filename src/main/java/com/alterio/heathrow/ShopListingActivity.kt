/*
 * Hosts the terminal listing for shops, restaurants or pre-order food and drink, passing the
 * intent's flags and selected shop id to the fragment. Back presses first close a showing overlay
 * dialog, choosing between a plain dismiss and dismiss-and-go-back by how old the cached
 * open-terminal response is. Each resume logs a screen view for the listing type unless a specific
 * shop was requested.
 */
package com.alterio.heathrow

import android.os.Bundle
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.grab.pregrab.TerminalListFragment
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.json.CmsHelper
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import java.util.Date
import java.util.concurrent.TimeUnit

class ShopListingActivity : HeathrowFragmentActivity() {

    private var mHeathrowPreference: HeathrowPreference? = null

    /**
     * Assigned in onCreate and read again on every onResume.
     */
    private lateinit var mIntent: ShopListingIntent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_listing)
        mHeathrowPreference = HeathrowPreference(this)

        mIntent = ShopListingIntent(getIntent())
        val cmsHelper = CmsHelper.newInstance(this)

        val fragment = TerminalListFragment.newInstance(cmsHelper, mIntent.selectedTerminal,
                mIntent.isShop, mIntent.isRestaurant, mIntent.isPreOrderFoodDrink, mIntent.selectedShopId)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.shopListingContainer, fragment, fragment.javaClass.simpleName)
                .commit()

    }

    override fun onBackPressed() {
        val preference = HeathrowPreference(this)
        // The back press is consumed only when the overlay flag is set and the shared active
        // dialog is showing; otherwise normal back handling runs.
        if (preference.isOverlayVisible) {
            if (HeathrowApplication.activeDialog != null) {
                if (HeathrowApplication.activeDialog!!.getIsShowing()) {
                    // The flag is cleared before dismissing, so a later back press falls through
                    // to super.
                    preference.isOverlayVisible = false
                    if (isShownToday()) {
                        HeathrowApplication.activeDialog?.dismiss()
                    } else {
                        HeathrowApplication.activeDialog?.dismissAndGoBack(this)
                    }
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        trackIntent(mIntent)
    }

    private fun trackIntent(intent: ShopListingIntent?) {
        // The flags are checked in order: shop, then restaurant, with pre-order as the fallback.
        if (intent!!.selectedShopId == null) {
            if (intent.isShop) {
                AdobeAnalyticsGateway.trackPageView("app.shopping.ourshops")
                firebaseTracker.logScreenView(this, "Shopping")
            } else if (intent.isRestaurant) {
                firebaseTracker.logScreenView(this, "Food & Drink")
            } else {
                firebaseTracker.logScreenView(this, "Pre-Order")
            }
        }
    }

    private fun isShownToday(): Boolean {
        val prefTimestamp = mHeathrowPreference!!.cachedOpenTerminalResponseTimestamp
        val today = Date(System.currentTimeMillis())
        // Whole days are truncated: a timestamp 20 hours old gives 0 (true), and one 30 hours old
        // gives 1 (false).
        return TimeUnit.MILLISECONDS.toDays((today.time - prefTimestamp)) < 1
    }
}
