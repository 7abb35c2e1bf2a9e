package com.alterio.heathrow.util

/** Events of the home carousels' cards. */
object SubscribeUtils {
    /** A restaurant card's button: the restaurant is marked as a favourite in analytics. */
    @JvmStatic
    fun sendRestaurantFavouritesEvent(restaurantId: String?) =
        AdobeAnalyticsGateway.trackEvent("Restaurant Favourites", "restaurant.id", restaurantId)
}
