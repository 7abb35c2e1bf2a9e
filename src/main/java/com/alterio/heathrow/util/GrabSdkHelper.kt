/*
 * Wraps the Grab ordering SDK for store lookup, shopping and order history. fetchStores,
 * checkOrderHistory and startOrderHistory treat a null Grab.shared as uninitialized: they first
 * build a helper whose initialize configures the SDK from the cached app configuration and app
 * colours, and then run the requested action in the completion callback. fetchStores records every
 * waypoint POI id from Grab's active-store response for "LHR" in the shared terminalIdMap and
 * hands that map to the caller. hasTerminal later reads the same map.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.util.SparseBooleanArray
import com.alterio.heathrow.R
import com.alterio.heathrow.pref.HeathrowPreference
import com.welsanix.sky.grabsdk.Grab
import com.welsanix.sky.grabsdk.GrabCheckoutManagerGuest
import com.welsanix.sky.grabsdk.GrabLoginManagerDisabled
import com.welsanix.sky.grabsdk.GrabMenuManagerDisabled
import com.welsanix.sky.grabsdk.GrabStyles
import app.map.locus.DorvoMexMapProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class GrabSdkHelper(context: Context) {

    /**
     * Only the application context is kept, so a helper built from an activity does not hold on to
     * that activity.
     */
    private val appContext = context.applicationContext

    fun interface PermissionCallback {
        fun onPermissionResult(hasPermission: Boolean)
    }

    /** Told whether this device has ordering history. */
    fun interface Listener {
        fun updateMyGrabOrderVisibility(hasOrder: Boolean)
    }

    fun interface InitCallback {
        fun onInitialized()
    }

    fun interface StoresCallback {
        /**
         * Receives the shared terminalIdMap itself, so its contents change when a later load
         * clears and refills it.
         */
        fun onLoaded(ids: SparseBooleanArray?)
    }

    fun initialize(listener: InitCallback) {
        // Requires a cached app configuration with a Grab configuration; if it is missing, the !!
        // on config throws.
        val config = HeathrowPreference(appContext).cachedAppConfigurationResponse?.grabConfiguration
        val id = config!!.grabId
        val menu = GrabMenuManagerDisabled()
        val checkout = GrabCheckoutManagerGuest()
        val login = GrabLoginManagerDisabled()
        val map = DorvoMexMapProvider()

        val res = appContext.resources
        val styles = buildStyles(res)

        // The trailing lambda runs once Grab finishes initializing; the two SDK settings are
        // applied there, before the listener runs.
        Grab.initialize(appContext, id, menu, checkout, login, map, styles) {
            Grab.setLimitToOneInitialization(true)
            Grab.setShowWhenToOrderConfirmationMessage(false)
            listener.onInitialized()
        }
    }

    companion object {

        /**
         * Process-wide set of waypoint POI ids that have an active store, filled by loadStores and
         * read by hasTerminal; ids not present read as false.
         */
        private val terminalIdMap = SparseBooleanArray()

        /**
         * Expects grabAirportMap to be an array and reads only its first airport; a missing key or
         * an empty array throws JSONException, which loadStores catches.
         */
        private fun terminalArray(json: JSONObject): JSONArray {
            val airports = json.getJSONArray("grabAirportMap")
            return airports.getJSONObject(0).getJSONArray("grabTerminalMap")
        }

        private fun loadStores(listener: StoresCallback) {
            // The map is cleared before parsing so that ids from an earlier load do not remain. A
            // null response or a JSONException leaves it empty or partly filled, and the listener
            // is still called.
            Grab.getGrabActiveStoresByAirport("LHR", false) { json ->
                terminalIdMap.clear()
                try {
                    if (json != null) {
                        parseWaypoints(json)
                    }
                } catch (e: JSONException) {
                    Timber.e(e)
                }
                listener.onLoaded(terminalIdMap)
            }
        }

        /**
         * For example, one terminal whose grabWaypointMap entries have llPoiIDInt 101 and 102, and
         * another with 205, leave keys 101, 102 and 205 set to true; a repeated id is simply
         * stored again.
         */
        private fun parseWaypoints(json: JSONObject) {
            val array = terminalArray(json)
            for (i in 0 until array.length()) {
                val waypoints = array
                    .getJSONObject(i)
                    .getJSONArray("grabWaypointMap")
                for (ii in 0 until waypoints.length()) {
                    val waypoint = waypoints.getJSONObject(ii)
                    val poiId = waypoint.getInt("llPoiIDInt")
                    terminalIdMap.put(poiId, true)
                }
            }
        }

        /**
         * Maps the brand_primary, brand_secondary, brand_accent and button_inactive colours, plus
         * white, onto Grab's styles.
         */
        fun buildStyles(res: Resources): GrabStyles {
            val styles = GrabStyles()

            styles.activityViewBackgroundColor = res.getColor(R.color.brand_primary)
            styles.navigationControllerBackgroundColor = res.getColor(R.color.brand_secondary)

            styles.navigationControllerTextColor = Color.WHITE
            styles.setFoodRetailServicesButtonBackgroundColor(res.getColor(R.color.brand_primary))
            styles.setFoodRetailServicesButtonTextColor(Color.WHITE)
            styles.setGrabWebServiceModalActivityViewBackgroundColor(res.getColor(R.color.brand_primary))
            styles.setGrabWebServiceModalActivityTextBackgroundColor(Color.WHITE)

            styles.cartButtonBackgroundColor = res.getColor(R.color.brand_accent)
            styles.grabContinueButtonBackgroundColor = res.getColor(R.color.brand_accent)

            styles.grabHighlightedTextColor = res.getColor(R.color.brand_primary)

            styles.menuFeaturedItemBackgroundColor = res.getColor(R.color.brand_secondary)
            styles.menuOptionSelectionColor = res.getColor(R.color.brand_primary)

            styles.orderSummaryTabLeftColor = res.getColor(R.color.brand_primary)
            styles.orderSummaryTabRightColor = res.getColor(R.color.brand_secondary)

            styles.storeMenuInfoBackgroundColor = res.getColor(R.color.brand_secondary)

            styles.setStoreMenuCategoryButtonBackgroundColor(res.getColor(R.color.brand_primary))

            styles.setStoreMenuCategoryButtonBackgroundColorNonHighlighted(res.getColor(R.color.button_inactive))
            return styles
        }

        /**
         * Loads the active stores at LHR, initialising Grab first when needed,
         * and reports the waypoint ids that have a store.
         *
         * @param context   Context used to initialise Grab
         * @param listener  Receives the waypoint ids once they are loaded
         */
        fun fetchStores(context: Context, listener: StoresCallback) {
            // A null Grab.shared is taken as not yet initialized, so initialization runs first and
            // the store load happens in its callback.
            if (Grab.shared == null) {
                val helper = GrabSdkHelper(context)
                helper.initialize {
                    loadStores(listener)
                }
            } else {
                loadStores(listener)
            }
        }

        /**
         * Reports Grab's local order-history check to the listener, synchronously when Grab is
         * already set up and otherwise after initialization completes.
         */
        fun checkOrderHistory(context: Context, listener: PermissionCallback) {
            if (Grab.shared != null) {
                listener.onPermissionResult(
                    Grab.deviceHasGrabOrderHistoryLocal()
                )
            } else {
                val helper = GrabSdkHelper(context)
                helper.initialize {
                    listener.onPermissionResult(
                        Grab.deviceHasGrabOrderHistoryLocal()
                    )
                }
            }
        }

        fun hasTerminal(id: Int): Boolean {
            // Returns false for any id not recorded, including every id before the first store
            // load finishes.
            return terminalIdMap.get(id, false)
        }

        fun startOrderHistory(context: Context) {
            if (Grab.shared == null) {
                val helper = GrabSdkHelper(context)
                helper.initialize {
                    startLocalOrderHistory()
                }
            } else {
                startLocalOrderHistory()
            }
        }

        private fun startLocalOrderHistory() {
            Grab.startGrabLocalOrderHistory()
        }

        @JvmStatic
        fun startStoreShopping(callbackId: String?) {
            Grab.startStoreShopping("LHR", callbackId)
        }

        fun startShopping() {
            // Posts the start 100 ms later on a Handler bound to the calling thread's Looper, so
            // this must be called from a thread that has one.
            Helper().postDelayed({
                Grab.startGrabShopping("LHR")
            }, 100)
        }
    }

    private class Helper : Handler()
}
