/*
 * Builds the arrival baggage reclaim tile and fills it from the user journey cards.
 * handleMainStatusView inflates the tile, binds its views into the fields and adds it to the
 * parent; updateFlightInfo then picks the card whose identifier is ARRIVAL_BAGGAGE_RECLAIM and
 * shows it. When the flight's status colour has a belt number, a belt lookup runs on the io
 * scheduler and its result fills the body text and up to four link rows on the main thread;
 * otherwise the default text is shown. The view fields are the shared state, so updates only reach
 * the screen after handleMainStatusView has bound them; onDestroy disposes pending lookups and
 * clears those references.
 */
package com.alterio.heathrow.doortogate.arrival.arrivalinternals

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
import com.alterio.heathrow.doortogate.arrival.BaseArrivalTileHandler
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.json.UserJourneyCardInfoList
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.locuslab.DorvoMexData
import com.alterio.heathrow.locuslab.DorvoMexPOI
import com.alterio.heathrow.util.FlightStatusColor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.alterio.heathrow.util.extensions.TrackingHelper
import com.alterio.heathrow.util.extensions.trackEvent
import com.alterio.heathrow.util.extensions.ViewUtils

class BaggagePickUpTileHandler(context: Context?, lifecycle: Lifecycle) : BaseArrivalTileHandler(context, lifecycle) {
    private var mBagTextView: TextView? = null
    private var mLinkTextView: TextView? = null

    // Four CTA Layouts
    private var mFirstCtaLayout: RelativeLayout? = null
    private var mSecondCtaLayout: RelativeLayout? = null
    private var mThirdCtaLayout: RelativeLayout? = null
    private var mFourthCtaLayout: RelativeLayout? = null


    // Four ARROW Image View
    private var mFirstArrowImage: ImageView? = null
    private var mSecondArrowImage: ImageView? = null
    private var mThirdArrowImage: ImageView? = null
    private var mFourthArrowImage: ImageView? = null

    // Four Link Text view
    private var mFirstLabelText: TextView? = null
    private var mSecondLabelText: TextView? = null
    private var mThirdLabelText: TextView? = null
    private var mFourthLabelText: TextView? = null

    // Four Divider View
    private var mFirstDividerView: View? = null
    private var mSecondDividerView: View? = null
    private var mThirdDividerView: View? = null
    private var mFourthDividerView: View? = null
    /**
     * Trailing divider placed after whichever link row is last; showBaggageCard makes it visible
     * on every call.
     */
    private var mDividerView: View? = null

    private var mAlertHeading: TextView? = null

    /**
     * Holds the belt lookup subscriptions so onDestroy can cancel them and a late lookup result is
     * not applied to a torn-down tile.
     */
    private val mDisposables = CompositeDisposable()

    private fun attachContentView(view: View?) {
        bindViews(view)
    }

    /**
     * Sets the body to the card's secondaryText, shows the belt label and binds one row per link.
     * Here estimatedTime carries the belt number: showBaggageCard passes statusColor.beltNumber.
     * Indices above 3 match no branch, so links past the fourth are ignored. For example, with two
     * links, row 0 gets the first divider followed by the second divider, because index 0 is not
     * the last. Row 1 gets the second divider followed by mDividerView.
     */
    private fun populateBeltInfo(dorvoMexPOI: DorvoMexPOI, mUserJourneyCardInfo: UserJourneyCardInfoList, estimatedTime: String?) {
        if (mBagTextView != null) {
            mBagTextView!!.text = mUserJourneyCardInfo.secondaryText
        }
        mBagTextView?.let {
            ViewUtils.show(it)
        }

        mLinkTextView?.let {
            ViewUtils.show(it)
        }

        // With a belt number of "7", the label reads " Belt 7", including the leading space.
        mLinkTextView?.text = " Belt $estimatedTime"
        val links = mUserJourneyCardInfo.links
        if (links != null && links.isNotEmpty()) {
            if (links.size > 0) {
                val linkSize = links.size
                for (i in 0..<linkSize) {
                    when (i) {
                        // The last argument is the divider below the row: mDividerView if this row
                        // is the last link, otherwise the next row's own divider.
                        0 -> bindLinkRow(mFirstCtaLayout, mFirstLabelText, links, i, mFirstArrowImage,dorvoMexPOI,estimatedTime,mFirstDividerView,
                            if (i == links.lastIndex) mDividerView else mSecondDividerView)
                        1 -> bindLinkRow(mSecondCtaLayout, mSecondLabelText, links, i, mSecondArrowImage,dorvoMexPOI,estimatedTime,mSecondDividerView,
                            if (i == links.lastIndex) mDividerView else mThirdDividerView)
                        2 -> bindLinkRow(mThirdCtaLayout, mThirdLabelText, links, i, mThirdArrowImage,dorvoMexPOI,estimatedTime,mThirdDividerView,
                            if (i == links.lastIndex) mDividerView else mFourthDividerView)
                        3 -> bindLinkRow(mFourthCtaLayout, mFourthLabelText, links, i, mFourthArrowImage,dorvoMexPOI,estimatedTime,mFourthDividerView,mDividerView)
                    }
                }
            }
        }
    }

