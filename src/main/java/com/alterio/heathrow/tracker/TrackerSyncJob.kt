/*
 * Uploads stored tracker requests in the background: onRunJob loads every saved request from the
 * database, sends each one with the app UUID, then calls finishJob. Each send is asynchronous, and
 * its outcome changes the stored row by location name: success removes it, error marks it synced.
 * The context must be the HeathrowApplication, because the database helper comes from it.
 */
package com.alterio.heathrow.tracker

import android.annotation.SuppressLint
import android.content.Context

import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.HeathrowDatabaseHelper
import com.alterio.heathrow.db.TrackerRequest
import com.alterio.heathrow.db.TrackerRequestDao
import com.alterio.heathrow.job.SchedulerJob
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.pref.HeathrowPreference
import com.evernote.android.job.Job

class TrackerSyncJob : SchedulerJob {

    private val context: Context

    /**
     * Keeps the context for preference, API and database access; syncAllRecords later casts it to
     * HeathrowApplication.
     */
    constructor(mContext: Context): super() {
        context = mContext
    }

    @SuppressLint("CheckResult")
    private fun syncRecord(trackerRequest: TrackerRequest, trackerRequestDao: TrackerRequestDao) {
        var heathrowPreference = HeathrowPreference(context)
        val plainApi = ApiProvider.provide(context).plainApi
        // The subscription is not kept, so both callbacks run when the response arrives, after
        // this method has returned.
        plainApi.sendTrackerRequest(
            heathrowPreference.appUuid,
            trackerRequest.locationName, false
        )
            .subscribe(
                { trackerRequestDao.removeTrackerRequest(trackerRequest.locationName) },
                { trackerRequestDao.markSynced(trackerRequest.locationName) }
            )
    }


    private fun syncAllRecords() {
        // Throws ClassCastException if the job was built with any other context.
        val heathrowApplication = context as HeathrowApplication
        val databaseHelper: HeathrowDatabaseHelper = heathrowApplication.databaseHelper
        val trackerRequestDao = TrackerRequestDao(databaseHelper)
        val trackerRequestList: List<TrackerRequest> = trackerRequestDao.getTrackerRequests()
        for (trackerRequest in trackerRequestList) {
            syncRecord(trackerRequest, trackerRequestDao)
        }
        // Reached even when the list is empty, once every send has been started rather than after
        // their responses arrive.
        finishJob()
    }

    companion object {
        @JvmField
        val TAG: String? = TrackerSyncJob::class.java.name
    }

    /**
     * Reports SUCCESS no matter how the individual sends turn out.
     */
    override fun onRunJob(params: Job.Params): Job.Result {
        syncAllRecords()
        return Job.Result.SUCCESS
    }
}
