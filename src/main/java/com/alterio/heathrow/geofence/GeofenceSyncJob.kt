/*
 * Periodic job that downloads the geofence list, replaces the stored list and then starts the
 * geofence registration intent. onRunJob only starts the asynchronous download and reports success
 * at once. If the download fails, the job schedules itself again to repeat every 15 minutes. The
 * list can also be read from a bundled test JSON asset through readStream.
 */
package com.alterio.heathrow.geofence

import android.annotation.SuppressLint
import android.content.Context
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.GeofenceDao
import com.alterio.heathrow.job.SchedulerJob
import com.alterio.heathrow.json.HeathrowGeofence
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class GeofenceSyncJob(private val mContext: Context) : SchedulerJob() {

    @SuppressLint("CheckResult")
    private fun syncGeofences() {
        val apiService = ApiProvider.provide(mContext).interceptedApi

        // The cast requires the job's context to be the application object, since the database
        // helper comes from there.
        val heathrowApplication = mContext as HeathrowApplication
        val geofenceDao = GeofenceDao(heathrowApplication.databaseHelper)
        apiService.getGeofences()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ heathrowGeofence: List<HeathrowGeofence>? ->
                geofenceDao.replaceAll(heathrowGeofence)
                // The service is started only after the stored list is replaced, so registration
                // reads the new geofences.
                mContext.startService(AirportGeoFenceIntent(mContext))
                finishJob()
            }) { // tries to schedule it again if fails in next job.
                scheduleJob()
            }
    }

    /**
     * Builds a periodic request under TAG every 15 minutes (900000 ms), needing any network.
     * setUpdateCurrent replaces an existing request with the same tag instead of adding another.
     */
    private fun scheduleJob() {
        JobRequest.Builder(TAG)
            .setPeriodic(TimeUnit.MINUTES.toMillis(INTERVAL_MINUTES.toLong()))
            .setRequiredNetworkType(JobRequest.NetworkType.ANY)
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    /**
     * Returns null if the asset cannot be opened or read, or if parsing yields nothing.
     */
    private fun geofenceListFromAssets(): List<HeathrowGeofence>? {
        var heathrowGeofences: List<HeathrowGeofence>? = null
        try {
            val inputStream = mContext.assets.open("json/test_heathrow_geofence_response.json")
            val responseJsonString = readStream(inputStream)
                ?: return null

            val gson = Gson()
            heathrowGeofences =
                gson.fromJson<List<HeathrowGeofence>>(
                    responseJsonString,
                    object : TypeToken<List<HeathrowGeofence>>() {}.type
                )
            Timber.d("Converted GeoFence List is%s", heathrowGeofences)
        } catch (e: IOException) {
            Timber.e(e, "Couldn't parse json configuration file: %s", e.message)
        }
        return heathrowGeofences
    }

    /**
     * Sizes the buffer by available() and fills it with a single read, decoding with the
     * platform's default charset. Returns null if reading throws.
     */
    fun readStream(inputStream: InputStream): String? {
        return try {
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer, 0, size)
            String(buffer)
        } catch (e: IOException) {
            Timber.e(e, "Couldn't open test heathrow json configuration file: %s", e.message)
            null
        }
    }

    /**
     * Returns success before the network call finishes; the download and its callbacks continue on
     * the IO scheduler.
     */
    override fun onRunJob(params: Job.Params): Job.Result {
        syncGeofences()
        return Job.Result.SUCCESS
    }

    companion object {
        @JvmField
        val TAG = GeofenceSyncJob::class.java.name
        private const val INTERVAL_MINUTES = 15
    }
}
