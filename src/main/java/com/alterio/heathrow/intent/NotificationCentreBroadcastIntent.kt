/*
 * Broadcasts an intent with a fixed action; createIntentFilter uses the same constant, so
 * receivers registered with it get these broadcasts.
 */
package com.alterio.heathrow.intent

import android.content.Intent
import android.content.IntentFilter

class NotificationCentreBroadcastIntent : Intent() {

    companion object {
        private const val AIRPORT_ALERT_ACTION = "ACTION_AIRPORT_ALERT"

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(AIRPORT_ALERT_ACTION)
        }
    }

    init {
        this.action = AIRPORT_ALERT_ACTION
    }
}
