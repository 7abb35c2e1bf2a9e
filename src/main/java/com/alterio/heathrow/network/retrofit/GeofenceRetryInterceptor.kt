/*
 * Piggybacks on every request to schedule TrackerSyncJob when the device is online and tracker
 * requests are stored, then passes the request through unchanged.
 */
package com.alterio.heathrow.network.retrofit

import android.content.Context
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.TrackerRequestDao
import com.alterio.heathrow.job.SchedulerJob
import com.alterio.heathrow.tracker.TrackerSyncJob
import com.alterio.heathrow.util.AuthUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class GeofenceRetryInterceptor(context: HeathrowApplication) : Interceptor {
    val scope = CoroutineScope(Dispatchers.IO)

    private val context: Context = context

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs on the I/O dispatcher, and the request proceeds without waiting for it.
        scope.launch {
            val db = (context as HeathrowApplication).databaseHelper
            val trackerRequestDao = TrackerRequestDao(db)
            val isConnected = AuthUtils.isNetworkConnected(context)
            // The database query starts before the connectivity check, so it runs even when
            // offline; its result is then never read.
            val isAvailableSync = async { trackerRequestDao.hasTrackerRequests() }
            if (!isConnected) return@launch

            if (isAvailableSync.await()) {
                SchedulerJob.schedule(TrackerSyncJob.TAG)
            }
        }

        return chain.proceed(chain.request())
    }
    companion object GeofenceRetryInterceptorCompanion {
        private val TAG: String = GeofenceRetryInterceptor::class.java.simpleName
    }
}
