package com.alterio.heathrow.doortogate.greet.greetinternals

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.greet.BaseGreetTileHandler
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyResponse
import androidx.fragment.app.FragmentManager

/** Greet tile with things to do at the airport while the greeter waits, and its first link. */
class WhileYouWaitTileHandler(
    context: Context?,
    lifecycle: Lifecycle,
    @Suppress("unused") private val fragmentManager: FragmentManager?
) : BaseGreetTileHandler(context, lifecycle) {
    private var headingTextView: TextView? = null
    private var bodyTextView: TextView? = null
    private var linkLayout: RelativeLayout? = null
    private var linkLabel: TextView? = null

    override fun handleMainStatusView(v: LinearLayout?) {
        super.handleMainStatusView(v)
        val view = inflateView(AppResources.Layout.greet_while_you_wait_tile)
        headingTextView = view?.findViewById(AppResources.Id.greet_wait_heading)
        bodyTextView = view?.findViewById(AppResources.Id.greet_wait_body)
        linkLayout = view?.findViewById(AppResources.Id.greet_wait_link)
        linkLabel = view?.findViewById(AppResources.Id.greet_wait_link_label)
        v?.addView(view)
    }

    override fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(journeyResponse)
        val card = findCard() ?: return
        headingTextView?.text = card.title
        bodyTextView?.text = card.defaultText
        linkLayout?.visibility = View.GONE
        val links = card.links
        if (!links.isNullOrEmpty()) {
            bindLinkItem(linkLayout, linkLabel, links, 0, null, null, null)
            linkLayout?.setOnClickListener { reportGreetView(); onLinkClicked(links, 0, "") }
        }
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        getUserJourneyResponse()?.let { updateJourneyResponse(it) }
    }

    private fun findCard(): UserJourneyCardInfoList? = getUserJourneyResponse()?.mUserJourneyCardInfoList
        ?.firstOrNull { it.cardIdentifier == "MEET_N_GREET_ENJOY_HEATHROW" }
}
