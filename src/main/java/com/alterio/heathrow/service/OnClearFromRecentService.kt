/*
 * Background work that resets stored UI state in HeathrowPreference: card positions become 0, the
 * overlay, login and Bluetooth flags become false, the selected category becomes empty, and the
 * saved location is reset.
 */
package com.alterio.heathrow.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alterio.heathrow.pref.HeathrowPreference

class OnClearFromRecentService(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val preference = HeathrowPreference(applicationContext)
            preference.shopCardPosition = 0
            preference.eatCardPosition = 0
            preference.travelCardPosition = 0
            preference.bannerCardPosition = 0
            preference.isOverlayVisible = false
            preference.setMayBeLaterClicked(false)
            preference.selectedCategoryPosition = ""
            preference.isFromEnjoyHrLogin = false
            preference.isFirstTimeBluetoothScreenShown = false
            preference.resetLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}
