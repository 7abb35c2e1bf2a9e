/*
 * Presents the details of a two-leg connection and records analytics for it. showConnectionList
 * must run first, because it sets the lateinit repository, both flights and the preference that
 * later calls read. onResume attaches flightDetailObserver to the shared CacheObservable under
 * this presenter's hashCode, then requests the connection for flight1 and flight2. onPause
 * disposes that same key. Results reach the view through the observer, which turns errors into
 * either a no-internet screen or a generic error screen.
 */
package com.alterio.heathrow.flight.detail.connection

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway

class
ConnectionFlightDetailPresenter(private val view: ConnectionContracts.View) :
    ConnectionContracts.Presenter {

    // Set only in showConnectionList, so reading it before that call throws.
    private lateinit var flightRepository:FlightRepository
    // Nullable, so each Firebase tracking call is skipped when no tracker was passed in.
    private var firebaseTracker: AnalyticsLogger?=null
    private val cacheObservable: CacheObservable
    private lateinit var flight1: FlightInfo
    private lateinit var flight2: FlightInfo
    private lateinit var preference: HeathrowPreference

    init {
        this.cacheObservable = CacheObservable.getInstance()
    }

    private fun loadFlightDetails() {
        view.onCleared()
        // Clears the view first, then hands the repository request to the cache under the same id
        // and key the observer subscribed with in onResume.
        cacheObservable.cacheObservable(AppResources.Id.connectionFlightDetail, hashCode(), flightRepository.getReturnConnection(flight1, flight2))

        // After a login from that flow, loading is hidden after 3000 ms and the flag is reset, so
        // later loads skip this delay.
        if (preference.isFromEnjoyHrLogin) {
            Handler(Looper.getMainLooper()).postDelayed({view.hideLoading()},1000*3)
            preference.isFromEnjoyHrLogin = false
        }
    }

    private var isDTGFlow: Boolean = false

    override fun showConnectionInfo(flightInfo: FlightInfo, pageName:String) {
        AdobeAnalyticsGateway.trackPageView(pageName)
        // The Firebase event needs a flight number, but the Adobe page view above is sent
        // regardless.
        flightInfo.flightNumber?.apply {
            trackFlightDetailView(this, flightInfo.isArrivalFlight())
        }
    }

    override fun showConnectionDetail(flightInfo: FlightInfo) {
        flightInfo.flightNumber?.let {
            trackFlightShare(it)
        }
        this.view.onConnectionOpened(flightInfo)
    }

    override fun showConnectionList(
        flightRepository: FlightRepository,
        firebaseTracker: AnalyticsLogger?,
        flight1: FlightInfo,
        flight2: FlightInfo,
        isDTGFlow: Boolean,
        preference: HeathrowPreference
    ) {
        this.flightRepository = flightRepository
        this.firebaseTracker = firebaseTracker
        this.flight1 = flight1
        this.flight2 = flight2
        this.isDTGFlow = isDTGFlow
        this.preference = preference

        // Only the first leg is tracked here, under the fixed departing-details page name.
        this.showConnectionInfo(this.flight1, "myflights:upcoming:connectingflight:departingdetails")
    }

    override fun onPause() {
        cacheObservable.dispose(hashCode())
    }

    override fun onResume() {
        cacheObservable.subscribe(
            AppResources.Id.connectionFlightDetail, hashCode(),
            flightDetailObserver
        )
        loadFlightDetails()
    }

    private val flightDetailObserver: ErrorHandlingObserver<FlightInfo> =
        object :
            ErrorHandlingObserver<FlightInfo>() {

            // Keeps the most recent item, so only the last one emitted before completion is passed
            // to the view.
            lateinit var mFlightInfo: FlightInfo

            override fun onNext(flightInfo: FlightInfo) {
                mFlightInfo = flightInfo
            }

            override fun onComplete() {
                super.onComplete()
                view.onConnectionSelected(mFlightInfo)
                // Loading stays visible for 3 seconds after the view receives the flight.
                Handler(Looper.getMainLooper()).postDelayed({ view.hideLoading() }, 3000)
            }

            override fun onError(error: CommonError) {
                view.hideLoading()
                // Error code -1 marks a lost connection. Every other code shows the flight-detail
                // error text and icon.
                if (error.errCode == -1) {
                    view.onNoInternetError();
                } else {
                    view.showError(
                        AppResources.StringRes.flightDetailError,
                        AppResources.DrawableIds.flight_detail_error_icon
                    )
                }
            }
        }

    override fun showEmptyConnections() {
        // Reloads the stored pair of flights through the same path onResume uses.
        loadFlightDetails()
    }

    // PRIVATE METHODS

    private fun trackFlightDetailView(flightId: String, isArrivalFlight: Boolean) {
        // Firebase
        val params = Bundle()
        params.putString("flight_number", flightId)
        params.putString("arrival_flight", isArrivalFlight.toString())
        firebaseTracker?.logEventWithParams("view_flight_detail", params)

    }

    private fun trackFlightShare(flight: String) {
        AdobeAnalyticsGateway.trackFlightShare(flight)

        // Firebase
        firebaseTracker?.logEvent("flight_detail_share")
    }
}
