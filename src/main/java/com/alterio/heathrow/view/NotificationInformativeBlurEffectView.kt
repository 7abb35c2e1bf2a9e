/*
 * Custom view that inflates layout x2 into itself, gives the inherited fireBaseTracker an
 * AnalyticsLogger and wires three taps. Both text taps call clickAction(0), then
 * onInformativeTextClick on mNotificationInformativeView if one is set. The cross icon calls
 * clickAction(1), then onCrossIconClick.
 */
package com.alterio.heathrow.view

import app.analytics.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alterio.heathrow.AppResources

class NotificationInformativeBlurEffectView(context: Context, attrs: AttributeSet) :
    NotificationInformativeBaseView(context, attrs) {

    init {
        val view = inflate(context, AppResources.Layout.x2, this)
        fireBaseTracker = AnalyticsLogger(context)

        view.findViewById<TextView>(AppResources.Id.hg).setOnClickListener(::onFirstTextClick)
        view.findViewById<TextView>(AppResources.Id.p5).setOnClickListener(::onSecondTextClick)
        view.findViewById<ImageView>(AppResources.Id.P4).setOnClickListener(::onCrossClick)
    }

    /**
     * Both text views share this behaviour; only the id they are bound to differs.
     */
    private fun onFirstTextClick(v: View) {
        clickAction(0)
        mNotificationInformativeView?.onInformativeTextClick()
    }

    private fun onSecondTextClick(v: View) {
        clickAction(0)
        mNotificationInformativeView?.onInformativeTextClick()
    }

    private fun onCrossClick(v: View) {
        clickAction(1)
        mNotificationInformativeView?.onCrossIconClick()
    }
}
