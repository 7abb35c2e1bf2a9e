/*
 * Lets MyFlightsPresenter obtain, by Kotlin property delegation, an observer that sends fetched
 * flight view items to the view: an empty list shows the empty view, any other list shows the
 * flights, and errors go to the base handler and then a debug log.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import timber.log.Timber
import kotlin.reflect.KProperty

class FetchingFlightsObserverDelegate(private val view: MyFlightsContracts.View) {

    /** Observer that shows the fetched flights, or the empty view when there are none, and logs errors. */
    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>): ErrorHandlingObserver<List<FlightViewItem>> {
        // A new observer is built on every read of the delegated property, so each read gets its
        // own instance.
        return object : ErrorHandlingObserver<List<FlightViewItem>>() {

            override fun onNext(flightList: List<FlightViewItem>) {
                if (flightList.isEmpty()) {
                    view.showEmptyView()
                } else {
                    view.showMyFlights(flightList)
                }
            }

            override fun onError(error: CommonError) {
                super.onError(error)
                Timber.d(error.errDesc, error.errCode)
            }
        }
    }
}
