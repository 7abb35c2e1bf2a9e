/*
 * Builds and refreshes a greet tile about customs and security for an arriving flight.
 * handleMainStatusView inflates the tile and caches its views. Each updateFlightInfo call then
 * hides the optional sections and refills them from the user-journey card whose identifier is
 * MEET_N_GREET_CUSTOMS_SECURITY. Up to four link rows are bound from that card, and the
 * meet-your-guest row is shown only once the flight status reads landed, or bags delivered or
 * arriving. For that row, meeting points fetched through DorvoMexData are matched against the
 * journey response's meeting points, and a click opens the map on the chosen point. Immigration
 * queue wait times from the flight fill the EEA and non-EEA sections, and onDestroy drops the
 * cached views and disposes pending fetches.
 */
package com.alterio.heathrow.doortogate.greet.greetinternals

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.greet.BaseGreetTileHandler
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.json.LLMapRedirectionPoisList
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.locuslab.DorvoMexData
import com.alterio.heathrow.locuslab.DorvoMexPOI
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.R
import com.alterio.heathrow.util.extensions.hide
import com.alterio.heathrow.util.extensions.logEvent
import com.alterio.heathrow.util.extensions.setPaddingItem
import com.alterio.heathrow.util.extensions.show
import com.alterio.heathrow.util.extensions.setMarginTop
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Expects handleMainStatusView, and so bindViews, to run before updateFlightInfo; until then every
 * view field is null and the safe calls leave the tile untouched.
 */
