/*
 * Drives the check-in and bag-drop tile of the departure journey: it inflates the tile layout,
 * fills it from the journey card with identifier CHECK_IN_BAG_DROP_OFF, and adds the terminal's
 * check-in zone and a countdown to check-in opening. A flight update caches a deferred lookup of
 * check-in zone POIs under this handler's hashCode. onResume subscribes a fresh observer to that
 * lookup, and the observer subscribes this handler to the inner Single so onSuccess can bind the
 * zone. Three display flags are set by separate steps and applied together by refreshVisibility,
 * after which clock ticks keep redrawing the countdown.
 */
package com.alterio.heathrow.doortogate.departure.departureinternals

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
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.departure.BaseDepartureTileHandler
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.locuslab.DorvoMexData
import com.alterio.heathrow.locuslab.DorvoMexPOI
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.extensions.applyBackgroundColor
import com.alterio.heathrow.util.extensions.TrackingHelper
import com.alterio.heathrow.util.extensions.ViewUtils
import com.alterio.heathrow.util.extensions.trackEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The handler is its own SingleObserver for the zone POI list, so onSuccess and onError(Throwable)
 * below are the Single's callbacks, separate from the CommonError callback of the request-manager
 * observer.
 */
class CheckInBaggageTileHandler(context: Context?, lifecycle: Lifecycle) : BaseDepartureTileHandler(context, lifecycle), SingleObserver<List<DorvoMexPOI>> {

    private var mBaggageInfoHeadingTextView: TextView? = null

    private var mBaggageInfoBodyTextView: TextView? = null

    private var mBaggageCheckingKnownZoneTextView: TextView? = null
    private var mBaggageCheckingOpenSignalTextView: TextView? = null
    /**
     * Not looked up in bindViews; bindLink points it at whichever CTA row carries the
     * get-direction identifier, so it stays null when the card has no such link.
     */
    private var mBaggageCheckingDirectionLinkView: RelativeLayout? = null
    private var mContainerStatusButton: LinearLayout? = null
    private var mBaggageCheckingInfo: TextView? = null

    /**
     * Rows, arrows, labels and dividers for up to four card links, used in link order by
     * showJourneyCard.
     */
    private var rl1Cta: RelativeLayout? = null
    private var rl2Cta: RelativeLayout? = null
    private var rl3Cta: RelativeLayout? = null
    private var mViewFlightStatus: View? = null

    private var rl4Cta: RelativeLayout? = null

    /**
     * Rebuilt in onResume and dropped in onPause; it relays each cached Single to this handler.
     */
    private var mBaggagePOIRetrieverDelegate: ErrorHandlingObserver<Single<List<DorvoMexPOI>>>? = null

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
    private var divider: View? = null
    /**
     * Set in bindLink: isLastItem when the direction link is the card's last link,
     * isLastItemDarkColor from the theme of a non-direction link; refreshVisibility hides the
     * divider only when both are true and no zone is shown.
     */
    private var isLastItemDarkColor: Boolean = false
    private var isLastItem: Boolean = false
    /**
     * These three flags are written by updateStatusText, bindPois and the countdown code, and read
     * together by refreshVisibility.
     */
    private var shouldDisplayCheckingOpen: Boolean = false
    private var shouldDisplayZone: Boolean = false
    private var shouldDisplayCheckingTimer: Boolean = false
    private var mButtonViewContainer: LinearLayout? = null
    /**
     * Map screen title taken from the direction link; an empty value falls back to Terminal Map
     * when a map intent is built.
     */
    private var departureCheckInTerminalMapTitle = ""
    /**
     * Card secondary text whose [CHECK_IN_OPEN_REMAINING_TIME] placeholder the countdown fills;
     * empty when the card has none.
     */
    private var strOpenInSecondaryText = ""
    /**
     * Sets up the first countdown but changes no visibility itself; onSuccess calls
     * refreshVisibility afterwards to apply shouldDisplayCheckingTimer.
     */
    private fun startCheckInTimer() {
        if (getFlightInfo() != null && getFlightInfo()?.originTerminalFacilityStartTimeUTC != null) {
            val flightStatusColor = FlightStatusColor(getFlightInfo()!!)
            try {
                val mForegroundGateOpenTime = "${getFlightInfo()!!.originTerminalFacilityStartTimeUTC}"
                val cal = DateTimeUtil.parseIsoDateTimeUtc(mForegroundGateOpenTime)
                // Milliseconds until the facility start time; zero or negative once it has passed.
                val timeLeft = cal - DateTimeUtil.getUtcCalendar().timeInMillis
                // A status text containing Check-in open means the countdown has no purpose, so
                // ticking stops.
                if (flightStatusColor.hasStatus && !flightStatusColor.statusText.isNullOrEmpty() && flightStatusColor.statusText?.contains("Check-in open") == true) {
                    Timber.tag(tag).d("No Need For Timer as Gate has already Opened")
                    stopTickMonitoring()
                } else {
                    if (timeLeft > 0) {
                        // The extra minute makes the truncated minute count round up: 29m 30s left
                        // becomes 30m 30s, shown as 0 hours and 30 minutes rather than 29.
                        startCountdown(timeLeft + 1000 * 60) // 60 seconds are added to the remaining time
                    } else {
                        shouldDisplayCheckingTimer = false
                        stopTickMonitoring()
                    }
                }
            } catch (e: Exception) {
                // Any parse or lookup failure turns the countdown off instead of leaving stale
                // text.
                Timber.tag(tag).d(e.localizedMessage)
                shouldDisplayCheckingTimer = false
                stopTickMonitoring()
            }
        } else {
            Timber.tag(tag).d("Flight Info or Checking Start Time Null")
        }
    }

