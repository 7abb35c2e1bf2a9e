package com.alterio.heathrow.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AnalyticsLogger

/** The "notifications are off" banner: a text that opens the settings and a cross that hides it. */
abstract class NotificationInformativeBaseView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    interface OnInformativeViewListener {
        fun oInformativeTextClick()
        fun onCrossIconClick()
    }

    protected var fireBaseTracker: AnalyticsLogger? = null
    protected var mNotificationInformativeView: OnInformativeViewListener? = null

    fun setInformativeViewListener(listener: OnInformativeViewListener) {
        mNotificationInformativeView = listener
    }

    /** 0: the text, 1: the cross. */
    protected fun clickAction(action: Int) {
        fireBaseTracker?.logEventWithParams("notification_informative", Bundle().apply { putInt("action", action) })
    }
}
