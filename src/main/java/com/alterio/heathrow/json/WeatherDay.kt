/*
 * One day's forecast as text: the day, a description, an icon path, and minimum and maximum
 * temperatures in Celsius and Fahrenheit.
 */
package com.alterio.heathrow.json

/**
 * The weather forecast of one day.
 */
class WeatherDay {
    var forecastFor: String? = null
    var weatherText: String? = null
    var weatherLogoPath: String? = null
    var minTemperatureCelsius: String? = null
    var maxTemperatureCelsius: String? = null
    var minTemperatureFahrenheit: String? = null
    var maxTemperatureFahrenheit: String? = null
}
