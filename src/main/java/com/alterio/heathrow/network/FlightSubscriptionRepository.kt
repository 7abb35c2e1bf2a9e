package com.alterio.heathrow.network

import android.content.Context
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.OptOutResponse
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.CodedException
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.SystemInfo
import com.alterio.heathrow.network.retrofit.NetworkClient
import io.reactivex.rxjava3.core.i0_2
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.HashMap

class FlightSubscriptionRepository(context: Context?) : BaseRepository(context) {

    private val preference = HeathrowPreference(context)

    private fun requestWithFlight(flightNumber: String?, flightDate: String?): i0_2<ResponseBody> {
        return apiService.subscribeFlight(
                preference.gcmRegisterId,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext),
                flightNumber,
                flightDate
        )
    }

    /**
     * The Boolean emitted is the requested subscribe flag, not a value read from the response.
     */
    fun updateSubscription(id: String?, subscribe: Boolean): i0_2<Boolean> {
        val uuid = preference.appUuid
        return (if (subscribe) apiService.enableSubscription(id, uuid) else apiService.disableSubscription(id, uuid))
                .Z3 { subscribe }
    }

    fun getOptOutStatus(type: String?): i0_2<OptOutResponse> {
        // This call uses its own NetworkClient instance rather than the shared apiService.
        val optOut = NetworkClient.FACTORY.getInstance(appContext).api
        return optOut.getOptOutStatus(type, preference.appUuid)
    }

    fun submitData(map: HashMap<String, String>?): i0_2<String> {
        return apiService.postData(map)
                .A2 { bannersResponse ->
                    if (bannersResponse.g()) {
                        // The thrown CodedException carries values taken from the response itself.
                        throw CodedException(bannersResponse.b(), bannersResponse.h())
                    }
                    // On success only an empty string is emitted, so callers get no response
                    // content.
                    i0_2.J3("")
                }
                .s6(Schedulers.e())
    }

    fun fetchText(url: String?): i0_2<String> {
        return apiService.getText(url)
    }

    fun getSubscriptionState(): i0_2<ResponseBody> {
        return apiService.getSubscriptions(
                preference.gcmRegisterId,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext))
    }

    fun subscribeToFlight(flightInfo: FlightInfo): i0_2<ResponseBody> {
        // The date sent is the ISO date of scheduledUTCTime formatted in UTC, which may differ
        // from the local calendar day.
        val flightDate: String = DateTimeUtil.formatIsoDateUtc(flightInfo.scheduledUTCTime)
        return requestWithFlight(flightInfo.flightNumber, flightDate)
    }

    fun subscribeWithConflictCheck(id: String?): i0_2<Any> {
        // After registration the subscription state is fetched. The registered flag is set in the
        // lambda after that fetch and in the 409 handler.
        return apiService.registerDevice(
                id,
                preference.appUuid,
                SystemInfo.getOsVersion(appContext))
                .A2 { getSubscriptionState() }
                .l2 { preference.setDeviceRegistered(true) }
                .j2(object : CommonErrorConsumer() {
                    override fun onError(error: CommonError) {
                        // 409: already registered on the server
                        if (error.errCode == 409) {
                            // A conflict sets the same flag as a success, so the device counts as
                            // registered even though this call failed.
                            preference.setDeviceRegistered(true)
                        }
                    }
                })
    }

    /**
     * Emits true whatever the response body holds.
     */
    fun unsubscribeFlight(flightNumber: String?, date: String?): i0_2<Boolean>? {
        Timber.a("Subscription>> unSubscribeFlight")
        return apiService
                .unsubscribeFlight(preference.gcmRegisterId, flightNumber, date)
                .A2 { i0_2.J3(true) }
    }
}
