// Stand-in for the Marketing Cloud SDK's push manager (see MarketingCloudSdk.kt). Not Salesforce's code.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {
    var pushToken: String? = null
        private set
    var isPushEnabled = true
        private set
    val handledMessages = mutableListOf<Map<String, String>>()

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }

    /** Records the push; false when it is not a marketing push or push is disabled. */
    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message) || !isPushEnabled) return false
        handledMessages.add(message.data)
        return true
    }

    companion object {
        /** Marketing pushes carry this data key (the stand-in's own convention). */
        const val MESSAGE_ID_KEY = "mc_message_id"

        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage) = message.data.containsKey(MESSAGE_ID_KEY)
    }
}
