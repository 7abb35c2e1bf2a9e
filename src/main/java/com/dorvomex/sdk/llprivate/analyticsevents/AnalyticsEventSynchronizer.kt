/*
 * Sends analytics events stored in a Room database to a remote endpoint in size-limited batches,
 * deleting events that were sent and counting a retry on events that were not. A periodic
 * WorkManager job, registered under a unique name, runs a CoroutineWorker that opens the database,
 * calls sendAllEvents and closes the database again. sendAllEvents holds a process-wide mutex,
 * groups the stored events by server type and account, and passes each group to sendEvents, which
 * fetches that group's endpoint config and walks the group batch by batch. An exception thrown
 * while sending ends the whole flush, and the worker then reports failure.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.llLogWarning
import com.dorvomex.sdk.llprivate.llPrivateDI
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class AnalyticsEventSynchronizer(private val analyticsDatabase: AnalyticsDatabase) {


    /**
     * Adds one to each event's retryCount before splitting the events, so an event survives its
     * first three failures (counts 1 to 3 are written back by updateAll) and is deleted on its
     * fourth (count 4).
     */
    private suspend fun markEventsFailed(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events failed " + events)

        for (event in events) {
            event.retryCount++
        }

        // Events retried more than 3 times are dropped, the rest are kept for another attempt
        val eventsToDelete = mutableListOf<AnalyticsEvent>()
        val eventsToUpdate = mutableListOf<AnalyticsEvent>()

        for (event in events) {
            if (event.retryCount > 3) {
                eventsToDelete.add(event)
            } else {
                eventsToUpdate.add(event)
            }
        }

        analyticsDatabase.analyticsEventDao().deleteAll(*eventsToDelete.toTypedArray())
        for (event in eventsToDelete) {
            // One warning is logged for each dropped event.
            llLogWarning(LLException("analytics event removed after retrying 3 times to send it"))
        }

        analyticsDatabase.analyticsEventDao().updateAll(*eventsToUpdate.toTypedArray())
    }


    private suspend fun markEventsSent(events: List<AnalyticsEvent>) {
        Log.d("dorvomex", "analytics events sent " + events)

        analyticsDatabase.analyticsEventDao().deleteAll(*events.toTypedArray())
    }


    /**
     * Returns false only for a non-success HTTP response; exceptions thrown by postEvents are not
     * caught here and reach the caller.
     */
    private suspend fun sendBatch(config: AnalyticsEventHubsConfig, batch: AnalyticsEventBatch): Boolean {
        Log.d("dorvomex", "analytics events sending count |" + batch.numberOfEvents + "| data |" + batch.data + "|")

        val llAPI = llPrivateDI().analyticsEventSender

        val url = config.url
        val headers = config.headers

        val requestBody = batch.data.toRequestBody()


        val response = llAPI.postEvents(url, headers, requestBody)

        if (!response.isSuccessful) {
            llLogWarning(LLException("error response from analytics server |" + response.message() + "|"))

            return false
        }

        return true
    }


    private suspend fun sendEvents(type: AnalyticsServerType, accountID: String, events: List<AnalyticsEvent>) {
        val eventHubsConfig = llPrivateDI().analyticsEventHubsConfigProvider.getEventHubsConfig(accountID, type.environmentName)

        Log.d("dorvomex", "eventHubs configuration: " + eventHubsConfig)

        val eventsJSONStrings = events.map { it.jsonString }


        // i is the index of the first event not yet handled. createBatch gets the remaining JSON
        // strings and reports how many it packed within maxMessageLengthBytes. For example, with
        // 10 events and a first batch of 4, events 0 to 3 are sent or failed, then i becomes 4.
        var i = 0
        try {
            while (i < events.size) {
                val batch = AnalyticsEventBatch.createBatch(
                        accountID,
                        eventsJSONStrings.subList(i, eventsJSONStrings.size),
                        eventHubsConfig.maxMessageLengthBytes)
                val batchEvents = events.subList(i, i + batch.numberOfEvents)

                val success = sendBatch(eventHubsConfig, batch)

                if (success) {
                    markEventsSent(batchEvents)
                } else {
                    markEventsFailed(batchEvents)
                }

                i += batch.numberOfEvents
            }
        }
        catch (e: LLAnalyticsException) {
            // When the first remaining event alone is too big, it is counted as failed so that
            // repeated flushes eventually delete it. Rethrowing stops this group and every group
            // not yet sent in this flush.
            when (e.type) {
                LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG -> {
                    markEventsFailed(listOf(events[i]))
                }
            }
            throw e
        }
    }


    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance and serializes all
         * calls to sendAllEvents in the process.
         */
        private val flushEventsMutex = Mutex()

        /**
         * Builds a fresh connection to the "events" database on each call. The finally block
         * closes it even when sending throws.
         */
        suspend fun flushEvents(context: Context)  {
            val analyticsDatabase = Room.databaseBuilder(
                    context, AnalyticsDatabase::class.java, "events"
            ).build()


            try {

                val synchronizer = AnalyticsEventSynchronizer(analyticsDatabase)
                synchronizer.sendAllEvents()
            }
            finally {
                analyticsDatabase.close()
            }
        }


        fun scheduleAnalyticsEventSynchronizer(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            // Runs every 15 minutes while a network connection is available. KEEP leaves an
            // already enqueued job untouched, so calling this again does not restart its schedule.
            val workRequest = PeriodicWorkRequest.Builder(AnalyticsEventSyncWorker::class.java,15,
                    TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()

            WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork("llAnalyticsEventsSynchronizerWork", ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }


    suspend fun sendAllEvents() {
        flushEventsMutex.withLock {
            val events = analyticsDatabase.analyticsEventDao().getAll()

            // Each server type and account pair is sent separately, with its own config lookup in
            // sendEvents.
            val eventGroups = events.groupBy {Pair(it.serverType, it.accountID)}
            for ((eventGroupKey, eventGroup) in eventGroups) {
                sendEvents(eventGroupKey.first, eventGroupKey.second,eventGroup )
            }
        }
    }


    class AnalyticsEventSyncWorker(context: Context, parameters: WorkerParameters):
            CoroutineWorker(context, parameters) {


        /**
         * Any Throwable, including a batch-size exception rethrown by sendEvents, is logged and
         * turned into Result.failure.
         */
        override suspend fun doWork(): Result {
            return try {
                flushEvents(applicationContext)

                Result.success()
            } catch (e: Throwable) {
                llLogWarning(e)
                Result.failure()
            }
        }
    }
}
