package com.alterio.heathrow.json

/**
 * Weather forecast of an airport's city, one entry a day.
 */
class WeatherForeCast {
    var days: ArrayList<Day>? = null

    class Day {
        var date: String? = null
        var description: String? = null
        var icon: String? = null
        var minTemperature: String? = null
        var maxTemperature: String? = null
    }
}
