/*
 * Builds and refreshes a customs-and-security card for a connecting flight, with a heading,
 * status-dependent body text, immigration queue wait times and up to four link tiles, one of which
 * can open a terminal map. handleMainStatusView inflates the layout and caches its views, and that
 * must happen before updateFlightInfo, since every later step writes through those cached
 * references. updateFlightInfo finds the matching card, then calls bindJourneyCard,
 * bindJourneyLinks and loadSecurityPoi in that order. bindLinkTile stores the map tile in
 * mSecurityRedirectLinkView, and the POI lookup started afterwards attaches its click listener to
 * that stored view. onDestroy clears subscriptions and view references.
 */
package com.alterio.heathrow.doortogate.connection.internalcard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.connection.BaseConnectionTileHandler
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.json.LLMapRedirectionPoisList
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.locuslab.DorvoMexData
import com.alterio.heathrow.locuslab.DorvoMexPOI
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.extensions.hide
import com.alterio.heathrow.util.extensions.setPaddingItem
import com.alterio.heathrow.util.extensions.show
import com.alterio.heathrow.util.extensions.trackMapEvent
import com.alterio.heathrow.util.extensions.setMarginTop
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

/**
 * Card handler that fills the check-in layout from the user-journey card data and the inbound
 * flight, and resolves a map POI from the connected flight. View fields stay null until bindViews
 * runs, and every access uses safe calls, so binding before inflation does nothing.
 */
