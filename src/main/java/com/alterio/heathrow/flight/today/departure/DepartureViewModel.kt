/*
 * Departures variant of the shared flights view model: isArrival always returns false.
 */
package com.alterio.heathrow.flight.today.departure

import android.app.Application
import com.alterio.heathrow.flight.today.BaseFlightsViewModel

class DepartureViewModel(application: Application) : BaseFlightsViewModel(application) {

    override fun isArrival() = false

}
