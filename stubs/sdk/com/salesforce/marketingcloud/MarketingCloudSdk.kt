// Stand-in for Salesforce's Marketing Cloud push SDK (a marketing service; no registry serves it):
// the members the app calls. It keeps the push token and the enabled flag and hands marketing
// pushes to the push manager, which records them. Not Salesforce's code.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.messages.push.PushMessageManager

class MarketingCloudSdk private constructor(val context: Context) {
    val pushMessageManager = PushMessageManager()

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private var instance: MarketingCloudSdk? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) instance = MarketingCloudSdk(context.applicationContext)
        }

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) {
            instance?.let { listener.ready(it) }
        }
    }
}
