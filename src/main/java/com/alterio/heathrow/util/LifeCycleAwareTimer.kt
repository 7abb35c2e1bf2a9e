package com.alterio.heathrow.util

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Counts the time its lifecycle spends resumed (e.g. how long a page was looked at); paused time
 * is not counted.
 */
class LifeCycleAwareTimer(lifecycle: Lifecycle) : LifecycleObserver {
    private var countedMillis = 0L
    private var resumedAt = -1L

    init {
        lifecycle.addObserver(this)
    }

    /** Starts counting again from zero; the tick is the smallest step counted, in milliseconds. */
    fun reset(tickMillis: Long) {
        countedMillis = 0L
        if (resumedAt >= 0) resumedAt = SystemClock.elapsedRealtime()
        tick = tickMillis
    }

    private var tick = 1000L

    fun elapsedSeconds(): Long {
        val running = if (resumedAt >= 0) SystemClock.elapsedRealtime() - resumedAt else 0L
        return (countedMillis + running) / tick * tick / 1000L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        countedMillis = 0L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumedAt = SystemClock.elapsedRealtime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (resumedAt >= 0) countedMillis += SystemClock.elapsedRealtime() - resumedAt
        resumedAt = -1L
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        resumedAt = -1L
    }
}
