/*
 * Shows the journey card MEET_N_GREET_LANDING with the flight's status line, choosing the body
 * text by whether the flight has landed. Rendering lives in updateFlightInfo;
 * updateJourneyResponse reruns it only once a flight is known, so a response alone changes
 * nothing.
 */
package com.alterio.heathrow.doortogate.greet.greetinternals

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.greet.BaseGreetTileHandler
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.util.FlightStatusColor

/** Greet tile for the guest's landing: the flight status, and the card text for before or after landing. */
class LandingTileHandler(context: Context?, lifecycle: Lifecycle) :
    BaseGreetTileHandler(context, lifecycle) {
    private var headingTextView: TextView? = null
    private var bodyTextView: TextView? = null
    private var statusTextView: TextView? = null

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val view = inflateView(AppResources.Layout.greet_landing_tile)
        headingTextView = view?.findViewById(AppResources.Id.greet_landing_heading)
        bodyTextView = view?.findViewById(AppResources.Id.greet_landing_body)
        statusTextView = view?.findViewById(AppResources.Id.greet_landing_status)
        mainContentBodyView?.addView(view)
    }

    override fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(journeyResponse)
        getFlightInfo()?.let { updateFlightInfo(it) }
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        // The card is looked up fresh on every update; with none, heading and body are cleared to
        // null.
        val card = getUserJourneyResponse()?.mUserJourneyCardInfoList
            ?.firstOrNull { it.cardIdentifier == "MEET_N_GREET_LANDING" }
        // The status text comes from FlightStatusColor and is also shown as is in the status view.
        val status = FlightStatusColor(flightInfo).statusText
        headingTextView?.text = card?.title
        statusTextView?.text = status
        // Once landed the card's secondary text (when it has one) replaces the default text.
        val landed = status?.startsWith("Landed,", true) == true
        bodyTextView?.text = if (landed && !card?.secondaryText.isNullOrEmpty()) card?.secondaryText else card?.defaultText
    }
}