class CheckInBaggageTileHandler(
    context: Context?, lifecycle: Lifecycle
) : BaseConnectionTileHandler(context, lifecycle) {
    private var mBaggageInfoHeadingTextView: TextView? = null
    /**
     * Tile that opens the terminal map. bindLinkTile sets it only when the get-direction tile is
     * shown, and setMapClickHandler only ever touches this view, so while it is null the POI
     * result is dropped.
     */
    private var mSecurityRedirectLinkView: RelativeLayout? = null
    private var mBaggageCheckInInfo: TextView? = null
    private var iv1Arrow: ImageView? = null
    private var iv2Arrow: ImageView? = null
    private var iv3Arrow: ImageView? = null
    private var iv4Arrow: ImageView? = null
    private var rl1Cta: RelativeLayout? = null
    private var rl2Cta: RelativeLayout? = null
    private var rl3Cta: RelativeLayout? = null
    private var rl4Cta: RelativeLayout? = null
    private var tv1Label: TextView? = null
    private var tv2Label: TextView? = null
    private var tv3Label: TextView? = null
    private var tv4Label: TextView? = null
    private var divider: View? = null
    private var div1Cta: View? = null
    private var div2Cta: View? = null
    private var div3Cta: View? = null
    private var div4Cta: View? = null
    /**
     * Carries the theme of the most recently shown tile into the next bindLinkTile call. A hidden
     * last tile reads it to decide whether to hide the bottom divider. Its value is kept across
     * updates.
     */
    private var isLastItemDarkColor = false
    private var tvLiveTag: TextView? = null

    private var llFlagLayoutMain: LinearLayout? = null

    private var llSecurityWaitTime: LinearLayout? = null
    private var tvSecurityWaitTime: TextView? = null
    private var llOtherPassportMain: LinearLayout? = null
    private var llSecurityWaitTimeOtherPassport: LinearLayout? = null
    private var tvSecurityWaitTimeOtherPassport: TextView? = null
    private var tvInconvenienceMessage: TextView? = null
    private var tvInconvenienceMessageOtherPassport: TextView? = null
    private var vCommonMessageSeparator: View? = null
    private var tvCommonErrorMessage: TextView? = null

    /**
     * Title for the map screen, taken from the get-direction link. onTerminalMapClick falls back
     * to "Terminal Map" while it is empty.
     */
    private var departureSecurityTerminalMapTitle: String = ""
    private var ctaIdentifierGetDirection: String = ""

    /**
     * Holds the gate POI lookup subscription. Each loadSecurityPoi call with a gate number adds
     * one.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the seating-area subscriptions, both the outer wrapper and the inner lookup. It is
     * kept separate from the gate lookup, and onDestroy clears both.
     */
    private val compositeDisposableSecurityZone = CompositeDisposable()

    @SuppressLint("CheckResult")
    private fun loadSeatingAreas(mLLMapRedirectionPoisList: LLMapRedirectionPoisList?, departureFlight: FlightInfo) {
        // The seating-area source is built at once, on the calling thread, and wrapped so that
        // doOnNext can subscribe to it. A failed inner lookup still installs a map handler with a
        // null POI, so the tile opens the map without a preselected place. Errors from the outer
        // wrapper are ignored.
        val disposable = Observable.just(
            DorvoMexData.getInstance(getContext())
                .getLoungeAndSeatingAreas(departureFlight.originTerminalCode.toString())
        ).doOnNext { seatingAreas ->
            compositeDisposableSecurityZone.add(seatingAreas.doOnSuccess { list: List<DorvoMexPOI> ->
                onSeatingAreasLoaded(
                    list, mLLMapRedirectionPoisList
                )
            }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { setMapClickHandler(null) }))
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
        // Also adds the outer subscription, so onDestroy cancels both levels.
        compositeDisposableSecurityZone.add(disposable)
    }

    private fun onSeatingAreasLoaded(
        seatingAreas: List<DorvoMexPOI>,
        mLLMapRedirectionPoisList: LLMapRedirectionPoisList?
    ) {
        // Picks the first area whose poiId equals the redirection entry's poiNumber, ignoring
        // case. For example, poiNumber 123 matches poiId "123". With a null redirection entry the
        // compared text is the literal "null", and a result of no match passes a null POI on.
        val mSeatingArea = seatingAreas.firstOrNull { poi ->
            poi.poiId.equals(mLLMapRedirectionPoisList?.poiNumber.toString(), ignoreCase = true)
        }
        setMapClickHandler(mSeatingArea?.poiId)
    }

    private fun setMapClickHandler(poi: String?) {
        // Replaces any earlier listener on the map tile. The latest lookup result, success or
        // error, decides which POI the click opens.
        mSecurityRedirectLinkView?.setOnClickListener { view ->
            onTerminalMapClick(
                poi, view
            )
        }
    }

    private fun onTerminalMapClick(poi: String?, view: View?) {
        // Posts the update event before tracking and navigation, so these run in the same order on
        // every click.
        postUpdateEvent()
        // Tracking is skipped when either the flight info or the tracker is missing, but the map
        // still opens. The event carries the "security" label and the scheduled local time.
        getFlightInfo()?.let { info ->
            val time = info.scheduledLocalDateTime
            getFirebaseTracker()?.let { tracker ->
                trackMapEvent(tracker, "security", false, time)
            }
        }
        // Without a context nothing starts. The POI may be null, in which case the map is opened
        // without a target place.
        getContext()?.let { ctx ->
            ctx.startActivity(
                DorvoMexMapIntent(
                    ctx, true, departureSecurityTerminalMapTitle.ifEmpty {
                        "Terminal Map"
                    }, poi, " DTG"
                )
            )
        }
    }

    /**
     * Resolves the place the map tile should point at for the connecting departure. A known gate
     * takes priority, and otherwise a seating area is looked up from the terminal and check-in
     * zone.
     */
    private fun loadSecurityPoi(departureFlight: FlightInfo) {
        val zone = departureFlight.gateNo
        // A null or empty gate number sends the lookup down the seating-area path instead of the
        // gate search.
        if (!zone.isNullOrEmpty()) {
            val pois = DorvoMexData.getInstance(getContext()).findGateForTerminal(
                zone, departureFlight.originTerminalCode.toString()
            )
            // The gate search runs on the io scheduler and delivers to the main thread, because
            // the result touches the tile's click listener. An error still installs a handler with
            // a null POI.
            val disposable = pois.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ poi: DorvoMexPOI ->
                    setMapClickHandler(poi.poiId)
                }, { setMapClickHandler(null) })

            compositeDisposable.add(disposable)
        } else {
            // Seating redirection is looked up from the origin terminal code and check-in zone.
            // The result may be null, and onSeatingAreasLoaded then finds no match.
            val mLLMapRedirectionPoisList = findSeatingRedirection(
                departureFlight.originTerminalCode.toString(),
                departureFlight.originTerminalCheckingZone
            )
            loadSeatingAreas(mLLMapRedirectionPoisList, departureFlight)
        }
    }

    /**
     * Maps at most four links onto the four fixed tiles. Any links past the fourth are ignored.
     */
    private fun bindJourneyLinks(userJourneyCardInfoList: UserJourneyCardInfoList) {
        // All tiles start hidden, and the divider bar starts shown, so tiles from an earlier,
        // longer link list do not stay visible. Only tiles bound below become visible again.
        rl1Cta?.hide()
        rl2Cta?.hide()
        rl3Cta?.hide()
        rl4Cta?.hide()
        divider?.show()

        val linkList = userJourneyCardInfoList.links
        if (linkList != null && linkList.isNotEmpty()) {
            val lastIndex = linkList.size - 1
            for (i in linkList.indices) {
                // Each tile receives its own divider as the top divider, and as newDivider either
                // the next tile's divider or the bottom bar when it is the last link. For example,
                // with two links, tile 1 gets div1Cta and div2Cta, and tile 2 gets div2Cta and the
                // divider bar.
                val isLast = i == lastIndex
                when (i) {
                    0 -> {
                        bindLinkTile(
                            rl1Cta, tv1Label, linkList, i, iv1Arrow,
                            div1Cta, if (isLast) divider else div2Cta
                        )
                    }

                    1 -> {
                        bindLinkTile(
                            rl2Cta, tv2Label, linkList, i, iv2Arrow,
                            div2Cta, if (isLast) divider else div3Cta
                        )
                    }

                    2 -> {
                        bindLinkTile(
                            rl3Cta, tv3Label, linkList, i, iv3Arrow,
                            div3Cta, if (isLast) divider else div4Cta
                        )
                    }

                    3 -> {
                        // The fourth tile always closes with the divider bar, because nothing can
                        // follow it.
                        bindLinkTile(rl4Cta, tv4Label, linkList, i, iv4Arrow, div4Cta, divider)
                    }
                }
            }
        }
    }

    private fun bindLinkTile(
        relativeLayout: RelativeLayout?,
        textViewTitle: TextView?,
        list: ArrayList<UserJourneyLinks>,
        pos: Int,
        imageViewArrow: ImageView?,
        topDivider: View?,
        newDivider: View?
    ) {
        // FlightStatusColor is built from the inbound flight. When there is no flight info,
        // isLandedOrBags returns false, so the tile is treated as before landing.
        val flightStatusColor = getFlightInfo()?.let { FlightStatusColor(it) }

        // Check if the action is to open the security terminal map
        if (list[pos].ctaIdentifier == "CONNECTION_FLIGHT_CUSTOMS_AND_SECURITY_GET_DIRECTION_CTA") {
            // The directions tile is shown only after landing or bag delivery, and only when the
            // inbound flight arrives at the terminal the connection departs from. It gets no click
            // listener here. setMapClickHandler adds one once the POI lookup finishes.
            if (isLandedOrBags(flightStatusColor) && getFlightInfo()?.destTerminalCode == getFlightInfo()?.connectedFlight?.originTerminalCode) {
                bindLinkItem(
                    relativeLayout,
                    textViewTitle,
                    list,
                    pos,
                    imageViewArrow,
                    topDivider,
                    newDivider
                )
                relativeLayout?.show()
                isLastItemDarkColor = list[pos].theme.name == "dark"
                // Saving this tile lets the later asynchronous POI lookup attach the map click to
                // it.
                mSecurityRedirectLinkView = relativeLayout
                departureSecurityTerminalMapTitle = list[pos].webViewTitle
                ctaIdentifierGetDirection = list[pos].ctaIdentifier
            } else {
                relativeLayout?.hide()
                // When the hidden tile is the last link and the tile shown before it was dark, the
                // closing divider is hidden as well. A light previous tile keeps it.
                if (isLastItemDarkColor && pos == list.lastIndex) {
                    newDivider?.hide()
                }
            }
        } else if (list[pos].ctaIdentifier == "CONNECTION_FLIGHT_CUSTOM_AND_SECURITY_RULE_CTA") {
            // The rules tile is the reverse of the directions tile. It is shown only before
            // landing or bag delivery.
            if (!isLandedOrBags(flightStatusColor)) {
                bindLinkItem(
                    relativeLayout,
                    textViewTitle,
                    list,
                    pos,
                    imageViewArrow,
                    topDivider,
                    newDivider
                )
                relativeLayout?.show()
                isLastItemDarkColor = list[pos].theme.name == "dark"
                // The listener keeps this tile's position, so it does not depend on the view tag.
                relativeLayout?.setOnClickListener(
                    onGoToHeathrowClicked(list, pos)
                )
            } else {
                relativeLayout?.hide()
                if (isLastItemDarkColor && pos == list.lastIndex) {
                    newDivider?.hide()
                }
            }
        } else {
            // Default case: bind the link item
            bindLinkItem(
                relativeLayout,
                textViewTitle,
                list,
                pos,
                imageViewArrow,
                topDivider,
                newDivider
            )
            relativeLayout?.show()
            isLastItemDarkColor = list[pos].theme.name == "dark"
            // Every other link reads its position from the clicked view's tag, so bindLinkItem
            // must have stored an Int there.
            relativeLayout?.setOnClickListener { v: View? ->
                onRuleClicked(list, v)
            }
        }
    }

    /**
     * Builds a listener that posts the update event and then opens the link at the captured
     * position, using the fixed tag "Go to Heathrow".
     */
    private fun onGoToHeathrowClicked(
        list: ArrayList<UserJourneyLinks>,
        pos: Int
    ): View.OnClickListener {
        return View.OnClickListener { view: View? ->
            val tag = "Go to Heathrow"
            postUpdateEvent()
            onLinkClicked(list, pos, tag)
        }
    }

    private fun onRuleClicked(
        list: ArrayList<UserJourneyLinks>,
        view: View?
    ) {
        // The position comes from the view tag. A missing or non-Int tag makes the cast below
        // throw.
        val pos = view?.tag
        val tag = "Go to Heathrow"
        postUpdateEvent()
        onLinkClicked(list, pos as Int, tag)
    }

    /**
     * Fills the heading and body text and the immigration wait-time section from the card and the
     * inbound flight. Which parts appear depends on the landed or bags status and on the wait-time
     * entries.
     */
    private fun bindJourneyCard(
        userJourneyCardInfoList: UserJourneyCardInfoList,
        departureFlight: FlightInfo
    ) {
        // Every wait-time view starts hidden, so a refresh cannot leave rows from an earlier
        // binding on screen. Only the branches below reveal them.
        tvLiveTag?.hide()

        llFlagLayoutMain?.hide()
        llSecurityWaitTime?.hide()
        tvInconvenienceMessage?.hide()
        llOtherPassportMain?.hide()
        llSecurityWaitTimeOtherPassport?.hide()
        tvInconvenienceMessageOtherPassport?.hide()
        vCommonMessageSeparator?.hide()
        tvCommonErrorMessage?.hide()

        mBaggageInfoHeadingTextView?.text = userJourneyCardInfoList.title

        val flightStatusColor = FlightStatusColor(departureFlight)
        if (!isLandedOrBags(flightStatusColor)) {
            // Without the body text view the rest of the method is skipped, before landing.
            val baggageCheckIn = mBaggageCheckInInfo ?: return

            // Same-day means the same UTC year and day of year. For example, arrival scheduled at
            // 23:30 UTC when the time is now 00:10 UTC the next day counts as a different day and
            // shows defaultText.
            val scheduledDate: Calendar = DateTimeUtil.getUtcCalendarAt(
                departureFlight.destScheduledMillis
            )

            val currentDate: Calendar = DateTimeUtil.getUtcCalendar()
            if (scheduledDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && scheduledDate.get(
                    Calendar.DAY_OF_YEAR
                ) == currentDate.get(
                    Calendar.DAY_OF_YEAR
                )
            ) {
                baggageCheckIn.text = userJourneyCardInfoList.secondaryText

            } else {
                baggageCheckIn.text = userJourneyCardInfoList.defaultText
            }
        } else {
            // After landing with a null or empty wait-time list, the body text is left as it was,
            // and all wait-time views stay hidden.
            if (!departureFlight.immigrationWaitTime.isNullOrEmpty()
            ) {
                // A single stale entry replaces the body text with its error message, or with its
                // inconvenience message when the error message is empty. No queue rows are shown.
                if (departureFlight.immigrationWaitTime?.size == 1 && departureFlight.immigrationWaitTime?.get(
                        0
                    )?.dataStale == true
                ) {
                    val baggageCheckIn = mBaggageCheckInInfo ?: return
                    baggageCheckIn.text = if (departureFlight.immigrationWaitTime?.get(
                            0
                        )?.errorMessage.isNullOrEmpty()
                    ) {
                        departureFlight.immigrationWaitTime?.get(0)?.inconvenienceMessage
                    } else {
                        departureFlight.immigrationWaitTime?.get(0)?.errorMessage
                    }
                } else {
                    // Otherwise each entry is routed by queue name and staleness. Live entries
                    // show the live tag and their wait-time row when it has a message. Stale
                    // entries hide the wait-time row. Any other queue name is skipped.
                    mBaggageCheckInInfo?.text = userJourneyCardInfoList.secondaryTitle
                    departureFlight.immigrationWaitTime?.forEachIndexed { index, immigrationWaitTimeResponse ->
                        if (immigrationWaitTimeResponse.queueName.equals(
                                "immigrationEEA"
                            ) && immigrationWaitTimeResponse.dataStale != true
                        ) {
                            llFlagLayoutMain?.show()
                            tvLiveTag?.show()
                            if (departureFlight.immigrationWaitTime?.get(index)?.waitTimeMessage.isNullOrEmpty()) {
                                llSecurityWaitTime?.hide()
                            } else {
                                llSecurityWaitTime?.show()
                                tvSecurityWaitTime?.text =
                                    immigrationWaitTimeResponse.waitTimeMessage
                            }
                            showQueueWaitTime(
                                tvInconvenienceMessage,
                                departureFlight,
                                index,
                                immigrationWaitTimeResponse
                            )

                            // getContext()!! throws if the context is null at this point.
                            tvInconvenienceMessage?.setPaddingItem(
                                getContext()!!.resources.getDimension(
                                    R.dimen.inconvenience_padding_live
                                ).toInt()
                            )
                        } else if (immigrationWaitTimeResponse.queueName.equals(
                                "immigrationEEA"
                            ) && immigrationWaitTimeResponse.dataStale == true
                        ) {
                            // A stale EEA entry still shows its flag block and message, but uses
                            // the stale padding and no live tag.
                            llFlagLayoutMain?.show()
                            llSecurityWaitTime?.hide()
                            showQueueWaitTime(
                                tvInconvenienceMessage,
                                departureFlight,
                                index,
                                immigrationWaitTimeResponse
                            )

                            tvInconvenienceMessage?.setPaddingItem(
                                getContext()!!.resources.getDimension(
                                    R.dimen.inconvenience_padding_stale
                                ).toInt()
                            )
                        } else if (immigrationWaitTimeResponse.queueName.equals(
                                "immigrationNonEEA"
                            ) && immigrationWaitTimeResponse.dataStale != true
                        ) {
                            // The NonEEA queue uses the second passport block. Its spacing is set
                            // by top margin instead of padding.
                            llOtherPassportMain?.show()
                            tvLiveTag?.show()
                            if (departureFlight.immigrationWaitTime?.get(index)?.waitTimeMessage.isNullOrEmpty()) {
                                llSecurityWaitTimeOtherPassport?.hide()
                            } else {
                                llSecurityWaitTimeOtherPassport?.show()
                                tvSecurityWaitTimeOtherPassport?.text =
                                    immigrationWaitTimeResponse.waitTimeMessage
                            }
                            showQueueWaitTime(
                                tvInconvenienceMessageOtherPassport,
                                departureFlight,
                                index,
                                immigrationWaitTimeResponse
                            )

                            tvInconvenienceMessageOtherPassport?.setMarginTop(
                                getContext()!!.resources.getDimension(
                                    R.dimen.other_passport_margin_live
                                ).toInt()
                            )
                        } else if (immigrationWaitTimeResponse.queueName.equals(
                                "immigrationNonEEA"
                            ) && immigrationWaitTimeResponse.dataStale == true
                        ) {
                            llOtherPassportMain?.show()
                            llSecurityWaitTimeOtherPassport?.hide()
                            showQueueWaitTime(
                                tvInconvenienceMessageOtherPassport,
                                departureFlight,
                                index,
                                immigrationWaitTimeResponse
                            )

                            tvInconvenienceMessageOtherPassport?.setMarginTop(
                                getContext()!!.resources.getDimension(
                                    R.dimen.other_passport_margin_stale
                                ).toInt()
                            )
                        }

                    }
                    // When the first two entries carry the same non-empty inconvenience message
                    // and neither is stale, one shared message replaces the two per-queue
                    // messages. For example, both entries reading "Queues busy" give one common
                    // line. With only one entry, the comparison against null fails, so nothing
                    // merges.
                    if (!departureFlight.immigrationWaitTime?.get(
                            0
                        )?.inconvenienceMessage.isNullOrEmpty() && departureFlight.immigrationWaitTime?.get(
                            0
                        )?.inconvenienceMessage.equals(departureFlight.immigrationWaitTime?.getOrNull(
                            1
                        )?.inconvenienceMessage)
                    ) {
                        if (departureFlight.immigrationWaitTime?.get(0)?.dataStale != true && departureFlight.immigrationWaitTime?.getOrNull(
                                1
                            )?.dataStale != true
                        ) {
                            tvInconvenienceMessage?.hide()
                            tvInconvenienceMessageOtherPassport?.hide()
                            vCommonMessageSeparator?.show()
                            tvCommonErrorMessage?.show()
                            tvCommonErrorMessage?.text =
                                departureFlight.immigrationWaitTime?.get(0)?.inconvenienceMessage
                            // Returning here skips the matching error-message merge below, so the
                            // shared inconvenience message wins.
                            return
                        }
                    }

                    // The same merge for identical, non-empty error messages. It runs only when
                    // the inconvenience messages were not merged.
                    if (!departureFlight.immigrationWaitTime?.get(
                            0
                        )?.errorMessage.isNullOrEmpty() && departureFlight.immigrationWaitTime?.get(
                            0
                        )?.errorMessage.equals(departureFlight.immigrationWaitTime?.getOrNull(
                            1
                        )?.errorMessage)
                    ) {
                        if (departureFlight.immigrationWaitTime?.get(0)?.dataStale != true && departureFlight.immigrationWaitTime?.getOrNull(
                                1
                            )?.dataStale != true
                        ) {
                            tvInconvenienceMessage?.hide()
                            tvInconvenienceMessageOtherPassport?.hide()
                            vCommonMessageSeparator?.show()
                            tvCommonErrorMessage?.show()
                            tvCommonErrorMessage?.text =
                                departureFlight.immigrationWaitTime?.get(0)?.errorMessage
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches every view that later binding writes to. With a null root all of them stay null, and
     * binding silently does nothing.
     */
    private fun bindViews(rootView: View?) {
        mBaggageInfoHeadingTextView = rootView?.findViewById(R.id.journey_title_heading)
        // API 28 and newer set the heading flag directly, and older releases go through
        // ViewCompat, so screen readers announce the title as a heading on both.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            mBaggageInfoHeadingTextView?.isAccessibilityHeading = true
        } else {
            mBaggageInfoHeadingTextView?.let { ViewCompat.setAccessibilityHeading(it, true) }
        }
        mBaggageCheckInInfo = rootView?.findViewById(R.id.journey_title_content)
        rl1Cta = rootView?.findViewById(R.id.link1)
        rl2Cta = rootView?.findViewById(R.id.link2)
        rl3Cta = rootView?.findViewById(R.id.link3)
        rl4Cta = rootView?.findViewById(R.id.link4)
        iv1Arrow = rootView?.findViewById(R.id.arrow_1)
        iv2Arrow = rootView?.findViewById(R.id.arrow_2)
        iv3Arrow = rootView?.findViewById(R.id.arrow_3)
        iv4Arrow = rootView?.findViewById(R.id.arrow_4)
        tv1Label = rootView?.findViewById(R.id.label_1)
        tv2Label = rootView?.findViewById(R.id.label_2)
        tv3Label = rootView?.findViewById(R.id.label_3)
        tv4Label = rootView?.findViewById(R.id.label_4)
        div1Cta = rootView?.findViewById(R.id.divider_1)
        div2Cta = rootView?.findViewById(R.id.divider_2)
        div3Cta = rootView?.findViewById(R.id.divider_3)
        div4Cta = rootView?.findViewById(R.id.divider_4)
        divider = rootView?.findViewById(R.id.divider_bar)

        tvLiveTag = rootView?.findViewById(R.id.tv_live_tag)

        llFlagLayoutMain = rootView?.findViewById(R.id.llFlagLayoutMain)

        llSecurityWaitTime = rootView?.findViewById(R.id.llSecurityWaitTime)
        tvSecurityWaitTime = rootView?.findViewById(R.id.tvSecurityWaitTime)

        tvInconvenienceMessage = rootView?.findViewById(R.id.tvInconvenienceMessage)
        llOtherPassportMain = rootView?.findViewById(R.id.llOtherPassportMain)

        llSecurityWaitTimeOtherPassport =
            rootView?.findViewById(R.id.llSecurityWaitTimeOtherPassport)

        tvSecurityWaitTimeOtherPassport =
            rootView?.findViewById(R.id.tvSecurityWaitTimeOtherPassport)

        tvInconvenienceMessageOtherPassport =
            rootView?.findViewById(R.id.tvInconvenienceMessageOtherPassport)

        vCommonMessageSeparator = rootView?.findViewById(R.id.vCommonMessageSeparator)

        tvCommonErrorMessage = rootView?.findViewById(R.id.tvCommonErrorMessage)
    }

    /**
     * The layout is inflated and its views cached before it is attached, so later updateFlightInfo
     * calls have targets.
     */
    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val view = inflateView(R.layout.view_check_in)
        bindViews(view)
        mainContentBodyView?.addView(view)
    }

    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        // Without journey data or a card list nothing is bound, and the previous content stays.
        if (getUserJourneyResponse() == null || getUserJourneyResponse()?.mUserJourneyCardInfoList == null) return
        val mUserJourneyCardInfoList = getUserJourneyResponse()?.mUserJourneyCardInfoList ?: return
        // Every card with the matching identifier rebinds the same views, so with duplicates the
        // last one wins. The link tiles are bound before loadSecurityPoi, so
        // mSecurityRedirectLinkView is already set when the lookup result arrives.
        for (userJourneyCardInfoList in mUserJourneyCardInfoList) {
            if (userJourneyCardInfoList.cardIdentifier == "CONNECTION_FLIGHT_CUSTOMES_AND_SECURITY") {
                bindJourneyCard(userJourneyCardInfoList, flightInfo)
                bindJourneyLinks(userJourneyCardInfoList)
                // The POI lookup uses the connected flight. Without one, the directions tile gets
                // no map click listener.
                flightInfo.getConnectedFlight()?.let { loadSecurityPoi(it) }
            }
        }
    }

    override fun onDestroy() {
        // The listener is detached before the reference is dropped, so the tile no longer points
        // back to this handler.
        mSecurityRedirectLinkView?.setOnClickListener(null)
        mBaggageInfoHeadingTextView = null
        mSecurityRedirectLinkView = null
        mBaggageCheckInInfo = null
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
        // clear() cancels pending lookups but leaves the containers usable for later additions.
        compositeDisposable.clear()
        compositeDisposableSecurityZone.clear()
        super.onDestroy()
    }

    /**
     * Decides between before-landing and after-landing content by a case-insensitive prefix of the
     * status text. For example, "Landed, 10:42" or "Bags arriving on belt 5" count as landed. A
     * null status item counts as not landed.
     */
    private fun isLandedOrBags(statusItem: FlightStatusColor?): Boolean {
        return statusItem?.statusText.hasSamePrefix(
            "Landed,"
        ) || statusItem?.statusText.hasSamePrefix(
            "Bags delivered on"
        ) || statusItem?.statusText.hasSamePrefix(
            "Bags arriving on"
        )
    }

    /**
     * A null receiver returns false, so missing status text never matches.
     */
    private fun String?.hasSamePrefix(prefix: String): Boolean {
        return this?.startsWith(prefix, ignoreCase = true) == true
    }
}
