/*
 * Forwards screen events to AdobeAnalyticsGateway. Page names go to trackPageView, and every other
 * event goes to track with a fixed event name and a string map that is built fresh on each call.
 */
package com.alterio.heathrow.analytics

import com.alterio.heathrow.util.AdobeAnalyticsGateway

/**
 * Static Adobe-side tracking calls of the flight screens, over AdobeAnalyticsGateway.
 */
object AnalyticsTracker {
    @JvmStatic
    fun trackState(pageName: String) = AdobeAnalyticsGateway.trackPageView(pageName)

    @JvmStatic
    fun trackAction(action: String) = AdobeAnalyticsGateway.track(action, null)

    /**
     * The date is sent as its decimal Long text, and isArrival becomes "arrival" or "departure". A
     * null airport is passed inside the map as it is.
     */
    @JvmStatic
    fun trackFlightSearch(airport: String?, date: Long, isArrival: Boolean) =
        AdobeAnalyticsGateway.track("flight search", hashMapOf("airport" to airport, "date" to date.toString(),
            "direction" to if (isArrival) "arrival" else "departure"))

    @JvmStatic
    fun trackFlightDeleted(flightNumber: String?) = AdobeAnalyticsGateway.track("flight deleted", hashMapOf("flight" to flightNumber))

    @JvmStatic
    fun trackShopInfo(shopId: String?) = AdobeAnalyticsGateway.track("shop info", hashMapOf("shop" to shopId))

    /**
     * Like trackAction, this sends no context map, only the event name.
     */
    @JvmStatic
    fun trackPromotionCompleted() = AdobeAnalyticsGateway.track("promotion completed", null)
}