    /**
     * Copies the card's title and default text into the views and keeps the secondary text as the
     * countdown template.
     */
    private fun bindCardInfo(userJourneyCardInfoList: UserJourneyCardInfoList) {
        mBaggageInfoHeadingTextView?.text = userJourneyCardInfoList.title
        mBaggageCheckingInfo?.text = userJourneyCardInfoList.defaultText
        strOpenInSecondaryText = userJourneyCardInfoList.secondaryText ?: ""
    }

    private fun bindViews(view: View?) {
        mBaggageInfoHeadingTextView = view?.findViewById(AppResources.Id.tv_baggage_info_heading)

        // isAccessibilityHeading exists only from API 28; older versions go through ViewCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBaggageInfoHeadingTextView?.isAccessibilityHeading = true
        } else {
            mBaggageInfoHeadingTextView?.let { ViewCompat.setAccessibilityHeading(it, true) }
        }
        mBaggageInfoBodyTextView = view?.findViewById(AppResources.Id.tv_baggage_info_body)
        mBaggageCheckingKnownZoneTextView = view?.findViewById(AppResources.Id.tv_baggage_checking_known_zone)
        mBaggageCheckingOpenSignalTextView = view?.findViewById(AppResources.Id.tv_baggage_checking_open_signal)
        mContainerStatusButton = view?.findViewById(AppResources.Id.ll_container_status_button)
        mViewFlightStatus = view?.findViewById(AppResources.Id.view_flight_status)
        mButtonViewContainer = view?.findViewById(AppResources.Id.ll_button_view_container)
        mBaggageCheckingInfo = view?.findViewById(AppResources.Id.tv_baggage_checking_info)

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
     * Besides the shared item binding, the get-direction link is only recorded here; its click
     * listener is set later by setPoiClickListeners once a matching zone POI exists.
     */
    private fun bindLink(rlCta: RelativeLayout?, tvLabel: TextView?, linkList: ArrayList<UserJourneyLinks>, ctaIndex: Int, ivArrow: ImageView?, divCta: View?, divFirst: View?) {
        bindLinkItem(rlCta, tvLabel, linkList, ctaIndex, ivArrow, divCta, divFirst)

        if (linkList[ctaIndex].ctaIdentifier == "DEPARTURE_CHECK_IN_BAG_DROP_OFF_GET_DIRECTION") {
            mBaggageCheckingDirectionLinkView = rlCta
            departureCheckInTerminalMapTitle = linkList[ctaIndex].webViewTitle
            isLastItem = ctaIndex == linkList.lastIndex
        } else {
            // Reads the link index back from the row's tag rather than from ctaIndex; the as Int
            // cast throws if the tag is not an Int.
            rlCta?.setOnClickListener { view ->
                val ctaIndexTag = view?.tag
                postUpdateEvent()
                onLinkClicked(linkList, ctaIndexTag as Int, "Go to Heathrow")
            }
            isLastItemDarkColor = linkList[ctaIndex].theme.name == "dark"
        }
    }

