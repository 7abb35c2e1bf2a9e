/*
 * Counts down in one-minute ticks and writes the remaining time into the first flight's countdown
 * label on the header fragment, formatted through the given string resource.
 */
package com.alterio.heathrow.flight.detail

import android.os.CountDownTimer
import androidx.annotation.StringRes
import com.alterio.heathrow.util.DateTimeUtil

class FlightDetailCountdownTimer(
    millis: Long,
    private val fragment: FlightDetailHeaderFragment,
    @param:StringRes private val messageRes: Int
) : CountDownTimer(millis, 60000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 5,430,000 ms gives 1 hour, and the 1,830,000 ms remainder gives 30 minutes;
        // leftover seconds are dropped.
        val hours =
            (millisUntilFinished / 3600000L).toInt()
        val mins =
            ((millisUntilFinished % 3600000L) / 60000L).toInt()

        fragment.binding.viewFirstFlight.countdown.text =
            fragment.getString(messageRes, DateTimeUtil.formatHoursMinutes(hours, mins))
    }

    /**
     * Writes zero explicitly, because the last tick may still have shown a nonzero remainder.
     */
    override fun onFinish() {
        fragment.binding.viewFirstFlight.countdown.text =
            fragment.getString(messageRes, DateTimeUtil.formatHoursMinutes(0, 0))
    }
}
