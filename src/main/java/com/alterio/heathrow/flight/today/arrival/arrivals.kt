/*
 * Today's flights tab fixed to arrivals, backed by ArrivalFlightsViewModel.
 */
package com.alterio.heathrow.flight.today.arrival

import com.alterio.heathrow.flight.today.TodayFlightTabFragment

/** Today's arrivals tab. */
class arrivals : TodayFlightTabFragment() {
    override val arrivals = true
    override val viewModelClass = ArrivalFlightsViewModel::class.java
}