    /**
     * Observer handed to the request manager; each emitted Single is subscribed with this handler
     * as the observer, and a lookup error only reapplies visibility with the current flags.
     */
    private fun createPoiObserver() = object : ErrorHandlingObserver<Single<List<DorvoMexPOI>>>() {
        @SuppressLint("CheckResult")
        override fun onNext(locuslabPoi: Single<List<DorvoMexPOI>>) {
            super.onNext(locuslabPoi)
            locuslabPoi.subscribe(this@CheckInBaggageTileHandler)
        }

        override fun onError(error: CommonError) {
            super.onError(error)
            refreshVisibility()
        }
    }


    private fun handleZoneMismatch(flightInfo: FlightInfo) {
        Timber.tag(tag).d("Major Issue, Zone has no corresponding Terminal ${flightInfo.flightNumber}")
        refreshVisibility()
    }

    /**
     * Applies the three flags: zone controls the button container and direction link, timer and
     * open control the body and open-signal texts, and when all three are false the status
     * container gives way to the plain info text.
     */
    private fun refreshVisibility() {
        if (shouldDisplayZone) {
            mButtonViewContainer?.let { ViewUtils.show(it) }

        } else {
            mButtonViewContainer?.let { ViewUtils.hide(it) }
            mBaggageCheckingDirectionLinkView?.let { ViewUtils.hide(it) }
            mBaggageCheckingDirectionLinkView?.setOnClickListener(null)

            if (isLastItemDarkColor && isLastItem) {
                divider?.let { ViewUtils.hide(it) }
            }
        }
        // The countdown body is shown only while check-in is not already open, so the two messages
        // never appear together.
        if (shouldDisplayCheckingTimer && !shouldDisplayCheckingOpen) {
            mBaggageInfoBodyTextView?.let { ViewUtils.show(it) }
        } else {
            mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
        }
        if (shouldDisplayCheckingOpen) {
            mBaggageCheckingOpenSignalTextView?.let { ViewUtils.show(it) }
        } else {
            mBaggageCheckingOpenSignalTextView?.let { ViewUtils.hide(it) }
        }
        // Example: no zone, not open, start time passed gives all false, so only the card's
        // default text is visible.
        if (!shouldDisplayCheckingTimer && !shouldDisplayCheckingOpen && !shouldDisplayZone) {
            mContainerStatusButton?.let { ViewUtils.hide(it) }
            mBaggageCheckingInfo?.let { ViewUtils.show(it) }
        } else {
            mContainerStatusButton?.let { ViewUtils.show(it) }
            mBaggageCheckingInfo?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * True up to and including exactly five hours: 5h 0m passes, 5h 1m and 6h 0m do not.
     */
    private fun isLessThanFiveHours(hours: Long, minutes: Long): Boolean {
        return (hours < 5 || (hours == 5L && minutes == 0L))
    }

    /**
     * False only when both parts are zero, meaning under one minute remains.
     */
    private fun hasTimeRemaining(hours: Long, minutes: Long): Boolean {
        return hours > 0 || minutes > 0
    }

    /**
     * An empty list or no POI matching the flight's check-in zone leaves shouldDisplayZone false;
     * a match wires both map click listeners and shows the zone label.
     */
    private fun bindPois(pois: List<DorvoMexPOI>, flightInfo: FlightInfo) {
        if (pois.isNotEmpty()) {
            findPoiByZoneName(pois, flightInfo.originTerminalCheckingZone)?.let { poi ->
                setPoiClickListeners(poi)
                // The format puts Zone before the zone code, so a zone of A reads Zone A.
                mBaggageCheckingKnownZoneTextView?.text = String.format("%s" + flightInfo.originTerminalCheckingZone, "Zone ")
                shouldDisplayZone = true
            } ?: run {
                shouldDisplayZone = false
            }
        } else {
            shouldDisplayZone = false
        }
    }

    /**
     * Order matters: the status text, zone lookup and timer each set one flag before
     * refreshVisibility reads all three; the direction link shown first is hidden again there if
     * no zone matched.
     */
    override fun onSuccess(poisList: List<DorvoMexPOI>) {
        mBaggageCheckingDirectionLinkView?.let { ViewUtils.show(it) }

        getFlightInfo()?.let { fInfo ->

            updateStatusText(fInfo)
            bindPois(poisList, fInfo)
            startCheckInTimer()
            refreshVisibility()
        }
    }

    /**
     * Same decision as startCheckInTimer, but nothing calls refreshVisibility afterwards, so this
     * path shows and hides the body text directly.
     */
    override fun onClockTick() {
        super.onClockTick()
        if (getFlightInfo() != null && getFlightInfo()?.originTerminalFacilityStartTimeUTC != null) {
            val flightStatusColor = getFlightInfo()?.let { FlightStatusColor(it) }
            try {
                val mForegroundGateOpenTime = "${getFlightInfo()?.originTerminalFacilityStartTimeUTC}"
                val cal = DateTimeUtil.parseIsoDateTimeUtc(mForegroundGateOpenTime)
                val timeLeft = cal - DateTimeUtil.getUtcCalendar().timeInMillis
                if (flightStatusColor != null && flightStatusColor.hasStatus && !flightStatusColor.statusText.isNullOrEmpty() && flightStatusColor.statusText?.contains("Check-in open") == true) {
                    Timber.tag(tag).d("No Need For Timer as Gate has already Opened")
                    mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
                    stopTickMonitoring()
                } else {
                    if (timeLeft > 0) {
                        updateCountdown(timeLeft + 1000 * 60) // 60 seconds are added to the remaining time
                    } else {
                        shouldDisplayCheckingTimer = false
                        mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
                        stopTickMonitoring()
                    }
                }
            } catch (e: Exception) {
                Timber.tag(tag).d(e.localizedMessage)
                shouldDisplayCheckingTimer = false
                mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
                stopTickMonitoring()
            }
        } else {
            Timber.tag(tag).d("Flight Info or Checking Start Time Null")
        }
    }

    /**
     * Inflates the tile, binds its views and attaches it to the shared body container; view fields
     * stay null until this runs.
     */
    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val contentView: View? = inflateView(AppResources.Layout.check_in_baggage_tile)
        setupViews(contentView)
        mainContentBodyView?.addView(contentView)
    }

    private fun setupViews(view: View?) {
        bindViews(view)
    }

    /**
     * Hides status views first, then binds every card with the check-in identifier; if several
     * match, the last one's text and links win.
     */
    override fun updateJourneyResponse(response: UserJourneyResponse) {
        super.updateJourneyResponse(response)
        hideViews()
        if (!response.mUserJourneyCardInfoList.isNullOrEmpty() && response.mUserJourneyCardInfoList!!.size > 0) {
            for (mUserCardInfoList in response.mUserJourneyCardInfoList!!) {
                if (mUserCardInfoList.cardIdentifier == "CHECK_IN_BAG_DROP_OFF") {
                    showJourneyCard(mUserCardInfoList)
                }
            }
        }
    }


    /**
     * Reads the origin terminal code (the !! throws if it is null), fetches that terminal's
     * check-in zones on the io scheduler and delivers the resulting Single on the main thread.
     */
    private fun createPoiSingle(flightInfo: FlightInfo): Observable<Single<List<DorvoMexPOI>>> {
        val observable = Observable.just(flightInfo.originTerminalCode!!)
            .flatMap { pattern -> Observable.just(DorvoMexData.getInstance(getContext()).getCheckInZones(pattern)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable
    }

    /**
     * Resets status views and the zone text's click listener before a new journey card is bound.
     */
    private fun hideViews() {
        mButtonViewContainer?.let { ViewUtils.hide(it) }
        mBaggageCheckingKnownZoneTextView?.setOnClickListener(null)
        mBaggageCheckingOpenSignalTextView?.let { ViewUtils.hide(it) }
        mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
        mBaggageCheckingInfo?.let { ViewUtils.hide(it) }
        mContainerStatusButton?.let { ViewUtils.hide(it) }
    }

    /**
     * Observable.defer delays createPoiSingle until subscription, so no lookup starts here; the
     * key matches the one onResume subscribes with.
     */
    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)
        getRequestManager().cacheObservable(AppResources.Id.check_in_baggage_poi, hashCode(), Observable.defer { createPoiSingle(flightInfo) })
    }

    /**
     * Clears click listeners before dropping view references so the lambdas no longer hold this
     * handler through the views.
     */
    override fun onDestroy() {
        mBaggageCheckingDirectionLinkView?.setOnClickListener(null)
        mBaggageCheckingKnownZoneTextView?.setOnClickListener(null)

        mBaggageInfoHeadingTextView = null
        mBaggageInfoBodyTextView = null
        mButtonViewContainer = null
        mBaggageCheckingKnownZoneTextView = null
        mBaggageCheckingOpenSignalTextView = null
        mBaggageCheckingDirectionLinkView = null
        mContainerStatusButton = null
        mBaggageCheckingInfo = null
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

    /**
     * Sets shouldDisplayCheckingOpen from the status text, shows that text in the open signal or
     * blanks it, and tints the status view with the flight's colour code.
     */
    private fun updateStatusText(flightInfo: FlightInfo) {
        val flightStatusColor = FlightStatusColor(flightInfo)
        var scheduleText = ""
        var shouldShowCheckingOpen: Boolean
        if (flightStatusColor.hasStatus && !flightStatusColor.statusText.isNullOrEmpty() && flightStatusColor.statusText?.contains("Check-in open") == true) {
            scheduleText = flightStatusColor.statusText.toString()
            shouldShowCheckingOpen = true
        } else {
            shouldShowCheckingOpen = false
        }

        mBaggageCheckingOpenSignalTextView?.text = if (shouldShowCheckingOpen) scheduleText else ""
        shouldDisplayCheckingOpen = shouldShowCheckingOpen

        mViewFlightStatus?.applyBackgroundColor(flightInfo.colorCode)
    }

    /**
     * The direction row and the zone label open the same map screen focused on the matched POI;
     * the !! throws if the POI has no id.
     */
    private fun setPoiClickListeners(poi: DorvoMexPOI) {
        mBaggageCheckingDirectionLinkView?.setOnClickListener {
            postUpdateEvent()
            trackCheckInEvent()
            getContext()?.let { cxt ->
                cxt.startActivity(DorvoMexMapIntent(cxt, true, if (departureCheckInTerminalMapTitle?.isEmpty() == true) "Terminal Map" else departureCheckInTerminalMapTitle, poi.poiId!!, " DTG"))
            }
        }

        mBaggageCheckingKnownZoneTextView?.setOnClickListener {
            postUpdateEvent()
            trackCheckInEvent()
            getContext()?.let { cxt ->
                cxt.startActivity(DorvoMexMapIntent(cxt, true, if (departureCheckInTerminalMapTitle?.isEmpty() == true) "Terminal Map" else departureCheckInTerminalMapTitle, poi.poiId!!, " DTG"))
            }
        }
    }

    /**
     * Sends the check-in event with the flight's scheduled local time, only when both flight info
     * and a tracker are present.
     */
    private fun trackCheckInEvent() {
        getFlightInfo()?.let {
            val scheduledLocalDateTime = it.scheduledLocalDateTime
            getFirebaseTracker()?.let {
                TrackingHelper.trackEvent(it, "check-in", false, scheduledLocalDateTime)
            }
        }
    }

    /**
     * Hides all four link rows before binding so rows left over from an earlier card do not stay
     * visible.
     */
    private fun showJourneyCard(userJourneyCardInfoList: UserJourneyCardInfoList) {
        bindCardInfo(userJourneyCardInfoList)

        rl1Cta?.let { ViewUtils.hide(it) }
        rl2Cta?.let { ViewUtils.hide(it) }
        rl3Cta?.let { ViewUtils.hide(it) }
        rl4Cta?.let { ViewUtils.hide(it) }
        // Shown by default; refreshVisibility may hide it again for a dark last link with no zone.
        divider?.let { ViewUtils.show(it) }

        val links = userJourneyCardInfoList.links
        if (!links.isNullOrEmpty() && links.size > 0) {
            // Links past the fourth match no branch and get no row; the last bound link receives
            // the shared divider instead of the next row's divider.
            for (i in 0 until links.size) {
                when (i) {
                    0 -> bindLink(
                            rl1Cta, tv1Label,
                            links, i, iv1Arrow, div1Cta, if (i == links.lastIndex) divider else div2Cta)
                    1 -> bindLink(
                            rl2Cta, tv2Label,
                            links, i, iv2Arrow, div2Cta, if (i == links.lastIndex) divider else div3Cta)
                    2 -> bindLink(
                            rl3Cta, tv3Label,
                            links, i, iv3Arrow, div3Cta, if (i == links.lastIndex) divider else div4Cta)
                    3 -> bindLink(
                            rl4Cta, tv4Label,
                            links, i, iv4Arrow, div4Cta, divider)
                }
            }
        }
    }

    /**
     * Any failure of the zone Single is treated as a zone with no matching terminal, which
     * reapplies visibility with shouldDisplayZone unchanged.
     */
    override fun onError(e: Throwable) {
        getFlightInfo()?.let { flightInfo ->
            handleZoneMismatch(flightInfo)
        }
    }

    /**
     * The disposable is only logged and not kept.
     */
    override fun onSubscribe(d: Disposable) {
        Timber.tag(tag).d(d.toString())
    }

    /**
     * Drops the delegate reference; onResume makes a new one.
     */
    override fun onPause() {
        super.onPause()
        mBaggagePOIRetrieverDelegate = null
    }

    /**
     * A new observer is subscribed on every resume under the same key used by updateFlightInfo.
     */
    override fun onResume() {
        super.onResume()
        mBaggagePOIRetrieverDelegate = createPoiObserver()
        getRequestManager().subscribe(AppResources.Id.check_in_baggage_poi, hashCode(), mBaggagePOIRetrieverDelegate as ErrorHandlingObserver<Single<List<DorvoMexPOI>>>)
    }

    /**
     * Splits the time into whole hours and leftover minutes, fills the template when between one
     * minute and five hours remain, then starts clock ticks whichever way the check goes.
     */
    private fun startCountdown(startTime: Long) {
        val hrsRemaining = TimeUnit.MILLISECONDS.toHours(startTime)
        // Example: 9,030,000 ms is 150 minutes and 2 hours, so leftover minutes are 150 - 120 =
        // 30.
        val minsRemaining = TimeUnit.MILLISECONDS.toMinutes(startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(startTime))

        if (hasTimeRemaining(hrsRemaining, minsRemaining) && isLessThanFiveHours(hrsRemaining, minsRemaining)) {
            // Exactly one hour is written as 0 hours and 60 minutes; 1h 0m would otherwise reach
            // the general branch as 1 hour and 0 minutes.
            if (hrsRemaining == 1L && minsRemaining == 0L) {
                mBaggageInfoBodyTextView?.text = strOpenInSecondaryText.replace("[CHECK_IN_OPEN_REMAINING_TIME]", formatHours(0) + formatMinutes(60))
            } else {
                mBaggageInfoBodyTextView?.text = strOpenInSecondaryText.replace("[CHECK_IN_OPEN_REMAINING_TIME]", formatHours(hrsRemaining) + formatMinutes(minsRemaining))
            }
            shouldDisplayCheckingTimer = true
        } else {
            shouldDisplayCheckingTimer = false
        }
        startTickMonitoring()
    }

    /**
     * Tick-time twin of startCountdown that also shows or hides the body text, since no
     * refreshVisibility follows a tick.
     */
    private fun updateCountdown(startTime: Long) {
        val hrsRemaining = TimeUnit.MILLISECONDS.toHours(startTime)
        val minsRemaining = TimeUnit.MILLISECONDS.toMinutes(startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(startTime))

        if (hasTimeRemaining(hrsRemaining, minsRemaining) && isLessThanFiveHours(hrsRemaining, minsRemaining)) {
            if (hrsRemaining == 1L && minsRemaining == 0L) {
                mBaggageInfoBodyTextView?.text = strOpenInSecondaryText.replace("[CHECK_IN_OPEN_REMAINING_TIME]", formatHours(0) + formatMinutes(60))
            } else {
                mBaggageInfoBodyTextView?.text = strOpenInSecondaryText.replace("[CHECK_IN_OPEN_REMAINING_TIME]", formatHours(hrsRemaining) + formatMinutes(minsRemaining))
            }

            mBaggageInfoBodyTextView?.let { ViewUtils.show(it) }

            shouldDisplayCheckingTimer = true
        } else {
            mBaggageInfoBodyTextView?.let { ViewUtils.hide(it) }
            shouldDisplayCheckingTimer = false
        }

    }


}
