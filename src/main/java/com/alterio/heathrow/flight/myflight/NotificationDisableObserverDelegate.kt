/*
 * Lets MyFlightsPresenter obtain, by Kotlin property delegation, a new observer that passes the
 * result of a notification check to onCheckNotificationCallback after the base class handles it.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.ErrorHandlingObserver
import kotlin.reflect.KProperty

class NotificationDisableObserverDelegate(private val view: MyFlightsContracts.View) {

    /** Observer that passes the notification check result to the view, or false if an error occurred. */
    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>): ErrorHandlingObserver<Boolean> {
        return object : ErrorHandlingObserver<Boolean>() {

            override fun onNext(isAlertsDisabled: Boolean) {
                super.onNext(isAlertsDisabled)
                view.onCheckNotificationCallback(isAlertsDisabled)
            }

            override fun onError(error: CommonError) {
                super.onError(error)
                // A failed check is reported to the view as false, so the view still receives a
                // callback.
                view.onCheckNotificationCallback(false)
            }
        }
    }
}
