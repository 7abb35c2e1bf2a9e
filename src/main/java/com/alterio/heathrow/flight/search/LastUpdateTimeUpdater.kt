/*
 * Shows in a TextView how many whole minutes have passed since the last update() call, with the
 * minutes part set in a bold condensed font at a fixed size. update() stores the time, shows "0"
 * at once and starts a repeating one-minute Timer on its first call. Each tick computes the
 * minutes on the Timer thread and posts them through a Handler, so handleMessage rewrites the text
 * on the handler's thread. ON_DESTROY of the observed lifecycle cancels the timer.
 */
package com.alterio.heathrow.flight.search

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alterio.heathrow.R
import com.alterio.heathrow.util.CustomTypefaceSpan
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class LastUpdateTimeUpdater(private val textView: TextView, lifecycle: Lifecycle) :
    Handler.Callback, LifecycleObserver {

    private var timer: Timer? = null
    /**
     * Bound to the looper of the thread that constructs this object, so messages from the Timer
     * thread are handled there.
     */
    private val handler = Handler(this)
    /**
     * Epoch milliseconds of the last update() call; stays 0 until update() runs.
     */
    private var lastUpdateTime: Long = 0

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun cancelTimer() = timer?.cancel()

    override fun handleMessage(msg: Message): Boolean {
        updateTextView(msg.obj as String)
        return true
    }

    private fun getTextBoldStyle(
        context: Context,
        text: String,
        start: Int,
        end: Int
    ): Spannable {
        val word = SpannableString(text)
        val pregular = ResourcesCompat.getFont(context, R.font.fst_condensed_bold)
        val spantypefaceReg = if (pregular != null) CustomTypefaceSpan(pregular) else null
        word.setSpan(spantypefaceReg, start, end, 0)
        word.setSpan(
            AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.bold_text_size)),
            start,
            end,
            0
        )
        return word
    }

    private fun getTimerTask(): TimerTask =
        object : TimerTask() {
            override fun run() {
                // For example, 150000 ms gives toMinutes of 2, so "2" is shown, and anything under
                // 60000 ms shows "0".
                val difference = System.currentTimeMillis() - lastUpdateTime
                val minutesAgo =
                    if (difference < ONE_MINUTE_IN_MILLIS) ZERO_MINUTE else TimeUnit.MILLISECONDS.toMinutes(
                        difference
                    ).toString()
                // The view is not touched on this thread; the message carries the string to
                // handleMessage.
                handler.sendMessage(getMessage(minutesAgo))
            }

            private fun getMessage(minutesAgo: String): Message {
                val msg = Message()
                msg.obj = minutesAgo
                return msg
            }
        }

    private fun updateTextView(minutesAgo: String) {
        val context = textView.context
        // The minutes are passed in as "<minutes>m.", for example "5m." after five minutes.
        val minuteText = context.getString(R.string.last_update_time, "$minutesAgo" + "m.")
        // Bold the "<minutes>m." part inside the formatted text
        val start = minuteText.indexOf("$minutesAgo" + "m." )
        val end = start + ("$minutesAgo" + "m.").length
        textView.text = getTextBoldStyle(context, minuteText, start, end)
    }

    fun update() {
        lastUpdateTime = System.currentTimeMillis()
        updateTextView(ZERO_MINUTE)
        // Only the first call creates the timer; later calls just reset lastUpdateTime, and the
        // next tick recomputes from it.
        if (timer == null) {
            timer = Timer()
            // A delay of 0 runs the first tick immediately, then it repeats every 60000 ms.
            timer?.schedule(getTimerTask(), 0, ONE_MINUTE_IN_MILLIS)
        }
    }

    companion object {
        private const val ONE_MINUTE_IN_MILLIS = 1000L * 60
        private const val ZERO_MINUTE = "0"
    }
}
