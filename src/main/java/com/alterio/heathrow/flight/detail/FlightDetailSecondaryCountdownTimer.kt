/*
 * Counts down in one-minute ticks and writes the remaining hours and minutes into the second
 * flight's countdown label, using the given string resource for the text.
 */
package com.alterio.heathrow.flight.detail

import android.os.CountDownTimer
import androidx.annotation.StringRes
import com.alterio.heathrow.util.DateTimeUtil

class FlightDetailSecondaryCountdownTimer(
    millis: Long,
    private val fragment: FlightDetailHeaderFragment,
    @param:StringRes private val messageRes: Int
) : CountDownTimer(millis, 60000) {
    override fun onTick(millisUntilFinished: Long) {
        // Whole hours first; for example, 7,260,000 ms gives 2 hours, and the remainder gives 1
        // minute.
        val hours = (millisUntilFinished / 3600000L).toInt()
        val mins = ((millisUntilFinished % 3600000L) / 60000L).toInt()

        fragment.binding.viewSecondFlight.countdownSecond.text = fragment.getString(messageRes, DateTimeUtil.formatHoursMinutes(hours, mins))
    }

    /**
     * Shows zero hours and minutes once the countdown ends.
     */
    override fun onFinish() {
        fragment.binding.viewSecondFlight.countdownSecond.text = fragment.getString(messageRes, DateTimeUtil.formatHoursMinutes(0, 0))
    }
}
