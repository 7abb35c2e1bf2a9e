/*
 * Specializes the shared flight list view model for departures by always reporting that its
 * flights are not arrivals.
 */
package com.alterio.heathrow.flight.search.departure

import android.app.Application

import com.alterio.heathrow.flight.search.result.FlightsViewModel

class SearchDepartureFlightsViewModel(application: Application) : FlightsViewModel(application) {

    override fun isArrival(): Boolean {
        return false
    }

}
