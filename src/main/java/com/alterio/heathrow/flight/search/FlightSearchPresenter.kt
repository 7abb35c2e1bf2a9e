/*
 * Drives the flight search screen through three result channels in the shared CacheObservable,
 * each keyed by a resource id and this presenter's hash code. searchFlight, checkDtgOnBoardingFlow
 * and getSuggestions start requests, onResume subscribes observers that pass results to the view,
 * and onPause disposes them. onAttach must supply the repositories and analytics logger, and
 * setHeathrowPreference the preferences, before the calls that use them. The presenter also sets
 * up the bottom dialog asking to add a connecting or returning flight and logs each search to two
 * analytics trackers.
 */
package com.alterio.heathrow.flight.search

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.dialog.AskFlightBottomHealperDialog
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.analytics.AnalyticsTracker
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.AirlineAirportRepository
import timber.log.Timber
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.core.Observable

class FlightSearchPresenter(private val mView: FlightSearchContracts.View, lifecycle: Lifecycle) : FlightSearchContracts.Presenter {

    /**
     * Set by each searchFlight call and read later, when its results arrive, to pick arrival or
     * departure error text and analytics.
     */
    private var mIsArrivalFlight: Boolean = false
    private val mCacheObservable = CacheObservable.getInstance()
    private var mFlightRepository: FlightRepository? = null
    private var mFirebaseTracker: AnalyticsLogger? = null
    private var mFirebaseParams: Bundle? = null
    private var mSuggestionRepository: AirlineAirportRepository? = null
    private var mSearchDate: Long = 0
    private var addFlightHelper: AskFlightBottomHealperDialog? = null
    private var mHeathrowPreference: HeathrowPreference? = null

    init {
        lifecycle.addObserver(this)
    }

    override fun onAttach(
        flightRepository: FlightRepository?,
        airlineAirportRepository: AirlineAirportRepository?,
        analyticsLogger: AnalyticsLogger?
    ) {
        this.mFlightRepository = flightRepository
        this.mSuggestionRepository = airlineAirportRepository
        this.mFirebaseTracker = analyticsLogger
    }


    override fun onPause() {
        // Disposes the subscriptions made under this presenter's hash code while paused.
        mCacheObservable.dispose(this.hashCode())
    }

    override fun onResume() {
        // Success and error both fire the same view callback, so the view continues whether or not
        // the preference read worked.
        mCacheObservable.subscribe(R.id.rx_id_dtg_departure_on_boarding_flow, this.hashCode(), object : ErrorHandlingObserver<Boolean>() {
            override fun onNext(isDtgDepartureOnBoardingShown: Boolean) {
                super.onNext(isDtgDepartureOnBoardingShown)
                mView.onCheckDtgDepartureOnBoardingCallback()
            }

            override fun onError(error: CommonError) {
                super.onError(error)
                mView.onCheckDtgDepartureOnBoardingCallback()
            }
        })

        mCacheObservable.subscribe(R.id.rx_id_search_flight, this.hashCode(), object : ErrorHandlingObserver<FlightInfoList>() {
            override fun onNext(flightInfoList: FlightInfoList) {
                mView.hideProgress()
                // An empty list shows the common error for the current direction, and only a
                // non-empty list is shown and tracked, using its first flight.
                if (flightInfoList.isEmpty()) {
                    mView.showCommonError(mIsArrivalFlight)
                } else {
                    mView.showFlightList(flightInfoList)
                    trackFlightSearchForAdobeAnalytics(flightInfoList[0])
                }

                // Firebase logging runs on both paths, and a failure records a result count of -1
                // so it differs from an empty success of 0.
                logFirebaseEvent("success", flightInfoList.size)
            }

            override fun onError(error: CommonError) {
                mView.hideProgress()
                if (error.errCode == -1) {
                    mView.onNoInternetError()
                } else {
                    mView.showGeneralError()
                }

                logFirebaseEvent("failure", -1)
            }

            private fun logFirebaseEvent(status: String, resultCount: Int) {
                // Relies on mFirebaseParams created by initFirebaseBundle, which searchFlight
                // calls before each request.
                mFirebaseParams!!.putInt("result_count", resultCount)
                mFirebaseParams!!.putString("status", status)
                trackFlightSearchForFirebaseAnalytics()
            }
        })


        mCacheObservable.subscribe(R.id.rx_id_get_all_suggestions, this.hashCode(), object: ErrorHandlingObserver<List<SuggestionItem>>(){
            override fun onNext(suggestionList: List<SuggestionItem>) {
                mView.updateAirlineAndAirportSuggestion(suggestionList)
            }

            override fun onError(error: CommonError) {
                super.onError(error)
                // Suggestion failures reach no view method here; they are only passed to the base
                // handler and logged.
                Timber.d(error.errDesc, error.errCode)
            }
        })



    }

    override fun scanBarcode() {
        mView.openBarcodeScanner()
    }

