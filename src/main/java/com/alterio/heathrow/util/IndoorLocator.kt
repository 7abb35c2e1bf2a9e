/*
 * Tracks the device's indoor position through the IndoorAtlas SDK and turns each fix into a
 * terminal level name that the app understands. startLocating must run first: it reads the API key
 * and secret from the cached app configuration and creates the manager. startLocationUpdates then
 * registers a listener whose fixes are written to HeathrowPreference and passed to the
 * CurrentLocationListener. stopLocating unregisters that listener and destroys the manager, so
 * startLocating is needed again before new updates. All state lives in this singleton's fields, so
 * it covers one locating session at a time.
 */
package com.alterio.heathrow.util

import android.content.Context
import android.os.Bundle
import com.alterio.heathrow.pref.HeathrowPreference
import com.indooratlas.android.sdk.IALocation
import com.indooratlas.android.sdk.IALocationListener
import com.indooratlas.android.sdk.IALocationManager
import com.indooratlas.android.sdk.IALocationRequest
import com.dorvomex.sdk.llpublic.LLLatLng
import timber.log.Timber

/**
 * Handles indoor location service through IndoorAtlas
 */
object IndoorLocator {

    /**
     * Null until startLocating runs and again after stopLocating; each call that uses it goes
     * through a safe call, so those calls do nothing while it is null.
     */
    private var locationManager: IALocationManager? = null
    private var locationListener:IALocationListener?=null
    private var locationCallback:CurrentLocationListener?=null
    /**
     * Set only by startLocating; if startLocationUpdates runs first, reading it throws, and the
     * try/catch there logs the error.
     */
    private lateinit var preference:HeathrowPreference
    // status code on which the stored location is reset
    private const val RESET_STATUS_CODE = 10
    /**
     * 3,600,000 ms; a stored fix older than this is discarded when updates start.
     */
    private const val ONE_HOUR_MILLIS = 60 * 60 * 1000

    /**
     * Returns null when the floor plan ID is not in the table, which makes the listener drop that
     * fix.
     */
    fun resolveLevelName ( floorPlanId: String,  longitude: Double): String?{
        return mapFloorPlanIdToLevelName(floorPlanId, longitude)
    }
    // Maps an IndoorAtlas floor plan ID to the level ID
    private fun mapFloorPlanIdToLevelName(floorPlanId: String, longitude:Double):String?{
        // Some floor plans span several zones, so their level is chosen from the longitude by
        // levelZoneName; the rest map to one fixed level.
        return when(floorPlanId){
            "3eae4603-85e0-4da2-8c99-dd8a8eff6049"-> levelZoneName(longitude,"lhr-t5a-1", "lhr-t5b-1", "lhr-t5c-1")
            "f91c518e-7616-4b39-a82d-e38f8b088430"-> "lhr-t2-neg1"
            "a409be20-9cc2-4c57-9a24-6a66ecd1ab83"->"lhr-t2-neg2"
            "6c22bf8a-f697-4ef8-a108-f0e9dc4f05fe"->"lhr-t4-1"
            "c84162cb-d730-48f0-898f-42db7ea52433"-> levelZoneName(longitude,"lhr-t5a-ground", "lhr-t5b-0", "lhr-t5c-0")
            "22bdc9c9-3168-4c27-8d46-2241e2da80a8"-> levelZoneName(longitude,"lhr-t5a-3", "lhr-t5b-3")
            "7adbc8d3-f0ad-4581-863e-ce83c843a2d0"->"lhr-t4-neg1"
            "bffe7a60-5a82-47c6-b709-65f799b9e968"->"lhr-t4-ground"
            "88dd6c84-bbb6-469f-a1fb-d036fceed9b1"->"lhr-t4-mezz"
            "8c93a5f4-8dcd-4ad2-a615-e03e0f70ad04"->"lhr-t4-2"
            "536f7bd8-9c1d-4bd4-a9a9-60210dbfa86d"->"lhr-t3-ground"
            "0fafd52f-b4fe-44d4-909d-ec5dd898143b"->"lhr-t3-6"
            "6a510ccc-c4f2-4eda-aff8-526b82a760e7"-> levelZoneName(longitude,"lhr-t5a-neg1", "lhr-t5b-neg1")
            "1bb25458-435b-4b3b-8f71-08ec8a815c37"-> levelZoneName(longitude,"lhr-t5a-neg2", "lhr-t5b-neg2")
            "36019399-845d-4b86-a60c-af611bf817a9"->"lhr-t3-1"
            "45193d36-8d0d-4226-8b97-0222ffef813f"->"lhr-t3-2"
            "b185fd27-29f1-48e8-b8e7-ea021bee6eca"->"lhr-t3-4"
            "25d036bd-b2b5-4700-875e-c559c5cedcb1"->"lhr-t3-3"
            "fb6dd83b-e868-40f3-b723-3232e54bb50c"->"lhr-t3-5"
            "90fbde3c-4acf-4a1a-acab-d25c613f7b6f"-> levelZoneName(longitude,"lhr-t5a-neg4", "lhr-t5b-neg4", "lhr-t5c-neg4")
            "0af34dad-6e14-46cf-9b73-25dd4d5af342"-> levelZoneName(longitude,"lhr-t5a-2", "lhr-t5b-2", "lhr-t5c-2")
            "59c713c6-30d6-4e3e-bba7-3000d6e36481"->"lhr-t2-1"
            "178853fa-91d5-4ad1-b03e-60559888364a"->"lhr-t2-2"
            "f6b3a825-4f5b-4bc4-8201-b8841a5da05c"->"lhr-t2-5"
            "95219d11-6ba4-4c2e-9721-894cf74d54d6"->"lhr-t2-4"
            "76b16d08-1bee-478b-a445-99200387d371"->"lhr-t2-ground"
            else -> null
        }


    }
    /**
     * Picks a zone by longitude: west of the first threshold gives the first zone. East of the
     * second threshold gives the last zone, but only when there are three or more zones. Otherwise
     * it gives the second zone, or the first if only one exists. Example: longitude -0.480 with
     * three zones gives zones[1]; -0.470 with two zones also gives zones[1], since the east test
     * needs more than two.
     */
    private fun levelZoneName(longitude: Double, vararg zones: String):String{
        return  if(longitude < -0.48342197912882057) { //ZONE A
            zones[0]
        }else if(longitude > -0.4774133634111877 && zones.size > 2){ // ZONE C
            zones[zones.size - 1]
        }else if(zones.size > 1){
            zones[1]
        }else {
            zones[0]
        }
    }


