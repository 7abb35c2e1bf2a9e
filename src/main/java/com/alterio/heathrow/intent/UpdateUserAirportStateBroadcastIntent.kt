/*
 * Broadcasts an intent with a fixed action; createIntentFilter builds a filter on the same
 * constant, pairing senders with registered receivers.
 */
package com.alterio.heathrow.intent

import android.content.Intent
import android.content.IntentFilter

class UpdateUserAirportStateBroadcastIntent : Intent() {

    companion object {
        private const val USER_CURRENT_STATE_ACTION = "userCurrentState"

        fun createIntentFilter(): IntentFilter = IntentFilter(USER_CURRENT_STATE_ACTION)
    }

    init {
        this.action = USER_CURRENT_STATE_ACTION
    }
}
