package com.alterio.heathrow.flight.detail

import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.util.AdobeAnalyticsGateway

/**
 * The details screen's own presenter: keeps the flight a deep link named and reports its page view
 * while the screen is in front.
 */
class FlightDetailsActivityPresenter(
    private val view: FlightDetailFragmentContracts.Presenter,
    private val flightRepository: FlightRepository
) {
    private var flightInfo: FlightInfo? = null
    private var tracked = false

    fun setFlightInfo(flightInfo: FlightInfo) {
        this.flightInfo = flightInfo
    }

    fun onResume() {
        // A flight opened from a deep link is reported once, as a shared flight's page.
        if (flightInfo != null && !tracked) {
            AdobeAnalyticsGateway.trackPageView("flightdetails:deeplink")
            tracked = true
        }
    }

    /** Nothing of the presenter's own runs while the screen is away. */
    fun onPause() = Unit
}
