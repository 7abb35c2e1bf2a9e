/*
 * Drives the saved-flights screen. In onResume it registers a delegate observer for each resource
 * id with the shared CacheObservable, keyed by this presenter's hashCode, and then starts a flight
 * load. Each piece of work (the flight list, layover times, flight details and the two timed
 * banners) is pushed into CacheObservable under one of those ids, so its result reaches the
 * matching observer, which updates the view. onPause drops the keyed subscriptions, and onDestroy
 * disposes the role-update work. setPreference and onAttach must run before any method that reads
 * the lateinit preference or repository. An optional interval polls flight summaries, caches them
 * and reloads the list.
 */
package com.alterio.heathrow.flight.myflight

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.ConnectingFlight
import com.alterio.heathrow.json.ConnectingFlights
import com.alterio.heathrow.json.FlightConnection
import com.alterio.heathrow.json.FlightConnectionRequest
import com.alterio.heathrow.json.FlightRequestParams
import com.alterio.heathrow.json.Flights
import com.alterio.heathrow.json.RequestParam
import com.alterio.heathrow.network.CacheObservable
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.network.OptionalValue
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.DateTimeUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.alterio.heathrow.intent.data.FlightOperation

/**
 * Presenter class responsible for providing data and also handling business logic.
 */
class MyFlightsPresenter(private val view: MyFlightsContracts.View, lifecycle: Lifecycle) :
    MyFlightsContracts.Presenter {
    /**
     * One shared instance. Results are routed by resource id plus this presenter's hashCode, so
     * subscribe, cacheObservable and dispose must all use the same hashCode.
     */
    private val cacheObservable: CacheObservable = CacheObservable.getInstance()

    /**
     * Each delegate-built observer takes the view and handles the results and errors of one
     * resource id. onResume registers it.
     */
    private val flightsObserver: ErrorHandlingObserver<List<FlightViewItem>> by FetchingFlightsObserverDelegate(view)
    private val disclaimerCountdownObserver: ErrorHandlingObserver<Boolean> by DisclaimerCountdownObserverDelegate(view)
    private val notificationDisableObserver: ErrorHandlingObserver<Boolean> by NotificationDisableObserverDelegate(view)
    private val layoverTimeObserver: ErrorHandlingObserver<ArrayList<FlightConnection>> by ConnectingFlightLayoverObserverDelegate(
        view
    )
    /**
     * Holds only the subscriptions made by setSingleFlightPassengerRole. Once onResume's
     * counterpart onDestroy disposes it, RxJava disposes anything added later straight away.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private lateinit var flightRepository: FlightRepository
    /**
     * Non-null while polling runs. It acts as the guard that stops startAutoUpdateFlightStatus
     * from starting a second interval.
     */
    private var statusDisposable: Disposable? = null

    /**
     * Must be set through setPreference before initiateDisclaimerViewCounter runs, or the lateinit
     * read throws.
     */
    lateinit var mHeathrowPreference: HeathrowPreference

    /**
     * The last list of flight items. loadConnectingFlightDetail reads it and
     * transferLayoverBeforeRefresh refills it in place. It stays null until
     * transferLayoverBeforeRefresh first runs.
     */
    var mFlightsList: ArrayList<FlightViewItem>? = null

    /**
     * Set to true by initiateDisclaimerViewCounter only in the branch that auto-expands the
     * disclaimer.
     */
    var shouldCountForDisclaimer: Boolean = false


    fun setPreference(heathrowPreference: HeathrowPreference) {
        mHeathrowPreference = heathrowPreference
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onAttach(flightRepository: FlightRepository) {
        this.flightRepository = flightRepository
    }

    override fun onResume() {
        // The observers are registered first. getMyFlights then stores the load under MY_FLIGHTS,
        // and flightsObserver receives that result.
        cacheObservable.subscribe(AppResources.Id.MY_FLIGHTS, hashCode(), flightsObserver)
        cacheObservable.subscribe(AppResources.Id.LAYOVER_TIME, hashCode(), layoverTimeObserver)
        cacheObservable.subscribe(
            AppResources.Id.DISCLAIMER_COUNTDOWN,
            hashCode(),
            disclaimerCountdownObserver
        )
        cacheObservable.subscribe(
            AppResources.Id.NOTIFICATION_DISABLE, hashCode(),
            notificationDisableObserver
        )
        cacheObservable.subscribe(
            AppResources.Id.FLIGHT_DETAILS, hashCode(),
            flightUpdatedDetailsObserver
        )
        getMyFlights()

    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    override fun onPause() {
        // Drops the subscriptions keyed by this hashCode, so paused screens get no view updates.
        // The next onResume registers them again.
        cacheObservable.dispose(hashCode())
    }

    fun initiateDisclaimerViewCounter() {
        // The auto-expand flag is consumed when read. The first call with the flag set expands the
        // disclaimer and starts the countdown, and every later call shows it collapsed.
        if (mHeathrowPreference.isAutoExpandDisclaimerView) {
            shouldCountForDisclaimer = true
            mHeathrowPreference.isAutoExpandDisclaimerView = false
            view.toggleDisclaimerView(true, false)
            startCounterForDisclaimerView()
        } else {
            view.toggleDisclaimerView(false, false)
        }
    }

    override fun getMyFlights() {
        // Stores the mapped cached flights under MY_FLIGHTS. flightsObserver delivers them to the
        // view.
        cacheObservable.cacheObservable(AppResources.Id.MY_FLIGHTS, hashCode(), getMyFlightsObservable())
    }


    override fun loadConnectingFlightDetail() {
        // Keeps only flights that have a connectedFlight. If the list is null or empty, or no
        // flight has a connection, the view is told that no layover lookup ran. Each item must
        // carry flightInfo, or the !! throws.
        if (!mFlightsList.isNullOrEmpty()) {
            val connectingFlights = ArrayList<FlightInfo>()
            mFlightsList?.forEach { item ->
                val flight = item.flightInfo!!
                if (flight.connectedFlight != null) {
                    connectingFlights.add(flight)
                }
            }
            if (connectingFlights.isNotEmpty()) {
                getDelayLayoverObservable(connectingFlights)
                cacheObservable.cacheObservable(
                    AppResources.Id.LAYOVER_TIME, hashCode(),
                    getDelayLayoverObservable(connectingFlights)
                )
            } else {
                view.postLayoverTimeExecute(false)
            }
        } else {
            view.postLayoverTimeExecute(false)
        }
    }


    @SuppressLint("CheckResult")
    override fun deleteFlight(flight: FlightInfo) {
        // Deletion goes through saveSingleFlights with a one-element list. On success the list is
        // reloaded. errCode -1 is handled as a no-internet case, with the operation name and the
        // flight passed to the view, and any other error shows the generic message.
        view.showLoading(AppResources.StringRes.DELETING_FLIGHT)
        val flights = ArrayList<FlightInfo>()
        flights.add(flight)
        flightRepository.saveSingleFlights(flights)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<Boolean>() {

                override fun onNext(success: Boolean) {
                    view.hideLoading()
                    view.showDeleteFlightSuccessMessage()
                    getMyFlights()
                }

                override fun onError(error: CommonError) {
                    view.hideLoading()
                    if (error.errCode == -1) {
                        view.onNoInternetError("deleteFlight", flight)
                    } else {
                        view.showError(
                            AppResources.StringRes.ERROR_TITLE,
                            AppResources.StringRes.ERROR_MESSAGE
                        )
                    }

                }
            })
    }

    @SuppressLint("CheckResult")
    override fun deleteConnectingFlight(flight: ArrayList<FlightInfo>) {
        // Same flow as deleteFlight, but it passes the whole list to saveConnectionFlights and
        // reports the list on a no-internet error.
        view.showLoading(AppResources.StringRes.DELETING_CONNECTING_FLIGHT)
        flightRepository.saveConnectionFlights(flight)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandlingObserver<Boolean>() {

                override fun onNext(success: Boolean) {
                    view.hideLoading()
                    view.showDeleteFlightSuccessMessage()
                    getMyFlights()
                }

                override fun onError(error: CommonError) {
                    view.hideLoading()
                    if (error.errCode == -1) {
                        view.onNoInternetError("deleteConnectingFlight", flight)
                    } else {
                        view.showError(
                            AppResources.StringRes.ERROR_TITLE,
                            AppResources.StringRes.ERROR_MESSAGE
                        )
                    }
                }
            })
    }

    override fun startAutoUpdateFlightStatus() {
        // DELAY_INTERVAL is 0 and AUTO_UPDATE_INTERVAL is 5 minutes, so polls run at once and then
        // at 5, 10, 15 minutes and so on, until stopAutoUpdateFlightStatus runs.
        if (statusDisposable == null) {
            statusDisposable =
                Observable.interval(DELAY_INTERVAL, AUTO_UPDATE_INTERVAL, TimeUnit.MINUTES)
                    .flatMap {
                        // A failed poll is logged and replaced by an empty stream. It therefore
                        // emits nothing for that tick, and the interval keeps running instead of
                        // ending on the first network error.
                        getSummaryFlightsObservable()
                            .doOnError(AutoUpdateErrorConsumer)
                            .onErrorResumeNext { Observable.empty<Flights>() }
                    }
                    .map { summaryFlights -> flightRepository.cacheFlights(summaryFlights) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Each successful summary has already been written to the repository
                            // cache by the map step, so this reload reads the fresh data.
                            getMyFlights()
                        },
                        AutoUpdateErrorConsumer // error
                    )
        }
    }

    override fun stopAutoUpdateFlightStatus() {
        // Clearing the field lets a later startAutoUpdateFlightStatus create a new interval.
        statusDisposable?.dispose()
        statusDisposable = null
    }

    override fun checkNotificationDisableViewStatus() {
        // After NOTIFICATION_VIEW_DELAY the mapped Boolean is stored under NOTIFICATION_DISABLE
        // for notificationDisableObserver.
        cacheObservable.cacheObservable(
            AppResources.Id.NOTIFICATION_DISABLE, hashCode(),
            getNotificationDisableView()
        )
    }

    private fun getMyFlightsObservable(): Observable<List<FlightViewItem>> {
        // Reads the repository's cached flights, not the network. FlightsToViewItemsMapper turns
        // them into view items.
        return flightRepository.cachedFlights
            .map(FlightsToViewItemsMapper)
    }


    private fun startCounterForDisclaimerView() {
        // With defer, the countdown timer is built only when the stored observable is subscribed,
        // not at the moment it is stored.
        cacheObservable.cacheObservable(
            AppResources.Id.DISCLAIMER_COUNTDOWN, hashCode(),
            Observable.defer { getCountdownForDisclaimerView() })
    }

    private fun getDelayLayoverObservable(list: ArrayList<FlightInfo>): Observable<ArrayList<FlightConnection>> {
        // Builds one pair per flight. The arrival leg uses the flight's destination local time,
        // flight number and scheduled millis. The departure leg uses connectedFlight's origin
        // values, which are null when connectedFlight is null.
        val connectingFlights: ArrayList<ConnectingFlights> = ArrayList()
        list.forEach { flight ->
            val connectedFlight = flight.connectedFlight

            connectingFlights.add(
                ConnectingFlights(
                    ConnectingFlight(
                        flight.destLocalDateTime,
                        flight.flightNumber,
                        flight.destScheduledMillis
                    ),
                    ConnectingFlight(
                        connectedFlight?.originLocalDateTime,
                        connectedFlight?.flightNumber,
                        connectedFlight?.originScheduledMillis
                    )
                )
            )
        }
        connectingFlights.forEach { flight ->
            print(flight)
            // Each leg's date is set from its UTC layover time in yyyy-MM-dd form. If formatting
            // throws, or gives null or empty, the exception is logged and the leg's date is left
            // unchanged.
            val arrivalDate = try {
                flight.arrivalFlight?.getmUtcLayoverTime()?.let { DateTimeUtil.formatUtcWithOrdinal(it, "yyyy-MM-dd") }
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
            if (!arrivalDate.isNullOrEmpty()) {
                flight.arrivalFlight?.setmDate(arrivalDate)
            }
            val departDate = try {
                flight.departureFlight?.getmUtcLayoverTime()?.let { DateTimeUtil.formatUtcWithOrdinal(it, "yyyy-MM-dd") }
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
            if (!departDate.isNullOrEmpty()) {
                flight.departureFlight?.setmDate(departDate)
            }
        }
        // All pairs go in one request. The !! throws if the repository returns null. Results are
        // delivered on the main thread for layoverTimeObserver.
        return flightRepository.getConnectionFlights(
            FlightConnectionRequest(
                connectingFlights
            )
        )!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getCountdownForDisclaimerView(): Observable<Boolean> {
        // Waits BANNER_DELAY (6 seconds), then DisclaimerCountdownMapper turns the timer tick into
        // the Boolean that disclaimerCountdownObserver receives.
        return Observable.defer {
            Observable.timer(BANNER_DELAY, TimeUnit.SECONDS)
                .flatMap(DisclaimerCountdownMapper)
        }
    }

    private fun getNotificationDisableView(): Observable<Boolean> {
        return Observable.defer {
            // Waits NOTIFICATION_VIEW_DELAY (1 second). The mapper is given this presenter to
            // produce its Boolean.
            Observable.timer(NOTIFICATION_VIEW_DELAY, TimeUnit.SECONDS)
                .flatMap(NotificationDisableMapper(this))
        }
    }

    private fun getFlightRequestParams(): List<RequestParam> {
        // Uses the view's current items, not mFlightsList. Each item adds one param for its flight
        // and one more if that flight has a connection, and items without flightInfo add none. For
        // example, two items where one has a connection give three params.
        val flights = view.getFlightViewItems()
        val params = ArrayList<RequestParam>()
        flights.forEach { flightViewItem ->
            val flightRequestParams = ArrayList<RequestParam>()
            val flight = flightViewItem.flightInfo
            flight?.let {
                flightRequestParams.add(getRequestParam(it))
                it.connectedFlight?.let { connectedFlight ->
                    flightRequestParams.add(getRequestParam(connectedFlight))
                }
            }
            params.addAll(flightRequestParams)
        }
        return params
    }


    private fun getRequestParam(flight: FlightInfo): RequestParam {
        val flightType: Char
        // Arrival flights get 'A' and all others 'D'. The date is the scheduled UTC millis
        // formatted as an ISO UTC date, and the flight number is sent as its string form.
        flightType = if (flight.isArrivalFlight()) {
            TYPE_ARRIVAL
        } else {
            TYPE_DEPARTURE
        }

        val scheduledDate = getFormattedDate(flight.scheduledUTCDateTime)
        return RequestParam(flightType, flight.flightNumber.toString(), scheduledDate)
    }


    private fun getFormattedDate(dateInMillis: Long): String {
        return DateTimeUtil.formatIsoDateUtc(dateInMillis)
    }

    private fun getSummaryFlightsObservable(): Observable<Flights> {
        return flightRepository.getFlights(FlightRequestParams(getFlightRequestParams()))
    }

    /**
     * Receives FLIGHT_DETAILS results from getMyFlightDetails and passes the unwrapped value to
     * the view. Errors go to the base handler first and are then logged.
     */
    private val flightUpdatedDetailsObserver: ErrorHandlingObserver<OptionalValue<FlightInfo>> =
        object : ErrorHandlingObserver<OptionalValue<FlightInfo>>() {

            override fun onNext(flightInfoResult: OptionalValue<FlightInfo>) {
                view.myFlightClick(flightInfoResult.value)
            }

            override fun onError(error: CommonError) {
                super.onError(error)
                Timber.d(error.errDesc, error.errCode)
            }
        }

    /**
     * API call to get flight details for a particular flight
     * @param flight
     */
    fun getMyFlightDetails(flight: FlightInfo) {
        // The lookup result reaches flightUpdatedDetailsObserver only while onResume's
        // subscriptions are active.
        cacheObservable.cacheObservable(
            AppResources.Id.FLIGHT_DETAILS, hashCode(),
            flightRepository.lookupFlight(flight)
        )
    }

    fun setSingleFlightPassengerRole(
        mArrivalPassengerSelectedRole: HeathrowConstants.UserRole,
        mFlightInfo: FlightInfo?,
        flightOperation: FlightOperation
    ) {
        // GREETER maps to "ROLE_GREETER" and every other role maps to "ROLE_PASSENGER".
        val passengerRole = if (mArrivalPassengerSelectedRole == HeathrowConstants.UserRole.GREETER) {
            "ROLE_GREETER"
        } else {
            "ROLE_PASSENGER"
        }
        val updateDisposable = flightRepository.observeFlightForRole(mFlightInfo, passengerRole)
            .doOnNext {
                view.onPassengerRoleUpdateDone(
                    true,
                    mArrivalPassengerSelectedRole,
                    mFlightInfo!!,
                    flightOperation
                )
            }
            .doOnError {
                view.onPassengerRoleUpdateDone(
                    false,
                    mArrivalPassengerSelectedRole,
                    mFlightInfo!!,
                    flightOperation
                )
            }
            .subscribe(RoleUpdateSuccessConsumer, RoleUpdateErrorConsumer)

        // Added here so that onDestroy cancels any role update still in flight.
        compositeDisposable.add(updateDisposable)
    }

    fun performFlightCheck(
        listItem: FlightInfo,
        receivedItem: FlightConnection
    ): Boolean {

        return try {
            // A connection matches only if all four checks hold: the arrival flight number and
            // date, the connected flight's number and date, and the arrival and departure local
            // times. The times are parsed to Calendars that must compare equal.
            val arrivalFlightPredicate =
                (listItem.flightNumber == receivedItem.arrivalFlightSummary?.flightIdentifier && listItem.flightDate == receivedItem.arrivalFlightSummary?.flightNumber)
            val departureFlightPredicate =
                (listItem.connectedFlight?.flightNumber == receivedItem.departureFlightSummary?.flightIdentifier) && listItem.connectedFlight?.flightDate == receivedItem.departureFlightSummary?.flightNumber

            var arrivalDate: Calendar? = null
            listItem.destLocalDateTime?.let {
                arrivalDate = DateTimeUtil.parseLenientCalendar(it)
            }
            val connectedArrivalDate =
                DateTimeUtil.parseLenientCalendar(receivedItem.arrivalFlightSummary?.destination?.scheduledDateTime?.local!!)

            // If listItem has no destLocalDateTime, arrivalDate stays null and the check is false.
            val arrivalPredicate =
                arrivalDate != null && connectedArrivalDate != null && arrivalDate!!.compareTo(
                    connectedArrivalDate
                ) == 0

            var connectedDepartDate: Calendar? = null
            listItem.connectedFlight?.originLocalDateTime?.let {
                connectedDepartDate = DateTimeUtil.parseLenientCalendar(it)
            }

            val connectedDepartureDate =
                DateTimeUtil.parseLenientCalendar(receivedItem.departureFlightSummary?.origin?.scheduledDateTime?.local!!)
            val departurePredicate =
                connectedDepartDate != null && connectedDepartureDate != null && connectedDepartDate!!.compareTo(
                    connectedDepartureDate
                ) == 0

            arrivalFlightPredicate && departureFlightPredicate && arrivalPredicate && departurePredicate
        } catch (ex: Exception) {
            Timber.e(ex)
            false
        }
    }


    override fun transferLayoverBeforeRefresh(updatedFlights: List<FlightViewItem>) {
        // For each old item, every updated item with the same origin city, origin date, flight
        // number and flight date takes the old stopOverTime and minimum connection minutes. This
        // lets layover data survive a refresh. The loops make old-count times new-count
        // comparisons.
        if (!mFlightsList.isNullOrEmpty()) {
            mFlightsList!!.forEach { flightItem ->
                val flightItemInfo = flightItem.flightInfo
                updatedFlights.forEach { updatedItem ->
                    val updatedItemInfo = updatedItem.flightInfo!!
                    if (updatedItemInfo.originCity == flightItemInfo!!.originCity && updatedItemInfo.originDate == flightItemInfo.originDate && updatedItemInfo.flightNumber == flightItemInfo.flightNumber && updatedItemInfo.flightDate == flightItemInfo.flightDate) {
                        updatedItemInfo.stopOverTime = flightItemInfo.stopOverTime
                        updatedItemInfo.minimumConnectionTimeMinutes =
                            flightItemInfo.minimumConnectionTimeMinutes
                    }
                }
            }
        } else {
            // With no earlier list there is nothing to transfer. A new list is created so that the
            // copy below has a target.
            mFlightsList = arrayListOf()
        }

        // The same list instance is cleared and refilled rather than reassigned, so it ends up
        // holding exactly updatedFlights.
        mFlightsList!!.clear()
        mFlightsList!!.addAll(updatedFlights)
    }

    companion object {
        // region Private constants
        private const val TYPE_ARRIVAL = 'A'
        private const val TYPE_DEPARTURE = 'D'

        /**
         * NOTIFICATION_VIEW_DELAY and BANNER_DELAY are in seconds. AUTO_UPDATE_INTERVAL and
         * DELAY_INTERVAL are in minutes.
         */
        private const val NOTIFICATION_VIEW_DELAY = 1L
        private const val AUTO_UPDATE_INTERVAL = 5L
        private const val DELAY_INTERVAL = 0L
        private const val BANNER_DELAY = 6L
    }

}
