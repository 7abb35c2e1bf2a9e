/*
 * Serves as a property delegate on MyFlightsPresenter and hands out a new observer for a flight
 * deletion response on every read. On success it hides loading and removes the returned flight
 * from the shared FlightInfoStore. It then shows a confirmation, tracks the deleted flight number
 * and reloads the presenter's flights. On error it hides loading and reports either a no-internet
 * error or a generic retry error.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.util.AnalyticsTracker
import com.alterio.heathrow.util.FlightInfoStore
import repository.ResponseObserver
import kotlin.reflect.KProperty

class DeletingFlightObserverDelegate(private val view: MyFlightsContracts.View) {

    operator fun getValue(thisRef: MyFlightsPresenter, property: KProperty<*>):ResponseObserver<FlightInfo> = object : ResponseObserver<FlightInfo>() {
            override fun onNext(flightInfo: FlightInfo) {
                view?.hideLoading()
                FlightInfoStore.getInstance().removeFlight(flightInfo)
                view?.showDeleteFlightSuccessMessage()
                AnalyticsTracker.trackFlightDeleted(flightInfo.getFlightNumber())
                thisRef.getMyFlights()
            }

            override fun onError(error: CommonError) {
                view?.hideLoading()
                if (error.errCode == -1) {
                    view?.onNoInternetError()
                } else {
                    view?.showError(R.string.common_error_title, R.string.please_try_again)
                }
            }

        }
    }
