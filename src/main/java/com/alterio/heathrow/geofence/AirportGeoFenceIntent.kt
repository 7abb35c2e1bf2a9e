package com.alterio.heathrow.geofence

import android.content.Context
import android.content.Intent

/**
 * Starts AirportGeoFenceIntentService, which registers the stored geofences.
 */
class AirportGeoFenceIntent(context: Context) : Intent(context, AirportGeoFenceIntentService::class.java)
