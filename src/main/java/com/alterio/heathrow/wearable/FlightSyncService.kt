/*
 * Runs WearableUtil.pushFlights on a background work queue; startSync enqueues an empty Intent
 * under job id 1001, which identifies this service's work.
 */
package com.alterio.heathrow.wearable

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class FlightSyncService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        WearableUtil.pushFlights(this)
    }

    companion object {
        @JvmStatic
        fun startSync(context: Context) {
            enqueueWork(context, FlightSyncService::class.java, 1001, Intent())
        }
    }
}
