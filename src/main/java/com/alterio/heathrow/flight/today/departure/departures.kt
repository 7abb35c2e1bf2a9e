/*
 * Today's flights tab fixed to departures, backed by DepartureViewModel.
 */
package com.alterio.heathrow.flight.today.departure

import com.alterio.heathrow.flight.today.TodayFlightTabFragment

/** Today's departures tab. */
class departures : TodayFlightTabFragment() {
    override val arrivals = false
    override val viewModelClass = DepartureViewModel::class.java
}
