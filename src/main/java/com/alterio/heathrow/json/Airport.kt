package com.alterio.heathrow.json

import android.content.ContentValues

/**
 * An airport, as the airports API returns it and as the airport table stores it.
 */
class Airport : JsonParcelable() {
    var iataCode: String? = null
    var name: String? = null
    var city: City? = null
    var weatherForecast: WeatherForeCast? = null

    class City {
        var name: String? = null
    }

    class Airports : ArrayList<Airport?>()

    companion object {
        @JvmField
        val CREATOR = Creator(Airport::class.java)

        @JvmStatic
        fun parseToContentValue(airport: Airport) = ContentValues().apply {
            put("airport_iataCode", airport.iataCode)
            put("airport_name", airport.name)
            put("airport_city", airport.city?.name)
        }
    }
}
