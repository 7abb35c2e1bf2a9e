/*
 * Puts an arrival tile into the journey screen and fills it from the flight data and from the
 * journey card whose identifier is "ARRIVAL_LAND_AT_HEATHROW". handleMainStatusView inflates the
 * layout, binds every view into the fields and adds it to the content body. It has to run before
 * the update methods, because they reach the views only through null-safe calls and do nothing
 * while the fields are still null. updateJourneyResponse rebuilds up to four link rows from the
 * matched card. updateFlightInfo sets the heading, a time-and-terminal line, and body text whose
 * "[FLIGHT_STATUS]" placeholder is swapped for a word chosen from the flight status.
 */
package com.alterio.heathrow.doortogate.arrival.arrivalinternals

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.arrival.BaseArrivalTileHandler
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.util.FlightStatusColor

import com.alterio.heathrow.util.extensions.ViewUtils

import timber.log.Timber

class LandAtHeathrowTileHandler : BaseArrivalTileHandler {
    private var mTerminalGeneralHeading: TextView? = null
    private var mTerminalGeneralInfoBody: TextView? = null
    private var mTerminalTextView: TextView? = null
    private var mTerminalTextUnknownView: TextView? = null
    /**
     * Four numbered link slots, each made of a row container, an arrow, a label and a divider;
     * slot n shows the link at list index n - 1.
     */
    private var rl1Cta: RelativeLayout? = null
    private var rl2Cta: RelativeLayout? = null
    private var rl3Cta: RelativeLayout? = null
    private var rl4Cta: RelativeLayout? = null
    private var iv1Arrow: ImageView? = null
    private var iv2Arrow: ImageView? = null
    private var iv3Arrow: ImageView? = null
    private var iv4Arrow: ImageView? = null
    private var tv1Label: TextView? = null
    private var tv2Label: TextView? = null
    private var tv3Label: TextView? = null
    private var tv4Label: TextView? = null
    private var div1Cta: View? = null
    private var div2Cta: View? = null
    private var div3Cta: View? = null
    private var div4Cta: View? = null
    /**
     * Shared divider that becomes the bottom divider of whichever row holds the last link.
     */
    private var divider: View? = null

    constructor(context: Context?, lifecycle: Lifecycle) : super(context, lifecycle)

    private fun initViews(view: View?) {
        bindViews(view)
    }
    private fun bindViews(view: View?) {
        mTerminalGeneralHeading = view?.findViewById(AppResources.Id.terminal_general_heading)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0 (API 28) or higher → use New Accessibility API
            mTerminalGeneralHeading?.isAccessibilityHeading = true
        } else {
            // Android 8.1 or lower → use Compat
            mTerminalGeneralHeading?.let {
                ViewCompat.setAccessibilityHeading(it, true)
            }
        }

