/*
 * Handles the geofence events delivered through the PendingIntent registered by
 * AirportGeoFenceIntentService. Error events are logged with a readable message from
 * GeofenceErrorMessages. Enter and exit transitions first update the stored at-airport flag, then
 * are processed once for each triggering geofence, and any other transition type is ignored. For
 * each geofence, a tracker request that the DAO reports as without network is deleted, and no
 * report is sent for it. Every other geofence is reported to the server, and the outcome is
 * recorded in TrackerRequestDao.
 */
package com.alterio.heathrow.geofence

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.TrackerRequest
import com.alterio.heathrow.db.TrackerRequestDao
import com.alterio.heathrow.intent.UpdateUserAirportStateBroadcastIntent
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import okhttp3.ResponseBody
import timber.log.Timber

class GeoFenceTransitionsIntentService : IntentService(TAG) {

    /**
     * While the stored flag already matches the new state, this returns before writing or
     * broadcasting. So only a change of state, enter or exit, is stored and broadcast.
     */
    private fun updateAirportState(isAtAirport: Boolean, heathrowPreference: HeathrowPreference) {
        Timber.d("Is user at airport : %s", isAtAirport)

        if (heathrowPreference.isUserAtAirport == isAtAirport)
            return
        heathrowPreference.isUserAtAirport = isAtAirport
        LocalBroadcastManager.getInstance(this).sendBroadcast(UpdateUserAirportStateBroadcastIntent())
    }

    private fun handleTransition(geofencingEvent: GeofencingEvent, isTransitionEnter: Boolean) {

        // The state update comes before the per-geofence loop, so the flag and broadcast change
        // even when no report is sent.
        val heathrowPreference = HeathrowPreference(applicationContext)

        updateAirportState(isTransitionEnter, heathrowPreference)

        val heathrowApplication = applicationContext as HeathrowApplication
        val trackerRequestDao = TrackerRequestDao(heathrowApplication.databaseHelper)

        // Enter and exit events are expected to carry their triggering geofences; the non-null
        // assertion throws if they do not.
        val geofences = geofencingEvent.triggeringGeofences!!

        for (triggeringGeofence in geofences) {
            val requestId = triggeringGeofence.requestId

            // Such requests are removed and skipped, so neither a server call nor a new record is
            // made for that geofence.
            if (trackerRequestDao.isWithoutNetwork(requestId)) {
                trackerRequestDao.removeTrackerRequest(requestId)
                continue
            }

            // Each triggering geofence makes its own call, tagged with the stored app UUID, the
            // geofence request id and the direction. The observer below records the result for
            // that request id.
            ApiProvider.provide(this).interceptedApi
                .trackGeofenceTransition(heathrowPreference.appUuid, requestId, isTransitionEnter)
                .subscribe(object : ErrorHandlingObserver<ResponseBody>() {
                    // On a failed enter report, a request is stored with its last flag false. On a
                    // failed exit report, the existing request is only marked synced.
                    override fun onError(throwable: Throwable) {
                        if (isTransitionEnter) {
                            // Entered the fence
                            trackerRequestDao.addTrackerRequest(
                                TrackerRequest(
                                    requestId,
                                    GPS_PROVIDER,
                                    false,
                                    false
                                )
                            )
                        } else
                        // Exited the fence
                            trackerRequestDao.markSynced(requestId)
                    }

                    // On a successful enter report, a request is stored with its last flag true.
                    // On a successful exit report, the request is deleted.
                    override fun onNext(item: ResponseBody) {
                        if (isTransitionEnter) {
                            // Entered the fence
                            trackerRequestDao.addTrackerRequest(
                                TrackerRequest(
                                    requestId,
                                    GPS_PROVIDER,
                                    false,
                                    true
                                )
                            )
                        } else
                        // Exited the fence
                            trackerRequestDao.removeTrackerRequest(requestId)
                    }
                })
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // fromIntent returns null when the intent carries no geofencing data, and that case is
        // skipped.
        val geofencingEvent = GeofencingEvent.fromIntent(intent!!)
        if (geofencingEvent != null) {
            if (geofencingEvent.hasError()) {
                val errorMessage: String = GeofenceErrorMessages.getErrorString(
                    this,
                    geofencingEvent.errorCode
                )
                Timber.e(errorMessage)
            } else {
                when (geofencingEvent.geofenceTransition) {
                    Geofence.GEOFENCE_TRANSITION_ENTER -> {
                        // User entered the airport!
                        handleTransition(geofencingEvent, true)
                    }
                    Geofence.GEOFENCE_TRANSITION_EXIT -> {
                        // User left the airport
                        handleTransition(geofencingEvent, false)
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = GeoFenceTransitionsIntentService::class.java.simpleName
        /**
         * Used as the provider value on every tracker request this service stores.
         */
        private const val GPS_PROVIDER = "GPS"
    }
}
