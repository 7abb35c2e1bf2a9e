/*
 * Inflates layout y2 into itself and wires the same three taps as
 * NotificationInformativeBlurEffectView, whose only difference is its layout. fireBaseTracker is
 * set in init, before any listener can fire. Text taps pass 0 to clickAction and cross taps pass
 * 1, and each then notifies mNotificationInformativeView only when it is non-null.
 */
package com.alterio.heathrow.view

import app.analytics.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alterio.heathrow.AppResources

class NotificationInformativeView(context: Context, attrs: AttributeSet) :
    NotificationInformativeBaseView(context, attrs) {

    init {
        val view = inflate(context, AppResources.Layout.y2, this)
        fireBaseTracker = AnalyticsLogger(context)

        view.findViewById<TextView>(AppResources.Id.hg).setOnClickListener(::onFirstTextClick)
        view.findViewById<TextView>(AppResources.Id.p5).setOnClickListener(::onSecondTextClick)
        view.findViewById<ImageView>(AppResources.Id.P4).setOnClickListener(::onCrossClick)
    }

    private fun onFirstTextClick(v: View) {
        clickAction(0)
        mNotificationInformativeView?.onInformativeTextClick()
    }

    private fun onSecondTextClick(v: View) {
        clickAction(0)
        mNotificationInformativeView?.onInformativeTextClick()
    }

    /**
     * clickAction runs before the null check, so it still happens when no listener is attached.
     */
    private fun onCrossClick(v: View) {
        clickAction(1)
        mNotificationInformativeView?.onCrossIconClick()
    }
}
