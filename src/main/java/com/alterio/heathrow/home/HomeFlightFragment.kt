/*
 * Shows a single flight on a card and opens the journey when the card's view-journey control is
 * tapped. newInstance stores the displayed flight, a parent flight and a connection flag in the
 * arguments. onCreate reads them back, onCreateView inflates the card binding and onViewCreated
 * fills it through bindFlightDetails. Missing arguments leave the lateinit properties unset, so
 * instances must come from newInstance. setJourneyClickListener has to be called before the first
 * tap, because the click handler calls mCallback directly.
 */
package com.alterio.heathrow.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.myflight.UpcomingAndPastFlightComparator
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.view.applyBackgroundColor
import com.alterio.heathrow.view.applyTextColor
import databinding.FlightCardBinding

class HomeFlightFragment : androidx.fragment.app.Fragment() {

    interface JourneyClickListener {
        fun onJourneySelected(flightInfo: FlightInfo, isRelatedFlightAvailable: Boolean)
    }

    lateinit var flightInfo: FlightInfo

    /**
     * Set only by setJourneyClickListener; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: JourneyClickListener
    private lateinit var parentFlightInfo: FlightInfo
    private var isConnectionFlight: Boolean = false
    private val comparator = UpcomingAndPastFlightComparator()

    lateinit var binding: FlightCardBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both flights must be non-null: newInstance accepts nulls, but a null value fails the
            // !! here.
            flightInfo = it.getParcelable<FlightInfo>(KEY_FLIGHT_INFO)!!
            parentFlightInfo = it.getParcelable<FlightInfo>(
                KEY_PARENT_FLIGHT_INFO,
            )!!
            isConnectionFlight = it.getBoolean(
                KEY_IS_CONNECTION_FLIGHT,
                false,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        binding = FlightCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the flightInfo property, which is public and can be reassigned before the view is
        // created.
        bindFlightDetails(flightInfo)
    }

    fun setJourneyClickListener(listener: JourneyClickListener) {
        this.mCallback = listener
    }

    private fun bindFlightDetails(currentFlight: FlightInfo) {
        binding.flightCard.viewJourney.setOnClickListener {
            AdobeAnalyticsGateway.trackEvent(
                "Home ViewDTGJourney Clicks",
                "event.click.count",
                "1",
            )
            // Reports parentFlightInfo and the connection flag, not the flight shown on this card.
            mCallback.onJourneySelected(parentFlightInfo, isConnectionFlight)
        }
        bindAirportAndTerminal(binding.flightCard.flightDetails.viewDepartureAirportAndTerminal, binding.flightCard.flightDetails.viewDepartureTerminal, currentFlight.originTerminalCode, currentFlight.originIataRef)
        // Only the LHR code gets this fixed name; every other origin shows the full airport name
        // from the flight info.
        binding.flightCard.flightDetails.viewDepartureAirportName.text = if (currentFlight.originIataRef == "LHR") {
            "London Heathrow Airport"
        } else {
            currentFlight.originAirportNameFull
        }
        binding.flightCard.flightDetails.viewDepartureTime.text = currentFlight.originTime
        bindAirportAndTerminal(binding.flightCard.flightDetails.viewArrivalAirportAndTerminal, binding.flightCard.flightDetails.viewArrivalTerminal, currentFlight.destTerminalCode, currentFlight.destIataRef)
        binding.flightCard.flightDetails.viewArrivalAirportName.text = if (currentFlight.destIataRef == "LHR") {
            "London Heathrow Airport"
        } else {
            currentFlight.destAirportNameFull
        }
        binding.flightCard.flightDetails.viewArrivalTime.text = currentFlight.destTime
        bindStatus(binding.flightCard.flightDetails.viewStatusLayout, binding.flightCard.flightDetails.viewStatusLabel, currentFlight)
        binding.flightCard.flightDetails.viewFlightNumber.text = currentFlight.flightNumber
        binding.flightCard.viewScheduledDate.text = formatScheduledDate(currentFlight)
        binding.flightCard.viewFlightNumber.text = currentFlight.flightNumber
        binding.flightCard.viewAirlineName.text = currentFlight.airlineName
        // isArrivalFlight picks between the arrival and departure labels.
        binding.flightCard.viewFlightDirection.text = if (currentFlight.isArrivalFlight()) {
            getString(AppResources.StringRes.arrival)
        } else {
            getString(AppResources.StringRes.departure)
        }
    }

    /**
     * Falls back to placeholders for missing codes: a null or empty airport code gives "--",
     * terminal "5" gives "T5" and a null terminal gives "T-".
     */
    private fun bindAirportAndTerminal(airportTextView: TextView, terminalTextView: TextView, terminalCode: String?, airportCode: String?) {
        airportTextView.text = airportCode.orEmpty().ifEmpty { "--" }
        terminalTextView.text = "T" + terminalCode.orEmpty().ifEmpty { "-" }
    }

    /**
     * Takes the scheduled date from UpcomingAndPastFlightComparator and formats it with the
     * pattern "MMM dd, yyyy" through DateTimeUtil.
     */
    private fun formatScheduledDate(flightInfo: FlightInfo): String {
        val scheduledDate =
            comparator.getFlightScheduledDate(flightInfo)
        return DateTimeUtil.formatUtcWithOrdinal(scheduledDate, "MMM dd, yyyy")
    }

    /**
     * The status text comes from FlightStatusColor, but the text and background colors come from
     * the flight's own statusTextColor and colorCode. Without a status the label shows "--" on a
     * fixed background color.
     */
    private fun bindStatus(statusLayout: LinearLayout, textView: TextView, currentFlight: FlightInfo) {
        val statusColor: FlightStatusColor = FlightStatusColor(currentFlight)
        if (statusColor.hasStatus) {
            textView.text = statusColor.statusText
            textView.applyTextColor(currentFlight.statusTextColor)
            statusLayout.applyBackgroundColor(currentFlight.colorCode)
            // Returning here keeps the placeholder branch from overwriting a real status.
            return
        }
        textView.text = "--"
        statusLayout.setBackgroundColor(Color.parseColor("#9E147A"))
    }

    companion object {
        private const val KEY_FLIGHT_INFO = "ARG_FLIGHT_INFO"
        private const val KEY_PARENT_FLIGHT_INFO = "ARG_PARENT_FLIGHT_INFO"
        private const val KEY_IS_CONNECTION_FLIGHT = "ARG_IS_CONNECTION_FLIGHT"

        /**
         * isConnectionFlight has a default but sits before parentFlightInfo, so callers that skip
         * it must pass parentFlightInfo by name.
         */
        @JvmStatic
        fun newInstance(
            currentFlight: FlightInfo?,
            isConnectionFlight: Boolean = false,
            parentFlightInfo: FlightInfo?
        ): HomeFlightFragment = HomeFlightFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_FLIGHT_INFO, currentFlight)
                putParcelable(KEY_PARENT_FLIGHT_INFO, parentFlightInfo)
                putBoolean(KEY_IS_CONNECTION_FLIGHT, isConnectionFlight)
            }
        }
    }
}
