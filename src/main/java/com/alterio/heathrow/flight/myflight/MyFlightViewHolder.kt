/*
 * Fills one saved-flight card in a RecyclerView from a FlightInfo. It draws the flight and, when
 * there is a connected flight, a second leg plus layover and transfer text. bind is the entry
 * point: it runs bindFlight once per leg, turns the connected-leg section and journey-type label
 * on or off, then sets up clicks and tints the icons. Both bindFlight calls write into the same
 * shared header views (date label, layover texts, passenger-role row), so whatever the later call
 * sets is what shows. The passenger-role row opens a Balloon dropdown whose two options report a
 * role change back through MyFlightsAdapter.Callbacks.
 */
package com.alterio.heathrow.flight.myflight

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.extensions.applyBackgroundColor
import com.alterio.heathrow.util.extensions.applyTextColor
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRect

import com.alterio.heathrow.util.extensions.hide
import com.alterio.heathrow.util.extensions.isVisible
import com.alterio.heathrow.util.extensions.show

import app.ui.binding.FlightItemBinding

import timber.log.Timber

import java.util.ArrayList

/**
 * Holds the card's view binding and the adapter callbacks; every user action on the card is passed
 * to callbacks rather than handled here.
 */
class MyFlightViewHolder(
    private val view: FlightItemBinding,
    private val callbacks: MyFlightsAdapter.Callbacks
) : RecyclerView.ViewHolder(view.root) {

    /**
     * Only used to work out the scheduled date shown in the card's date label.
     */
    private val comparator = UpcomingAndPastFlightComparator()


    /**
     * Chooses click behaviour by whether the flight has a connected leg. A single flight opens
     * with onFlightClick and deletes just itself, while a connected journey opens with
     * onConnectingFlightClick and deletes both legs together.
     */
    private fun setClickEvent(info: FlightInfo) {
        if (info.connectedFlight == null) {
            // Each tap on the card body logs one analytics click event before handing the flight
            // to the callback.
            setClickEvent(view.detailFightContainer) {
                AdobeAnalyticsGateway.trackEvent("My Flight View My Journey", "event.click.count", "1")

                callbacks.onFlightClick(info)
            }

            view.deleteFlightButton.setOnClickListener {
                callbacks.onDeleteFlightClick(info)
            }
        } else {
            setClickEvent(view.detailFightContainer) {
                AdobeAnalyticsGateway.trackEvent("My Flight View My Journey", "event.click.count", "1")

                callbacks.onConnectingFlightClick(info, false)
            }

            view.deleteFlightButton.setOnClickListener {
                // The delete list holds the primary flight first and the connected leg second; if
                // getConnectedFlight returns null, only the primary flight is sent.
                val infoList: MutableList<FlightInfo> = ArrayList()
                infoList.add(info)
                info.getConnectedFlight()?.let {
                    infoList.add(it)
                }
                callbacks.onDeleteConnectingFlightClick(infoList)
            }
        }
    }

    /**
     * Thin wrapper so a no-argument lambda can be attached as the click handler of any view.
     */
    private fun setClickEvent(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick.invoke() }
    }

    /**
     * Fills one leg's included layout, found by id under flight, from info. flightInfoForDate is
     * the card's primary flight in both calls from bind, so the date label and layover text
     * describe the whole journey even while the connected leg is being bound. The header views
     * passed in are shared between both legs.
     */
    private fun bindFlight(
        flight: View,
        info: FlightInfo,


        viewDateLabel: TextView,
        viewLayoverText: TextView,
        passengerRoleID: TextView,
        passengerRoleIcon: ImageView,
        rlPassenger: RelativeLayout,
        viewDividerPassenger: View,

        flightInfoForDate: FlightInfo
    ) {

        /* View */
        val viewFlightDepartureTerminal = flight.findViewById<TextView>(R.id.departureTerminal)
        val viewFlightDepartureAirport = flight.findViewById<TextView>(R.id.departureAirportCode)
        // Missing codes fall back to placeholders; see getDisplayTerminal.
        getDisplayTerminal(viewFlightDepartureAirport,
            viewFlightDepartureTerminal,
            info.originTerminalCode,
            info.originIataRef)

        // An origin of LHR shows a fixed airport name instead of the stored full name; the arrival
        // side below does the same for a destination of LHR.
        flight.findViewById<TextView>(R.id.departureAirportName).text =
            if (info.originIataRef == "LHR") "London Heathrow Airport"
            else info.originAirportNameFull
        flight.findViewById<TextView>(R.id.departureTime).text = info.originTime

        val viewFlightArrivalTerminal = flight.findViewById<TextView>(R.id.arrivalTerminal)
        val viewFlightArrivalAirport = flight.findViewById<TextView>(R.id.arrivalAirportCode)
        getDisplayTerminal(viewFlightArrivalAirport,
            viewFlightArrivalTerminal,
            info.destTerminalCode,
            info.destIataRef)

        flight.findViewById<TextView>(R.id.arrivalAirportName).text =
            if (info.destIataRef == "LHR") "London Heathrow Airport"
            else info.destAirportNameFull
        flight.findViewById<TextView>(R.id.arrivalTime).text = info.destTime

        val viewStatusLabel = flight.findViewById<LinearLayout>(R.id.viewStatusLabel)
        val viewStatus = flight.findViewById<TextView>(R.id.viewStatus)
        val viewStatusLabelDesc = flight.findViewById<TextView>(R.id.viewStatusLabelDesc)
        setFlightStatus(viewStatusLabel, viewStatus, viewStatusLabelDesc, info)

        // The date is only written if the date view is visible; see setFlightDate.
        setFlightDate(flight.findViewById<TextView>(R.id.flightDate), info)
        flight.findViewById<TextView>(R.id.flightNumber).text = info.flightNumber
        // For a connected journey this is written twice from the same primary flight, so both
        // passes leave the same text.
        viewDateLabel.text = getFormattedDate(flightInfoForDate)

        //Manage Passenger Role
        handlePassengerRoleInArrival(info,
            passengerRoleID,
            passengerRoleIcon,
            rlPassenger,
            viewDividerPassenger)
        // Layover details are shown only for a connected flight with a valid date
        try {
            // The destination date must parse with DateTimeUtil.parseLenientCalendar; a null date
            // or a null parse result hides the layover and transfer texts.
            if (flightInfoForDate.connectedFlight != null &&
                flightInfoForDate.destLocalDateTime?.let { DateTimeUtil.parseLenientCalendar(it) != null } == true
            ) {
                setupLayoverText(flightInfoForDate)
                view.viewlayovertext.show()
                view.viewtransferterminaltext.show()
            } else {
                view.viewlayovertext.hide()
                view.viewtransferterminaltext.hide()
            }
        } catch (e: Exception) {
            // Any exception from parsing or building the text also hides both texts, instead of
            // leaving layover values from an earlier binding of this holder.
            view.viewlayovertext.hide()
            view.viewtransferterminaltext.hide()
        }
    }

    /**
     * Shows the passenger-role row only for an arrival flight with no connected leg; otherwise all
     * four views are hidden and this call sets no click handler or accessibility delegate. Because
     * bind calls this once per leg, the second call, made with the connected leg, decides the
     * final state for a connected journey.
     */
    private fun handlePassengerRoleInArrival(
        info: FlightInfo,

        passengerRoleID: TextView,
        passengerRoleIcon: ImageView,
        rlPassenger: RelativeLayout,
        viewDividerPassenger: View
    ) {
        if (!info.isArrivalFlight() || info.connectedFlight != null) {
            passengerRoleID.hide()
            passengerRoleIcon.hide()
            rlPassenger.hide()
            viewDividerPassenger.hide()
            return
        }
        //Set Active Role of Passenger
        managePassengerRoleHeader(passengerRoleID,
            passengerRoleIcon,
            info,
            rlPassenger,
            viewDividerPassenger)
        // Each tap builds a new Balloon from R.layout.ballon_layout at a 0.78 width ratio with a
        // rectangular overlay, so the option views inside it are new on every open.
        passengerRoleID.setOnClickListener { it: View ->
            val builder = Balloon.Builder(passengerRoleID.context)
                .setLayout(R.layout.ballon_layout)
                .setArrowDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_drop_down_arrow))
                .setArrowOrientation(ArrowOrientation.TOP)
                .setWidthRatio(0.78f)
                .setCornerRadius(0.0f)
                .setMarginLeft(it.context.resources.getDimension(R.dimen.balloonMargin)
                        .toInt())
                .setMarginRight(it.context.resources.getDimension(R.dimen.balloonOffset)
                        .toInt())
                .setBackgroundColor(ContextCompat.getColor(passengerRoleID.context,
                    R.color.balloonBackground))
                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                .setIsVisibleOverlay(true)
            builder.setOverlayShape(BalloonOverlayRect)
            builder
                .setOverlayColorResource(R.color.balloonOverlay)
            val balloon = builder.build()

            // Both option handlers must run on the built balloon before it is shown, since they
            // style and wire views inside its content layout.
            dropDownPassengerRoleHandler(balloon, info)
            dropDownGreetRoleHandler(balloon, info)

            balloon.showAlignBottom(passengerRoleID)
            // The open-dropdown event is tracked only when the flight already has a role; a null
            // role skips it.
            info.passengerRole?.let { passengerRole ->
                callbacks.trackFirebaseActivePassengerEvent(info, passengerRole)
            }
        }

        // Gives the role label a spoken role description for screen readers; the inner parameter
        // named info is the accessibility node, not the flight.
        ViewCompat.setAccessibilityDelegate(passengerRoleID,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.setRoleDescription(view.root.context
                        ?.getString(R.string.dropdown_authorise_access_to_contacts))
                }
            })
    }

    /**
     * Formats the scheduled date that UpcomingAndPastFlightComparator gives for the flight, using
     * the pattern MMM dd, yyyy through DateTimeUtil.formatUtcWithOrdinal.
     */
    private fun getFormattedDate(info: FlightInfo): String {
        val date = comparator.getFlightScheduledDate(info)
        return DateTimeUtil.formatUtcWithOrdinal(date, "MMM dd, yyyy")
    }

    /**
     * Writes the airport code and a T-prefixed terminal, using placeholders for null or empty
     * values. For example, airport LHR with terminal 5 gives LHR and T5, while an empty airport
     * and a null terminal give -- and T-.
     */
    private fun getDisplayTerminal(
        airportView: TextView,
        terminalView: TextView,
        terminal: String?,
        airport: String?
    ) {
        val airportCode = if (airport.isNullOrEmpty()) "--" else airport
        val terminalCode = if (terminal.isNullOrEmpty()) "-" else terminal
        airportView.text = airportCode
        terminalView.text = "T$terminalCode"
    }

    @SuppressLint("SuspiciousIndentation")
    private fun setFlightStatus(
        label: LinearLayout,
        viewStatusLabel: TextView,
        viewStatusLabelDesc: TextView,
        info: FlightInfo
    ) {
        // FlightStatusColor decides whether the flight has a status to show; when it does, the
        // text comes from it and the colours come from the flight record.
        val statusColor = FlightStatusColor(info)
        if (statusColor.hasStatus) {
            viewStatusLabel.text = statusColor.statusText
            viewStatusLabel.applyTextColor(info.statusTextColor)
            label.applyBackgroundColor(info.colorCode)

        } else {
            // Without a status the label shows -- on a fixed background colour.
            viewStatusLabel.text = "--"
            label.setBackgroundColor(Color.parseColor("#9E147A"))
        }
    }




