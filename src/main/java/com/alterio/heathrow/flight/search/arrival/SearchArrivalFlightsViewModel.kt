/*
 * A flight list view model fixed to arrivals: isArrival always returns true to the shared
 * FlightsViewModel.
 */
package com.alterio.heathrow.flight.search.arrival

import android.app.Application
import com.alterio.heathrow.flight.search.result.FlightsViewModel

class SearchArrivalFlightsViewModel(application: Application) : FlightsViewModel(application) {
    override fun isArrival(): Boolean {
        return true
    }
}