class CustomsAndSecurityTileHandler(context: Context?, lifecycle: Lifecycle) :
    BaseGreetTileHandler(context, lifecycle) {

    /**
     * Holds the meeting-point fetches started by loadMeetingPoints so onDestroy can dispose them
     * together; each bound meet-your-guest row adds one, so repeated updates add more.
     */
    private val compositeDisposable = CompositeDisposable()
    private var customHeadingTextView: TextView? = null
    private var customBodyTextView: TextView? = null
    private var firstCtaLayout: RelativeLayout? = null
    private var secondCtaLayout: RelativeLayout? = null
    private var thirdCtaLayout: RelativeLayout? = null
    private var fourthCtaLayout: RelativeLayout? = null
    /**
     * Points at whichever CTA row currently carries the meet-your-guest link; updateFlightInfo
     * hides it first, and bindCtaRow shows it again only for a landed flight.
     */
    private var passengerContainerLink: RelativeLayout? = null
    /**
     * Map title taken from the meet-your-guest link's webViewTitle; while it is empty,
     * onMeetGuestClicked falls back to "Meet your guest".
     */
    private var mapTitle = ""
    private var firstCtaLabel: TextView? = null
    private var secondCtaLabel: TextView? = null
    private var thirdCtaLabel: TextView? = null
    private var fourthCtaLabel: TextView? = null
    private var firstCtaArrow: ImageView? = null
    private var secondCtaArrow: ImageView? = null
    private var thirdCtaArrow: ImageView? = null
    private var fourthCtaArrow: ImageView? = null
    private var ctaDivider: View? = null
    private var firstCtaDivider: View? = null
    private var secondCtaDivider: View? = null
    private var thirdCtaDivider: View? = null
    private var fourthCtaDivider: View? = null
    private var liveTagTextView: TextView? = null
    private var flagLayoutMain: LinearLayout? = null
    private var securityWaitTimeLayout: LinearLayout? = null
    private var securityWaitTimeTextView: TextView? = null
    private var inconvenienceMessageTextView: TextView? = null
    private var otherPassportMainLayout: LinearLayout? = null
    private var otherPassportWaitTimeLayout: LinearLayout? = null
    private var otherPassportWaitTimeTextView: TextView? = null
    private var otherPassportInconvenienceTextView: TextView? = null
    private var commonMessageSeparator: View? = null
    private var commonErrorTextView: TextView? = null
    /**
     * Set from the theme of each link row as it is bound, so it holds the theme of the last row
     * bound; the meet-your-guest branch reads it before setting it and so sees the theme of
     * earlier rows.
     */
    private var isDarkTheme = false

    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)

        // Inflates the tile body, caches its child views and only then attaches it, so the fields
        // are ready before any updateFlightInfo call.
        val mInternalContentMainView = inflateView(AppResources.Layout.g2)
        bindViews(mInternalContentMainView)
        mainContentBodyView?.addView(mInternalContentMainView)
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        // Every optional section starts hidden on each update, so a section shown for an earlier
        // flight or status does not linger; the code below shows only what the new data supports.
        passengerContainerLink?.hide()
        liveTagTextView?.hide()
        flagLayoutMain?.hide()
        securityWaitTimeLayout?.hide()
        inconvenienceMessageTextView?.hide()
        otherPassportMainLayout?.hide()
        otherPassportWaitTimeLayout?.hide()
        otherPassportInconvenienceTextView?.hide()
        commonMessageSeparator?.hide()
        commonErrorTextView?.hide()

        // First pass binds the link rows of each matching card; if no card matches, the rows keep
        // their earlier visibility apart from the meet-your-guest row hidden above.
        if (getUserJourneyResponse()?.mUserJourneyCardInfoList != null && getUserJourneyResponse()?.mUserJourneyCardInfoList!!.size > 0) {
            for (mUserJourneyCardInfo in getUserJourneyResponse()?.mUserJourneyCardInfoList!!) {
                if (mUserJourneyCardInfo.cardIdentifier == "MEET_N_GREET_CUSTOMS_SECURITY") {
                    bindCustomsSecurityLinks(mUserJourneyCardInfo, flightInfo)
                }
            }
        }

        // Second pass fills the heading, body and wait-time sections after the link rows are
        // bound; matching cards are handled one after another, so a later duplicate card
        // overwrites an earlier one's text.
        val cardInfoList = getUserJourneyResponse()?.mUserJourneyCardInfoList
        if (null != cardInfoList) {
            for (list in cardInfoList) {
                if (list.cardIdentifier == "MEET_N_GREET_CUSTOMS_SECURITY") {
                    customHeadingTextView?.text = list.title

                    val mCardStatusText = FlightStatusColor(flightInfo).statusText
                    // Wait-time sections apply only when the status text starts with one of three
                    // prefixes, compared ignoring case; for example "LANDED, ..." matches
                    // "Landed,". Any other status shows the card's defaultText in the body
                    // instead.
                    if (mCardStatusText?.startsWith("Landed,", true)!! || mCardStatusText?.startsWith("Bags delivered on", true)!!
                        || mCardStatusText?.startsWith("Bags arriving on", true)!!) {
                        // With no wait-time entries, the body text is left as it was and all queue
                        // sections stay hidden.
                        if (!flightInfo.immigrationWaitTime.isNullOrEmpty()) {
                            if (flightInfo.immigrationWaitTime?.size!! > 0) {
                                // A single stale entry puts its error message in the body, or its
                                // inconvenience message when the error is null or empty, and
                                // continue skips the queue sections for this card. Example: one
                                // stale entry with errorMessage null and an inconvenience message
                                // set shows the inconvenience message.
                                if (flightInfo.immigrationWaitTime?.size!! == 1 && flightInfo.immigrationWaitTime!![0].dataStale == true) {
                                    customBodyTextView?.text = if (flightInfo.immigrationWaitTime!![0].errorMessage.isNullOrEmpty()) flightInfo.immigrationWaitTime!![0].inconvenienceMessage
                                    else flightInfo.immigrationWaitTime!![0].errorMessage
                                    continue
                                }
                                customBodyTextView?.text = list.secondaryText

                                // Each entry is routed by queueName and dataStale; names other
                                // than immigrationEEA and immigrationNonEEA are ignored, and a
                                // null dataStale counts as live.
                                for (i in 0 until flightInfo.immigrationWaitTime!!.size) {
                                    val mQueueInfo = flightInfo.immigrationWaitTime!![i]
                                    // Live EEA queue: show the flag section and the live tag, show
                                    // the wait time only when a message exists, and give the
                                    // inconvenience text live padding.
                                    if (mQueueInfo.queueName.equals("immigrationEEA") && mQueueInfo.dataStale != true) {
                                        flagLayoutMain?.show()
                                        liveTagTextView?.show()
                                        if (!mQueueInfo.waitTimeMessage.isNullOrEmpty()) {
                                            securityWaitTimeLayout?.show()
                                            securityWaitTimeTextView?.text = mQueueInfo.waitTimeMessage
                                        } else securityWaitTimeLayout?.hide()
                                        showQueueWaitTime(inconvenienceMessageTextView, flightInfo, i,
                                            flightInfo.immigrationWaitTime!![i])
                                        inconvenienceMessageTextView?.setPaddingItem(getContext()!!.resources.getDimension(R.dimen.inconvenience_padding_live).toInt())
                                    } else if (mQueueInfo.queueName.equals("immigrationEEA") && mQueueInfo.dataStale == true) {
                                        flagLayoutMain?.show()
                                        securityWaitTimeLayout?.hide()
                                        showQueueWaitTime(inconvenienceMessageTextView, flightInfo, i,
                                            flightInfo.immigrationWaitTime!![i])
                                        inconvenienceMessageTextView?.setPaddingItem(getContext()!!.resources.getDimension(R.dimen.inconvenience_padding_stale).toInt())
                                    } else if (mQueueInfo.queueName.equals("immigrationNonEEA") && mQueueInfo.dataStale != true) {
                                        otherPassportMainLayout?.show()
                                        liveTagTextView?.show()
                                        if (!mQueueInfo.waitTimeMessage.isNullOrEmpty()) {
                                            otherPassportWaitTimeLayout?.show()
                                            otherPassportWaitTimeTextView?.text = mQueueInfo.waitTimeMessage
                                        } else otherPassportWaitTimeLayout?.hide()
                                        showQueueWaitTime(otherPassportInconvenienceTextView, flightInfo, i,
                                            flightInfo.immigrationWaitTime!![i])
                                        otherPassportInconvenienceTextView?.setMarginTop(getContext()!!.resources.getDimension(R.dimen.other_passport_margin_live).toInt())
                                    } else if (mQueueInfo.queueName.equals("immigrationNonEEA") && mQueueInfo.dataStale == true) {
                                        otherPassportMainLayout?.show()
                                        otherPassportWaitTimeLayout?.hide()
                                        showQueueWaitTime(otherPassportInconvenienceTextView, flightInfo, i,
                                            flightInfo.immigrationWaitTime!![i])
                                        otherPassportInconvenienceTextView?.setMarginTop(getContext()!!.resources.getDimension(R.dimen.other_passport_margin_stale).toInt())
                                    }
                                }
                                // When both queues carry the same live message, show it once below the separator
                                if (flightInfo.immigrationWaitTime!!.size > 1 &&
                                    !flightInfo.immigrationWaitTime!![0].inconvenienceMessage.isNullOrEmpty() &&
                                    flightInfo.immigrationWaitTime!![0].inconvenienceMessage.equals(flightInfo.immigrationWaitTime!![1].inconvenienceMessage) &&
                                    flightInfo.immigrationWaitTime!![0].dataStale != true && flightInfo.immigrationWaitTime!![1].dataStale != true) {
                                    // Hides both per-queue messages so the shared text appears
                                    // once in commonErrorTextView.
                                    inconvenienceMessageTextView?.hide()
                                    otherPassportInconvenienceTextView?.hide()
                                    commonMessageSeparator?.show()
                                    commonErrorTextView?.show()
                                    commonErrorTextView?.text = flightInfo.immigrationWaitTime!![0].inconvenienceMessage
                                } else if (flightInfo.immigrationWaitTime!!.size > 1 &&
                                    !flightInfo.immigrationWaitTime!![0].errorMessage.isNullOrEmpty() &&
                                    flightInfo.immigrationWaitTime!![0].errorMessage.equals(flightInfo.immigrationWaitTime!![1].errorMessage)) {
                                    // A shared error message is merged only when both entries are
                                    // live; with a stale entry, each section keeps its own text as
                                    // set above. The comparison uses entries 0 and 1 by position,
                                    // not by queue name.
                                    if (flightInfo.immigrationWaitTime!![0].dataStale != true && flightInfo.immigrationWaitTime!![1].dataStale != true) {
                                        inconvenienceMessageTextView?.hide()
                                        otherPassportInconvenienceTextView?.hide()
                                        commonMessageSeparator?.show()
                                        commonErrorTextView?.show()
                                        commonErrorTextView?.text = flightInfo.immigrationWaitTime!![0].errorMessage
                                    }
                                }
                            }
                        }
                    } else customBodyTextView?.text = list.defaultText
                }
            }
        }
    }

    /**
     * bind customs and security entry point card CTA views
     * @param cardInfo - UserJourneyCardInfo
     * @param mFlightInfo - Triggered flight data
     */
    private fun bindCustomsSecurityLinks(cardInfo: UserJourneyCardInfoList, mFlightInfo: FlightInfo) {
        // All four rows start gone and the closing divider shown, so rows left over from a card
        // with more links disappear when the new card has fewer.
        firstCtaLayout?.visibility = View.GONE
        secondCtaLayout?.visibility = View.GONE
        thirdCtaLayout?.visibility = View.GONE
        fourthCtaLayout?.visibility = View.GONE
        ctaDivider?.show()
        val links = cardInfo.links
        if (!links.isNullOrEmpty()) {
            // Only indices 0 to 3 have rows, so links past the fourth are not bound. A row's
            // bottom divider is the next row's divider, or ctaDivider for the last link: with two
            // links, row 0 ends at secondCtaDivider and row 1 at ctaDivider.
            for (i in 0 until (links.size)) {
                when (i) {
                    0 -> bindCtaRow(this.firstCtaLayout, this.firstCtaLabel, links, i, this.firstCtaArrow, mFlightInfo, this.firstCtaDivider, if (i == links.lastIndex) this.ctaDivider else this.secondCtaDivider)
                    1 -> bindCtaRow(this.secondCtaLayout, this.secondCtaLabel, links, i, this.secondCtaArrow, mFlightInfo, this.secondCtaDivider, if (i == links.lastIndex) this.ctaDivider else this.thirdCtaDivider)
                    2 -> bindCtaRow(this.thirdCtaLayout, this.thirdCtaLabel, links, i, this.thirdCtaArrow, mFlightInfo, this.thirdCtaDivider, if (i == links.lastIndex) this.ctaDivider else this.fourthCtaDivider)
                    3 -> bindCtaRow(this.fourthCtaLayout, this.fourthCtaLabel, links, i, this.fourthCtaArrow, mFlightInfo, this.fourthCtaDivider, this.ctaDivider)
                }
            }
        }
    }

    /**
     * bind cta views by their respective position
     * @param rlCta - CTA layout
     * @param tvCta - CTA text
     * @param item - landing card cta's
     * @param index - respective position
     * @param ivCta - CTA arrow
     * @param ivDivTop - Top divider
     * @param ivDivBottom - Bottom divider
     */
    private fun bindCtaRow(rlCta: RelativeLayout?, tvCta: TextView?, item: ArrayList<UserJourneyLinks>, index: Int, ivCta: ImageView?,
                           mFlightInfo: FlightInfo, ivDivTop: View?, ivDivBottom: View?) {
        // The meet-your-guest identifier gets the status check and map wiring; every other
        // identifier becomes a plain link row.
        when (item[index].ctaIdentifier) {
            "MEET_N_GREET_CUSTOMS_SECURITY_MEET_YOUR_GUEST" -> {
                // Records this row so that updateFlightInfo can hide it on the next refresh.
                passengerContainerLink = rlCta
                val mCardStatusText = FlightStatusColor(mFlightInfo).statusText
                // Uses the same three landed prefixes as updateFlightInfo, ignoring case.
                if (mCardStatusText?.startsWith("Landed,", true)!! || mCardStatusText?.startsWith("Bags delivered on", true)!!
                    || mCardStatusText?.startsWith("Bags arriving on", true)!!) {
                    passengerContainerLink?.show()
                    bindLinkItem(rlCta, tvCta, item, index, ivCta, ivDivTop, ivDivBottom)
                    isDarkTheme = item[index].theme.name == "dark"
                    mapTitle = item[index].webViewTitle

                    //Fetch the meeting points from DorvoMex, then match them against the API meeting points.
                    if (!mFlightInfo.destTerminalCode.isNullOrEmpty()) loadMeetingPoints(passengerContainerLink, mFlightInfo)
                } else {
                    passengerContainerLink?.hide()
                    // When the row is hidden and holds the last link, its bottom divider is hidden
                    // too, but only if an earlier row left isDarkTheme true.
                    if (isDarkTheme && index == item.lastIndex) ivDivBottom?.hide()
                }
            }
            else -> {
                // On click, reports the view and passes the links, with the clicked row's tag read
                // as an Int, to onLinkClicked.
                rlCta?.setOnClickListener {
                    reportGreetView()
                    onLinkClicked(item, it.tag as Int, "Go to Heathrow")
                }
                bindLinkItem(rlCta, tvCta, item, index, ivCta, ivDivTop, ivDivBottom)
                isDarkTheme = item[index].theme.name == "dark"
            }
        }
    }

    /**
     * Fetch the meeting points from DorvoMex, then match them against the API meeting points of the arrival terminal.
     * @param greetPassengerContainerLink - A RelativeLayout whose click opens the meeting points map.
     * @param mFlightInfo - Domestic/International flight info
     */
    private fun loadMeetingPoints(greetPassengerContainerLink: RelativeLayout?, mFlightInfo: FlightInfo) {
        // Fetches for the destination terminal; both subscription and observation use the main
        // thread, so the callbacks below touch views there.
        val subscribe = DorvoMexData.getInstance(getContext()).getMeetingPoints(mFlightInfo.destTerminalCode.toString())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                val mLLSDKMeetingPointsList = result as MutableList<DorvoMexPOI>
                val response =
                    getUserJourneyResponse()
                // Only API points in category "Meeting Point" whose terminal equals the
                // destination terminal code go on; a null response or list gives null, which
                // bindMeetGuestLink passes through.
                val mAPIMeetingPointsList = response?.mLLMapRedirectionPoisList
                    ?.filter { it.category == "Meeting Point" && it.terminal == mFlightInfo.destTerminalCode }
                bindMeetGuestLink(mFlightInfo, mLLSDKMeetingPointsList, mAPIMeetingPointsList, greetPassengerContainerLink)
            }
            .doOnError {
                // On failure the row is still made clickable, with no DorvoMex points and no API
                // list, so the map opens with no point selected.
                bindMeetGuestLink(mFlightInfo, mutableListOf(), null, greetPassengerContainerLink)
            }
            .subscribe(MeetingPointsConsumer, ErrorConsumer)
        // Tracked so that onDestroy can cancel a fetch that has not returned yet.
        compositeDisposable.add(subscribe)
    }

    /**
     * Keep the domestic or international meeting points that also exist in DorvoMex
     * and open them on the map when the link is clicked.
     * @param mFlightInfo - flight information
     * @param mLLSDKMeetingPointsList - LocusLab meetings points
     * @param mAPIMeetingPointsList - Intl/Dom meeting points,
     * @param greetPassengerRelativeLayout - A RelativeLayout whose click opens the meeting points map.
     */
    private fun bindMeetGuestLink(mFlightInfo: FlightInfo, mLLSDKMeetingPointsList: MutableList<DorvoMexPOI>,
                                  mAPIMeetingPointsList: List<LLMapRedirectionPoisList>?, greetPassengerRelativeLayout: RelativeLayout?) {
        // A flightRecordId of "I" selects international points, and any other value, including
        // null, selects domestic. A point is kept only if its name contains that word and its
        // poiNumber, as a string, equals some DorvoMex poiId. For example, poiNumber 123 matches
        // poiId "123".
        val mType = if (mFlightInfo.flightRecordId == "I") "International" else "Domestic"
        val list = mAPIMeetingPointsList?.filter {
            (it.poiName.contains(mType)) && (mLLSDKMeetingPointsList.any { poi -> poi.poiId == it.poiNumber.toString() })
        }
        // Replaces any earlier click listener on the row, so the latest fetch result decides which
        // point the map opens.
        greetPassengerRelativeLayout?.setOnClickListener {
            onMeetGuestClicked(
                mFlightInfo = mFlightInfo,
                list = list,
                greetPassengerRelativeLayout = greetPassengerRelativeLayout
            )
        }
    }

    /**
     * Reports the view and logs the terminal event, then opens the map. The last matching point is
     * chosen; when none match, poiNumber is null.
     */
    private fun onMeetGuestClicked(mFlightInfo: FlightInfo, list: List<LLMapRedirectionPoisList>?, greetPassengerRelativeLayout: RelativeLayout) {
        reportGreetView()
        sendTerminalEvent(mFlightInfo)
        val poiNumber = if (!list.isNullOrEmpty()) list.last().poiNumber.toString() else null
        val title = if (mapTitle.isEmpty()) "Meet your guest" else mapTitle
        // Starts the map from the row's own context with the title and point chosen above.
        greetPassengerRelativeLayout.context?.startActivity(DorvoMexMapIntent(greetPassengerRelativeLayout.context, true, title, poiNumber, " DTG"))
    }

    /**
     * Send the terminal event to the analytics tracker.
     * @param mFlightInfo - flight information
     */
    private fun sendTerminalEvent(mFlightInfo: FlightInfo) {
        // Logs "Terminal" with the flight's scheduled local date-time; when getFirebaseTracker
        // returns null, nothing is sent.
        val mFlightDateTime = mFlightInfo.scheduledLocalDateTime
        getFirebaseTracker()?.logEvent("Terminal", false, mFlightDateTime)
    }

    /**
     * Looks up every view the handler updates in the inflated tile; a null root leaves all fields
     * null, and later updates then change nothing.
     */
    private fun bindViews(mInternalContentMainView: View?) {
        customHeadingTextView = mInternalContentMainView?.findViewById(AppResources.Id.u4)
        // API 28 and above set the heading flag directly; older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) customHeadingTextView?.isAccessibilityHeading = true
        else customHeadingTextView?.let { ViewCompat.setAccessibilityHeading(it, true) }
        customBodyTextView = mInternalContentMainView?.findViewById(AppResources.Id.t4)
        firstCtaLayout = mInternalContentMainView?.findViewById(AppResources.Id.R8)
        secondCtaLayout = mInternalContentMainView?.findViewById(AppResources.Id.S8)
        thirdCtaLayout = mInternalContentMainView?.findViewById(AppResources.Id.T8)
        fourthCtaLayout = mInternalContentMainView?.findViewById(AppResources.Id.U8)
        firstCtaArrow = mInternalContentMainView?.findViewById(AppResources.Id.u5)
        secondCtaArrow = mInternalContentMainView?.findViewById(AppResources.Id.v5)
        thirdCtaArrow = mInternalContentMainView?.findViewById(AppResources.Id.w5)
        fourthCtaArrow = mInternalContentMainView?.findViewById(AppResources.Id.x5)
        firstCtaLabel = mInternalContentMainView?.findViewById(AppResources.Id.Pb)
        secondCtaLabel = mInternalContentMainView?.findViewById(AppResources.Id.Qb)
        thirdCtaLabel = mInternalContentMainView?.findViewById(AppResources.Id.Rb)
        fourthCtaLabel = mInternalContentMainView?.findViewById(AppResources.Id.Sb)
        firstCtaDivider = mInternalContentMainView?.findViewById(AppResources.Id.O2)
        secondCtaDivider = mInternalContentMainView?.findViewById(AppResources.Id.P2)
        thirdCtaDivider = mInternalContentMainView?.findViewById(AppResources.Id.Q2)
        fourthCtaDivider = mInternalContentMainView?.findViewById(AppResources.Id.R2)
        ctaDivider = mInternalContentMainView?.findViewById(AppResources.Id.N2)
        liveTagTextView = mInternalContentMainView?.findViewById(AppResources.Id.oc)
        flagLayoutMain = mInternalContentMainView?.findViewById(AppResources.Id.q6)
        securityWaitTimeLayout = mInternalContentMainView?.findViewById(AppResources.Id.u6)
        securityWaitTimeTextView = mInternalContentMainView?.findViewById(AppResources.Id.wc)
        inconvenienceMessageTextView = mInternalContentMainView?.findViewById(AppResources.Id.jc)
        otherPassportMainLayout = mInternalContentMainView?.findViewById(AppResources.Id.t6)
        otherPassportWaitTimeLayout = mInternalContentMainView?.findViewById(AppResources.Id.v6)
        otherPassportWaitTimeTextView = mInternalContentMainView?.findViewById(AppResources.Id.xc)
        otherPassportInconvenienceTextView = mInternalContentMainView?.findViewById(AppResources.Id.kc)
        commonMessageSeparator = mInternalContentMainView?.findViewById(AppResources.Id.Wd)
        commonErrorTextView = mInternalContentMainView?.findViewById(AppResources.Id.ec)
    }

    /**
     * Releases the CTA views and disposes pending fetches before the base cleanup; once disposed,
     * a CompositeDisposable also disposes anything added to it later at once.
     */
    override fun onDestroy() {
        customHeadingTextView = null
        customBodyTextView = null
        firstCtaLayout = null
        secondCtaLayout = null
        thirdCtaLayout = null
        fourthCtaLayout = null
        firstCtaLabel = null
        secondCtaLabel = null
        thirdCtaLabel = null
        fourthCtaLabel = null
        firstCtaArrow = null
        secondCtaArrow = null
        thirdCtaArrow = null
        fourthCtaArrow = null
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Success sink for the fetch; the work happens in doOnSuccess, so this accepts the list and
     * ignores it.
     */
    private object MeetingPointsConsumer : Consumer<List<DorvoMexPOI>> {
        override fun accept(result: List<DorvoMexPOI>) {}
    }

    /**
     * Errors from the meeting-point fetch end here. A failed fetch has already bound the
     * meet-your-guest row in doOnError to open the map with no point selected. Passing an error consumer also keeps
     * RxJava from routing the error to RxJavaPlugins as an undeliverable error.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        /**
         * Ignores the error, which doOnError has already handled.
         */
        override fun accept(error: Throwable) {}
    }
}
