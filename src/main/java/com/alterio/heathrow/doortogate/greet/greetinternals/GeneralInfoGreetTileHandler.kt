/*
 * Fills a greet tile from one journey card, chosen by cardIdentifier: its title, default text and
 * first link. The class is open with the identifier as a parameter, so subclasses show other cards
 * in the same layout. Views are kept from handleMainStatusView, and updateFlightInfo re-runs
 * updateJourneyResponse with the stored response, so a later flight update redraws the tile from
 * the card again.
 */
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

/** Greet tile with a journey card's title, text and first link: by default the general information for greeters. */
open class GeneralInfoGreetTileHandler(
    context: Context?,
    lifecycle: Lifecycle,
    private val cardIdentifier: String = "MEET_N_GREET_FAQ_INFORMATION"
) : BaseGreetTileHandler(context, lifecycle) {
    private var headingTextView: TextView? = null
    private var bodyTextView: TextView? = null
    private var linkLayout: RelativeLayout? = null
    private var linkLabel: TextView? = null

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val view = inflateView(AppResources.Layout.greet_general_info_tile)
        headingTextView = view?.findViewById(AppResources.Id.greet_info_heading)
        bodyTextView = view?.findViewById(AppResources.Id.greet_info_body)
        linkLayout = view?.findViewById(AppResources.Id.greet_info_link)
        linkLabel = view?.findViewById(AppResources.Id.greet_info_link_label)
        mainContentBodyView?.addView(view)
    }

    override fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(journeyResponse)
        // With no matching card the previous texts and link row stay as they were.
        val card = findCard() ?: return
        headingTextView?.text = card.title
        bodyTextView?.text = card.defaultText
        // The link row is hidden first, so a card whose links are null or empty shows none.
        linkLayout?.visibility = View.GONE
        val links = card.links
        if (!links.isNullOrEmpty()) {
            bindLinkItem(linkLayout, linkLabel, links, 0, null, null, null)
            // A click reports the greet view, then opens the first link.
            linkLayout?.setOnClickListener { reportGreetView(); onLinkClicked(links, 0, "") }
        }
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        getUserJourneyResponse()?.let { updateJourneyResponse(it) }
    }

    /**
     * When several cards share the identifier the first one wins.
     */
    private fun findCard(): UserJourneyCardInfoList? = getUserJourneyResponse()?.mUserJourneyCardInfoList
        ?.firstOrNull { it.cardIdentifier == cardIdentifier }
}