    /**
     * Initialise indoor location service
     */
    fun startLocating(context: Context, listener: CurrentLocationListener) {
        // The preference is created here so the same instance serves the credentials below and the
        // later listener callbacks.
        preference = HeathrowPreference(context)
        val extras = Bundle(2)
        extras.putString(
                "com.indooratlas.android.sdk.intent.extras.apiKey",
                preference.cachedAppConfigurationResponse?.indoorAtlasConfiguration?.apiKey
        )
        extras.putString(
                "com.indooratlas.android.sdk.intent.extras.apiSecret",
                preference.cachedAppConfigurationResponse?.indoorAtlasConfiguration?.apiSecret
        )


        // The manager is only created here; location updates are not requested until
        // startLocationUpdates.
        locationManager = IALocationManager.create(context,extras)

        locationCallback = listener

    }

    /**
     * Stop indoor location service
     */
    fun stopLocating() {
        // Updates are removed before destroy, and both fields are cleared so a later start builds
        // fresh objects.
        locationListener?.let {
            locationManager?.removeLocationUpdates(it)
        }
        locationManager?.destroy()
        locationListener = null
        locationManager = null
    }

    fun startLocationUpdates(){
        try{
            // The comparison is strict: a fix stored at 0 is reset at 3,600,001 ms but kept at
            // exactly 3,600,000 ms.
            if(preference.iaLocationTimeStamp != null && DateTimeUtil.getCurrentTimeMillis() - preference.iaLocationTimeStamp!! > ONE_HOUR_MILLIS){
                preference.resetLocation()
            }


        // Each call assigns a new listener to this field, replacing the reference to any earlier
        // one.
        locationListener = object: IALocationListener{
            override fun onLocationChanged(location:IALocation) {

                    val region = location.region
                    // A fix with no region or floor plan cannot be mapped to a level, so it is
                    // ignored and nothing is stored.
                    if(region != null && region.floorPlan !=null){
                        val floorPlanId: String = region.floorPlan.id
                        val zoneName  = resolveLevelName(floorPlanId, location.longitude)
                        if(zoneName != null){
                            val newLocation  = LLLatLng(location.latitude, location.longitude)

                            // The preference is updated before the callback, so code reacting to
                            // the callback already finds the new position stored.
                            preference.iaLat = newLocation.latitude.toString()
                            preference.iaLong = newLocation.longitude.toString()
                            preference.iaFloorId = zoneName
                            preference.iaLocationTimeStamp = DateTimeUtil.getCurrentTimeMillis()
                            locationCallback?.setCurrentLocation(newLocation,zoneName)
                            Timber.e("1 latitude:"+newLocation.latitude+",longitude: "+ newLocation.longitude+", levelID: "+zoneName)

                        }
                    }
                }

                override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
                    // Status 10 clears the stored position so a stale fix is not reused.
                    if(status == RESET_STATUS_CODE){
                        preference.resetLocation()
                    }
                    Timber.e("iaLOG: "+status)
                }

            }
            // Asks for updates no faster than every 10,000 ms and only after at least 2 m of
            // movement; the !! holds because the listener was assigned just above.
            locationManager?.requestLocationUpdates(IALocationRequest.create().apply {
                setFastestInterval(10000L)
                setSmallestDisplacement(2.0f)
            },locationListener!!)
        }catch (e:Exception){
            Timber.e(e)
        }

    }
}
