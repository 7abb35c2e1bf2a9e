/*
 * Supplies the view with the active terminals. It uses the copy saved in HeathrowPreference while
 * that copy is under a day old, and otherwise fetches from the CMS one second after subscription.
 * Fetch streams are stored in the shared CacheObservable under a resource id and this presenter's
 * hashCode. onResume subscribes to them and onPause disposes them. A received list is shuffled,
 * shown and then saved with a timestamp.
 */
package com.alterio.heathrow.flight.today

import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.CmsRepository
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.pref.HeathrowPreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class TodayFlightsPresenter(
  private val view: TodayFlightsContracts.View,
  lifecycle: Lifecycle,
  private val preference: HeathrowPreference
) :
  TodayFlightsContracts.Presenter {

  private val cacheObservable = CacheObservable.getInstance()
  private val activeTerminalsObserver: ActiveTerminalsObserver by lazy {
    ActiveTerminalsObserver(this)
  }

  init {
    // Registering with the lifecycle lets it drive onResume and onPause, which attach and detach
    // the cached terminals stream.
    lifecycle.addObserver(this)
  }

  private fun saveActiveTerminals(
    response: ArrayList<ActiveTerminalsModelRequest>,
    heathrowPreference: HeathrowPreference?
  ) {
    // This millisecond timestamp is the value isRecentlyUpdated later measures the age against.
    heathrowPreference?.cachedOpenTerminalResponseTimestamp = Date(System.currentTimeMillis()).time
    heathrowPreference?.cachedOpenTerminalResponse = response
  }

  private fun fetchTerminalsFromCms(cmsRepo: CmsRepository) {
    // hashCode is the owner key. onResume and onPause use the same key, so they reach this entry.
    cacheObservable.cacheObservable(
      AppResources.Id.TERMINALS,
      hashCode(),
      createTerminalsObservable(cmsRepo)
    )
  }

  private fun createTerminalsObservable(cmsRepo: CmsRepository): Observable<ArrayList<ActiveTerminalsModelRequest>> {
    // The timer emits once after one second, and flatMap then switches to the CMS request.
    return Observable.timer(1, TimeUnit.SECONDS)
      .flatMap(TerminalsFetcher(cmsRepo))
  }

  private fun createCachedCheckObservable(preference: HeathrowPreference): Observable<Boolean> {
    // defer reads the preference flag when the stream is subscribed, not when it is built.
    return Observable.defer { deferPreferenceFlag(preference) }
  }

  private fun deferPreferenceFlag(preference: HeathrowPreference): ObservableSource<Boolean> {
    return Observable.just(preference.shouldShowDtgDepartureOnBoardingFlow)
  }

  override fun onPreferenceLoaded(preference: HeathrowPreference) {
    cacheObservable.cacheObservable(
      AppResources.Id.CACHED_CHECK,
      hashCode(),
      createCachedCheckObservable(preference)
    )
  }

  override fun onDataLoaded(cmsRepo: CmsRepository) {
    if (isRecentlyUpdated(preference)) {
      val savedTerminals = getSavedTerminals(preference)
      if (savedTerminals.isNullOrEmpty()) {
        fetchTerminalsFromCms(cmsRepo)
      } else {
        // The shuffle changes the saved list in place, so the terminal order differs from one
        // display to the next.
        savedTerminals.shuffle()
        view.onTerminalsLoaded(savedTerminals)
      }
    } else {
      fetchTerminalsFromCms(cmsRepo)
    }
  }

  fun getSavedTerminals(preference: HeathrowPreference?): ArrayList<ActiveTerminalsModelRequest>? {
    return try {
      preference?.cachedOpenTerminalResponse
    } catch (e: Exception) {
      // A failed read gives null, which onDataLoaded treats like an empty list and refetches.
      Timber.d(e.localizedMessage)
      null
    }
  }

  override fun onPause() {
    cacheObservable.dispose(hashCode())
  }

  override fun onResume() {
    cacheObservable.subscribe(
      AppResources.Id.TERMINALS,
      hashCode(),
      activeTerminalsObserver
    )
  }

  // Saved terminals count as fresh while they are less than a day old
  fun isRecentlyUpdated(heathrowPreference: HeathrowPreference): Boolean {
    return try {
      val saved = heathrowPreference.cachedOpenTerminalResponseTimestamp
      val current = Date(System.currentTimeMillis()).time
      // toDays truncates the difference. An age of 23h59m gives 0, so the copy is fresh; an age of
      // 24h gives 1, so it is stale. A negative age after a clock change also counts as fresh. An
      // exception gives false, which forces a refetch.
      TimeUnit.MILLISECONDS.toDays(current - saved) < 1
    } catch (e: Exception) {
      Timber.d(e.localizedMessage)
      false
    }
  }

  class TerminalsFetcher(val cmsRepo: CmsRepository) :
    Function<Long, ObservableSource<ArrayList<ActiveTerminalsModelRequest>>> {
    @Throws(Exception::class)
    override fun apply(t: Long): ObservableSource<ArrayList<ActiveTerminalsModelRequest>> {
      return cmsRepo.getActiveTerminals()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }
  }

  class ActiveTerminalsObserver(private val presenter: TodayFlightsPresenter) :
    ErrorHandlingObserver<ArrayList<ActiveTerminalsModelRequest>>() {

    override fun onNext(response: ArrayList<ActiveTerminalsModelRequest>) {
      super.onNext(response)
      // The list is shuffled before both showing and saving, so the saved order matches what the
      // view received.
      response.shuffle()
      presenter.view.onTerminalsLoaded(response)
      presenter.saveActiveTerminals(response, presenter.preference)
    }

    override fun onError(error: CommonError) {
      super.onError(error)
      // Errors with code -1 go only to the base handler and are not passed to the view.
      if (error.errCode != -1) {
        presenter.view.onError(error)
      }
    }
  }
}
