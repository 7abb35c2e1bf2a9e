package com.alterio.heathrow.flight.today.arrival

import android.app.Application
import com.alterio.heathrow.flight.today.BaseFlightsViewModel

/**
 * ViewModel class that handles arrival flight related events.
 *
 */
class ArrivalFlightsViewModel(application: Application) : BaseFlightsViewModel(application) {
    /**
     * Always true, so the shared base logic loads arrivals.
     */
    override fun isArrival() = true
}
