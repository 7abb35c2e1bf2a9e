/*
 * Property delegate that supplies MyFlightsPresenter with an observer for layover data. Each
 * getValue call builds a new observer, which copies stop-over and minimum-connection times onto
 * matching listed flights and then tells the view whether the load worked.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.FlightConnection
import com.alterio.heathrow.network.ErrorHandlingObserver
import kotlin.reflect.KProperty

class ConnectingFlightLayoverObserverDelegate(private val view: MyFlightsContracts.View) {

    /** Observer that copies each received layover onto the listed connecting flight it matches. */
    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>): ErrorHandlingObserver<ArrayList<FlightConnection>> {
        return object : ErrorHandlingObserver<ArrayList<FlightConnection>>() {
            override fun onNext(connections: ArrayList<FlightConnection>) {
                // Each listed flight takes values from the first connection that
                // performFlightCheck matches. Flights with no match keep what they had, and a null
                // list copies nothing but still reports true.
                thisRef.mFlightsList?.mapNotNull { it.flightInfo }?.forEach { flight ->
                    connections.firstOrNull { thisRef.performFlightCheck(flight, it) }?.let {
                        flight.stopOverTime = it.stopOverTime
                        flight.minimumConnectionTimeMinutes = it.minimumConnectionTimeMinutes
                    }
                }
                view.postLayoverTimeExecute(true)
            }

            override fun onError(error: CommonError) {
                // The base observer's error handling runs first, then the view learns that no
                // layovers came.
                super.onError(error)
                view.postLayoverTimeExecute(false)
            }
        }
    }
}
