package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.banner.Banners
import com.alterio.heathrow.db.JsonCacheDao
import com.alterio.heathrow.json.AirportGuide.AirportGuides
import com.alterio.heathrow.json.EmergencyMessageCount
import com.alterio.heathrow.json.EmergencyMessages
import com.alterio.heathrow.json.NotificationCentreResponse
import com.alterio.heathrow.json.WeatherForeCast
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.i0_2
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class AirportRepository(context: Context?) : BaseRepository(context) {


    companion object {
        const val IATA_CODE = "LHR"
        const val AIRPORT_NAME = "London Heathrow Airport"
    }

    fun getEmergencyMessages(
        iataCode: String?
    ): i0_2<EmergencyMessages> {
        return apiService.getEmergencyMessages(iataCode)
            .s6(Schedulers.e())
    }

    fun airportGuide(): i0_2<AirportGuides> {
        return apiService.getAirportGuides()
            .A2 { notModified ->
                when {
                    // A non-empty response is cached as JSON before it is emitted, so the cache
                    // holds the last non-empty guide list.
                    notModified != null && !notModified.isEmpty() -> {
                        val json = Gson().toJson(notModified)
                            JsonCacheDao(database).saveAirportGuideJson(json)
                        i0_2.J3(notModified)
                    }
                    else -> {
                        // A null or empty response falls back to the cached JSON. With no cache,
                        // the response itself is used, and a null result becomes an empty
                        // AirportGuides, so null is never emitted.
                        val json = JsonCacheDao(database).airportGuideJson
                        val result = when {
                            json != null && json.isNotEmpty() -> {
                                // The TypeToken keeps the generic type so that Gson can rebuild
                                // AirportGuides from the cached JSON.
                                val type = object : TypeToken<AirportGuides?>() {}.type
                                Gson().fromJson<AirportGuides?>(json, type)
                            } else -> notModified
                        } ?: AirportGuides()
                        i0_2.J3(result)
                    }
                }
            }
            .s6(Schedulers.e())
    }

    fun getBanners(): i0_2<Banners> {
        val pref = HeathrowPreference(appContext)
        // The saved Last-Modified value goes with the request. The lambda below overwrites it with
        // the response's header, which may be null.
        return apiService.getBanners(pref.bannersLastModified)
            .l2 { pref.setBannersLastModified(it?.f()?.get("Last-Modified")) }
            .u2 { it?.a()?.bannerList != null }
            .A2 { i0_2.J3(it!!.a() as Banners) }
            .s6(Schedulers.e())
    }

    fun getNotificationCentreList(
        iataCode: String?
    ): i0_2<ArrayList<NotificationCentreResponse>> {
        return apiService.getNotificationCentreList(iataCode)
            .s6(Schedulers.e())
    }

    fun getNotificationCentre(
        tlaCode: String?
    ): i0_2<NotificationCentreResponse> {
        return apiService.getNotificationCentre(tlaCode)
            .s6(Schedulers.e())
    }

    fun getWeatherForecast(): i0_2<WeatherForeCast> {
        return apiService.getWeatherForecast()
            .s6(Schedulers.e())
    }

    fun getEmergencyMessageCount(
        iataCode: String?
    ): i0_2<EmergencyMessageCount> {
        return apiService.getEmergencyMessageCount(iataCode)
            .s6(Schedulers.e())
    }
}
