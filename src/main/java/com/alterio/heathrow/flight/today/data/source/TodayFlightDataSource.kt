/*
 * Loads today's arrival or departure flights page by page for the Paging library and reports each
 * stage through flightOperationState. loadInitial fetches the first page with a refresh request
 * and returns the keys on either side of the page the server reports. loadAfter and loadBefore
 * then walk those keys outward, and every success stores the server's total page count, which
 * loadAfter checks keys against. Requests run on the io scheduler and results arrive on the main
 * thread, with every subscription added to the shared CompositeDisposable. A failed loadAfter or
 * loadBefore stores itself as a retry action for retry() to replay.
 */
package com.alterio.heathrow.flight.today.data.source

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightListPage
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.NetworkState
import com.alterio.heathrow.json.TodaysFlightOperation
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.util.ListUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * PageKeyedDataSource class to provide paginated flight list for given page.
 * @param mCompositeDisposable Used to dispose the disposable observers created during data
 * retrieval.
 * @param isArrival true if this instance loads arrivals, else false (departures).
 */
class TodayFlightDataSource(
    private val mCompositeDisposable: CompositeDisposable,
    context: Context?,
    private val isArrival: Boolean,
    private val filterValue: String?,
    private val secondaryFilterValue: String?
) : PageKeyedDataSource<Int, FlightInfo>() {

    /**
     * Key handed to the paging library for the page before the loaded range: currentPage - 1 after
     * the first load, and key - 1 after each loadBefore.
     */
    private var nextPage = 0

    /**
     * Key for the page after the loaded range: currentPage + 1 after the first load, and key + 1
     * after each loadAfter.
     */
    private var previousPage = 0

    /**
     * Latest total page count reported by the server.
     */
    private var totalPages = 0

    /**
     * Replay of the last failed loadAfter or loadBefore; any successful page clears it.
     */
    private var retryCompletable: Completable? = null

    /**
     * True while totalPages is at least previousPage: with 3 total pages, an after-key of 3 gives
     * 3 > 2, true, while an after-key of 4 gives false.
     */
    fun canFetchMoreFlight(): Boolean = totalPages > previousPage - 1

    /**
     * True when the stored before-key is above 0; a first load of page 0 leaves it at -1, so
     * false.
     */
    fun hasLoadedPages(): Boolean = nextPage > 0

    val flightOperationState = MutableLiveData<TodaysFlightOperation>()

    /**
     * FlightRepository instance used to fetch the flight pages.
     */
    private val flightRepository = FlightRepository(context!!)

    @SuppressLint("CheckResult")
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FlightInfo>) {
        // postValue works from any thread, so it is used here because the paging library may call
        // the load methods off the main thread.
        flightOperationState.postValue(TodaysFlightOperation(TodaysFlightOperation.Operation.INITIAL_LOADING,
            NetworkState.LOADING))
        // Always starts at START_PAGE with PAGE_SIZE and a refresh request.
        getFlights(START_PAGE, PAGE_SIZE, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ErrorHandlingObserver<FlightListPage>() {
                override fun onNext(flightInfoListPagination: FlightListPage) {
                    super.onNext(flightInfoListPagination)
                    setRetry(null)
                    // set total pages while loading initial items.
                    setTotalPages(flightInfoListPagination.totalPages)
                    if (!ListUtils.INSTANCE.isNullOrEmpty(flightInfoListPagination.flightList)) {
                        // The server's currentPage sets the keys: currentPage 0 gives a before-key
                        // of -1, which loadBefore refuses, and an after-key of 1.
                        nextPage = flightInfoListPagination.currentPage - 1
                        previousPage = flightInfoListPagination.currentPage + 1
                        callback.onResult(flightInfoListPagination.flightList, nextPage, previousPage)
                        flightOperationState.postValue(
                            TodaysFlightOperation(TodaysFlightOperation.Operation.INITIAL_LOADING,
                            NetworkState.SUCCESS))
                    } else {
                        // An empty page uses the same key on both sides and posts NO_DATA instead
                        // of INITIAL_LOADING.
                        nextPage = flightInfoListPagination.currentPage
                        previousPage = flightInfoListPagination.currentPage
                        callback.onResult(flightInfoListPagination.flightList, nextPage, previousPage)
                        flightOperationState.postValue(
                            TodaysFlightOperation(TodaysFlightOperation.Operation.NO_DATA,
                            NetworkState.SUCCESS))
                    }
                }

                override fun onError(error: CommonError) {
                    super.onError(error)
                    // No retry action is stored on this path, so retry() after a failed first load
                    // invalidates the source instead.
                    flightOperationState.postValue(TodaysFlightOperation(
                        TodaysFlightOperation.Operation.INITIAL_LOADING,
                        NetworkState.error(error.errCode)))
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    // Registering the subscription lets whoever clears the composite cancel this
                    // request.
                    mCompositeDisposable.add(disposable)
                }
            })
    }

    /**
     * Retrieves departure/arrival flights for the given page.
     * @param page The page that needs to be loaded from server.
     * @param pageSize Indicates the number of items that needs to be retrieved by page.
     * @param refresh Passed on to the repository to request refreshed data.
     */
    private fun getFlights(page: Int, pageSize: Int, refresh: Boolean): Observable<FlightListPage> {
        // The page and filter arguments are the same either way; only the repository call differs.
        return if (isArrival) {
            flightRepository.getArrivals(page, pageSize, filterValue, secondaryFilterValue, refresh)
        } else {
            flightRepository.getDepartures(page, pageSize, filterValue, secondaryFilterValue, refresh)
        }
    }

    /**
     * Runs the pending retry action if there is one, otherwise invalidates the data source.
     */
    fun retry() {
        val completable = retryCompletable
        if (completable != null) {
            // Subscribing runs the stored action, which calls loadAfter or loadBefore again with
            // the original key and callback. Errors from that subscription are swallowed here; the
            // replayed load posts its own state.
            mCompositeDisposable.add(completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // completion and errors of the retry need no handling here
                .subscribe({ }) { })
        } else {
            // With no pending action, invalidating marks this source invalid, so the paging
            // library stops using it and a new source must do the loading.
            invalidate()
        }
    }

    /**
     * Sets the action to execute on the next retry; null clears it.
     * @param action The action to run when retrying.
     */
    private fun setRetry(action: Action?) {
        // Completable.fromAction defers the action until retry() subscribes to it.
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    private fun setTotalPages(pages: Int) {
        totalPages = pages
    }

    companion object {
        private const val START_PAGE = 0
        /**
         * Used for the first page and for every earlier page; later pages use the requested load
         * size instead.
         */
        const val PAGE_SIZE = 50
    }

    @SuppressLint("CheckResult")
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FlightInfo>) {
        flightOperationState.postValue(TodaysFlightOperation(TodaysFlightOperation.Operation.LOAD_MORE,
            NetworkState.LOADING))
        // Shadows the field of the same name and holds the key of the page to fetch.
        val nextPage = params.key
        // Keys up to and including totalPages are fetched: with totalPages 3, key 3 loads, while
        // key 4 only posts MAX_PAGE and leaves the callback uncalled.
        if (nextPage <= totalPages) {
            getFlights(nextPage, params.requestedLoadSize, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<FlightListPage>() {
                    override fun onNext(flightInfoListPagination: FlightListPage) {
                        super.onNext(flightInfoListPagination)
                        // set the total pages while loading more items.
                        setTotalPages(flightInfoListPagination.totalPages)
                        setRetry(null)
                        flightOperationState.postValue(TodaysFlightOperation(
                            TodaysFlightOperation.Operation.LOAD_MORE,
                            NetworkState.SUCCESS))
                        // The following key is this key plus one, so key 2 returns 3. It is also
                        // stored for canFetchMoreFlight.
                        previousPage = params.key + 1
                        callback.onResult(flightInfoListPagination.flightList, previousPage)
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        // Captures the same params and callback, so retry() repeats this exact
                        // request.
                        setRetry(Action { loadAfter(params, callback) })
                        flightOperationState.postValue(TodaysFlightOperation(
                            TodaysFlightOperation.Operation.LOAD_MORE,
                            NetworkState.error(error.errCode)))
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        mCompositeDisposable.add(disposable)
                    }
                })
        } else {
            // represents max page in a state where there is no more pages to load.
            flightOperationState.postValue(TodaysFlightOperation(
                TodaysFlightOperation.Operation.LOAD_MORE,
                NetworkState.MAX_PAGE))
        }
    }

    @SuppressLint("CheckResult")
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FlightInfo>) {
        flightOperationState.postValue(TodaysFlightOperation(TodaysFlightOperation.Operation.LOAD_EARLIER,
            NetworkState.LOADING))
        val previousKey = params.key
        // Keys of 0 or below are not fetched, so loading earlier stops once the before-key reaches
        // START_PAGE.
        if (previousKey > START_PAGE) {
            getFlights(previousKey, PAGE_SIZE, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorHandlingObserver<FlightListPage>() {
                    override fun onNext(flightInfoListPagination: FlightListPage) {
                        super.onNext(flightInfoListPagination)
                        // set the total pages while loading earlier items.
                        setTotalPages(flightInfoListPagination.totalPages)
                        setRetry(null)
                        flightOperationState.postValue(TodaysFlightOperation(
                            TodaysFlightOperation.Operation.LOAD_EARLIER, NetworkState.SUCCESS))
                        // The key before this page: key 2 returns 1, and loadBefore with 1 fetches
                        // page 1 and returns 0, which ends the walk.
                        nextPage = params.key - 1
                        callback.onResult(flightInfoListPagination.flightList, nextPage)
                    }

                    override fun onError(error: CommonError) {
                        super.onError(error)
                        // As in loadAfter, the retry replays this request with its original key
                        // and callback.
                        setRetry(Action { loadBefore(params, callback) })
                        flightOperationState.postValue(TodaysFlightOperation(
                            TodaysFlightOperation.Operation.LOAD_EARLIER,
                            NetworkState.error(error.errCode)))
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        mCompositeDisposable.add(disposable)
                    }
                })
        } else {
            // no earlier pages are left to load.
            flightOperationState.postValue(TodaysFlightOperation(TodaysFlightOperation.Operation.LOAD_EARLIER,
                NetworkState.SUCCESS))
        }
    }
}
