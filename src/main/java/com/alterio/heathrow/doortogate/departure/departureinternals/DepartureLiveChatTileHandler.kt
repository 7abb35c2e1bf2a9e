/*
 * Renders a departure live-chat tile. handleMainStatusView inflates the tile into the host body
 * and captures its views, and updateJourneyResponse finds the card marked DEPARTURE_LIVE_CHAT and
 * fills in its title and chat link text. updateFlightInfo stores a status-colour object that the
 * click analytics read later. The view fields are set only after handleMainStatusView, so a
 * journey response that arrives earlier hits null views and changes nothing. Tapping the chat text
 * launches live chat and sends an analytics event built from the current flight info and status.
 */
package com.alterio.heathrow.doortogate.departure.departureinternals

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.departure.BaseDepartureTileHandler
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.livechat.LiveChatLauncher
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor

class DepartureLiveChatTileHandler : BaseDepartureTileHandler {

    private var liveChatLayout: RelativeLayout? = null
    private var chatWithUsText: TextView? = null
    private var liveChatTitle: TextView? = null

    /**
     * Stays null until updateFlightInfo runs; until then the status sent with the click event is
     * null.
     */
    private var flightStatus: FlightStatusColor? = null

    constructor(context: Context?, lifecycle: Lifecycle) : super(context, lifecycle)

    /**
     * Safe calls keep every field null when no view is given, and a missing id leaves just that
     * field null.
     */
    private fun bindViews(view: View?) {
        liveChatLayout = view?.findViewById(AppResources.Id.rl_live_chat_main)
        chatWithUsText = view?.findViewById(AppResources.Id.tv_chat_with_us)
        liveChatTitle = view?.findViewById(AppResources.Id.tv_live_chat)
    }

    private fun bindCardInfo(userJourneyCardInfoList: UserJourneyCardInfoList) {
        liveChatTitle?.text = userJourneyCardInfoList.title

        // The chat text and its click listener are set only when links exist and are non-empty;
        // otherwise the layout's default text stays and tapping does nothing.
        userJourneyCardInfoList.links?.let { links ->
            if (links.isNotEmpty() && links.size > 0) {
                chatWithUsText?.text = when {
                    // Only the first link's name is used, with two leading spaces, e.g. "Talk"
                    // becomes "  Talk"; a null or blank name falls back to the fixed label.
                    !links[0].name.isNullOrBlank() -> "  ${links[0].name}"
                    else -> "  Chat with us"
                }

                chatWithUsText?.setOnClickListener {
                    LiveChatLauncher.startLiveChat(getContext()!!)
                    trackChatClick(this@DepartureLiveChatTileHandler,it)
                }
            }
        }
    }

    override fun updateJourneyResponse(userJourneyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(userJourneyResponse)

        if (userJourneyResponse.mUserJourneyCardInfoList != null
            && userJourneyResponse.mUserJourneyCardInfoList.size > 0) {

            // Every matching card is bound in list order, so if several share the identifier, the
            // last one's title and link text win.
            for (userJourneyCardInfoList in userJourneyResponse.mUserJourneyCardInfoList) {

                if (userJourneyCardInfoList.cardIdentifier == "DEPARTURE_LIVE_CHAT") {
                    bindCardInfo(userJourneyCardInfoList)
                }
            }
        }
    }

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)

        // The view must be inflated and bound before any card data arrives, because bindCardInfo
        // writes only through these fields.
        val view = inflateView(AppResources.Layout.departure_live_chat_tile)
        bindViews(view)

        // With a null body the view is still inflated and bound, but it is never shown.
        mainContentBodyView?.addView(view)
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)

        // Replaced on every flight update, so a click reports the most recent status.
        flightStatus = FlightStatusColor(flightInfo)
    }

    override fun onDestroy() {
        liveChatLayout = null
        chatWithUsText = null
        liveChatTitle = null

        super.onDestroy()
    }

    companion object {

        private fun trackChatClick(handler: DepartureLiveChatTileHandler, view: View) {
            val data = HashMap<String, String?>().apply {
                this["event.click.count"] = "1"
                this["flight.type"] = "Departure"
                this["flight.airlineName"] = handler.getFlightInfo()?.airlineName
                // The comparison ignores case, so "ON TIME" is reported as "On time"; any other
                // text, e.g. "Delayed", passes through unchanged, and a missing status gives null.
                this["flight.status"] = if (handler.flightStatus?.statusText.equals("On time", true)) "On time" else handler.flightStatus?.statusText
                this["flight.from"] = handler.getFlightInfo()?.originIataRef
                this["flight.to"] = handler.getFlightInfo()?.destIataRef
                this["flight.terminal"] = handler.getFlightInfo()?.originTerminalCode
                // The scheduled millis are formatted as an ISO date in UTC; with no flight info
                // both date entries are null.
                this["flight.originDate"] = handler.getFlightInfo()?.let { DateTimeUtil.formatIsoDateUtc(it.originScheduledMillis) }
                this["flight.destinationDate"] = handler.getFlightInfo()?.let { DateTimeUtil.formatIsoDateUtc(it.destScheduledMillis) }
            }

            AdobeAnalyticsGateway.track("Live Agent chat", data)
        }
    }
}
