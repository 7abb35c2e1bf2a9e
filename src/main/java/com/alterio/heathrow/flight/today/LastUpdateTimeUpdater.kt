/*
 * Shows in a TextView how many whole minutes have passed since the last refresh, with the number
 * drawn in a highlight font and size. startTimer records the refresh time and starts one
 * java.util.Timer, whose task computes the elapsed minutes on a background thread and sends them
 * as a Message to a Handler. handleMessage then rewrites the text on the handler's thread.
 * lastUpdateTime is the state the two threads share, and observing the lifecycle cancels the timer
 * on ON_DESTROY.
 */
package com.alterio.heathrow.flight.today

import android.content.Context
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

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.util.CustomTypefaceSpan

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class LastUpdateTimeUpdater(
    private val textView: TextView,
    lifecycle: Lifecycle
) : LifecycleObserver, Handler.Callback {

    companion object {
        private const val ZERO_TEXT = "0"
        /**
         * Both the timer period and the threshold below which the elapsed time is shown as "0".
         */
        private const val UPDATE_INTERVAL_MS = 60000L
    }

    /**
     * Handler(Callback) binds to the constructing thread's Looper, so timer results reach the
     * TextView on that thread rather than the Timer thread.
     */
    private val handler: Handler = Handler(this)

    init {
        lifecycle.addObserver(this)
    }

    private var timer: Timer? = null
    /**
     * Written by startTimer on the UI thread and read by the Timer thread, so writes must be
     * visible across threads.
     */
    @Volatile
    private var lastUpdateTime: Long = 0

    private fun createMessage(text: String): Message {
        val msg = Message()
        msg.obj = text
        return msg
    }

    // Posts the whole minutes elapsed since the last update back to the handler's thread.
    private fun createTimerTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                val diff = System.currentTimeMillis() - lastUpdateTime
                // toMinutes truncates: a diff of 150000 ms gives "2", and 59999 ms gives "0".
                val txt = if (diff >= UPDATE_INTERVAL_MS) {
                    TimeUnit.MILLISECONDS.toMinutes(diff).toString()
                } else {
                    ZERO_TEXT
                }
                handler.sendMessage(createMessage(txt))
            }
        }
    }

    private fun styleText(
        context: Context,
        text: String,
        startPosition: Int,
        endPosition: Int
    ): Spannable {
        val style = SpannableString(text)

        val tf = ResourcesCompat.getFont(context, AppResources.Style.highlightFont)
        var typeFaceSpan: CustomTypefaceSpan? = null
        if (tf != null) {
            typeFaceSpan = CustomTypefaceSpan(tf)
        }
        // Both spans cover only [startPosition, endPosition), leaving the rest of the sentence in
        // the view's own style.
        style.setSpan(typeFaceSpan, startPosition, endPosition, 0)

        val textSize = context.resources.getDimensionPixelSize(AppResources.DimenRes.highlightTextSize)
        style.setSpan(AbsoluteSizeSpan(textSize), startPosition, endPosition, 0)

        return style
    }

    private fun showLastUpdate(text: String) {
        val context = textView.context

        // For example, "5" becomes "5m.", and indexOf locates that substring inside the formatted
        // status string so only it is highlighted.
        val partText = "${text}m."
        val flightListStatus = context.getString(AppResources.StringRes.flightListStatus, partText)

        val partPosition = flightListStatus.indexOf(partText)

        textView.text = styleText(
            context,
            flightListStatus,
            partPosition,
            partPosition + partText.length
        )

    }

    /**
     * Stops the background thread from posting further updates once the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelTimer() = timer?.cancel()

    /**
     * Each call resets the baseline and shows "0" at once. Only the first call creates the Timer;
     * later calls rely on the running task reading the new lastUpdateTime. The delay of 0 makes
     * the first tick run immediately.
     */
    fun startTimer() {
        lastUpdateTime = System.currentTimeMillis()
        showLastUpdate(ZERO_TEXT)
        if (timer == null) {
            timer = Timer()
            timer?.schedule(createTimerTask(), 0, UPDATE_INTERVAL_MS)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Messages only come from createMessage, whose obj is always a String.
        val text = msg.obj as String
        showLastUpdate(text)
        return true
    }

}
