package com.alterio.heathrow.json

/**
 * Weather forecast of an airport's city, one entry a day.
 */
class WeatherForeCast {
    var days: ArrayList<WeatherDay>? = null
}
