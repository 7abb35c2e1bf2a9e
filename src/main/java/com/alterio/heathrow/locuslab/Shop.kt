package com.alterio.heathrow.locuslab

import com.google.gson.annotations.SerializedName

/**
 * A shop or restaurant of the backend's listing (`shops`), at one terminal; a chain's outlets are
 * its locations (the sub shops of the listing, the POIs of the home panel).
 */
class Shop(
    val id: String? = null,
    val name: String? = null,
    val category: String? = null,
    val subtitle: String? = null,
    val details: String? = null,
    val summary: String? = null,
    val imageUrl: String? = null,
    @SerializedName("restaurant") val isRestaurant: Boolean = false,
    val url: String? = null,
    val terminal: String? = null,
    val location: String? = null,
    val status: String? = null,
    val contactNumber: String? = null,
    val reserveUrl: String? = null,
    val poiId: String? = null,
    val locations: List<Shop>? = emptyList(),
) {
    val subShops: List<Shop?> get() = locations.orEmpty()
    val pois: List<Shop>? get() = locations
    val infoAvailable: Boolean get() = !url.isNullOrEmpty()
    /** The shop's place on the map. */
    val directionsUrl: String? get() = poiId

    fun locationLabel(): String = location ?: name.orEmpty()
    fun isRestaurantType(): Boolean = isRestaurant
    fun shopType(): String? = url

    class ShopList : ArrayList<Shop>()
}
