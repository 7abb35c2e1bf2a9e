/*
 * Builds the arrival live chat tile and reports chat taps to analytics. handleMainStatusView
 * inflates the tile layout, keeps references to its views and adds it to the container.
 * updateJourneyResponse then fills those views from the ARRIVAL_LIVE_CHAT card. updateFlightInfo
 * keeps the flight status that is sent with the analytics event. onDestroy drops the view
 * references.
 */
package com.alterio.heathrow.doortogate.arrival.arrivalinternals

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.arrival.BaseArrivalTileHandler
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.livechat.LiveChatLauncher
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import java.util.HashMap

/**
 * Owns the arrival live chat tile content view that carries
 * the Live Agent Chat affordance for arriving passengers.
 */
class ArrivalLiveChatTileHandler(context: Context?, lifecycle: Lifecycle) :
    BaseArrivalTileHandler(context, lifecycle) {

    private var rlLiveChatMain: RelativeLayout? = null
    private var tvChatWithUs: TextView? = null
    private var tvLiveChat: TextView? = null
    /**
     * Created from each FlightInfo passed to updateFlightInfo. Until then it is null, so the
     * tracked status is null.
     */
    private var flightStatus: FlightStatusColor? = null

    override fun updateJourneyResponse(userJourneyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(userJourneyResponse)
        val userJourneyCardInfoLists = userJourneyResponse.mUserJourneyCardInfoList
        // Every card with the ARRIVAL_LIVE_CHAT identifier is bound in turn, so if there are
        // duplicates, later cards overwrite the texts set by earlier ones.
        if (userJourneyCardInfoLists != null && userJourneyCardInfoLists.size > 0) {
            for (journeyCardInfo in userJourneyCardInfoLists) {
                val cardDetails = journeyCardInfo
                if (cardDetails.cardIdentifier == "ARRIVAL_LIVE_CHAT") {
                    bindJourneyCardData(cardDetails)
                }
            }
        }
    }

    private fun bindJourneyCardData(cardDetails: UserJourneyCardInfoList) {
        val itemLabel: String? = cardDetails.title
        tvLiveChat?.text = itemLabel
        val links: List<UserJourneyLinks>? = cardDetails.links
        if (links != null && links.isNotEmpty()) {
            if (links.isNotEmpty()) {
                // This default is used when the first link has no name or a blank name. A name
                // such as "Talk to us" becomes "  Talk to us", so both labels start with two
                // spaces. If the links are null or empty, the label and its click listener are
                // left unchanged.
                var chatWithUs = "  Chat with us"
                val linkName:String? = links[0].name
                if (linkName != null && linkName.isNotBlank()) {
                    chatWithUs = "  " + links[0].name
                }
                tvChatWithUs?.text = chatWithUs
                tvChatWithUs?.setOnClickListener { view -> onChatClick(view) }
            }
        }
    }

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        // A fresh view is inflated on each call and the fields are rebound to it. Card data bound
        // before this call is not shown, because the safe calls on null fields do nothing.
        val onboardingReferencesView = this.inflateView(R.layout.layout_arrival_live_chat)
        bindViews(onboardingReferencesView)
        mainContentBodyView?.addView(onboardingReferencesView)
    }

    private fun bindViews(onboardingReferencesView: View?) {
        rlLiveChatMain = onboardingReferencesView?.findViewById(R.id.rl_live_chat_main)
        tvChatWithUs = onboardingReferencesView?.findViewById(R.id.tv_chat_with_us)
        tvLiveChat = onboardingReferencesView?.findViewById(R.id.tv_live_chat)
    }

    private fun onChatClick(view: View) {
        // Needs a non-null context when the tap happens.
        LiveChatLauncher.startLiveChat(getContext()!!)

        val mapOfContextData: HashMap<String, String?> = HashMap()
        mapOfContextData["event.click.count"] = "1"
        mapOfContextData["flight.type"] = "Arrival"
        mapOfContextData["flight.airlineName"] = getFlightInfo()?.airlineName
        // Any casing of "On time" is reported as "On time". Other status text is passed through
        // unchanged, and a null status is reported as null.
        mapOfContextData["flight.status"] = if (flightStatus?.statusText.equals("On time", ignoreCase = true)) "On time" else flightStatus?.statusText
        mapOfContextData["flight.from"] = getFlightInfo()?.originIataRef
        mapOfContextData["flight.to"] = getFlightInfo()?.destIataRef
        mapOfContextData["flight.terminal"] = getFlightInfo()?.destTerminalCode
        // Both scheduled times are formatted as UTC ISO dates. This needs a FlightInfo with both
        // millis values present.
        mapOfContextData["flight.originDate"] = DateTimeUtil.formatIsoDateUtc(getFlightInfo()?.originScheduledMillis!!)
        mapOfContextData["flight.destinationDate"] = DateTimeUtil.formatIsoDateUtc(getFlightInfo()?.destScheduledMillis!!)

        AdobeAnalyticsGateway.track(
            "Live Agent chat",
            mapOfContextData
        )
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        flightStatus = FlightStatusColor(flightInfo)
    }

    /**
     * The view references are cleared before the base class tears down.
     */
    public override fun onDestroy() {
        rlLiveChatMain = null
        tvChatWithUs = null
        tvLiveChat = null
        super.onDestroy()
    }
}
