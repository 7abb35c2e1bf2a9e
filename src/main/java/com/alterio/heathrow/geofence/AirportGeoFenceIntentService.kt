/*
 * Clears and then re-registers the app's geofences each time the service handles an intent.
 * Removal targets the PendingIntent aimed at GeoFenceTransitionsIntentService, and its completion
 * callback starts the add step. The add step builds a request from every geofence stored in the
 * database and registers it under that same PendingIntent. The GeofencingClient created in
 * onCreate is shared by both steps. Each step returns without acting when fine location permission
 * is not granted.
 */
package com.alterio.heathrow.geofence

import android.Manifest
import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.GeofenceDao
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AirportGeoFenceIntentService : IntentService(TAG), OnCompleteListener<Void> {

    /**
     * Assigned in onCreate, which runs before onHandleIntent, so both the removal and the add step
     * can use it.
     */
    private lateinit var geofencingClient: GeofencingClient

    private fun addGeofences() {
        if (!hasLocationPermission()) {
            return
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // The request is null when the database holds no geofences; in that case the add step
        // registers nothing.
        if (buildGeofencingRequest() != null) {
            val request = buildGeofencingRequest()
            if (request != null) {
                geofencingClient
                    .addGeofences(request, getGeofencePendingIntent())
            }
        }
    }

    /**
     * Add and remove both build this intent with request code 0, so removal matches geofences
     * registered earlier. FLAG_UPDATE_CURRENT reuses the existing PendingIntent rather than
     * creating a second one.
     */
    private fun getGeofencePendingIntent(): PendingIntent {
        val intent = Intent(this, GeoFenceTransitionsIntentService::class.java)

        // From Android S onward the PendingIntent must also carry a mutability flag, so it is
        // marked immutable there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

    }

    /**
     * Returns null when the DAO gives null or an empty list. Otherwise every stored geofence goes
     * into one request; for example, three stored rows give a request with three geofences.
     */
    private fun buildGeofencingRequest(): GeofencingRequest? {
        val heathrowApplication = applicationContext as HeathrowApplication
        val geofenceDao = GeofenceDao(heathrowApplication.databaseHelper)

        val geofences: MutableList<Geofence> = ArrayList()
        if (!geofenceDao.getAll().isNullOrEmpty()) {
            if (geofenceDao.getAll().isNotEmpty()) {
                geofences.addAll(geofenceDao.getAll())

                val builder = GeofencingRequest.Builder()

                // Trigger an enter event right away if the person is already at the airport
                builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                builder.addGeofences(geofences)
                return builder.build()
            }
        }
        return null
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

    private fun clearGeofences() {
        removeGeofences()
    }

    private fun removeGeofences() {
        if (!hasLocationPermission()) {
            return
        }

        geofencingClient.removeGeofences(getGeofencePendingIntent())
            .addOnCompleteListener(this)
    }

    /**
     * Runs only as the listener for removal, and only a successful removal leads to adding
     * geofences. After a failed removal nothing is added again.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            addGeofences()
        }
    }


    override fun onCreate() {
        super.onCreate()
        geofencingClient = LocationServices.getGeofencingClient(this)
    }

    /**
     * The intent's contents are ignored; any start runs the full remove-then-add sequence.
     */
    override fun onHandleIntent(intent: Intent?) {
        clearGeofences()
    }

    companion object {
        private val TAG = AirportGeoFenceIntentService::class.java.simpleName
    }
}
