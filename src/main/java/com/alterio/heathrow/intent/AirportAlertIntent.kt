/*
 * Intent that opens AirportAlertActivity and gives typed access to its two notification extras.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.home.AirportAlertActivity

class AirportAlertIntent : Intent {
	constructor(context: Context): super(context, AirportAlertActivity::class.java)

	/**
	 * Writes both extras under the keys that the getters below read back.
	 */
	constructor(context: Context, isOpenByNotificationClick: Boolean, notificationId: String)
			: super(context, AirportAlertActivity::class.java) {
		putExtra("openByNotificationClick", isOpenByNotificationClick)
		putExtra("notification_id", notificationId)
	}

	/**
	 * Wraps an existing intent so that its extras can be read through the typed getters.
	 */
	constructor(intent: Intent): super(intent)

	val notificationId: String?
		get() = getStringExtra("notification_id")

	/**
	 * Returns false when the extra is missing, so plain launches count as not opened from a
	 * notification.
	 */
	val isOpenByNotificationClick: Boolean
		get() = getBooleanExtra("openByNotificationClick", false)

	companion object
}
