/*
 * Classifies each start as a fresh install, an update or a relaunch by comparing the stored
 * version code with the running one.
 */
package com.alterio.heathrow.util

import android.content.Context
import com.alterio.heathrow.pref.HeathrowPreference

object AppVersionTracker {
    private fun clearVersionFlags(preference: HeathrowPreference) {
        preference.isAppFreshInstall = false
        preference.isAppUpdate = false
        preference.isAppRelaunch = false
    }

    fun checkVersionChange(context: Context) {
        val currentVersion = SystemInfo.getVersionCode(context)
        val preference = HeathrowPreference(context)
        // Clearing all flags first leaves exactly one set after each call.
        clearVersionFlags(preference)
        // Int.MIN_VALUE is read as no version stored yet.
        if (preference.appVersion == Int.MIN_VALUE) {
            preference.appVersion = currentVersion
            preference.isAppFreshInstall = true
        } else if (preference.appVersion != currentVersion) {
            preference.appVersion = currentVersion
            preference.isAppUpdate = true
            // An update ends the wait that RatingPrompt.isRatingAllowed checks.
            preference.isWaitForAppUpdate = false
        } else {
            preference.isAppRelaunch = true
        }
    }
}
