/*
 * Fetches code-share airline and airport suggestions and hands them to the view through the shared
 * CacheObservable, keyed by a request id and this presenter's hash code. setRepository must run
 * before start, which calls showFlightConnections to register the repository stream with the
 * cache. onResume subscribes the error-handling observer under the same key, and onPause disposes
 * everything held under the hash code. The presenter adds itself to the given lifecycle when it is
 * built.
 */
package com.alterio.heathrow.flight.detail

import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.R
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.AirlineAirportRepository
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Loads the airline and airport suggestions the header's code-share popup names the code-share
 * flights with.
 */
class FlightDetailHeaderPresenter(
    private val view: FlightDetailHeaderContracts.View,
    lifecycle: Lifecycle
) : FlightDetailHeaderContracts.Presenter {
    private val cacheObservable = CacheObservable.getInstance()
    /**
     * Calling start before setRepository throws, because this lateinit property is still unset.
     */
    private lateinit var repository: AirlineAirportRepository

    /**
     * A failed load is only logged, so the view is never told about it and simply shows no
     * suggestions.
     */
    private val suggestionsObserver = object : ErrorHandlingObserver<List<SuggestionItem>>() {
        override fun onNext(items: List<SuggestionItem>) = view.showFlights(items)

        override fun onError(error: CommonError) {
            Timber.d("code share suggestions not loaded: %s", error.errCode)
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    fun setRepository(repository: AirlineAirportRepository) {
        this.repository = repository
    }

    fun start() = showFlightConnections(repository)

    override fun showFlightConnections(airlineAirportRepository: AirlineAirportRepository) {
        // The id and hashCode pair must match the one onResume subscribes with, or the observer
        // would never receive this stream.
        cacheObservable.cacheObservable(R.id.codeShareSuggestionsRequest, hashCode(),
            airlineAirportRepository.getSuggestions().observeOn(AndroidSchedulers.mainThread()))
    }

    override fun onResume() {
        cacheObservable.subscribe(R.id.codeShareSuggestionsRequest, hashCode(), suggestionsObserver)
    }

    override fun onPause() {
        // Disposal is keyed by hashCode alone, so it ends every subscription this presenter holds
        // in the cache.
        cacheObservable.dispose(hashCode())
    }
}
