package com.alterio.heathrow.application

import android.app.Application
import com.alterio.heathrow.pref.HeathrowPreference
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import java.io.IOException

/**
 * Holds the marketing-cloud push SDK: started with the app, it gets the push token, the marketing
 * pushes and the user's notification choice.
 */
abstract class SFMApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        MarketingCloudSdk.init(this)
    }

    fun handleRemoteMessage(message: RemoteMessage) {
        MarketingCloudSdk.requestSdk { it.pushMessageManager.handleMessage(message) }
    }

    /** Hands the stored push token to the SDK; nothing happens before a token is registered. */
    @Throws(IOException::class)
    fun setPushTokenInCloudSDK() {
        val token = HeathrowPreference(this).gcmRegisterId ?: return
        MarketingCloudSdk.requestSdk { it.pushMessageManager.setPushToken(token) }
    }

    /** Marketing pushes follow the user's notification setting. */
    fun onNotificationSubscriptionChanged() {
        val enabled = HeathrowPreference(this).isNotificationEnabled
        MarketingCloudSdk.requestSdk {
            if (enabled) it.pushMessageManager.enablePush() else it.pushMessageManager.disablePush()
        }
    }

    /** Onboarding has asked for notifications: the SDK takes the choice made there. */
    fun onOnboardingCompleted() = onNotificationSubscriptionChanged()
}
