/*
 * Builds the airport alert broadcast and its matching filter; both use one action string, so
 * sender and receiver must keep it identical.
 */
package com.alterio.heathrow.intent

import android.content.Intent
import android.content.IntentFilter

class AirportAlertBroadcastIntent : Intent() {
	init {
		action = "ACTION_AIRPORT_ALERT"
	}

	companion object {
		fun createIntentFilter() = IntentFilter("ACTION_AIRPORT_ALERT")
	}
}
