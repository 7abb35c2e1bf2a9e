/*
 * Decides when to show the rating dialog from preference values. It combines a cooldown keyed on
 * the saved rating count and the last dialog time, a session counter that grows only on relaunches
 * once counting is enabled, and a hold while an awaited update is pending. show enables counting
 * and shows the dialog when every condition holds. resetRatingState zeroes the counter and saves a
 * new count.
 */
package com.alterio.heathrow.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alterio.heathrow.fragment.AppRatingDialogFragment
import com.alterio.heathrow.pref.HeathrowPreference

object RatingPrompt {
    const val APP_RATING_INIT = 1
    const val APP_RATING_RESET = 4
    const val APP_RATING_VIEW = 3

    fun shouldPromptRating(context: Context): Boolean {
        return shouldShowRatingPrompt(context) && HeathrowPreference(context).sessionCount >= APP_RATING_VIEW && isRatingAllowed(
            context
        )
    }

    @JvmStatic
    fun markRatingPromptShown(context: Context) {
        if (shouldShowRatingPrompt(context)) {
            HeathrowPreference(context).canStartSessionCount = true
        }
    }

    private fun shouldShowRatingPrompt(context: Context): Boolean {
        val preference = HeathrowPreference(context)
        val ratingMonthCount = preference.appRatingMonthsCount
        val lastDialogTime = preference.lastViewAppRatingDialog
        // Days elapsed since the stored lastViewAppRatingDialog time.
        val elapsedTime = DateTimeUtil.millisToDays(DateTimeUtil.getCurrentTimeMillis() - lastDialogTime)
        // True when no count is saved, after 120 days for APP_RATING_RESET, or after 30 days for
        // APP_RATING_INIT. Any other count, such as APP_RATING_VIEW, never qualifies.
        return ratingMonthCount == Int.MIN_VALUE || ratingMonthCount == APP_RATING_RESET && elapsedTime >= 120 || ratingMonthCount == APP_RATING_INIT && elapsedTime >= 30
    }

    fun incrementLaunchCount(context: Context) {
        val preference = HeathrowPreference(context)
        // Counts only starts that AppVersionTracker flagged as relaunches, and only once
        // markRatingPromptShown has enabled counting.
        if (preference.isAppRelaunch && shouldShowRatingPrompt(context) && preference.canStartSessionCount) {
            preference.sessionCount = preference.sessionCount + 1
        }
    }

    private fun resetCounters(context: Context) {
        val preference = HeathrowPreference(context)
        preference.sessionCount = 0
        preference.canStartSessionCount = false
    }

    fun recordLaunchTime(context: Context) {
        HeathrowPreference(context).lastViewAppRatingDialog = DateTimeUtil.getCurrentTimeMillis()
    }

    private fun isRatingAllowed(context: Context): Boolean {
        // While the wait flag is set, the result follows isAppUpdate.
        if (HeathrowPreference(context).isWaitForAppUpdate) {
            return HeathrowPreference(context).isAppUpdate
        }
        return true
    }

    private fun saveRatingCount(context: Context, count: Int) {
        HeathrowPreference(context).appRatingMonthsCount = count
    }

    fun resetRatingState(context: Context, count: Int) {
        resetCounters(context)
        saveRatingCount(context, count)
    }

    /** Counts this visit towards the prompt and asks for a rating once the prompt is due. */
    fun show(activity: FragmentActivity) {
        markRatingPromptShown(activity)
        if (shouldPromptRating(activity)) AppRatingDialogFragment.newInstance().showDialog(activity.supportFragmentManager)
    }
}
