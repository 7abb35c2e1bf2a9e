package com.alterio.heathrow.intent

import android.content.Intent
import android.provider.Settings

/**
 * Opens the system's notification settings of this app (the caller sets the action and extras).
 */
class NotificationPermissionIntent : Intent() {
    fun notificationSettingsAction(): String = Settings.ACTION_APP_NOTIFICATION_SETTINGS

    fun appPackageExtraKey(): String = "app_package"

    fun appUidExtraKey(): String = "app_uid"

    fun packageNameExtraKey(): String = Settings.EXTRA_APP_PACKAGE
}
