/*
 * Stores the host's listener for subclasses to call and logs the button codes passed to
 * clickAction; both fields start null, so nothing is forwarded or logged until they are set.
 */
package com.alterio.heathrow.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AnalyticsLogger

/**
 * Base of the "notifications are off" banners: holds the host's listener and logs each tap
 * (0 the text, 1 the cross).
 */
abstract class NotificationInformativeBaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnInformativeViewListener {
        fun onInformativeTextClick()
        fun onCrossIconClick()
    }

    protected var mNotificationInformativeView: OnInformativeViewListener? = null
    protected var fireBaseTracker: AnalyticsLogger? = null

    fun setInformativeViewListener(listener: OnInformativeViewListener?) {
        mNotificationInformativeView = listener
    }

    /**
     * The code is sent as an int parameter of a single event; with no tracker the call does
     * nothing.
     */
    protected fun clickAction(action: Int) {
        fireBaseTracker?.logEventWithParams(AnalyticsLogger.inSessionFlightNotificationPermission,
            Bundle().apply { putInt(AnalyticsLogger.button, action) })
    }
}
