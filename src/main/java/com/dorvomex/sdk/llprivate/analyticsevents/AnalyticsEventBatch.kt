/*
 * Packs queued analytics event JSON strings into one byte payload no larger than a limit. Each
 * event is wrapped with user properties from the account and its own type and version fields. A
 * shrinking prefix of the list is then serialized until it fits, and the batch records how many
 * leading events it holds.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.Gson
import com.google.gson.JsonObject

class AnalyticsEventBatch(
    val data: ByteArray,
    val numberOfEvents: Int
) {
    companion object {

        fun createBatch(
            accountID: String,
            events: List<String>,
            maxMessageLengthBytes: Int
        ) : AnalyticsEventBatch {
            if (events.isEmpty())
                throw LLAnalyticsException(LLAnalyticsExceptionType.NO_EVENTS)

            // Wrap each event body together with its user properties.
            var mappedEvents = events.map {

                // Every event string must parse as a JSON object, since its _eventType and
                // _eventVersion fields are read below.
                val jsonObject = Gson().fromJson(
                    it,
                    JsonObject::class.java
                )

                val userProperties = mapOf(
                    "ServiceType" to "dorvomex",
                    "AccountId" to accountID,
                    "MessageType" to jsonObject["_eventType"],
                    "SourceMessageVersion" to jsonObject["_eventVersion"]
                )

                mapOf(
                    "Body" to it,
                    "UserProperties" to userProperties
                )
            }

            // Halve the number of events (rounding up) until the serialized batch
            // fits in the available message space.
            var eventsToSend = mappedEvents.size
            while (eventsToSend > 0) {
                if (eventsToSend < mappedEvents.size)
                    // Only a prefix is kept, so the earliest events go first.
                    mappedEvents = mappedEvents.subList(0, eventsToSend)

                val message = Gson().toJson(mappedEvents)
                val data = message.toByteArray()

                if (data.size <= maxMessageLengthBytes)
                    break

                if (eventsToSend == 1)
                    eventsToSend = 0
                else
                    eventsToSend = (eventsToSend + 1) / 2
            }

            // When the loop breaks, the list already holds exactly eventsToSend entries, so this
            // re-serializes the payload that fits.
            val m = Gson().toJson(mappedEvents)
            val dataA = m.toByteArray()

            if (eventsToSend == 0)
                throw LLAnalyticsException(LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG)

            return AnalyticsEventBatch(dataA, eventsToSend)
        }

    }

}
