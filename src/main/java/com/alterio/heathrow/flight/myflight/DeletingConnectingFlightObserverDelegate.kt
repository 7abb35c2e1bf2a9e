/*
 * Serves as a property delegate on MyFlightsPresenter. Each read builds a fresh observer for
 * deleting a connecting flight. The observer hides loading, then on success shows a confirmation
 * and reloads the presenter's flights.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.R
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import kotlin.reflect.KProperty

class DeletingConnectingFlightObserverDelegate(private val view: MyFlightsContracts.View) {
    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>):ErrorHandlingObserver<Boolean> = object :
        ErrorHandlingObserver<Boolean>() {
        override fun onNext(item: Boolean) {
            view.hideLoading()
            view.showDeleteFlightSuccessMessage()
            thisRef.getMyFlights()
        }
        override fun onError(error: CommonError) {
            view.hideLoading()
            // Error code -1 goes to the no-internet callback, and any other code shows the generic
            // retry message.
            if (error.errCode == -1) {
                view.onNoInternetError()
            } else {
                view.showError(R.string.common_error_title,
                    R.string.please_try_again)
            }
        }
    }
}