    /**
     * Returns without tracking when there is no flight info or no scheduled local time, and also
     * skips tracking when no tracker is available.
     */
    private fun trackBaggageReclaim() {
        val mScheduleTime = getFlightInfo()?.scheduledLocalDateTime ?: return
        val tracker = getFirebaseTracker()
        if (tracker != null) {
            TrackingHelper.trackEvent(tracker, "baggage reclaim", false, mScheduleTime)
        }
    }

    /**
     * Sets the heading from the card title and hides all four link rows before the belt lookup.
     * Each call therefore starts from hidden rows, and only populateBeltInfo binds rows again, as
     * many as the card has links.
     */
    private fun showBaggageCard(userJourneyInfo: UserJourneyCardInfoList, flightInfo: FlightInfo) {
        // If Baggage CTA is available show it else show the un available status.
        mAlertHeading?.setText(userJourneyInfo.title)
        mFirstCtaLayout?.setVisibility(View.GONE)
        mSecondCtaLayout?.setVisibility(View.GONE)
        mThirdCtaLayout?.setVisibility(View.GONE)
        mFourthCtaLayout?.setVisibility(View.GONE)
        mDividerView?.let {
            ViewUtils.show(it)
        }

        val statusColor = FlightStatusColor(flightInfo)
        // The belt lookup runs only when the flight has a status and hasBeltNumber is
        // true. The same beltNumber value is both the lookup key and the belt
        // label. populateBeltInfo runs on the main thread once findBaggageBelt emits, which may be after
        // this method has returned.
        if (statusColor.hasStatus && statusColor.hasBeltNumber) {
           // The error handler is empty, so if the lookup fails the tile keeps the heading with
           // hidden rows, and the body and label stay as they were.
           mDisposables.add(DorvoMexData.getInstance(getContext()).findBaggageBelt(statusColor.beltNumber, flightInfo.destTerminalCode)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({ dorvoMexPOI ->
               populateBeltInfo(dorvoMexPOI,userJourneyInfo, statusColor.beltNumber)
           }, { _ -> }))
        } else {
            // No belt is known, so the card's default text replaces the body and the belt label is
            // hidden.
            mBagTextView?.text = userJourneyInfo.defaultText
            mBagTextView?.let {
                ViewUtils.show(it)
            }
            mLinkTextView?.let {
                ViewUtils.hide(it)
            }
        }
    }

    /**
     * Looks up every tile view into the fields. If the view is null, every field becomes null and
     * later updates do nothing because all access is null-safe.
     */
    private fun bindViews(view: View?) {
        mAlertHeading = view?.findViewById(AppResources.Id.baggage_pickup_heading)
        // View.setAccessibilityHeading exists only from API 28. Older devices get the same flag
        // through ViewCompat.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            mAlertHeading?.setAccessibilityHeading(true)
        }else {
            mAlertHeading?.let { ViewCompat.setAccessibilityHeading(it,true) }
        }
        mBagTextView = view?.findViewById(AppResources.Id.baggage_pickup_info_body)
        mLinkTextView = view?.findViewById(AppResources.Id.baggage_pickup_info_link)
        //CTA Layout
        mFirstCtaLayout = view?.findViewById(AppResources.Id.rl_1_cta)
        mSecondCtaLayout = view?.findViewById(AppResources.Id.rl_2_cta)
        mThirdCtaLayout = view?.findViewById(AppResources.Id.rl_3_cta)
        mFourthCtaLayout = view?.findViewById(AppResources.Id.rl_4_cta)

        //Arrow Image
        mFirstArrowImage = view?.findViewById(AppResources.Id.iv_1_arrow)
        mSecondArrowImage = view?.findViewById(AppResources.Id.iv_2_arrow)
        mThirdArrowImage = view?.findViewById(AppResources.Id.iv_3_arrow)
        mFourthArrowImage = view?.findViewById(AppResources.Id.iv_4_arrow)

