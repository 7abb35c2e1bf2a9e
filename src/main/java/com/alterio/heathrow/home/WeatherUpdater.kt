package com.alterio.heathrow.home

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.R
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.WeatherForeCast
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver

/**
 * Shows today's forecast on the home card. The request and the subscription share the
 * weather request id and this.hashCode(), which the base class drops on pause.
 */
class WeatherUpdater(private val weatherView: TextView, lifecycle: Lifecycle) : HomeInfoUpdater(lifecycle) {
    private val weatherObserver = object : ErrorHandlingObserver<WeatherForeCast>() {
        override fun onNext(forecast: WeatherForeCast) {
            val today = forecast.days?.firstOrNull() ?: return
            weatherView.text = weatherView.context.getString(R.string.home_weather, today.weatherText,
                today.minTemperatureCelsius, today.maxTemperatureCelsius)
        }

        override fun onError(error: CommonError) {
            weatherView.text = ""
        }
    }

    fun fetchWeather(repository: AirportRepository) {
        getRequestManager().cacheObservable(R.id.rx_id_get_weather, hashCode(), repository.getWeatherForecast())
    }

    override fun onResume() {
        getRequestManager().subscribe(R.id.rx_id_get_weather, hashCode(), weatherObserver)
    }
}
