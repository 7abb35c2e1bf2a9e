/*
 * Wraps the flight notification endpoints and fills in the device's identifiers from
 * HeathrowPreference: gcmRegisterId, appUuid and the OS version from SystemInfo. subscribeToFlight
 * formats the flight's scheduled UTC time as an ISO date and sends it through requestWithFlight.
 * subscribeWithConflictCheck registers the device, then fetches the subscription state and records
 * in preference that the push token exists. The other methods turn raw responses into simple
 * values for callers.
 */
package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.OptOutResponse
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.CodedException
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.SystemInfo
import com.alterio.heathrow.network.retrofit.ApiProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.HashMap

class FlightSubscriptionRepository(context: Context?) : BaseRepository(context) {

    private val preference = HeathrowPreference(context)

    private fun requestWithFlight(flightNumber: String?, flightDate: String?): Observable<ResponseBody> {
        return apiService.subscribeFlight(
                preference.gcmRegisterId,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext),
                flightNumber,
                flightDate
        )
    }

    /**
     * Each emission is replaced by the requested flag, so callers learn which state was set; an
     * error from either call passes through unchanged.
     */
    fun updateSubscription(id: String?, subscribe: Boolean): Observable<Boolean> {
        val uuid = preference.appUuid
        return (if (subscribe) apiService.enableSubscription(id, uuid) else apiService.disableSubscription(id, uuid))
                .map { subscribe }
    }

    fun getOptOutStatus(type: String?): Observable<OptOutResponse> {
        // This call uses the interceptedApi from ApiProvider rather than this repository's
        // apiService.
        val optOut = ApiProvider.provide(appContext).interceptedApi
        return optOut.getOptOutStatus(type, preference.appUuid)
    }

    fun submitData(map: HashMap<String, String>?): Observable<String> {
        return apiService.postData(map)
                .flatMap { response ->
                    if (!response.isSuccessful) {
                        // Throwing inside flatMap turns a reply outside the 2xx range into an
                        // onError carrying its code and message; a successful reply emits an empty
                        // string.
                        throw CodedException(response.code(), response.message())
                    }
                    Observable.just("")
                }
                .subscribeOn(Schedulers.io())
    }

    fun fetchText(url: String?): Observable<String> {
        return apiService.getText(url)
    }

    fun getSubscriptionState(): Observable<ResponseBody> {
        return apiService.getSubscriptions(
                preference.gcmRegisterId,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext))
    }

    fun subscribeToFlight(flightInfo: FlightInfo): Observable<ResponseBody> {
        val flightDate: String = DateTimeUtil.formatIsoDateUtc(flightInfo.scheduledUTCDateTime)
        return requestWithFlight(flightInfo.flightNumber, flightDate)
    }

    fun subscribeWithConflictCheck(id: String?): Observable<ResponseBody> {
        return apiService.registerDevice(
                id,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext))
                .flatMap { getSubscriptionState() }
                .doOnNext { preference.isPushTokenCreated = true }
                .doOnError(object : CommonErrorConsumer() {
                    // doOnError only observes, so the error still reaches the subscriber even when
                    // the 409 case marks the token as created.
                    override fun onError(error: CommonError) {
                        // 409: already registered on the server
                        if (error.errCode == 409) {
                            preference.isPushTokenCreated = true
                        }
                    }
                })
    }

    fun unsubscribeFlight(flightNumber: String?, date: String?): Observable<Boolean>? {
        Timber.d("Subscription>> unSubscribeFlight")
        // Any reply from the server becomes true; failures arrive as errors.
        return apiService
                .unsubscribeFlight(preference.gcmRegisterId, flightNumber, date)
                .flatMap { Observable.just(true) }
    }
}
