/*
 * Stores each analytics event as a row in a Room database named events, tagged with its server
 * type and account ID. The insert runs on the IO dispatcher after a debug log of its inputs.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import android.util.Log
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queues analytics events in a Room database.
 */
class AnalyticsEventQueue(
    context: Context
) {

    private val analyticsEventDao = Room
        .databaseBuilder(
            context.applicationContext,
            AnalyticsDatabase::class.java,
            "events"
        )
        .build()
        .analyticsEventDao()

    suspend fun queueAnalyticsEvent(
        serverType: AnalyticsServerType,
        accountID: String,
        analyticsEventJSONString: String
    ) {

        Log.d("dorvomex", "queueAnalyticsEvent |$serverType| |$accountID| |$analyticsEventJSONString|")

        // Room rejects queries on the main thread by default, so the insert runs on the IO
        // dispatcher while the caller suspends.
        withContext(Dispatchers.IO) {
            analyticsEventDao.insertAll(
                AnalyticsEvent(
                    serverType,
                    accountID,
                    analyticsEventJSONString
                )
            )
        }

    }
}
