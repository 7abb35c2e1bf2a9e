/*
 * Targets the notification centre activity by its class name. When built from a notification, it
 * sets a flag and stores the message id, and the one-Intent constructor reads those extras back.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

/**
 * Opens the notification centre; from a notification it carries the message id to open.
 */
class NotificationCentreIntent : Intent {
    /**
     * The activity is named by a string, so renaming that class is not caught at compile time.
     */
    constructor(context: Context) : super() {
        setClassName(context, "com.alterio.heathrow.home.NotificationCentreActivity")
    }

    /**
     * The flag is set even when notificationId is null.
     */
    constructor(context: Context, notificationId: String?) : this(context) {
        putExtra(KEY_FROM_NOTIFICATION, true)
        putExtra(KEY_NOTIFICATION_ID, notificationId)
    }

    constructor(intent: Intent) : super(intent)

    val isOpenedFromNotification: Boolean
        get() = getBooleanExtra(KEY_FROM_NOTIFICATION, false)

    val notificationId: String?
        get() = getStringExtra(KEY_NOTIFICATION_ID)

    companion object {
        private const val KEY_FROM_NOTIFICATION = "from_notification"
        private const val KEY_NOTIFICATION_ID = "notification_id"
    }
}
