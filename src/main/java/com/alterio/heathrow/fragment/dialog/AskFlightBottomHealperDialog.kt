/*
 * Shows a bottom panel asking whether to leave without adding the connecting or returning flight,
 * with an overlay behind it. Call initView first to inflate the layout into viewAddFlight. Then
 * call setOnButtonClickListener and setupListeners. The two show methods set the question text and
 * reveal the panel and overlay, and hideDialog hides both.
 */
package com.alterio.heathrow.fragment.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.R

/**
 * Bottom panel asking whether to leave without adding the connecting or returning flight.
 */
class AskFlightBottomHealperDialog(
    private val tvOverlay: TextView,
    private val viewAddFlight: LinearLayout,
    private val lifecycle: Lifecycle,
    private val activity: FragmentActivity?,
    private val firebaseTracker: AnalyticsLogger?
) {
    interface OnButtonClickListener {
        fun noContinueButtonClick()
        fun yesCancelButtonClick()
    }

    private var listener: OnButtonClickListener? = null
    private lateinit var tvMessage: TextView
    private lateinit var btnNo: TextView
    private lateinit var btnYes: TextView

    fun initView() {
        // Clearing the container first stops repeated calls from stacking copies of the layout.
        viewAddFlight.removeAllViews()
        val view = LayoutInflater.from(viewAddFlight.context).inflate(R.layout.view_ask_add_flight, viewAddFlight, true)
        tvMessage = view.findViewById(R.id.tv_ask_message)
        btnNo = view.findViewById(R.id.btn_ask_no_continue)
        btnYes = view.findViewById(R.id.btn_ask_yes_cancel)
    }

    /**
     * The click handlers read this field at click time, so it can be set before or after
     * setupListeners.
     */
    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    /**
     * Needs initView first, because the lateinit buttons are unset before it. A click with no
     * listener set does nothing.
     */
    fun setupListeners() {
        btnNo.setOnClickListener { listener?.noContinueButtonClick() }
        btnYes.setOnClickListener { listener?.yesCancelButtonClick() }
    }

    fun showAskConnectingFlight() = show(R.string.ask_skip_connecting_flight)

    fun showAskReturningFlight() = show(R.string.ask_skip_returning_flight)

    private fun show(message: Int) {
        tvMessage.setText(message)
        tvOverlay.visibility = View.VISIBLE
        viewAddFlight.visibility = View.VISIBLE
    }

    fun hideDialog() {
        viewAddFlight.visibility = View.GONE
        tvOverlay.visibility = View.GONE
    }

    /**
     * Only the container's visibility is checked. The overlay is not.
     */
    fun isDialogVisible(): Boolean = viewAddFlight.visibility == View.VISIBLE
}