//////////////////////////////////////////////////////////
//    Passenger ROLE Managment Dropdown UI Logic
//////////////////////////////////////////////////////////
private fun dropDownPassengerRoleHandler(balloon: Balloon, info: FlightInfo) {
    // Styles the passenger option in the dropdown. It is bold when the role is null, empty,
    // ROLE_PASSENGER or any unknown value, and regular only for ROLE_GREETER, so the bold option
    // matches the role shown in the header.
    val passengerOptionView =
        balloon.getContentView().findViewById<TextView>(R.id.passengerOption)
    // If the balloon layout has no passengerOption view, nothing is styled or wired.
    if (passengerOptionView != null) {
        if (info.passengerRole.isNullOrEmpty() || info.passengerRole.equals(
                "ROLE_PASSENGER")
        ) {
            passengerOptionView.setTextColor(passengerOptionView.resources.getColor(R.color.colorPrimary,
                null))
            passengerOptionView.typeface = Typeface.DEFAULT_BOLD
            passengerOptionView.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ic_passenger,
                0)

        } else if (info.passengerRole.equals("ROLE_GREETER")) {
            passengerOptionView.setTextColor(passengerOptionView.resources.getColor(R.color.colorPrimary,
                null))
            passengerOptionView.typeface = Typeface.DEFAULT
            passengerOptionView.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ic_passenger,
                0)
        } else {
            passengerOptionView.setTextColor(passengerOptionView.resources.getColor(R.color.colorPrimary,
                null))
            passengerOptionView.typeface = Typeface.DEFAULT_BOLD
            passengerOptionView.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.ic_passenger,
                0)
        }


        // Choosing the option always logs the viewer-type change to both analytics paths but only
        // asks for a role update when the role differs. With a null role the equals check is
        // false, so the update is sent.
        passengerOptionView.setOnClickListener {
            callbacks.trackChangeViewerTypeEvent(info, "ROLE_PASSENGER")
            AdobeAnalyticsGateway.trackViewerType(AdobeAnalyticsGateway.PassengerType.PASSENGER.toString())

            if (!info.passengerRole.equals("ROLE_PASSENGER")) {
                callbacks.onUpdatePassengerRole(info, "ROLE_PASSENGER")
            } else {
                Timber.d("Already at Correct Role of Passenger, Just Ignore")
            }
            // The balloon is dismissed in both branches, so the dropdown closes after any choice.
            balloon.dismiss()
        }
    }
}

    /**
     * Mirrors dropDownPassengerRoleHandler for the greeter option: it is bold only when the role
     * is exactly ROLE_GREETER, and regular for null, empty, ROLE_PASSENGER or unknown roles.
     */
    private fun dropDownGreetRoleHandler(balloon: Balloon, info: FlightInfo) {
        val greeterOptionView =
            balloon.getContentView().findViewById<TextView>(R.id.greeterOption)

        if (greeterOptionView != null) {
            if (info.passengerRole.isNullOrEmpty() || info.passengerRole.equals("ROLE_PASSENGER")) {
                greeterOptionView.setTextColor(greeterOptionView.resources.getColor(R.color.colorPrimary, null))
                greeterOptionView.typeface = Typeface.DEFAULT
                greeterOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_greeter, 0)

            } else if (info.passengerRole.equals("ROLE_GREETER")) {
                greeterOptionView.setTextColor(greeterOptionView.resources.getColor(R.color.colorPrimary, null))
                greeterOptionView.typeface = Typeface.DEFAULT_BOLD
                greeterOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_greeter, 0)
            } else {
                greeterOptionView.setTextColor(greeterOptionView.resources.getColor(R.color.colorPrimary, null))
                greeterOptionView.typeface = Typeface.DEFAULT
                greeterOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_greeter, 0)
            }


            greeterOptionView.setOnClickListener {
                callbacks.trackChangeViewerTypeEvent(info, "ROLE_GREETER")
                AdobeAnalyticsGateway.trackViewerType(AdobeAnalyticsGateway.PassengerType.GREETER.toString())

                // An update to ROLE_GREETER is requested only when the current role differs, a
                // null role included; choosing the current role just logs and closes.
                if (!info.passengerRole.equals("ROLE_GREETER")) {
                    callbacks.onUpdatePassengerRole(info, "ROLE_GREETER")
                } else {
                    Timber.d("Already at Correct Role of Greeter, Just Ignore")
                }
                balloon.dismiss()
            }
        }
    }

