/*
 * Shows the outcome of adding a flight: its number, airports, times, date and terminals, plus
 * optional buttons to add a returning or connecting flight. newInstance packs the flight and the
 * operation that produced it into arguments. setup reads them back, turns the operation into a bit
 * mask through computeFlags and uses the mask to choose which add buttons and messages appear.
 * Each button reports to the listener set through setListener and then dismisses the dialog. setup
 * also records a page view and an add-flight event.
 */
package com.alterio.heathrow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import app.ui.binding.FragmentAddFlightResultBinding
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.extensions.ViewUtils

class FlightResultDialogFragment : BaseBindingDialogFragment<FragmentAddFlightResultBinding>() {

    private var listener: FlightResultDialogListener? = null

    fun setListener(listener: FlightResultDialogListener) {
        this.listener = listener
    }

    /**
     * Triggers display of the dialog
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, FlightResultDialogFragment::class.java.name)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddFlightResultBinding
        get() = FragmentAddFlightResultBinding::inflate

    override fun setup() {
        // Both arguments are required; the !! and the cast throw if either is missing from the
        // bundle.
        val flightInfo = requireArguments().getParcelable<FlightInfo>(ARG_FLIGHT_INFO)!!
        val flightOperation = requireArguments().getSerializable(ARG_FLIGHT_OPERATION) as FlightOperation

        // Example: a plain add of an arrival flight gives 256 or 4096 = 4352, so both add buttons
        // get click listeners and neither message flag is set.
        val flags = computeFlags(flightInfo, flightOperation)

        // Apply flags
        if (flags and FLAG_ADD_RETURNING == FLAG_ADD_RETURNING) {
            binding.addFlightResultAddReturningFlight.setOnClickListener { onAddReturningClick(flightInfo, it) }
        } else {
            ViewUtils.hide(binding.addFlightResultAddReturningFlight)
        }
        if (flags and FLAG_ADD_CONNECTING == FLAG_ADD_CONNECTING) {
            binding.addFlightResultAddConnectingFlight.setOnClickListener { onAddConnectingClick(flightInfo, it) }
        } else {
            ViewUtils.hide(binding.addFlightResultAddConnectingFlight)
        }

        // Indicators
        var successMessageResId = 0
        var showSuccessMessage = false
        var showWishingMessage = false
        if (flags and FLAG_CONNECTING == FLAG_CONNECTING) {
            successMessageResId = R.string.g
            showSuccessMessage = true
        }
        if (flags and FLAG_RETURNING == FLAG_RETURNING) {
            successMessageResId = R.string.l
            showSuccessMessage = true
            showWishingMessage = true
        }
        bindIndicators(binding, showSuccessMessage, successMessageResId, showWishingMessage)
        binding.doneButton.setOnClickListener { onDoneClick(it) }

        // DATE_FORMAT puts INDICATOR_PLACEHOLDER in quotes, so the date pattern emits it as
        // literal text after the day. The same placeholder string is also passed to
        // formatUtcWithOrdinal.
        val scheduledTime: String = DateTimeUtil.formatUtcWithOrdinal(
                flightInfo.scheduledUTCDateTime,
                DATE_FORMAT, INDICATOR_PLACEHOLDER)


        binding.flightNumber.text = flightInfo.flightNumber
        binding.destIata.text = flightInfo.destIataRef
        binding.originIata.text = flightInfo.originIataRef
        binding.originAirport.text = flightInfo.originAirportName
        binding.destAirport.text = flightInfo.destAirportName
        binding.departureTime.text = flightInfo.originTime
        binding.arrivalTime.text = flightInfo.destTime
        binding.dateText.text = scheduledTime

        val arrivalTerminal = flightInfo.destTerminalCode
        // A terminal row is made visible only when a code exists; with a null code the row keeps
        // its layout visibility.
        arrivalTerminal?.let {
            ViewUtils.show(binding.flightDetailArrivalTerminal)
            binding.arrivalTerminal.text = it
        }

        val departureTerminal = flightInfo.originTerminalCode
        departureTerminal?.let{
            ViewUtils.show(binding.flightDetailDepartureTerminal)
            binding.departureTerminal.text = it
        }

        // Both events are sent every time setup runs.
        AdobeAnalyticsGateway.trackPageView("myflights:flightadded")
        AdobeAnalyticsGateway.trackAddFlight(flightInfo.flightNumber)
    }

    /**
     * Returning and connecting operations set only their message bit (1 or 16) and no add buttons.
     * Every other operation offers add-returning (256), plus add-connecting (4096) only for
     * arrival flights.
     */
    private fun computeFlags(flightInfo: FlightInfo, flightOperation: FlightOperation): Int {
        var flags = FLAG_NONE
        when (flightOperation) {
            FlightOperation.FLIGHT_RETURNING -> {
                flags = flags or FLAG_RETURNING
            }
            FlightOperation.FLIGHT_CONNECTING -> {
                flags = flags or FLAG_CONNECTING
            }
            else -> {
                flags = flags or FLAG_ADD_RETURNING
                if (flightInfo.isArrivalFlight()) {
                    flags = flags or FLAG_ADD_CONNECTING
                }
            }
        }
        return flags
    }

