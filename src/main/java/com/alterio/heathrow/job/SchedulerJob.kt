/*
 * Base for android-job jobs: the companion schedules at most one request per tag, run 0.5 to 1
 * second later once any network is up, and a subclass calls finishJob when done to drop whatever
 * is still queued under its own tag.
 */
package com.alterio.heathrow.job

import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.Job

abstract class SchedulerJob : Job() {
    /** The work is done: requests of this job still scheduled, such as retries, are cancelled. */
    protected fun finishJob() {
        JobManager.instance().cancelAllForTag(params.tag)
    }

    companion object {
        private const val MIN_DELAY_MS = 500

        private const val MAX_DELAY_MS = 1000

        fun schedule(tag: String?) {
            val manager = JobManager.instance()

            // A null tag throws here.
            if (manager.getAllJobRequestsForTag(tag!!).isNotEmpty()) {
                // already scheduled
                return
            }

            JobRequest.Builder(tag)
                .setUpdateCurrent(true)
                .setExecutionWindow(MIN_DELAY_MS.toLong(), MAX_DELAY_MS.toLong())
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .build()
                .schedule()
        }
    }
}
