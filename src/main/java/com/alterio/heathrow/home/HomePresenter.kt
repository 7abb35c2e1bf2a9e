/*
 * Loads the home screen each time it resumes. It picks the soonest upcoming saved flight and shows
 * either that flight or an empty state. It then fetches the banners and the guide list for a
 * module derived from that flight. Both requests deliver on the main thread and put their
 * subscriptions into one CompositeDisposable, which onPause clears so that no late result reaches
 * a paused view.
 */
package com.alterio.heathrow.home

import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.banner.Banners
import com.alterio.heathrow.network.AirportRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Fills the home feed: the next saved flight, the banners and the guide sections of the flight's
 * journey (the airport's own sections without a flight).
 */
class HomePresenter(
    private val view: HomeFragmentContract.View,
    private val airportRepository: AirportRepository,
    private val flightRepository: FlightRepository,
    private val savedFlights: () -> List<FlightInfo?>,
) : HomeFragmentContract.Presenter {
    private val disposables = CompositeDisposable()

    override fun refreshData() {
        view.showProgress()
        // A flight scheduled exactly at now still counts, because the filter uses >=; for example,
        // saved times of now−1h, now+2h and now+5h select the now+2h flight.
        val now = System.currentTimeMillis()
        // The next flight is the earliest saved one not yet scheduled in the past.
        val flight = savedFlights().filterNotNull().filter { it.scheduledUTCDateTime >= now }
            .minByOrNull { it.scheduledUTCDateTime }
        if (flight != null) {
            view.showFlightNumber(flight.flightNumber.orEmpty())
            view.showFlightInfo(flight)
        } else {
            view.showEmptyState()
        }
        // No flight gives "HOME", an arrival gives "ARRIVAL" and any other flight gives
        // "DEPARTURE"; showGuide receives the same module and whether a flight was found.
        val module = when {
            flight == null -> "HOME"
            flight.isArrivalFlight() -> "ARRIVAL"
            else -> "DEPARTURE"
        }
        // The banner result never touches the progress indicator; only the guide request ends it,
        // in both onNext and onError.
        airportRepository.getBanners().observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ErrorHandlingObserver<Banners>() {
                override fun onNext(banners: Banners) = view.showBanners(banners)
            })
        flightRepository.getGuideList(module).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ErrorHandlingObserver<HomeScreenDTO.GuideList>() {
                override fun onNext(guides: HomeScreenDTO.GuideList) {
                    view.hideProgress()
                    view.showGuide(guides, module, flight == null)
                }

                override fun onError(error: CommonError) {
                    view.hideProgress()
                    // Error code -1 goes to the no-internet view; any other code shows its
                    // description, or an empty message when there is none.
                    if (error.errCode == -1) view.onNoInternetError() else view.showMessage(error.errDesc.orEmpty())
                }
            })
    }

    override fun onResume() = refreshData()

    /**
     * clear() disposes both subscriptions but leaves the container usable, so the next onResume
     * can add new ones to it.
     */
    override fun onPause() {
        disposables.clear()
    }
}
