/*
 * Pages today's flights from FlightDataSourceFactory, with the arrival or departure side picked by
 * the subclass's isArrival, and exposes LiveData for a single flight being added and for the whole
 * cached flight list. The paged list, operation state, retry and invalidation all go through
 * whichever data source the factory published most recently. addFlight and loadAllFlights run
 * FlightRepository calls on the io scheduler and write their results on the main thread. Both add
 * their subscriptions to one CompositeDisposable, which onCleared disposes.
 */
package com.alterio.heathrow.flight.today

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.flight.datasource.FlightDataSourceFactory
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.flight.myflight.FlightViewItemParser
import com.alterio.heathrow.flight.today.data.source.TodayFlightDataSource
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.TodaysFlightOperation
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

abstract class BaseFlightsViewModel constructor(
  application: Application
) : AndroidViewModel(application) {

  /**
   * The factory receives the value isArrival returns here, once, when the ViewModel is built.
   */
  private val dataSourceFactory = FlightDataSourceFactory(
    CompositeDisposable(),
    application.applicationContext,
    isArrival()
  )
  val addedFlight = MutableLiveData<FlightListItem>()
  val flightViewItems = MutableLiveData<List<FlightViewItem>>()
  val flightList: LiveData<PagedList<FlightInfo>>
  private val flightRepository: FlightRepository
  private val disposables = CompositeDisposable()

  /**
   * With placeholders on, the PagedList can report its full size and hold nulls for rows not
   * loaded yet, if the data source supplies a count. Rows load 50 at a time.
   */
  init {
    // Get the configuration for the PagedList.
    val pagingConfig = PagedList.Config.Builder()
      .setPageSize(50)
      .setEnablePlaceholders(true)
      .build()

    flightRepository = FlightRepository(application)
    // Construct the PagedList
    flightList = LivePagedListBuilder(
      dataSourceFactory,
      pagingConfig
    ).build()
  }

  fun getFlightOperationState(): LiveData<TodaysFlightOperation> {
    // switchMap moves to the flightOperationState of each new data source the factory publishes,
    // so observers keep following the live source after an invalidation.
    return dataSourceFactory.getFlightsDataSourceLiveData().switchMap(
      TodayFlightDataSource::flightOperationState
    )
  }

  fun addFlight(flightInfo: FlightInfo) {
    // Observers see the empty TYPE_DEFAULT item while the request runs. It is then replaced by a
    // TYPE_FIRST item on success or a TYPE_SECOND item on failure.
    addedFlight.value = FlightListItem.getEmpty()
    fetchFlight(flightInfo)
  }

  @SuppressLint("CheckResult")
  private fun fetchFlight(flightInfo: FlightInfo) {
    flightRepository.checkInFlight(flightInfo)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {

        override fun onNext(flight: FlightInfo) {
          addedFlight.value = FlightListItem.createFromFlight(flight)
        }

        override fun onError(error: CommonError) {
          // On failure the error code is carried in the item's index field, next to the flightInfo
          // that was requested.
          addedFlight.value = FlightListItem.createWithIndex(flightInfo, error.errCode)
        }

        override fun onSubscribe(disposable: Disposable) {
          // Keeping the subscription lets onCleared cancel a request that is still running.
          disposables.add(disposable)
        }
      })
  }

  /**
   * Retrieve access to the most-recently-created
   * [TodayFlightDataSource]
   */
  fun getFlightsDataSource(): TodayFlightDataSource? {
    return dataSourceFactory.getCurrentDataSource()
  }

  @SuppressLint("CheckResult")
  fun loadAllFlights() {
    flightRepository.cachedFlights
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(
        object : ErrorHandlingObserver<FlightInfoList>() {

          override fun onNext(response: FlightInfoList) {
            // Each emission replaces the whole list with a freshly parsed one.
            flightViewItems.value = FlightViewItemParser.parseAllList(response)
          }

          override fun onError(error: CommonError) {
            // Errors are only logged, so flightViewItems keeps its previous value.
            Timber.e("error: %s", error.toString())
          }

          override fun onSubscribe(disposable: Disposable) {
            disposables.add(disposable)
          }
        }
      )
  }

  protected abstract fun isArrival(): Boolean

  /**
   * Reset the data source, forcing new PagedLists to be generated from invalidated data
   * sources.
   */
  open fun invalidateDataSource() {
    dataSourceFactory.invalidate()
    // Invalidating the current source makes the LivePagedListBuilder ask the factory for a new one
    // and emit a new PagedList. If no source exists yet, only the factory call has any effect.
    dataSourceFactory.getFlightsDataSourceLiveData().value?.invalidate()
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing here cancels the work of both addFlight and loadAllFlights.
    disposables.dispose()
  }

  fun retry() {
    // Does nothing when the factory has not published a data source yet.
    dataSourceFactory.getFlightsDataSourceLiveData().value?.retry()
  }
}
