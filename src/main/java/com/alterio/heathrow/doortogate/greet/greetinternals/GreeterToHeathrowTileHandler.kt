/*
 * Shows the journey card MEET_N_GREET_GO_TO_HEATHROW and a line with the arrival time and
 * terminal. All drawing happens in updateFlightInfo; updateJourneyResponse only calls it when a
 * flight is already known, so a response that comes before any flight changes nothing.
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

/** Greet tile for the greeter's way to Heathrow: the arrival terminal and time to head for. */
class GreeterToHeathrowTileHandler(context: Context?, lifecycle: Lifecycle) :
    BaseGreetTileHandler(context, lifecycle) {
    private var headingTextView: TextView? = null
    private var bodyTextView: TextView? = null
    private var terminalTextView: TextView? = null

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val view = inflateView(AppResources.Layout.greet_to_heathrow_tile)
        headingTextView = view?.findViewById(AppResources.Id.greet_to_heathrow_heading)
        bodyTextView = view?.findViewById(AppResources.Id.greet_to_heathrow_body)
        terminalTextView = view?.findViewById(AppResources.Id.greet_to_heathrow_terminal)
        mainContentBodyView?.addView(view)
    }

    override fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(journeyResponse)
        getFlightInfo()?.let { updateFlightInfo(it) }
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        // The card is looked up again on each update; without it, title and body are set to null.
        val card = getUserJourneyResponse()?.mUserJourneyCardInfoList
            ?.firstOrNull { it.cardIdentifier == "MEET_N_GREET_GO_TO_HEATHROW" }
        headingTextView?.text = card?.title
        bodyTextView?.text = card?.defaultText
        // Example: "14:05, Terminal 5"; without a terminal code the terminal is shown as unknown.
        val terminal = if (flightInfo.destTerminalCode.isNullOrEmpty()) {
            getResources()?.getString(AppResources.StringRes.terminal_unknown)
        } else {
            getResources()?.getString(AppResources.StringRes.terminal_with_code, flightInfo.destTerminalCode)
        }
        // getFlightTime is tried first; only when it returns null does the raw destTime stand in.
        val time = getFlightTime(flightInfo) ?: flightInfo.destTime
        // With a null or empty time, only the terminal text is shown.
        terminalTextView?.text = if (time.isNullOrEmpty()) terminal else "$time, $terminal"
    }
}
