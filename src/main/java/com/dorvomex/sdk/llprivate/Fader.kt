package com.dorvomex.sdk.llprivate

import android.view.View

/** Fades a view in or out. */
class Fader(private val view: View) {
    fun show() {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(EXIT_FADE_DURATION.toLong())
    }

    fun hide() {
        view.animate().alpha(0f).setDuration(EXIT_FADE_DURATION.toLong()).withEndAction { view.visibility = View.GONE }
    }
}

/** A Runnable whose failures are reported instead of crashing the caller. */
class LLFaultTolerantRunnable(private val runnable: () -> Unit) : Runnable {
    override fun run() {
        LLFaultTolerantLambda(runnable)
    }
}

/** A click listener whose failures are reported instead of crashing the caller. */
class LLFaultTolerantClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        LLFaultTolerantLambda { onClick(view) }
    }
}
