/*
 * Runs as a started, unbound service that, once fine location permission is granted, receives
 * fused location updates on the main looper and passes each location to the Adobe Places SDK for
 * nearby points of interest. A timestamp kept in HeathrowPreference limits these queries to at
 * most one per hour. onStartCommand registers the single callback held in locationCallback after
 * removing any earlier one, and onDestroy unregisters it.
 */
package com.alterio.heathrow.adobe

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.adobe.marketing.mobile.Places
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.Date
import java.util.concurrent.TimeUnit

class AdobeGeolocationTrackService : Service() {

    /**
     * Kept so the same callback object can be handed to removeLocationUpdates; null before the
     * first request and after onDestroy.
     */
    private var locationCallback: LocationCallback? = null

    override fun onBind(intent: Intent?): IBinder? {
        // not supported
        return null
    }

    override fun onDestroy() {
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(it) }
        locationCallback = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        requestLocationUpdates()
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent, which this code doesn't read.
        return START_STICKY
    }

    /**
     * Requests location updates if the fine location permission has been granted.
     */
    private fun requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Permission not granted, nothing to track.
            return
        }

        // Build request for the service
        val request = LocationRequest().apply {
            // defaultInterval is in minutes, so both the normal and the fastest interval become
            // 60,000 ms.
            setInterval(TimeUnit.MINUTES.toMillis(defaultInterval))
            setFastestInterval(TimeUnit.MINUTES.toMillis(defaultInterval))
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        // the callback for getting the location
        val locationClient = LocationServices.getFusedLocationProviderClient(this)
        // onStartCommand can run several times; removing the previous callback first keeps just
        // one registration alive.
        locationCallback?.let { locationClient.removeLocationUpdates(it) }
        locationClient
            .requestLocationUpdates(
                request,
                object : LocationCallback() {
                    /**
                     * deliver the location
                     *
                     * @param locationResult gps result object
                     */
                    override fun onLocationResult(locationResult: LocationResult) {
                        // A result can batch several locations; each goes to queryPlaces, where
                        // the hourly throttle lets at most one of them through.
                        for (location in locationResult.locations) {
                            queryPlaces(location)
                        }
                    }
                }.also { locationCallback = it },
                mainLooper
            )
    }

    private fun shouldRequestPlaces(): Boolean {
        val pref = HeathrowPreference(applicationContext)
        val lastTimeStamp = pref.adobeLastSentTime
        val timestamp = Date().time

        // Passes when nothing has been sent yet (stamp 0) or an hour or more has passed: with the
        // last send at t, a fix at t + 40 min is dropped and one at t + 60 min passes and becomes
        // the new t.
        if (lastTimeStamp == 0L || lastTimeStamp > 0 && timestamp - lastTimeStamp >= TimeUnit.HOURS.toMillis(1)) {
            // The stamp is stored before the query is made, so a query that fails still counts for
            // the hour.
            pref.adobeLastSentTime = timestamp
            return true
        }
        return false
    }

    /**
     * Query the nearby places using Adobe SDK
     *
     * @param location current location from polling
     */
    private fun queryPlaces(location: Location) {
        if (!shouldRequestPlaces()) return
        // The returned places and errors are not used.
        Places.getNearbyPointsOfInterest(location, 10, { }) { }
    }

    companion object {
        private const val defaultInterval: Long = 1
    }
}