/**
 * Makes the role row visible and sets its label and icon. Null, empty and unrecognised roles all
 * display as passenger, and only ROLE_GREETER displays as greeter.
 */
private fun managePassengerRoleHeader(
    passengerRoleID: TextView,
    passengerRoleIcon: ImageView,
    info: FlightInfo,

    rlPassenger: RelativeLayout,
    viewDividerPassenger: View
) {
    passengerRoleID.show()
    passengerRoleIcon.show()
    rlPassenger.show()
    viewDividerPassenger.show()

    if (info.passengerRole.isNullOrEmpty() || info.passengerRole.equals(
            "ROLE_PASSENGER")
    ) {
        passengerRoleID.setText(R.string.passenger)
        passengerRoleIcon.setImageResource(R.drawable.ic_passenger)

    } else if (info.passengerRole.equals("ROLE_GREETER")) {
        passengerRoleID.setText(R.string.greeter)
        passengerRoleIcon.setImageResource(R.drawable.ic_greeter)

    } else {
        passengerRoleID.setText(R.string.passenger)
        passengerRoleIcon.setImageResource(R.drawable.ic_passenger)

    }
}

    /**
     * Writes the scheduled UTC date with the MMM dd, yyyy pattern, but only when the view is
     * already visible; a hidden date view keeps whatever text it had.
     */
    private fun setFlightDate(view: TextView, info: FlightInfo) {
        if (view.isVisible()) {
            val dateTime = info.scheduledUTCDateTime
            view.text = DateTimeUtil.formatUtcWithOrdinal(dateTime, "MMM dd, yyyy")
        }
    }

    /**
     * Resets the card to the single-flight layout by hiding the primary leg's own date, the
     * connected-leg section and the layover block, since a reused holder may still show an earlier
     * connected journey.
     */
    private fun initFlightView() {
        view.flightInclude.viewFlightDate.hide()
        view.connectedFlightInclude.root.hide()
        view.viewLayoverView.hide()
    }

    /**
     * Shows the connected-leg section and the layover block for a connected journey, while keeping
     * the connected leg's own date hidden.
     */
    private fun initConnectedFlightView() {
        view.connectedFlightInclude.root.show()
        view.connectedFlightInclude.viewFlightDate.hide()
        view.viewLayoverView.show()
    }

    /**
     * Binds the primary leg first, then either the connected leg or the single-flight layout.
     * Click handlers and icon tints are set last and replace any left from an earlier binding of
     * this holder.
     */
    fun bind(flightInfo: FlightInfo) {
        // flight 1
        bindFlight(view.flightInclude.root,
            flightInfo,

            view.viewDateLabel,
            view.viewlayovertext,
            view.passengerRoleID,
            view.passengerRoleIcon,
            view.rlPassenger,
            view.viewDividerPassenger,

            flightInfo)

        // connected flight
        flightInfo.connectedFlight?.let {
            initConnectedFlightView()
            view.viewLayoverView.show()
            view.viewlayovertext.show()
            view.viewJourneyType.hide()

            // The connected leg is bound with the primary flight as flightInfoForDate, so the
            // layover text comes from the primary flight's stopover and connection data.
            bindFlight(view.connectedFlightInclude.root,
                it,
                view.viewDateLabel,
                view.viewlayovertext,
                view.passengerRoleID,
                view.passengerRoleIcon,
                view.rlPassenger,
                view.viewDividerPassenger,
                flightInfo)
        } ?: run {
            // With no connected leg, the journey-type label shows Arrival: or Departure: depending
            // on isArrivalFlight.
            initFlightView()
            view.viewLayoverView.hide()
            view.viewlayovertext.hide()
            view.viewJourneyType.show()
            view.viewJourneyType.text =
                if (flightInfo.isArrivalFlight()) "Arrival:" else "Departure:"
        }

        setClickEvent(flightInfo)
        view.leftIcon.setColorFilter(ContextCompat.getColor(view.root.context,
            R.color.iconTint),
            PorterDuff.Mode.SRC_IN)
        view.rightIcon.setColorFilter(ContextCompat.getColor(view.root.context,
            R.color.iconTint),
            PorterDuff.Mode.SRC_IN)
    }

    /**
     * Builds the layover and transfer-terminal texts from the primary flight's stopover, minimum
     * connection time and terminals.
     */
    private fun setupLayoverText(info: FlightInfo) {
        // The stopover text is only written when a formatted value exists; otherwise the text is
        // cleared.
        view.viewlayovertext.text = ""
        info.stopOverTime?.let {
            it.formatted?.let {
                view.viewlayovertext.text =  view.root.context.getString(R.string.connected_flight_stopover,
                    info.stopOverTime?.formatted?:"")
            }
        }

        // set transfer terminal text
        view.viewtransferterminaltext.text =
            if (info.destTerminalCode.equals(info.connectedFlight?.originTerminalCode)) {
                // The same terminal on both sides, for example arriving at terminal 5 and leaving
                // from terminal 5, gives the minimum-connection message with that terminal; a
                // missing minimum time shows -. Two null terminal codes also count as the same
                // terminal.
                view.root.context.getString(R.string.connecting_flight_min_connection_info,
                    info.minimumConnectionTimeMinutes ?: "-",
                    info.destTerminalCode)
            } else {
                // Different terminals, for example 3 then 5, give the transfer message naming both
                // terminals.
                view.root.context.getString(R.string.connected_flight_transfer_info,
                    info.minimumConnectionTimeMinutes
                        ?: "-",
                    info.destTerminalCode,
                    info.connectedFlight?.originTerminalCode
                )
            }
    }
}