        //Label Text
        mFirstLabelText = view?.findViewById(AppResources.Id.tv_1_label)
        mSecondLabelText = view?.findViewById(AppResources.Id.tv_2_label)
        mThirdLabelText = view?.findViewById(AppResources.Id.tv_3_label)
        mFourthLabelText = view?.findViewById(AppResources.Id.tv_4_label)

        //Divider
        mFirstDividerView = view?.findViewById(AppResources.Id.div_1_cta)
        mSecondDividerView = view?.findViewById(AppResources.Id.div_2_cta)
        mThirdDividerView = view?.findViewById(AppResources.Id.div_3_cta)
        mFourthDividerView = view?.findViewById(AppResources.Id.div_4_cta)
        mDividerView = view?.findViewById(AppResources.Id.divider)


    }

    /**
     * Delegates label, arrow and divider setup to bindLinkItem, then chooses the click behaviour.
     * An LL_MAP_REDIRECTION link opens the map at the belt. Any other link posts a refresh and
     * passes the tapped index to onLinkClicked.
     */
    private fun bindLinkRow(layout: RelativeLayout?,
                             labelText: TextView?,
                             links: java.util.ArrayList<UserJourneyLinks>,
                             index: Int, arrowImage: ImageView?,dorvoMexPOI: DorvoMexPOI,estimatedTime: String?,firstDivider: View?,secondDivider: View?) {
        bindLinkItem(layout, labelText, links, index, arrowImage,firstDivider,secondDivider)
        // Kotlin equals on a nullable String returns false for a null identifier, so such a link
        // takes the generic click path.
        if (links[index].linkIdentifier.equals("LL_MAP_REDIRECTION"))
            setMapRedirectClick(layout,dorvoMexPOI,estimatedTime)
        else
            layout?.setOnClickListener { view ->
                // The link index is stored in the clicked view's tag
                val tag = view?.tag
                postRefreshEvent()
                onLinkClicked(links, tag as Int, "")
            }

    }


    /**
     * On tap, records the baggage reclaim event, posts a refresh and opens the map with the belt
     * label and the belt POI id. If the context is gone, tracking and refresh still happen, but no
     * activity starts.
     */
    private fun setMapRedirectClick(layout: RelativeLayout?, dorvoMexPOI: DorvoMexPOI, estimatedTime: String?) {
        layout?.setOnClickListener {
                trackBaggageReclaim()
                postRefreshEvent()
                getContext()?.let { it.startActivity(DorvoMexMapIntent(it, true, " Belt $estimatedTime", dorvoMexPOI.poiId, " DTG")) }
        }

    }

    /**
     * The views are bound before the tile is added to the parent, so the fields are set by the
     * time updateFlightInfo can run.
     */
    override fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        super.handleMainStatusView(mainContentBodyView)
        val mainContentView = inflateView(AppResources.Layout.baggage_pickup_tile)
        attachContentView(mainContentView)
        mainContentBodyView?.addView(mainContentView)
    }

    /**
     * Runs the base update first, then calls showBaggageCard for each card whose identifier is
     * ARRIVAL_BAGGAGE_RECLAIM, in list order. If there is no response, no list or an empty list,
     * the tile is left unchanged.
     */
    override fun updateFlightInfo(flightInfo: FlightInfo) {
        super.updateFlightInfo(flightInfo)

        // Baggage Hall handler.
        if (getUserJourneyResponse()?.mUserJourneyCardInfoList != null) {
            if (getUserJourneyResponse()?.mUserJourneyCardInfoList?.size!! > 0) {
                getUserJourneyResponse()?.mUserJourneyCardInfoList?.forEach {
                    if (it.cardIdentifier.equals("ARRIVAL_BAGGAGE_RECLAIM")) {
                        showBaggageCard(it, flightInfo)
                    }
                }
            }
        }
    }


    /**
     * Disposes the pending belt lookups before the view references are cleared, so
     * populateBeltInfo cannot run against a destroyed tile.
     */
    override fun onDestroy() {
        mLinkTextView?.setOnClickListener(null)
        mDisposables.dispose()
        mBagTextView = null
        mAlertHeading = null
        mLinkTextView = null
        mFirstCtaLayout = null
        mSecondCtaLayout = null
        mThirdCtaLayout = null
        mFourthCtaLayout = null
        mFirstLabelText = null
        mSecondLabelText = null
        mThirdLabelText = null
        mFourthLabelText = null
        mFirstArrowImage = null
        mSecondArrowImage = null
        mThirdArrowImage = null
        mFourthArrowImage = null

        super.onDestroy()
    }
}
