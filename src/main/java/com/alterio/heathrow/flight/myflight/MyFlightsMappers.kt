/*
 * RxJava functions and consumers for the saved-flights screen. One turns the saved flight list
 * into list rows. Two turn a timer tick into a single boolean emission. Three log, through Timber,
 * the outcome of background status updates and passenger-role saves.
 */
package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/** Saved flights to list rows. */
object FlightsToViewItemsMapper : Function<FlightInfoList, List<FlightViewItem>> {
    override fun apply(flights: FlightInfoList): List<FlightViewItem> = FlightViewItemParser.parse(flights)
}

/** The disclaimer countdown ends with its one tick. */
object DisclaimerCountdownMapper : Function<Long, Observable<Boolean>> {
    /**
     * The tick's value is ignored, so every tick yields one true.
     */
    override fun apply(tick: Long): Observable<Boolean> = Observable.just(true)
}

/** Whether flight alerts are switched off, read when the tick comes. */
class NotificationDisableMapper(private val presenter: MyFlightsPresenter) : Function<Long, Observable<Boolean>> {
    /**
     * The push setting is read as each tick arrives, not when the mapper is built, so a change
     * made between ticks is picked up.
     */
    override fun apply(tick: Long): Observable<Boolean> = Observable.just(HeathrowApplication.isPushDisabled())
}

object AutoUpdateErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error, "flight status update failed")
}

object RoleUpdateSuccessConsumer : Consumer<FlightInfo> {
    override fun accept(flight: FlightInfo) = Timber.d("passenger role saved for %s", flight.flightNumber)
}

object RoleUpdateErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.e(error, "passenger role not saved")
}