    /**
     * The listener is called before dismiss; with no listener the button only closes the dialog.
     */
    private fun onAddReturningClick(flightInfo: FlightInfo, view: View) {
        listener?.onAddReturningFlightClick(flightInfo)
        dismiss()
    }

    private fun onAddConnectingClick(flightInfo: FlightInfo, view: View) {
        listener?.onAddConnectingFlightClick(flightInfo)
        dismiss()
    }

    /**
     * Done also logs a dismiss event, but only when the host is a TransitionTimerActivity.
     */
    private fun onDoneClick(view: View) {
        listener?.onDoneButtonClick()
        trackDismiss()
        dismiss()
    }

    private fun trackDismiss() {
        val host = activity
        if (host is TransitionTimerActivity) {
            host.firebaseTracker.logEvent("dismiss_add_flight")
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden message takes no space in the layout.
     */
    private fun bindIndicators(binding: FragmentAddFlightResultBinding, showSuccessMessage: Boolean, successMessageResId: Int, showWishingMessage: Boolean) {
        binding.successMessage.visibility = if (showSuccessMessage) View.VISIBLE else View.GONE
        if (successMessageResId > 0) {
            binding.successMessage.setText(successMessageResId)
        }
        binding.wishingMessage.visibility = if (showWishingMessage) View.VISIBLE else View.GONE
    }

    interface FlightResultDialogListener {
        fun onAddReturningFlightClick(flightInfo: FlightInfo)
        fun onAddConnectingFlightClick(flightInfo: FlightInfo)
        fun onDoneButtonClick()
    }

    companion object {
        private const val ARG_FLIGHT_INFO = "flight_info"
        private const val ARG_FLIGHT_OPERATION = "flight_operation"

        /**
         * Use to display the returning indicator
         */
        const val FLAG_RETURNING = 1 shl 0

        /**
         * Use to display the connecting indicator
         */
        const val FLAG_CONNECTING = 1 shl 4

        /**
         * Use to display add returning button
         */
        const val FLAG_ADD_RETURNING = 1 shl 8

        /**
         * Use to display add connecting button
         */
        const val FLAG_ADD_CONNECTING = 1 shl 12
        /**
         * The four public flags use bits 0, 4, 8 and 12 (1, 16, 256, 4096), so any mix can be ORed
         * into one Int.
         */
        private const val FLAG_NONE = 0
        private const val INDICATOR_PLACEHOLDER = "{\$indicator}"
        private const val DATE_FORMAT = "MMM d'$INDICATOR_PLACEHOLDER'"

        fun newInstance(flightInfo: FlightInfo, flightOperation: FlightOperation): FlightResultDialogFragment {
            val frag = FlightResultDialogFragment()
            val args = Bundle().apply {
                putParcelable(ARG_FLIGHT_INFO, flightInfo)
                putSerializable(ARG_FLIGHT_OPERATION, flightOperation)
            }
            frag.arguments = args
            // Not cancelable, so back presses and outside taps do not close it; the buttons call
            // dismiss.
            frag.isCancelable = false
            return frag
        }
    }
}
