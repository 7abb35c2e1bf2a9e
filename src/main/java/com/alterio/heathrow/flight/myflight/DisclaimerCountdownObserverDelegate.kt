package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.network.ErrorHandlingObserver
import kotlin.reflect.KProperty

class DisclaimerCountdownObserverDelegate(private val view: MyFlightsContracts.View) {

    /** Observer that hides the disclaimer once the countdown completes, if the presenter still counts for it. */
    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>): ErrorHandlingObserver<Boolean> {
        return object : ErrorHandlingObserver<Boolean>() {

            override fun onComplete() {
                super.onComplete()
                // The flag makes this one-shot: it is cleared after hiding, so a later completion
                // leaves the disclaimer untouched.
                if (thisRef.shouldCountForDisclaimer) {
                    view.toggleDisclaimerView(false, true)
                    thisRef.shouldCountForDisclaimer = false
                }
            }
        }
    }
}
