/*
 * Drives a bottom panel for adding a flight, or its connecting or returning flight, to the saved
 * flights, or for monitoring or removing a flight that is already saved. The owner calls initViews
 * to inflate the panel into viewAddFlight, then setActionListener to wire the buttons, then
 * setArguments before showing it. showAddFlightPanel picks the message and buttons from the
 * flight's saved flag and the pending operation. An add tap shows progress until the owner calls
 * onFlightSaved, hideProgress or resetPanel. openPanel and closePanel always show or hide the
 * panel and the overlay together.
 */
package com.alterio.heathrow.fragment.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.pref.HeathrowPreference

/**
 * Bottom panel of the flight details: add the flight (or the connecting/returning one) to My
 * Flights, or, for a saved flight, keep monitoring it or remove it.
 */
class AddFlightDTGBottomHelperDialog(
    private val tvOverlay: TextView,
    private val viewAddFlight: LinearLayout,
    private val lifecycle: Lifecycle,
    private val activity: FragmentActivity?,
    private var flightInfo: FlightInfo,
    private val firebaseTracker: AnalyticsLogger?
) {
    /**
     * Callbacks for the panel's buttons. setActionListener wires add, monitor, remove and close to
     * these.
     */
    interface ActionListener {
        fun onClose()
        fun onFlightAddedClick()
        fun onMonitorFlightClick()
        fun onUpdateFlightClick()
        fun onAddFlightClick()
        fun onRemoveFlightClick()
    }

    private var listener: ActionListener? = null
    private var flightInfo2: FlightInfo? = null
    private var isFlightAdded = false
    private var flightOperation = FlightOperation.NONE
    private lateinit var tvMessage: TextView
    private lateinit var progress: ProgressBar
    private lateinit var btnAdd: TextView
    private lateinit var btnMonitor: TextView
    private lateinit var btnRemove: TextView
    private lateinit var btnClose: TextView

    /**
     * Replaces the flight given to the constructor and sets the pending operation.
     * showAddFlightPanel reads both, so this call must come first.
     */
    fun setArguments(flightInfo1: FlightInfo, flightInfo2: FlightInfo?, isFlightAdded: Boolean, flightOperation: FlightOperation) {
        this.flightInfo = flightInfo1
        this.flightInfo2 = flightInfo2
        this.isFlightAdded = isFlightAdded
        this.flightOperation = flightOperation
    }

    fun initViews() {
        // Clearing the container first means repeated calls replace the panel instead of stacking
        // copies of it.
        viewAddFlight.removeAllViews()
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the newly added panel inside it.
        val view = LayoutInflater.from(viewAddFlight.context).inflate(R.layout.view_add_flight_dtg, viewAddFlight, true)
        tvMessage = view.findViewById(R.id.tv_add_flight_message)
        progress = view.findViewById(R.id.pb_add_flight)
        btnAdd = view.findViewById(R.id.btn_add_flight)
        btnMonitor = view.findViewById(R.id.btn_monitor_flight)
        btnRemove = view.findViewById(R.id.btn_remove_flight)
        btnClose = view.findViewById(R.id.btn_close_add_flight)
    }

    /**
     * Must run after initViews, because the lateinit buttons throw if they are touched before they
     * are inflated.
     */
    fun setActionListener(listener: ActionListener) {
        this.listener = listener
        // Progress is shown before the listener is told, which disables add so repeat taps cannot
        // start a second add.
        btnAdd.setOnClickListener { showProgress(); listener.onAddFlightClick() }
        btnMonitor.setOnClickListener { listener.onMonitorFlightClick() }
        btnRemove.setOnClickListener { listener.onRemoveFlightClick() }
        btnClose.setOnClickListener { listener.onClose() }
    }

    /** A saved flight offers monitor/remove; any other flight (or a connecting/returning one) offers add. */
    fun showAddFlightPanel(preference: HeathrowPreference) {
        // The flight counts as saved only when it is one of the user's flights and no connecting
        // or returning add is pending. For example, a saved flight with FLIGHT_CONNECTING gives
        // false, the connecting message and the add button.
        val saved = flightInfo.isMyFlight && flightOperation == FlightOperation.NONE
        tvMessage.setText(
            when {
                // The operation cases are checked first, so a pending connecting or returning add
                // always picks its own message.
                flightOperation == FlightOperation.FLIGHT_CONNECTING -> R.string.add_flight_connecting_message
                flightOperation == FlightOperation.FLIGHT_RETURNING -> R.string.add_flight_returning_message
                saved -> R.string.add_flight_saved_message
                else -> R.string.add_flight_message
            }
        )
        btnAdd.visibility = if (saved) View.GONE else View.VISIBLE
        btnMonitor.visibility = if (saved) View.VISIBLE else View.GONE
        btnRemove.visibility = if (saved) View.VISIBLE else View.GONE
        // A panel reopened in the middle of an add starts without the spinner.
        progress.visibility = View.GONE
        openPanel()
    }

    fun showConnectingFlightPanel() {
        tvMessage.setText(R.string.add_flight_connecting_message)
        btnAdd.visibility = View.VISIBLE
        btnMonitor.visibility = View.GONE
        btnRemove.visibility = View.GONE
        progress.visibility = View.GONE
        openPanel()
    }

    /**
     * The add button stays disabled until hideProgress runs, either directly or through
     * onFlightSaved or resetPanel.
     */
    fun showProgress() {
        progress.visibility = View.VISIBLE
        btnAdd.isEnabled = false
    }

    /** Also gives back the touches blocked while the flight was being added. */
    fun hideProgress() {
        progress.visibility = View.GONE
        btnAdd.isEnabled = true
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * After a successful add, the spinner ends, the add button goes and the added message shows.
     * The monitor and remove buttons keep their current visibility.
     */
    fun onFlightSaved(preference: HeathrowPreference) {
        hideProgress()
        isFlightAdded = true
        tvMessage.setText(R.string.add_flight_added_message)
        btnAdd.visibility = View.GONE
    }

    fun resetPanel() {
        hideProgress()
        closePanel()
    }

    fun openPanel() {
        // The alpha is reset because fadePanel animates it to 0. Without this reset, reopening
        // after a fade would leave the overlay invisible.
        tvOverlay.alpha = 1f
        tvOverlay.visibility = View.VISIBLE
        viewAddFlight.visibility = View.VISIBLE
    }

    fun closePanel() {
        viewAddFlight.visibility = View.GONE
        tvOverlay.visibility = View.GONE
    }

    fun hidePanel() = closePanel()

    fun fadePanel() {
        // Only the overlay fades, over 300 ms. The panel stays visible until the end action hides
        // both views.
        tvOverlay.animate().alpha(0f).setDuration(300L).withEndAction { closePanel() }.start()
    }
}
