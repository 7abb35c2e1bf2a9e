/*
 * Link movement method that calls the abstract onTouched on both press and release, so twice per
 * tap, then lets LinkMovementMethod handle the event and any link click as usual.
 */
package com.alterio.heathrow.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

abstract class ClickableLinkMovement : LinkMovementMethod() {

    /**
     * Fired when text in a TextView is touched.
     */
    abstract fun onTouched()
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> onTouched()
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
