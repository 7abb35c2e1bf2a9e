/*
 * Turns a geofencing status code into a localized message for logging. Each of the three known
 * codes has its own string resource, and any other code falls back to the unknown-error string.
 */
package com.alterio.heathrow.geofence

import android.content.Context
import com.alterio.heathrow.AppResources
import com.google.android.gms.location.GeofenceStatusCodes

/**
 * Geofence Error messages.
 */
object GeofenceErrorMessages {

    /**
     * Lets Java callers use this as a static method without going through the object instance.
     */
    @JvmStatic
    fun getErrorString(context: Context, errorCode: Int): String {
        val resources = context.resources
        return when (errorCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> resources
                .getString(AppResources.StringRes.geofence_not_available)
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> resources
                .getString(AppResources.StringRes.geofence_too_many_geofences)
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> resources
                .getString(AppResources.StringRes.geofence_too_many_pending_intents)
            else -> resources.getString(AppResources.StringRes.unknown_geofence_error)
        }
    }
}