    /**
     * The parameters shadow the fields of the same names and are copied into them so the result
     * observer can read them later. The repository receives 0 and SEARCH_PAGE_SIZE (100), and only
     * flightList is kept from its response. mFlightRepository must already be set by onAttach.
     */
    override fun searchFlight(
        mIsArrivalFlight: Boolean,
        mSearchDate: Long,
        searchText: String,
        suggestionInfo: SuggestionItem?,
        flightOperation: FlightOperation?
    ) {
        initFirebaseBundle(flightOperation)
        this.mIsArrivalFlight = mIsArrivalFlight
        this.mSearchDate = mSearchDate
        mView.hideProgress()
        mView.showProgress()
        mCacheObservable.cacheObservable(
            R.id.rx_id_search_flight,
            this.hashCode(),
            (if (mIsArrivalFlight) mFlightRepository!!.searchArrivals(mSearchDate, searchText, suggestionInfo, 0, SEARCH_PAGE_SIZE, null, true)
            else mFlightRepository!!.searchDepartures(mSearchDate, searchText, suggestionInfo, 0, SEARCH_PAGE_SIZE, null, true)).map { it.flightList }
        )
    }

    fun setHeathrowPreference(prefs: HeathrowPreference?) {
        mHeathrowPreference = prefs
    }

    /**
     * defer reads the preference when the observable is subscribed, not when the property is read,
     * so mHeathrowPreference must be set by then.
     */
    private val dtgDepartureOnBoardingView: Observable<Boolean>
        get() = Observable.defer { Observable.just(mHeathrowPreference!!.shouldShowDtgDepartureOnBoardingFlow) }


    fun checkDtgOnBoardingFlow() {
        mCacheObservable.cacheObservable(
            R.id.rx_id_dtg_departure_on_boarding_flow,
            this.hashCode(),
            this.dtgDepartureOnBoardingView
        )
    }

    /**
     * Needs mSuggestionRepository from onAttach, and results arrive through the suggestions
     * observer subscribed in onResume.
     */
    fun getSuggestions() {
        mCacheObservable.cacheObservable(
            R.id.rx_id_get_all_suggestions,
            this.hashCode(),
            mSuggestionRepository!!.getSuggestions()
        )
    }

    /**
     * Builds a new helper dialog on each call and wires its buttons. Both buttons hide the dialog,
     * and yesCancelButtonClick also tells the view that cancel was chosen.
     */
    fun setupBottomPopUp(tvOverlay : TextView,viewAddFlight : LinearLayout, lifecycle : Lifecycle, activity: FragmentActivity?){

        addFlightHelper =  AskFlightBottomHealperDialog(tvOverlay, viewAddFlight, lifecycle, activity, mFirebaseTracker)

        val onDialogOptionSelectedListener = object : AskFlightBottomHealperDialog.OnButtonClickListener {
            override fun noContinueButtonClick() {
                if (addFlightHelper != null) addFlightHelper!!.hideDialog()
            }

            override fun yesCancelButtonClick() {
                if (addFlightHelper != null) addFlightHelper!!.hideDialog()
                mView.updateToViewCancelButtonClick()
            }
        }

        if (addFlightHelper != null) {
            addFlightHelper!!.initView()
            addFlightHelper!!.setOnButtonClickListener(onDialogOptionSelectedListener)
            addFlightHelper!!.setupListeners()
        }
    }

    /**
     * The background fades even if setupBottomPopUp has not run, in which case no question is
     * shown.
     */
    fun updateToViewAskToAddConnectingFlight() {
        mView.fadeBackground()
        if (addFlightHelper != null) addFlightHelper!!.showAskConnectingFlight()
    }

    fun updateToViewAskToAddReturningFlight() {
        mView.fadeBackground()
        if (addFlightHelper != null) addFlightHelper!!.showAskReturningFlight()
    }

    /**
     * Returns null, not false, when setupBottomPopUp has never run.
     */
    fun isDialogVisible(): Boolean? {
        return addFlightHelper?.isDialogVisible()
    }

    private fun trackFlightSearchForAdobeAnalytics(flight: FlightInfo) {
        // Arrival searches track the origin airport and departure searches the destination. For
        // example, an arrival search tracks the first result's originIataRef with the flag true.
        if (mIsArrivalFlight)
        {
            AnalyticsTracker.trackState("myflights:flightssearch:arrivals")
            AnalyticsTracker.trackFlightSearch(flight.originIataRef, mSearchDate, true)
        } else
        {
            AnalyticsTracker.trackState("myflights:flightssearch:departures")
            AnalyticsTracker.trackFlightSearch(flight.destIataRef, mSearchDate, false)
        }

        AnalyticsTracker.trackAction("find your flight")

    }

    private fun initFirebaseBundle(flightOperation: FlightOperation?) {
        mFirebaseParams = Bundle()
        // Tags the search as connecting, returning or, for null or any other operation, normal
        // flight. The fresh Bundle drops values left from the previous search.
        if (flightOperation == FlightOperation.FLIGHT_CONNECTING) {
            mFirebaseParams!!.putString("for", "connecting flight")
        } else if (flightOperation == FlightOperation.FLIGHT_RETURNING) {
            mFirebaseParams!!.putString("for", "returning flight")
        } else {
            mFirebaseParams!!.putString("for", "normal flight")
        }
    }

    private fun trackFlightSearchForFirebaseAnalytics() {
        mFirebaseTracker!!.logEventWithParams("search_flight", mFirebaseParams)
    }

    companion object {
        private const val SEARCH_PAGE_SIZE = 100
    }
}