        mTerminalGeneralInfoBody = view?.findViewById(AppResources.Id.terminal_general_info_body)
        mTerminalTextView = view?.findViewById(AppResources.Id.terminal_text)
        mTerminalTextUnknownView = view?.findViewById(AppResources.Id.terminal_text_unknown)
        rl1Cta = view?.findViewById(AppResources.Id.rl1_cta)
        rl2Cta = view?.findViewById(AppResources.Id.rl2_cta)
        rl3Cta = view?.findViewById(AppResources.Id.rl3_cta)
        rl4Cta = view?.findViewById(AppResources.Id.rl4_cta)
        iv1Arrow = view?.findViewById(AppResources.Id.iv1_arrow)
        iv2Arrow = view?.findViewById(AppResources.Id.iv2_arrow)
        iv3Arrow = view?.findViewById(AppResources.Id.iv3_arrow)
        iv4Arrow = view?.findViewById(AppResources.Id.iv4_arrow)
        tv1Label = view?.findViewById(AppResources.Id.tv1_label)
        tv2Label = view?.findViewById(AppResources.Id.tv2_label)
        tv3Label = view?.findViewById(AppResources.Id.tv3_label)
        tv4Label = view?.findViewById(AppResources.Id.tv4_label)
        div1Cta = view?.findViewById(AppResources.Id.div1_cta)
        div2Cta = view?.findViewById(AppResources.Id.div2_cta)
        div3Cta = view?.findViewById(AppResources.Id.div3_cta)
        div4Cta = view?.findViewById(AppResources.Id.div4_cta)
        divider = view?.findViewById(AppResources.Id.divider)
    }
    /**
     * The row is filled by the base class's bindLinkItem, then given a click listener that
     * captures the whole link list, not just this row's item, so the click handler can look up the
     * entry by index.
     */
    private fun bindLinks(
        containerLayout: RelativeLayout?,
        textView: TextView?,
        userStructureLinks: ArrayList<UserJourneyLinks>,
        index: Int,
        arrow: ImageView?,
        topDivider: View?,
        bottomDivider: View?
    ) {
        bindLinkItem(
            containerLayout,
            textView,
            userStructureLinks,
            index,
            arrow,
            topDivider,
            bottomDivider
        )
        containerLayout?.setOnClickListener { handleTileClick(it,userStructureLinks) }
    }

    /**
     * Expects the clicked row's tag to hold the link index as an Int, and posts the refresh event
     * before the link click is handled.
     */
    private fun handleTileClick(view: View?, item: ArrayList<UserJourneyLinks>) {
        val selectedId = view?.tag
        postRefreshEvent()
        onLinkClicked(item, selectedId as Int,"")
    }

    /**
     * Every card with the matching identifier triggers updateLinks, and each call resets all rows
     * first, so with duplicate cards the last one in the list decides what is shown.
     */
    override fun updateJourneyResponse(userJourneyResponse: UserJourneyResponse) {
        super.updateJourneyResponse(userJourneyResponse)
        if (userJourneyResponse.mUserJourneyCardInfoList != null && userJourneyResponse.mUserJourneyCardInfoList.size > 0) {
            for (cardInfo: UserJourneyCardInfoList in userJourneyResponse.mUserJourneyCardInfoList) {
                if (cardInfo.cardIdentifier == "ARRIVAL_LAND_AT_HEATHROW") {
                    updateLinks(cardInfo)
                }
            }
        }
    }

    /**
     * Inflating and binding here is what makes the view fields non-null for the later update
     * calls.
     */
    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val view = inflateView(AppResources.Layout.arrival_landing_tile)
        initViews(view)
        mainContentBodyView?.addView(view)
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)

        // The resource heading is only a default; a non-null title on the matching card replaces
        // it.
        mTerminalGeneralHeading?.text = getResources()?.getString(AppResources.StringRes.landing_tile_heading)
        val arrivalsCard = findArrivalsCard(getUserJourneyResponse())
        arrivalsCard?.title?.let { mTerminalGeneralHeading?.text = it }
        // Starting state: the raw card default text is set but hidden, the time/terminal line is
        // hidden and the "unknown" view is shown, until the checks below decide otherwise.
        mTerminalGeneralInfoBody?.text = arrivalsCard?.defaultText
        mTerminalGeneralInfoBody?.let { ViewUtils.hide(it) }
        mTerminalTextView?.let { ViewUtils.hide(it) }
        mTerminalTextUnknownView?.let { ViewUtils.show(it) }

        /*
        * Set a default Data here and after finding the response card change it to appropriate text
        * */
        val ubBody = if (!TextUtils.isEmpty(flightInfo.destTerminalCode)) {
            getResources()?.getString(
                AppResources.StringRes.terminal_with_code,
                flightInfo.destTerminalCode
            )
        } else {getResources()?.getString(AppResources.StringRes.terminal_unknown)}

        // Starts as the "time unavailable" text. destTime overrides it, and a non-empty
        // getFlightTime result overrides both. isTimeEmpty becomes false if either source gives a
        // value.
        var gateVal: String? = getResources()?.getString(AppResources.StringRes.time_unavailable)
        var isTimeEmpty = true
        if (!TextUtils.isEmpty(flightInfo.destTime)) {
            isTimeEmpty = false
            gateVal = flightInfo.destTime
        }
        val flightTime = getFlightTime(flightInfo)
        if (!flightTime.isNullOrEmpty()) {
            gateVal = flightTime
            isTimeEmpty = false
        }

        // The unknown view stays only when there is neither a terminal code nor any time. A
        // terminal code alone still goes to the else branch, where gateVal is the "time
        // unavailable" text.
        if (TextUtils.isEmpty(flightInfo.destTerminalCode) && isTimeEmpty) {
            mTerminalGeneralInfoBody?.let { ViewUtils.hide(it) }
            mTerminalTextView?.let { ViewUtils.hide(it) }
            mTerminalTextUnknownView?.let { ViewUtils.show(it) }
        }
        else {
            // Joins time and terminal text with a comma; for example, time "14:05" and terminal
            // text T gives "14:05, T".
            val displayValue = if (gateVal.isNullOrEmpty()) {
               ubBody
            } else {
                "$gateVal, ${ubBody!!}"
            }

            mTerminalTextView?.text = displayValue!!
            val flightStatusColor = FlightStatusColor(flightInfo)
            // For a status containing "Delayed" (any case) the time is dropped and only the
            // terminal text is shown.
            if (flightStatusColor.statusText?.contains("Delayed", true) == true) {
                mTerminalTextView?.text = ubBody
            }
            mTerminalGeneralInfoBody?.let { ViewUtils.show(it) }
            mTerminalTextView?.let { ViewUtils.show(it) }
            mTerminalTextUnknownView?.let { ViewUtils.hide(it) }

        }


        // Chooses the word for "[FLIGHT_STATUS]" by testing the status text case-insensitively in
        // this order: "Expected", then "Estimated", then "On time" or "Delayed". The first match
        // wins, and both of the last two give "scheduled".
        var replaceDefA = ""
        val flightStatusColor = FlightStatusColor(flightInfo)
        if (flightStatusColor.hasStatus) {
            // If the card has no default text, replaceDefA is empty and ifEmpty falls back to the
            // card's defaultText, which may set the body to null.
            if (flightStatusColor.statusText?.contains("Expected", true)!!) {
                replaceDefA = findArrivalsCard(getUserJourneyResponse())?.defaultText ?: ""
                if (replaceDefA.contains("[FLIGHT_STATUS]", true)) {
                    replaceDefA = replaceDefA.replace("[FLIGHT_STATUS]", "expected", true)
                }
                mTerminalGeneralInfoBody?.text = replaceDefA.ifEmpty { findArrivalsCard(getUserJourneyResponse())?.defaultText }
            } else if (flightStatusColor.statusText?.contains("Estimated", true)!!) {
                replaceDefA = findArrivalsCard(getUserJourneyResponse())?.defaultText ?: ""
                if (replaceDefA.contains("[FLIGHT_STATUS]", true)) {
                    replaceDefA = replaceDefA.replace("[FLIGHT_STATUS]", "estimated", true)
                }
                mTerminalGeneralInfoBody?.text = replaceDefA.ifEmpty {  findArrivalsCard(getUserJourneyResponse())?.defaultText }
            }
            else if (flightStatusColor.statusText?.contains("On time", true)!!
                || flightStatusColor.statusText?.contains("Delayed", true)!! ) {
                replaceDefA = findArrivalsCard(getUserJourneyResponse())?.defaultText ?: ""
                if (replaceDefA.contains("[FLIGHT_STATUS]", true)) {
                    replaceDefA = replaceDefA.replace("[FLIGHT_STATUS]", "scheduled", true)
                }
                mTerminalGeneralInfoBody?.text = replaceDefA.ifEmpty {  findArrivalsCard(getUserJourneyResponse())?.defaultText}
            } else {
                // With no matching status the body keeps the raw default text set earlier,
                // placeholder included.
                Timber.tag(TAG).d("No changes to the Structure")
            }
        } else { Timber.tag(TAG).d("No changes to the Structure") }
    }

    /**
     * Linear scan that returns the first card with the exact identifier. It returns null when the
     * response, its card list or any match is missing.
     */
    private fun findArrivalsCard(userJourneyResponse: UserJourneyResponse?): UserJourneyCardInfoList? {
        if (userJourneyResponse != null && userJourneyResponse.mUserJourneyCardInfoList != null){
            for (infoList: UserJourneyCardInfoList in userJourneyResponse.mUserJourneyCardInfoList) {
                if (infoList.cardIdentifier.equals("ARRIVAL_LAND_AT_HEATHROW"))
                    return infoList
            }
        }
        return null
    }

    /**
     * All four rows are hidden first, so rows from an earlier response do not stay visible when
     * the new card has fewer links.
     */
    private fun updateLinks(userStructureCardInfo: UserJourneyCardInfoList) {
        rl1Cta?.visibility = View.GONE
        rl2Cta?.visibility = View.GONE
        rl3Cta?.visibility = View.GONE
        rl4Cta?.visibility = View.GONE
        divider?.let { ViewUtils.show(it) }
        if (userStructureCardInfo.links != null && userStructureCardInfo.links.isNotEmpty() && userStructureCardInfo.links.size > 0) {
            val userStructureLinksList: ArrayList<UserJourneyLinks> = userStructureCardInfo.links
            val counter = userStructureLinksList.size
            // Index j fills slot j + 1, and indices from 4 up fall through the when untouched.
            // Each row's bottom divider is the next slot's divider, or the shared divider when j
            // is the last index. For example, two links give row 1 (div1, div2) and row 2 (div2,
            // shared divider).
            for (j in 0 until counter) {
                when(j) {
                    0 -> {
                        bindLinks(rl1Cta,tv1Label, userStructureLinksList, j, iv1Arrow,div1Cta,if(j == userStructureLinksList.lastIndex)
                            divider else div2Cta)
                    }
                    1 -> {
                        bindLinks(rl2Cta,tv2Label, userStructureLinksList, j, iv2Arrow,div2Cta,if(j == userStructureLinksList.lastIndex)
                            divider else div3Cta)
                    }
                    2 -> {
                        bindLinks(rl3Cta,tv3Label, userStructureLinksList, j, iv3Arrow,div3Cta,if(j == userStructureLinksList.lastIndex)
                            divider else div4Cta)
                    }
                    3 -> {
                        // The fourth slot always takes the shared divider, since no fifth slot
                        // exists.
                        bindLinks(rl4Cta,tv4Label, userStructureLinksList, j, iv4Arrow,div4Cta,divider)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag used for the Timber debug logs in updateFlightInfo.
         */
        private val TAG: String = LandAtHeathrowTileHandler::class.java.simpleName
    }

    /**
     * Clears the text, container, label and arrow references so that the handler no longer holds
     * the inflated views, then runs the base cleanup.
     */
    override fun onDestroy() {
        mTerminalTextView = null
        mTerminalGeneralInfoBody = null
        mTerminalTextUnknownView = null
        mTerminalGeneralHeading = null
        rl1Cta = null
        rl2Cta = null
        rl3Cta = null
        rl4Cta = null
        tv1Label = null
        tv2Label = null
        tv3Label = null
        tv4Label = null
        iv1Arrow = null
        iv2Arrow = null
        iv3Arrow = null
        iv4Arrow = null
        super.onDestroy()
    }
}
