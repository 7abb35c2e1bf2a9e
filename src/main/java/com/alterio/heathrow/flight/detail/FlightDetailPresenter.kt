/*
 * Drives the flight detail screen. It loads the saved flights and the current flight's details
 * through the shared CacheObservable, adds, connects, monitors or deletes flights through
 * FlightRepository, and reports screen and add-flight events to analytics. Each request is cached
 * under a request id and an integer key, and the three ErrorHandlingObserver fields are attached
 * in onResume; the saved-flights result starts the delayed detail fetch, whose result refreshes
 * the view. showFlightDetail must run first because it fills the lateinit collaborators and flight
 * state, and one of the two setup helper methods must run before any path that touches
 * addFlightHelper.
 */
package com.alterio.heathrow.flight.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.flight.myflight.FlightViewItemParser
import com.alterio.heathrow.fragment.dialog.AddFlightDTGBottomHelperDialog
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.NetworkUtils
import com.alterio.heathrow.util.RxBus
import com.alterio.heathrow.util.AuthUtils
import events.AddToMyFlightEvent
import tracking.FlightModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import com.alterio.heathrow.intent.data.FlightOperation
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The Lifecycle passed in is only used to register the presenter as its observer; it is not kept
 * in a field.
 */
class FlightDetailPresenter(
    private val view: FlightDetailContracts.View,
    lifecycle: Lifecycle
) : FlightDetailContracts.Presenter {
    /**
     * Holds the subscriptions made by updateFlightInfo; cleared in onDestroy.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the subscriptions made by updatePassengerRole, kept apart from compositeDisposable and
     * also cleared in onDestroy.
     */
    private val mDisposableSingleFlight: CompositeDisposable = CompositeDisposable()
    private lateinit var preference: HeathrowPreference
    private lateinit var flightRepository: FlightRepository
    /**
     * The flight on screen. showFlightDetail sets it, and each detail result and each role update
     * replaces it, so share, reload, add and tracking read the latest emitted copy.
     */
    private lateinit var flightInfo1: FlightInfo
    /**
     * Second flight of a connection or return, or null. fetchFlightDetails asserts it non-null for
     * the connecting and returning operations, and FlightFetchMapper pairs it with flightInfo1
     * only when the operation is NONE.
     */
    private var connectingFlightInfo: FlightInfo? = null
    /**
     * Chooses the repository call in fetchFlightDetails; startConnectingFlight switches it to
     * FLIGHT_CONNECTING before fetching.
     */
    private lateinit var flightOperation: FlightOperation

    /**
     * Analytics parameters for one add attempt: addFlight or startConnectingFlight creates it,
     * fetchFlightDetails adds flight_type, and trackAddFlightStatus adds the rest and logs it, so
     * it must exist before a save result arrives while a tracker is set.
     */
    private lateinit var bundle: Bundle

    private var firebaseTracker: AnalyticsLogger? = null
    /**
     * Lets handleLoaderState clear the view only on the first load; reloadFlightDetail sets it
     * back to false.
     */
    private var isFlightDetailLoadingShownOnce = false
    /**
     * Saved flights shown beside the detail. myFlightsObserver sets it and flightDetailObserver
     * passes it to the view; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myAllFlightsList: List<FlightViewItem>
    /**
     * Shared instance from getInstance; every request in this class is cached and subscribed under
     * a request id plus an integer key.
     */
    private val cacheObservable: CacheObservable

    private val flightDetailObserver: ErrorHandlingObserver<FlightInfo>
    private val saveFlightObserver: ErrorHandlingObserver<FlightInfo>
    private val myFlightsObserver: ErrorHandlingObserver<List<FlightViewItem>>

    private var isFromPush = false
    /**
     * In the DTG flow the detail observer leaves the loader visible, handleLoaderState also acts
     * on repeat loads, and refresh events are logged.
     */
    private var isDTGFlow = false

    /**
     * Created by setupAddFlightHelper or setupConnectingFlightHelper; the save observer,
     * fetchFlightDetails and the panel methods all need one of them to have run.
     */
    private lateinit var addFlightHelper: AddFlightDTGBottomHelperDialog

    init {
        lifecycle.addObserver(this)

        cacheObservable = CacheObservable.getInstance()
        /**
         * This is the Observer for single flight details for a specific flight
         */
        flightDetailObserver = object : ErrorHandlingObserver<FlightInfo>() {
            override fun onNext(flightInfo: FlightInfo) {
                Timber.d("check DTG %s", isDTGFlow)
                // The fresh detail replaces the current flight before tracking and display, so
                // later share, reload and add calls work on it.
                flightInfo1 = flightInfo
                trackFlightView(flightInfo)
                view.showFlightItems(myAllFlightsList, flightInfo)
                // In the DTG flow the loader is left up here; for repeat DTG loads
                // handleLoaderState posts a delayed hide.
                if (!isDTGFlow) {
                    hideLoader()
                }
            }

            override fun onError(error: CommonError) {
                hideLoader()
                Timber.d("error flight details DTG " + error.errCode)
                // errCode -1 is reported to the view as a missing connection tagged
                // loadFlightDetail; any other code shows the generic error.
                when (error.errCode) {
                    -1 -> view.onNoInternetError("loadFlightDetail")
                    else -> view.showError(
                        AppResources.StringRes.genericErrorMessage,
                        AppResources.DrawableIds.flight_detail_error_icon
                    )
                }
                view.hideLoading()
            }
        }
        /**
         * This is the Observer for save Flight operation
         */
        saveFlightObserver = object : ErrorHandlingObserver<FlightInfo>() {
            override fun onNext(flightInfo: FlightInfo) {
                // Success is logged with the shared bundle before the panel is told the flight was
                // saved.
                trackAddFlightStatus(flightInfo, "success")
                addFlightHelper.onFlightSaved(preference)
                // After a 1000 ms timer the saved flight is emitted on the main thread and handed
                // to SaveFlightConsumer, which asks the view to open its detail with the current
                // operation and preference.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .flatMap(DelayedFlightMapper(flightInfo))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SaveFlightConsumer(
                            this@FlightDetailPresenter,
                            flightInfo
                        )
                    )
            }

            override fun onError(error: CommonError) {
                // Failure tracking passes no flight, so the FlightModule event is skipped.
                trackAddFlightStatus(null, "failure")
                addFlightHelper.hideProgress()
                // 404 shows the not-found message, 604 an add-flight alert, 602 the error's own
                // title and description, -1 the no-connection handling, and any other code the
                // generic error.
                when (error.errCode) {
                    404 -> view
                        .showError(AppResources.StringRes.flightNotFoundMessage, AppResources.DrawableIds.flight_detail_error_icon)

                    604 -> view
                        .showAlert(AppResources.StringRes.addFlightErrorTitle, AppResources.StringRes.addFlightErrorMessage)

                    602 -> view
                        .showSubtitle(error.errTitle, error.errDesc)

                    -1 -> view.onNoInternetError("addFlight")

                    else -> view.showError(
                        AppResources.StringRes.genericErrorMessage,
                        AppResources.DrawableIds.flight_detail_error_icon
                    )
                }
            }
        }

        /**
         * This is the Observer for get all saved flights
         */
        myFlightsObserver = object : ErrorHandlingObserver<List<FlightViewItem>>() {
            override fun onNext(flightViewItemList: List<FlightViewItem>) {
                // Stored before the detail request is attached, because the detail observer hands
                // this list to the view.
                myAllFlightsList = flightViewItemList
                cacheObservable.subscribe(
                    AppResources.Id.flightDetailRequest,
                    hashCode(),
                    flightDetailObserver
                )
            }

            override fun onComplete() {
                super.onComplete()
                // The detail source is cached only after the saved-flights stream completes, so in
                // this class the detail fetch always follows the list load.
                cacheObservable.cacheObservable(
                    AppResources.Id.flightDetailRequest,
                    hashCode(),
                    createDelayedFlightSource()
                )
            }

            override fun onError(error: CommonError) {
                Timber.d("error.toString()")
                hideLoader()
                when (error.errCode) {
                    -1 -> view.onNoInternetError("loadFlightDetail")
                    else -> view.showError(
                        AppResources.StringRes.genericErrorMessage,
                        AppResources.DrawableIds.flight_detail_error_icon
                    )
                }
            }
        }
    }

    override fun reloadFlightDetail(isLoading: Boolean) {
        // Tracks the refresh for the current flight, which showFlightDetail must have set.
        trackRefreshFlightView(flightInfo1)
        // Clearing the flag sends a loading reload through the first branch of handleLoaderState
        // again.
        isFlightDetailLoadingShownOnce = false
        loadFlightDetail(isLoading)
    }

    /**
     * Starts the save for the current operation: connecting and returning join
     * connectingFlightInfo with flightInfo1, anything else checks in flightInfo1 alone. The result
     * is cached under saveFlightRequest and reaches saveFlightObserver, and flight_type is
     * recorded in the bundle for trackAddFlightStatus. Needs bundle and addFlightHelper to exist.
     */
    private fun fetchFlightDetails() {
        addFlightHelper.showProgress()
        when (flightOperation) {
            FlightOperation.FLIGHT_CONNECTING -> {
                bundle.putString("flight_type", "connecting flight")
                val resConnectFlight =
                    flightRepository.connectFlights(connectingFlightInfo!!, flightInfo1, preference)
                cacheObservable.cacheObservable(
                    AppResources.Id.saveFlightRequest,
                    hashCode(),
                    resConnectFlight
                )
            }
            FlightOperation.FLIGHT_RETURNING -> {
                bundle.putString("flight_type", "returning flight")
                val resConnectRetFlight =
                    flightRepository.connectReturnFlight(connectingFlightInfo!!, flightInfo1)
                cacheObservable.cacheObservable(
                    AppResources.Id.saveFlightRequest,
                    hashCode(),
                    resConnectRetFlight
                )
            }
            else -> {
                bundle.putString("flight_type", "normal flight")
                val resFlightDetails = flightRepository.checkInFlight(flightInfo1)
                cacheObservable.cacheObservable(
                    AppResources.Id.saveFlightRequest,
                    hashCode(),
                    resFlightDetails
                )
            }
        }
    }

    override fun onPause() {
        // Uses the same hashCode() key that onResume subscribes under.
        cacheObservable.dispose(hashCode())
    }

    override fun onResume() {
        // Each resume attaches the detail, save and saved-flights observers under this presenter's
        // key.
        cacheObservable.subscribe(AppResources.Id.flightDetailRequest, hashCode(), flightDetailObserver)
        cacheObservable.subscribe(AppResources.Id.saveFlightRequest, hashCode(), saveFlightObserver)
        cacheObservable.subscribe(AppResources.Id.myFlightsRequest, hashCode(), myFlightsObserver)
    }

    override fun onDestroy() {
        // clear() disposes the held subscriptions but leaves both containers usable for new ones.
        compositeDisposable.clear()
        mDisposableSingleFlight.clear()
    }

    override fun shareFlightDetail() {
        val flightInfo = flightInfo1
        shareFlight(flightInfo)
        view.onFlightOpened(flightInfo)
    }


    /**
     * Must be called before the other methods, as it fills the lateinit fields. Page tracking runs
     * only for flights already in the user's list: a push-opened flight logs a flight alert
     * action, otherwise arrivals and departures log different page names.
     */
    override fun showFlightDetail(
        flightRepository: FlightRepository,
        firebaseTracker: AnalyticsLogger?,
        preference: HeathrowPreference,
        flightInfo: FlightInfo,
        connectingFlightInfo: FlightInfo?,
        flightOperation: FlightOperation,
        fromPush: Boolean,
        isDTGFlow: Boolean
    ) {
        this.flightRepository = flightRepository
        this.firebaseTracker = firebaseTracker
        this.preference = preference
        flightInfo1 = flightInfo
        this.connectingFlightInfo = connectingFlightInfo
        this.flightOperation = flightOperation
        isFromPush = fromPush
        this.isDTGFlow = isDTGFlow

        if (flightInfo.isMyFlight) {
            if (fromPush) {
                AdobeAnalyticsGateway.trackFlightAlertAction(
                    flightInfo1.flightNumber,
                    true
                )
            } else if (flightInfo.isArrivalFlight()) {
                AdobeAnalyticsGateway.trackPageView("myflights:upcoming:arrivingflight:departingdetails")
            } else {
                AdobeAnalyticsGateway.trackPageView("myflights:upcoming:departingflight:preparetotraveldetails")
            }
        }
    }

    override fun addMonitoredFlights(flightInfoMoniteredList: ArrayList<FlightInfo>) {
        // Appends the shown flight and, when present, its connecting flight to the caller's list,
        // adding one or two entries with no duplicate check.
        flightInfoMoniteredList.add(flightInfo1)
        if (connectingFlightInfo != null) {
            flightInfoMoniteredList.add(connectingFlightInfo!!)
        }
    }

    /**
     * Wraps the flight in a one-element list for saveSingleFlights and handles the Boolean result
     * on the main thread in DeleteFlightObserver.
     */
    @SuppressLint("CheckResult")
    fun deleteFlight(flight: FlightInfo) {
        val flightInfoList = ArrayList<FlightInfo>()

        flightInfoList.add(flight)
        flightRepository
            .saveSingleFlights(flightInfoList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(DeleteFlightObserver(flight, this))
    }

    override fun addFlight(source: String) {
        // A fresh bundle per attempt keeps parameters from an earlier add out of this attempt's
        // event.
        bundle = Bundle()

        bundle.putString("source", source)
        fetchFlightDetails()
    }

    /**
     * On each emitted flight the view is refreshed, preferences are reset to FlightOperation.NONE
     * and the panel is reset. After that the offline message is shown if there is no connection.
     * Both error handlers here discard errors.
     */
    fun updateFlightInfo(flightInfo: FlightInfo, isMonitored: Boolean, activity: FragmentActivity?) {
        // The emitted flight is ignored, so flightInfo1 is not replaced here; the subscription is
        // kept in compositeDisposable.
        compositeDisposable.add(
                flightRepository
                        .observeFlight(flightInfo, isMonitored)
                        .doOnNext(Consumer<FlightInfo> { _ ->
                            view.onRefresh()
                            view.initPreferences(preference, true, FlightOperation.NONE)
                            addFlightHelper.resetPanel()
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                view.onNoInternetError("loadFlightDetail")
                            }
                        })
                        .doOnError(UpdateFlightErrorIgnorer)
                        .subscribe(
                                UpdateFlightSuccessIgnorer,
                                UpdateFlightSubscriberErrorIgnorer
                        ))
    }

    /**
     * Maps GREETER to ROLE_GREETER and any other role to ROLE_PASSENGER and asks the repository
     * for the flight under that role. Each emitted flight becomes flightInfo1 without refreshing
     * the view, and errors are discarded.
     */
    fun updatePassengerRole(role: HeathrowConstants.UserRole, flightInfo: FlightInfo?) {
        val mArrivalPassengerRole =
                if (role == HeathrowConstants.UserRole.GREETER) {
                    "ROLE_GREETER"
                } else {
                    "ROLE_PASSENGER"
                }
        mDisposableSingleFlight.add(
                flightRepository
                        .observeFlightForRole(flightInfo, mArrivalPassengerRole)
                        .doOnNext(Consumer<FlightInfo> { flightInfo ->
                            flightInfo1 = flightInfo
                        })
                        .doOnError(AddFlightErrorIgnorer)
                        .subscribe(AddFlightSuccessIgnorer, SaveFlightErrorIgnorer)
        )
    }

    /**
     * Passes both flags to the repository and discards each emission and error.
     */
    @SuppressLint("CheckResult")
    fun updateConnectingReturning(
        flightInfo: FlightInfo,
        connectingReturning: Boolean,
        alreadyReturning: Boolean
    ) {
        flightRepository
            .setConnectingReturning(flightInfo, connectingReturning, alreadyReturning)
            .doOnNext(FlightSettingsSuccessIgnorer)
            .doOnError(FlightSettingsErrorIgnorer)
            .subscribe(ConnectingFlightSuccessIgnorer, ConnectingFlightErrorIgnorer)
    }

    /**
     * Handles the delete result; the Boolean value itself is never inspected. Success removes the
     * flight's stored keys and leaves the screen; errCode -1 goes to the no-connection handler and
     * any other code to the request-failed handler, each tagged deleteFlight with the flight.
     */
    private class DeleteFlightObserver(
        private val flight: FlightInfo,
        private val presenter: FlightDetailPresenter
    ) : ErrorHandlingObserver<Boolean>() {
        override fun onNext(result: Boolean) {
            // The status text is matched ignoring case, so Cancelled and CANCELLED both count.
            val isCancelled =
                FlightStatusColor(flight).statusText?.contains("Cancelled", true)
            if (isCancelled!!) {
                presenter.removeCancelledFlightKey(flight)
            }
            // Runs for every deleted flight, cancelled or not.
            presenter.removeConnectingFlightKey(flight)
            presenter.view.onBackPressed()
        }

        override fun onError(error: CommonError) {
            if (error.errCode == -1) {
                presenter.view.onNoInternetError("deleteFlight", flight)
            } else {
                presenter.view.onRequestFailed("deleteFlight", flight)
            }
        }
    }

    /**
     * Removes the flightNumber-scheduledLocalDateTime key from the animatedFlightId list; the list
     * is written back only when it held the key, and remove drops only the first match if the key
     * appears twice.
     */
    private fun removeConnectingFlightKey(flight: FlightInfo) {
        val pref = HeathrowPreference(HeathrowApplication.context)
        val extraFlightIds: MutableList<String> = pref.animatedFlightId ?: ArrayList()
        val flightKey = flight.flightNumber + '-' + flight.scheduledLocalDateTime
        if (extraFlightIds.isNotEmpty() && extraFlightIds.contains(flightKey)) {
            extraFlightIds.remove(flightKey)
            pref.animatedFlightId = extraFlightIds
        }
    }

    /**
     * Same key rule as removeConnectingFlightKey, applied to the cancelledFlightId list.
     */
    private fun removeCancelledFlightKey(flight: FlightInfo) {
        val pref = HeathrowPreference(HeathrowApplication.context)
        val extraFlightIds: ArrayList<String> = pref.cancelledFlightId ?: ArrayList()
        val flightKey = flight.flightNumber + '-' + flight.scheduledLocalDateTime
        if (extraFlightIds.isNotEmpty() && extraFlightIds.contains(flightKey)) {
            extraFlightIds.remove(flightKey)
            pref.cancelledFlightId = extraFlightIds
        }
    }

    /**
     * Caches the saved-flights source under myFlightsRequest; its result reaches
     * myFlightsObserver, which then starts the detail fetch. With isPullToRefresh false the loader
     * is left alone.
     */
    fun loadFlightDetail(isPullToRefresh: Boolean = true) {
        if (isPullToRefresh) {
            handleLoaderState()
        }
        cacheObservable.cacheObservable(
            AppResources.Id.myFlightsRequest,
            hashCode(),
            createFlightViewItemsSource()
        )
    }

    /**
     * The first call hides the loader, clears the view and sets the flag. Later calls act only in
     * the DTG flow, clearing the view again and posting a second hideLoading 3500 ms later on the
     * main looper. Example: two DTG loads with no reload between them take the second path on the
     * second call.
     */
    private fun handleLoaderState() {
        if (!isFlightDetailLoadingShownOnce) {
            view.hideLoading()
            view.onCleared()
            isFlightDetailLoadingShownOnce = true
        }else{
            if(isDTGFlow){
                view.hideLoading()
                view.onCleared()
                Handler(Looper.getMainLooper()).postDelayed({ view.hideLoading() }, 3500)

            }
        }
    }

    private fun hideLoader() {
        view.hideLoading()
    }

    /**
     * defer builds a new 100 ms timer for each subscriber, so the delay counts from subscription
     * and FlightFetchMapper reads the presenter's fields then, not when the source is cached.
     */
    private fun createDelayedFlightSource(): Observable<FlightInfo> {
        return Observable.defer {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .flatMap(FlightFetchMapper(this@FlightDetailPresenter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Maps each cached FlightInfoList emission to view items through FlightViewItemParser.
     */
    private fun createFlightViewItemsSource(): Observable<List<FlightViewItem>> {
        return flightRepository
            .cachedFlights
            .map(FlightViewItemMapper)
    }

    private object FlightViewItemMapper :
        Function<FlightInfoList, List<FlightViewItem>> {
        override fun apply(flightInfoList: FlightInfoList): List<FlightViewItem> {
            return FlightViewItemParser.parse(flightInfoList)
        }
    }

    /**
     * Fetches details of flightInfo1 with false and cardDesignTypeNew. Example: with
     * connectingFlightInfo set and operation FLIGHT_CONNECTING only that single fetch is returned;
     * with operation NONE both fetches are zipped. zipWith pairs emissions in order, so it emits
     * once per pair and completes when either side does.
     */
    private class FlightFetchMapper(private val presenter: FlightDetailPresenter) :
        Function<Long, ObservableSource<out FlightInfo>> {
        override fun apply(t: Long): ObservableSource<out FlightInfo> {
            val details = presenter.flightRepository
                .getFlightDetails(
                    presenter.flightInfo1,
                    false,
                    "cardDesignTypeNew"
                )
            // A connection's second flight is fetched the same way and comes as the first one's
            // connected flight.
            val second = presenter.connectingFlightInfo
                ?.takeIf { presenter.flightOperation == FlightOperation.NONE } ?: return details
            // The first flight object is changed in place and emitted.
            return details.zipWith(presenter.flightRepository.getFlightDetails(second, false, "cardDesignTypeNew")) { flight, connected ->
                flight.apply { connectedFlight = connected }
            }
        }
    }

    fun closeAddFlightPanelAndRefresh() {
        view.onRefresh()
        addFlightHelper.closePanel()
    }

    fun openAddFlightPanel() {
        view.onRefresh()
        addFlightHelper.openPanel()
    }

    /**
     * Does the same as fadeInBackground.
     */
    fun confirmAddFlightPanel() {
        view.fadeBackground()
        addFlightHelper.fadePanel()
    }

    fun fadeInBackground() {
        view.fadeBackground()
        addFlightHelper.fadePanel()
    }

    /**
     * Resets the view preferences with FLIGHT_CONNECTING once the given flight is emitted; the
     * flight value itself is not used in resetForConnectingFlight.
     */
    fun confirmConnectingFlight(flightInfo1: FlightInfo) {
        // After a 200 ms timer on the main thread the flight is emitted and the reset runs; unlike
        // confirmNormalFlight, no connection check follows.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .flatMap(FlightTimerMapper(flightInfo1))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(flightInfo: Any) {
                    resetForConnectingFlight(flightInfo as FlightInfo)
                }

                fun resetForConnectingFlight(flightInfo: FlightInfo) {
                    view.onRefresh()
                    view.initPreferences(
                        preference, true,
                        FlightOperation.FLIGHT_CONNECTING
                    )
                    addFlightHelper.resetPanel()
                }
            })
    }

    /**
     * Same as confirmConnectingFlight but sets FLIGHT_RETURNING; the passed flight is emitted and
     * cast back without being used.
     */
    fun confirmReturningFlight(flightInfo: FlightInfo) {
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .flatMap(ReturningFlightTimerMapper(flightInfo))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(flightInfo: Any) {
                    resetForReturningFlight(flightInfo as FlightInfo)
                }

                fun resetForReturningFlight(flightInfo: FlightInfo) {
                    view.onRefresh()
                    view.initPreferences(preference, true, FlightOperation.FLIGHT_RETURNING)
                    addFlightHelper.resetPanel()
                }

            })
    }

    /**
     * Emits the given flight once per timer tick; ReturningFlightTimerMapper and
     * DelayedFlightMapper do the same.
     */
    private class FlightTimerMapper(private val flightInfo: FlightInfo) :
        Function<Long, ObservableSource<out FlightInfo>> {
        override fun apply(t: Long): ObservableSource<out FlightInfo> {
            return Observable.just(flightInfo)
        }
    }

    private class ReturningFlightTimerMapper(private val flightInfo1: FlightInfo) :
        Function<Long, ObservableSource<out FlightInfo>> {
        override fun apply(t: Long): ObservableSource<out FlightInfo> {
            return Observable.just(flightInfo1)
        }
    }

    /**
     * Builds the panel helper from flightInfo1 and firebaseTracker, so showFlightDetail must run
     * first. Close hides the panel and asks the view to load, monitor runs updateFlightInfo as
     * monitored, update and remove hand the flight to the view, and add goes to startNormalFlight.
     */
    fun setupAddFlightHelper(
        textViewOverlay: TextView,
        viewAddFlightNotif: LinearLayout,
        lifecycle: Lifecycle,
        activity: FragmentActivity?,
        flightDetailArguments: FlightDetailArgs
    ) {
        addFlightHelper = AddFlightDTGBottomHelperDialog(
            textViewOverlay,
            viewAddFlightNotif,
            lifecycle,
            activity,
            flightInfo1,
            firebaseTracker
        )

        val listener = object : AddFlightDTGBottomHelperDialog.ActionListener {
            override fun onClose() {
                addFlightHelper.hidePanel()
                view.onLoadRequested()
            }

            override fun onFlightAddedClick() {
                view.onFlightAdded(flightInfo1)
            }

            override fun onMonitorFlightClick() {
                addFlightHelper.hidePanel()
                updateFlightInfo(flightInfo1, true, activity)
            }

            override fun onUpdateFlightClick() {
                addFlightHelper.hidePanel()
                view.onFlightUpdated(flightInfo1)
            }

            override fun onAddFlightClick() {
                startNormalFlight(activity)
            }

            override fun onRemoveFlightClick() {
                view.onFlightRemoved(flightInfo1)
            }
        }
        addFlightHelper.setArguments(flightDetailArguments.flightInfo1,
            flightDetailArguments.flightInfo2,flightDetailArguments.isFlightAdded,flightDetailArguments.flightOperation)
        // A preference built from the activity records that this is not the connecting flow; the
        // panel itself is shown with the preference from showFlightDetail.
        val pref = HeathrowPreference(activity)
        pref.isFromConnectingFlow = false
        addFlightHelper.initViews()
        addFlightHelper.setActionListener(listener)
        addFlightHelper.showAddFlightPanel(preference)
    }

    /**
     * Builds the same helper for choosing a connecting flight; only the add action does anything,
     * calling startConnectingFlight, and the flow is marked as connecting in preferences.
     */
    fun setupConnectingFlightHelper(
        textViewOverlay: TextView,
        viewAddFlightNotif: LinearLayout,
        lifecycle: Lifecycle,
        activity: FragmentActivity?,
        flightDetailArguments: FlightDetailArgs
    ) {

        addFlightHelper = AddFlightDTGBottomHelperDialog(
            textViewOverlay,
            viewAddFlightNotif,
            lifecycle,
            activity,
            flightInfo1,
            firebaseTracker
        )

        val listener = object : AddFlightDTGBottomHelperDialog.ActionListener {
            override fun onClose() {

            }

            override fun onFlightAddedClick() {

            }

            override fun onMonitorFlightClick() {

            }

            override fun onUpdateFlightClick() {

            }

            override fun onAddFlightClick() {
                startConnectingFlight(activity)
            }

            override fun onRemoveFlightClick() {

            }
        }
        addFlightHelper.setArguments(flightDetailArguments.flightInfo1,
            flightDetailArguments.flightInfo2,flightDetailArguments.isFlightAdded,flightDetailArguments.flightOperation)

        val pref = HeathrowPreference(activity)
        pref.isFromConnectingFlow = true
        addFlightHelper.initViews()
        addFlightHelper.setActionListener(listener)
        addFlightHelper.showConnectingFlightPanel()
    }

    /**
     * Resets the view and panel for a normal flight, then reports a missing connection if there is
     * none; needs addFlightHelper.
     */
    fun confirmNormalFlight(activity: FragmentActivity) {
        view.onRefresh()
        view.initPreferences(preference, true, FlightOperation.NONE)
        addFlightHelper.resetPanel()
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.onNoInternetError("loadFlightDetail")
        }
    }

    /**
     * The operation becomes FLIGHT_CONNECTING first, so fetchFlightDetails takes the
     * connectFlights branch, which needs connectingFlightInfo. Touches are blocked before the
     * connection check, so they stay blocked when it fails. With a null activity only the
     * operation changes.
     */
    fun startConnectingFlight(activity: FragmentActivity?) {
        flightOperation = FlightOperation.FLIGHT_CONNECTING
        if (activity != null) {
            // Block touches while the flight is being added
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            Timber.d("flightOperation%s", flightOperation)
            if (AuthUtils.isNetworkConnected(activity)) {
                bundle = Bundle()
                fetchFlightDetails()
            } else {
                view.onNoInternetError("addConnectingFlight")
            }
        }
    }

    /**
     * With a connection, touches are blocked and an AddToMyFlightEvent is sent on RxBus; the save
     * request is not started here. Without one the helper's progress is hidden. A null activity
     * does nothing.
     */
    fun startNormalFlight(activity: FragmentActivity?) {
        if (activity != null) {
            if (AuthUtils.isNetworkConnected(activity)) {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                RxBus.getInstance().send(AddToMyFlightEvent())
            } else {
                addFlightHelper.hideProgress()
                view.onNoInternetError("addNormalOrReturningFlight")
            }
        }
    }

    /**
     * Emits the saved flight once the 1000 ms timer in saveFlightObserver fires.
     */
    private class DelayedFlightMapper(private val flightInfo: FlightInfo) :
        Function<Long, ObservableSource<out FlightInfo>> {
        override fun apply(t: Long): ObservableSource<out FlightInfo> {
            return Observable.just(flightInfo)
        }
    }

    /**
     * The emitted value is cast to FlightInfo, but the view receives the flight given to the
     * constructor, with the presenter's current operation and preference.
     */
    private class SaveFlightConsumer(
        private val presenter: FlightDetailPresenter,
        private val flightInfo: FlightInfo
    ) : Consumer<Any> {
        override fun accept(flightInfo: Any) {
            requestFlightDetail(flightInfo as FlightInfo)
        }

        fun requestFlightDetail(flightInfo: FlightInfo) {
            presenter.view.onFlightDetailRequested(
                this.flightInfo, presenter.flightOperation,
                presenter.preference
            )
        }
    }

    /**
     * An onboarding status of exactly 3 gives Flight Preview; any other value gives Onboarding.
     */
    private fun getPreviewSource(): String {
        return if (preference.onboardingFlowStatus == 3) {
            "Flight Preview"
        } else {
            "Onboarding"
        }
    }

    /**
     * Does nothing when firebaseTracker is null. Otherwise it fills the shared bundle, overwriting
     * the source set by addFlight, and logs add_flight; arrival_flight comes from flightInfo1, not
     * the passed flight. FlightModule is logged only when a flight is passed, which happens on
     * success.
     */
    private fun trackAddFlightStatus(flightInfo: FlightInfo?, status: String) {
        val fireTracker = firebaseTracker

        fireTracker?.let { t ->
            bundle.putString("arrival_flight", flightInfo1.arrivalFlag.toString())
            bundle.putString("source", getPreviewSource())
            bundle.putString("status", status)
            t.logEventWithParams("add_flight", bundle)
            flightInfo?.let { f ->
                FlightModule.logFlightAdded(t, f, getPreviewSource())
            }
        }
    }

    /**
     * Builds a fresh bundle per detail result. Arrivals add is_arrival, is_meetgreet and minutes
     * since actual arrival; departures add minutes until the scheduled local time.
     */
    private fun trackFlightView(flightInfo: FlightInfo) {
        val bundle = Bundle()
        bundle.putString(
            "arrival_flight",
            if (flightInfo.isArrivalFlight()) "yes" else "no"
        )
        bundle.putString("flight_number", flightInfo.flightNumber)
        bundle.putString(
            "is_dtg",
            if (isDTGFlow) "yes" else "no"
        )
        val status = FlightStatusColor(flightInfo).statusText
        bundle.putString("flight_status", status)
        if (flightInfo.isArrivalFlight()) {
            bundle.putString("is_arrival", getArrivalValue(flightInfo))
            bundle.putString("is_meetgreet", getMeetGreetValue(flightInfo))

            val minutes = getMinutesSinceArrival(flightInfo)
            bundle.putInt("minutes_since_arrival", minutes)
        } else {
            val minutes = DateTimeUtil.minutesUntil(flightInfo.scheduledLocalDateTime)
            bundle.putInt("minutes_remaining", minutes)
        }

        firebaseTracker?.let {
            it.logEventWithParams("view_flight_detail", bundle) }
    }

    /**
     * Logs only in the DTG flow: arrivals with role ROLE_GREETER log the meet screen, other
     * arrivals the arrival screen, and departures the departure screen.
     */
    private fun trackRefreshFlightView(flightInfo: FlightInfo) {
        if (isDTGFlow) {
            val bundle = Bundle()

            val screenName = if (flightInfo.isArrivalFlight()) {
                if (!flightInfo.passengerRole.isNullOrEmpty() && flightInfo.passengerRole == "ROLE_GREETER") {
                    "Flight Details DTG Meet"
                } else {
                    "Flight Details DTG Arrival"
                }
            } else {
                "Flight Details DTG Departure"
            }

            bundle.putString("refresh_screen_name", screenName)

            firebaseTracker?.let { it.logEventWithParams("refresh_flight_view", bundle) }
        }
    }

    private fun shareFlight(flightInfo: FlightInfo) {
        AdobeAnalyticsGateway.trackFlightShare(flightInfo.flightNumber.toString())
        firebaseTracker?.logEvent("flight_detail_share")
    }

    /**
     * For arrivals, a null, empty or ROLE_PASSENGER role gives yes and any other role gives no;
     * non-arrivals give no. Example: ROLE_GREETER gives no here and yes in getMeetGreetValue.
     */
    private fun getArrivalValue(flightInfo: FlightInfo): String {
        return if (flightInfo.isArrivalFlight()) {
            if (!flightInfo.passengerRole.isNullOrEmpty() && flightInfo
                    .passengerRole.equals("ROLE_PASSENGER")
            ) {
                "yes"
            } else if (flightInfo.passengerRole.isNullOrEmpty()) {
                "yes"
            } else {
                "no"
            }
        } else {
            "no"
        }
    }

    /**
     * yes only for an arrival whose role is exactly ROLE_GREETER.
     */
    private fun getMeetGreetValue(flightInfo: FlightInfo): String {
        return if (flightInfo.isArrivalFlight() && !flightInfo.passengerRole.isNullOrEmpty()
            && flightInfo.passengerRole.equals("ROLE_GREETER")
        ) {
            "yes"
        } else {
            "no"
        }
    }

    /**
     * Reads the actual local arrival time; a null or empty value gives 0 minutes instead of
     * calling DateTimeUtil.
     */
    private fun getMinutesSinceArrival(flightInfo: FlightInfo): Int {
        var isoDateTime = flightInfo.destOperatingTimes?.actual?.local
        val minutesSince: Int
        minutesSince = if (isoDateTime != null && isoDateTime.isNotEmpty()) {
            DateTimeUtil.minutesSince(isoDateTime)
        } else {
            0
        }
        return minutesSince
    }

    /**
     * Each of these ignorer objects casts its argument and discards it; a value of another type
     * makes the cast throw ClassCastException.
     */
    object FlightSettingsSuccessIgnorer : Consumer<Any> {
        override fun accept(flightInfo: Any) {
            ignore(flightInfo as FlightInfo)
        }

        fun ignore(flightInfo: FlightInfo) {}
    }

    object FlightSettingsErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }
    /**
     * Final error handler of updateFlightInfo, so its errors end here.
     */
    object UpdateFlightSubscriberErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }

    object UpdateFlightSuccessIgnorer : Consumer<Any> {
        override fun accept(flightInfo: Any) {
            ignore(flightInfo as FlightInfo)
        }

        fun ignore(flightInfo: FlightInfo) {}
    }

    object UpdateFlightErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }

    /**
     * Success handler of the updateConnectingReturning subscription.
     */
    object ConnectingFlightSuccessIgnorer : Consumer<Any> {
        override fun accept(flightInfo: Any) {
            ignore(flightInfo as FlightInfo)
        }

        fun ignore(flightInfo: FlightInfo) {}
    }

    object ConnectingFlightErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }
    /**
     * Error handler of the updatePassengerRole subscription.
     */
    object SaveFlightErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }

    /**
     * Success handler of the updatePassengerRole subscription; the flight itself is stored by its
     * doOnNext.
     */
    object AddFlightSuccessIgnorer : Consumer<Any> {
        override fun accept(flightInfo: Any) {
            ignore(flightInfo as FlightInfo)
        }

        fun ignore(flightInfo: FlightInfo) {}
    }

    object AddFlightErrorIgnorer : Consumer<Any> {
        override fun accept(throwable: Any) {
            ignore(throwable as Throwable)
        }

        fun ignore(throwable: Throwable) {}
    }
}
