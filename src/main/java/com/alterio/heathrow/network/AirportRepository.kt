/*
 * Fetches airport information, mostly by passing API calls through with subscription moved to the
 * io scheduler. airportGuide adds an offline fallback: a non-empty guide list is cached as JSON
 * through JsonCacheDao, and a null or empty reply is replaced by the last cached copy. getBanners
 * sends the stored banner Last-Modified value and saves the new one from each response.
 */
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class AirportRepository(context: Context?) : BaseRepository(context) {


    companion object {
        const val IATA_CODE = "LHR"
        const val AIRPORT_NAME = "London Heathrow Airport"
    }

    fun getEmergencyMessages(
        iataCode: String?
    ): Observable<EmergencyMessages> {
        return apiService.getEmergencyMessages(iataCode)
            .subscribeOn(Schedulers.io())
    }

    fun airportGuide(): Observable<AirportGuides> {
        return apiService.getAirportGuides()
            .flatMap { guides ->
                when {
                    // A null or empty reply never overwrites the cache; only a non-empty list is
                    // saved before it is emitted.
                    guides != null && !guides.isEmpty() -> {
                        val json = Gson().toJson(guides)
                            JsonCacheDao(database).saveAirportGuideJson(json)
                        Observable.just(guides)
                    }
                    else -> {
                        val json = JsonCacheDao(database).getAirportGuideJson()
                        // Order of choice: the cached JSON if there is any, else the network value
                        // itself, else a new empty AirportGuides, so each reply yields one
                        // non-null list. For example, an empty reply with an empty cache emits the
                        // empty reply, while a null reply with an empty cache emits
                        // AirportGuides().
                        val result = when {
                            json != null && json.isNotEmpty() -> {
                                val type = object : TypeToken<AirportGuides?>() {}.type
                                Gson().fromJson<AirportGuides?>(json, type)
                            } else -> guides
                        } ?: AirportGuides()
                        Observable.just(result)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    fun getBanners(): Observable<Banners> {
        val pref = HeathrowPreference(appContext)
        return apiService.getBanners(pref.getBannerLastModified())
            .doOnNext { pref.setBannerLastModified(it?.headers()?.get("Last-Modified")) }
            .filter { it?.body()?.bannerList != null }
            .flatMap { Observable.just(it!!.body() as Banners) }
            .subscribeOn(Schedulers.io())
    }

    fun getNotificationCentreList(
        iataCode: String?
    ): Observable<ArrayList<NotificationCentreResponse>> {
        return apiService.getNotificationCentreList(iataCode)
            .subscribeOn(Schedulers.io())
    }

    fun getNotificationCentre(
        tlaCode: String?
    ): Observable<NotificationCentreResponse> {
        return apiService.getNotificationCentre(tlaCode)
            .subscribeOn(Schedulers.io())
    }

    fun getWeatherForecast(): Observable<WeatherForeCast> {
        return apiService.getWeatherForecast()
            .subscribeOn(Schedulers.io())
    }

    fun getEmergencyMessageCount(
        iataCode: String?
    ): Observable<EmergencyMessageCount> {
        return apiService.getEmergencyMessageCount(iataCode)
            .subscribeOn(Schedulers.io())
    }
}
