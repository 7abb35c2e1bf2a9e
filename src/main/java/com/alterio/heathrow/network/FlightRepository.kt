/*
 * Wraps the flight API and the local FlightQuery cache in Rx streams that list, search, look up,
 * connect, check in and remove flights, and adds a coroutine loop that refreshes the saved
 * flights. List and search calls fetch raw flights from apiService, parse each one into a
 * FlightInfo with FlightInfoParser, attach its airline from the cache and mark the ones the user
 * already saved. Boarding-pass, connection and return paths first ask the server, fail with errors
 * from createResourceError or createServerError (codes 600 to 604) when a rule is broken, then
 * write flights to the cache and register them through FlightSubscriptionRepository.
 * startAutoUpdateFlightStatus reads the saved flights, replays connect, return or check-in for
 * each one, and schedules itself again a minute after a round ends without error.
 */
package com.alterio.heathrow.network

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.db.FlightListPage
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.json.FlightConnection
import com.alterio.heathrow.json.FlightConnectionRequest
import com.alterio.heathrow.json.FlightRequestParams
import com.alterio.heathrow.json.Flights
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.RxBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class FlightRepository(context: Context) : BaseRepository(context) {
    /**
     * Handles server-side flight subscriptions; storeFlight, postFlightInfo and both remove paths
     * go through it.
     */
    private val subscriptionRepository = FlightSubscriptionRepository(context)
    /**
     * Holds the latest auto-update job. getResultFromDb replaces it on every round, so cancelJob
     * can only reach the most recent round.
     */
    private var job: Job = SupervisorJob()
    /**
     * The cast lets startAutoUpdateFlightStatus read lifecycleState; a context whose application
     * is another class throws ClassCastException when the repository is built.
     */
    private val application = context.applicationContext as HeathrowApplication

    /**
     * Passed to the auto-update launch, so an uncaught exception from that root coroutine is only
     * logged.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.d("--- Exception thrown in one of the children: $exception")
    }

    /**
     * Local flight store used by nearly every method here; its reads and writes run on whatever
     * thread the surrounding Rx chain or coroutine is using.
     */
    val cache = FlightQuery(database)

    companion object {
        // Flight type values sent to the list and search endpoints.
        private const val ARRIVAL = "arrival"
        private const val DEPARTURE = "departure"
        // Direction codes sent with a flight card request.
        private const val ARRIVAL_CODE = "A"
        private const val DEPARTURE_CODE = "D"
        // Server connection status that means the connection is accepted; it is compared ignoring
        // case.
        private const val POSSIBLE_STATUS = "POSSIBLE"
        // Search modes picked in searchFlightsByText; each mode puts the value into a different
        // query parameter.
        private const val FLIGHT_NUMBER_SEARCH = 1
        private const val FLIGHT_NAME_SEARCH = 2
        private const val TEXT_SEARCH = 3

    }

    /**
     * Sends a subscription request without waiting for it. The returned disposable is dropped, and
     * the response body and any error are only logged, so the caller carries on at once.
     */
    @SuppressLint("CheckResult")
    private fun storeFlight(flightInfo: FlightInfo) {
        val observable = subscriptionRepository.subscribeToFlight(flightInfo)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())

        observable.subscribe({ responseBody: ResponseBody -> Timber.d(responseBody.toString()) },
            { throwable: Throwable -> Timber.e(throwable) })
    }

    /**
     * Cold stream: each subscriber reads the saved flights again, so the result includes changes
     * made after the repository was created.
     */
    @JvmField
    val cachedFlights: Observable<FlightInfoList> = Observable.fromCallable { loadCachedFlights() }

    /**
     * Used as a stream filter. With allowEmpty false, a null response or an empty list drops the
     * page and the stream completes without an item; with allowEmpty true every page passes.
     */
    private fun hasFlights(flights: Flights?, allowEmpty: Boolean): Boolean {
        return allowEmpty || !flights?.flights.isNullOrEmpty()
    }

    /**
     * Unlike storeFlight, this returns the subscription stream, so checkInFlight can wait for it
     * before fetching details.
     */
    private fun postFlightInfo(flightInfo: FlightInfo): Observable<ResponseBody> {
        return subscriptionRepository.subscribeToFlight(flightInfo)
    }


    /**
     * Returns whatever the cache returns after saving, which may be null.
     */
    private fun upsertFlight(flightInfo: FlightInfo): FlightInfo? {
        return cache.saveFlight(flightInfo)
    }

    /**
     * Maps arrival to "A" and departure to "D" for the flight card request.
     */
    @Suppress("SameParameterValue")
    private fun toDirectionCode(isArrival: Boolean): String {
        return if (isArrival) ARRIVAL_CODE else DEPARTURE_CODE
    }

    /**
     * Checks that the second flight is scheduled more than one minute after the first, reading
     * both times as UTC. For example, an original at 10:00 sets the bound at 10:01, so a return at
     * exactly 10:01 fails and one at 10:02 passes.
     */
    private fun isConnectionTimeValid(original: FlightInfo, connected: FlightInfo): Boolean {
        val originalTime = original.scheduledUTCDateTime
        val calendar = DateTimeUtil.getUtcCalendarAt(originalTime)
        calendar.add(Calendar.MINUTE, 1)
        val connectedTime = connected.scheduledUTCDateTime
        val currentCalendar = DateTimeUtil.getUtcCalendarAt(connectedTime)
        return currentCalendar > calendar
    }

    /**
     * A return must swap the original's origin and destination IATA codes, ignoring case. LHR to
     * JFK matches JFK to LHR but not JFK to LGW.
     */
    private fun isReturnRoute(original: FlightInfo, returning: FlightInfo): Boolean {
        return original.originIataRef.equals(returning.destIataRef, ignoreCase = true) &&
                original.destIataRef.equals(returning.originIataRef, ignoreCase = true)
    }

    private fun loadCachedFlights(): FlightInfoList {
        return cache.getMyFlights()
    }

    /**
     * Parses each raw flight and attaches the airline found by its flightTime, or null when there
     * is none. A flight whose parse or lookup throws is logged and skipped, so the result can be
     * shorter than the input. A null list gives an empty result.
     */
    private fun buildCacheFromFlights(flights: Flights): FlightInfoList {
        val cacheFlights = FlightInfoList()
        val parser = FlightInfoParser()

        for (f in flights.flights.orEmpty()) {
            try {
                val flightInfo = parser.parse(f)
                val flightTime = flightInfo.flightTime
                flightInfo.airline = if (flightTime != null) cache.findAirline(flightTime) else null
                cacheFlights.add(flightInfo)
            } catch (e: Exception) {
                Timber.e(e.toString())
            }

        }
        return cacheFlights
    }



    /**
     * Only an arrival followed by a departure can be connected; any other pair fails with 601
     * before a request is sent. Otherwise the connection is fetched with blockingFirst inside
     * flatMap, so the subscribing thread waits for the server.
     */
    private fun fetchConnectionIfPossible(originalFlight: FlightInfo,
                                          connectingFlight: FlightInfo,
                                          preference: HeathrowPreference): Observable<FlightConnection> {
        val couldBeConnected = originalFlight.isArrivalFlight() && !connectingFlight.isArrivalFlight()

        return Observable.just(couldBeConnected)
            .flatMap {
                if (!couldBeConnected) {
                    throw createResourceError(601, R.string.connection_not_possible)
                }

                // Argument order matters: the connecting flight fills the departure slot and the
                // original fills the arrival slot.
                val flightConnection = fetchConnectionFromApi(connectingFlight, originalFlight, preference).blockingFirst()

                val connectionStatus = flightConnection.connectionStatus
                // A missing status or a missing code counts as not possible.
                val isPossible = POSSIBLE_STATUS.equals(connectionStatus?.code, ignoreCase = true)

                // Before failing with 602, an empty title or reason is replaced with a default
                // string, so the error carries readable text whenever a status object exists.
                if (!isPossible) {
                    if (TextUtils.isEmpty(connectionStatus?.title)) {
                        connectionStatus?.title = appContext.getString(R.string.connection_status_title)
                    }
                    if (TextUtils.isEmpty(connectionStatus?.reason)) {
                        connectionStatus?.reason = appContext.getString(R.string.connection_status_reason)
                    }

                    throw createServerError(602, connectionStatus?.reason, connectionStatus?.title)
                }

                Observable.just(flightConnection)
            }
    }

    /**
     * Argument order matters here. The arrival flight, the second parameter, is sent first, with
     * its destination-scheduled time. The departure flight's number is sent with its
     * origin-scheduled time.
     */
    private fun fetchConnectionFromApi(departureFlight: FlightInfo, arrivalFlight: FlightInfo, preference: HeathrowPreference): Observable<FlightConnection> {
        return apiService.getConnection(arrivalFlight.flightNumber, DateTimeUtil.formatIsoDateUtc(arrivalFlight.destScheduledMillis), departureFlight.flightNumber, DateTimeUtil.formatIsoDateUtc(departureFlight.originScheduledMillis), preference.gcmRegisterId)
    }

    /**
     * Hands the raw response to the cache without parsing it or flagging saved flights.
     */
    fun cacheFlights(flights: Flights) {
        cache.saveFlights(flights)
    }

    /**
     * Shared by getArrivals and getDepartures. It fetches one page, parses it, marks saved
     * flights, and wraps the result with the server's current and total page numbers.
     */
    private fun fetchFlightsPage(type: String, page: Int, pageSize: Int, venue: String?, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        return apiService.getFlightsPage(type, page, pageSize, venue, filter)
            .filter { flights -> hasFlights(flights, allowEmpty) }
            .map { flights ->
                val cacheFlights = buildCacheFromFlights(flights)
                flagMyFlights(cacheFlights)

                FlightListPage(cacheFlights, flights.currentPage, flights.totalPage)
            }
    }

    fun getArrivals(page: Int, pageSize: Int, venue: String?, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        return fetchFlightsPage(ARRIVAL, page, pageSize, venue, filter, allowEmpty)
    }

    fun getDepartures(page: Int, pageSize: Int, venue: String?, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        return fetchFlightsPage(DEPARTURE, page, pageSize, venue, filter, allowEmpty)
    }

    /**
     * A chosen suggestion sets the mode: an airline suggestion searches by flight number using its
     * IATA code, and any other suggestion searches by flight name. Free text with a digit anywhere
     * in it is a flight-number search, as with "BA117" or "117", while "Madrid" becomes a plain
     * text search.
     */
    private fun searchFlightsByText(flightType: String, flightDate: Long, searchText: String, item: SuggestionItem?, page: Int, pageSize: Int, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        val date = DateTimeUtil.formatIsoDateUtc(flightDate)

        var type: Int
        var value: String? = null
        var flightNumber: String? = null
        var flightName: String? = null
        var searchTerm: String? = null

        if (item != null) {
            type = if (item.isAirline) FLIGHT_NUMBER_SEARCH else FLIGHT_NAME_SEARCH
            value = item.iataCode
        } else {
            // find looks for a run of digits anywhere in the text, not a match of the whole
            // string.
            val pattern = Pattern.compile("\\d+")
            val matcher = pattern.matcher(searchText)
            value = searchText
            type = if (matcher.find()) FLIGHT_NUMBER_SEARCH else TEXT_SEARCH
        }

        when (type) {
            FLIGHT_NUMBER_SEARCH -> flightNumber = value
            FLIGHT_NAME_SEARCH -> flightName = value
            TEXT_SEARCH -> searchTerm = value
        }

        // Only one of flightNumber, flightName and searchTerm is set; the other two are sent as
        // null. In this call pageSize comes before page.
        return apiService.searchFlightsPage(flightType, date, flightNumber, flightName, searchTerm, filter, pageSize, page, true)
            .filter { flights -> hasFlights(flights, allowEmpty) }
            .map { flights ->
                val cacheFlights = buildCacheFromFlights(flights)
                flagMyFlights(cacheFlights)

                FlightListPage(cacheFlights, flights.currentPage, flights.totalPage)
            }
    }

    fun searchArrivals(date: Long, searchText: String, item: SuggestionItem?, page: Int, pageSize: Int, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        return searchFlightsByText(ARRIVAL, date, searchText, item, page, pageSize, filter, allowEmpty)
    }

    fun searchDepartures(date: Long, searchText: String, item: SuggestionItem?, page: Int, pageSize: Int, filter: String?, allowEmpty: Boolean): Observable<FlightListPage> {
        return searchFlightsByText(DEPARTURE, date, searchText, item, page, pageSize, filter, allowEmpty)
    }

    /**
     * Sends the same values as fetchConnectionFromApi, with the arrival's destination time and the
     * departure's origin time, but calls getFlightConnection without gcmRegisterId.
     */
    private fun fetchConnection(departureFlight: FlightInfo, arrivalFlight: FlightInfo): Observable<FlightConnection> {
        val arrivalFlightCode = arrivalFlight.flightNumber
        val arrivalFlightDate = DateTimeUtil.formatIsoDateUtc(arrivalFlight.destScheduledMillis)

        val departureFlightCode = departureFlight.flightNumber
        val departureFlightDate = DateTimeUtil.formatIsoDateUtc(departureFlight.originScheduledMillis)

        return apiService.getFlightConnection(arrivalFlightCode, arrivalFlightDate, departureFlightCode, departureFlightDate)
    }

    /**
     * Turns a boarding pass into a flight. It fails with 600 when the flight is in the past or is
     * already in the cache, so only a new, current flight reaches the subscriber.
     */
    private fun fetchFlightByBoardingPass(uuid: String, ticketNumber: String): Observable<FlightInfo> {
        return apiService.getFlightByBoardingPass(uuid, ticketNumber)
            .flatMap { flight ->
                val flightInfo = FlightInfoParser().parse(flight)
                if (flightInfo.isPastFlightScanBoardingPass()) {
                    throw createResourceError(600, R.string.boarding_pass_past_flight)
                }

                lookupFlight(flightInfo).map { existFlight ->
                    if (!existFlight.isEmpty) {
                        throw createResourceError(600, R.string.flight_already_added)
                    }

                    flightInfo
                }
            }
    }

    /**
     * OptionalValue lets a cache miss pass through Rx, which does not accept null items; callers
     * test isEmpty for a miss.
     */
    private fun wrapCachedFlight(flightInfo: FlightInfo): OptionalValue<FlightInfo> {
        val cacheFlight = cache.findExistingFlight(flightInfo)
        return OptionalValue(cacheFlight)
    }

    /**
     * The cache lookup is deferred until subscription and runs on the subscriber's thread.
     */
    fun lookupFlight(flightInfo: FlightInfo): Observable<OptionalValue<FlightInfo>> {
        return Observable.fromCallable { wrapCachedFlight(flightInfo) }
    }

    /**
     * Same wrapping as wrapCachedFlight, but uses refreshFlight instead of findExistingFlight.
     */
    private fun wrapFlightLookup(flightInfo: FlightInfo): OptionalValue<FlightInfo> {
        val cacheFlight = cache.refreshFlight(flightInfo)
        return OptionalValue(cacheFlight)
    }

    fun lookupFlightExisting(flightInfo: FlightInfo): Observable<OptionalValue<FlightInfo>> {
        return Observable.fromCallable { wrapFlightLookup(flightInfo) }
    }

    /**
     * Marks page entries that equal a saved flight, or a saved flight's connected flight, as the
     * user's. Matching uses FlightInfo equality through indexOf, so only the first equal entry on
     * the page is flagged.
     */
    private fun flagMyFlights(cacheFlights: FlightInfoList) {
        val myFlights = cache.getMyFlights()

        for (flight in myFlights) {
            val index = cacheFlights.indexOf(flight)
            if (index != -1) {
                cacheFlights[index]?.isMyFlight = true
            }

            val connected = flight?.connectedFlight
            if (connected != null) {
                val connectedIndex = cacheFlights.indexOf(connected)
                if (connectedIndex != -1) {
                    cacheFlights[connectedIndex]?.isMyFlight = true
                }
            }
        }
    }

    /**
     * Fetches the flight card by number, UTC scheduled date and direction code, then sets
     * isMyFlight from whether the cache already holds the flight. A saved flight, or any flight
     * when allowSave is true, is written back to keep the cache current; any other flight is
     * emitted without being saved.
     */
    fun getFlightDetails(flightInfo: FlightInfo, allowSave: Boolean, cardDesignType: String = ""): Observable<FlightInfo> {

        return apiService.getFlightCard(flightInfo.flightNumber, DateTimeUtil.formatIsoDateUtc(flightInfo.scheduledUTCDateTime), toDirectionCode(flightInfo.isArrivalFlight()), cardDesignType)
            .flatMap { flight ->
                val parsedFlight = FlightInfoParser().parse(flight)
                parsedFlight.isMyFlight = cache.findExistingFlight(parsedFlight) != null
                Observable.just(parsedFlight)
            }.flatMap { flight ->
                var saved: FlightInfo? = flight

                if (flight.isMyFlight || allowSave) {
                    saved = upsertFlight(flight)
                }

                Observable.just(saved!!)
            }
    }

    fun getFlights(params: FlightRequestParams): Observable<Flights> {
        return apiService.searchFlights(params)
    }

    /**
     * Asks the server for the connection with originalFlight as the arrival and connectingFlight
     * as the departure. It saves both summaries as the user's flights, links them in the cache,
     * and emits the saved arrival with the departure attached and the connection details copied
     * over.
     */
    fun getReturnConnection(originalFlight: FlightInfo, connectingFlight: FlightInfo): Observable<FlightInfo> {
        return fetchConnection(connectingFlight, originalFlight)
            .flatMap { flightConnection ->
                val parser = FlightInfoParser()

                val arrivalFlightSummary = flightConnection.arrivalFlightSummary

                var arrivalFlight: FlightInfo? = null
                if (arrivalFlightSummary != null) {
                    arrivalFlight = parser.parse(arrivalFlightSummary)
                    arrivalFlight!!.isMyFlight = true
                }

                var departureFlight: FlightInfo? = null
                if (arrivalFlight != null) {
                    // The saved copy replaces the parsed one, so later steps work on what the
                    // cache returned.
                    arrivalFlight = cache.saveFlight(arrivalFlight)
                }

                if (arrivalFlight != null) {
                    val departureFlightSummary = flightConnection.departureFlightSummary
                    if (departureFlightSummary != null) {
                        departureFlight = parser.parse(departureFlightSummary)
                        departureFlight.isMyFlight = true
                    }
                    arrivalFlight.connectedFlight = departureFlight
                }

                if (arrivalFlight != null) {
                    departureFlight = arrivalFlight.connectedFlight!!
                    arrivalFlight.connectedFlight = cache.saveFlight(departureFlight)
                }

                // The link is keyed by the departure's flightDateMillis; the remove paths clear
                // links through the same field.
                cache.setConnectedId(arrivalFlight!!, arrivalFlight.connectedFlight!!.flightDateMillis)

                applyConnectionInfo(arrivalFlight.connectedFlight!!, flightConnection)
                // Stop-over time goes on the arrival, while applyConnectionInfo put the other
                // connection values on the departure.
                arrivalFlight.stopOverTime = flightConnection.stopOverTime
                val returnFlight = arrivalFlight

                Observable.just(returnFlight)
            }
    }

    /**
     * Validates and fetches the connection, saves the departure and then the arrival, and links
     * them. It then subscribes the departure on the server without waiting, copies the connection
     * details onto the departure and emits the saved departure. The arrival is not subscribed
     * here.
     */
    fun connectFlights(originalFlight: FlightInfo, connectingFlight: FlightInfo, heathrowPreference: HeathrowPreference): Observable<FlightInfo> {

        return fetchConnectionIfPossible(originalFlight, connectingFlight, heathrowPreference)
            .flatMap { flightConnection ->
                val parser = FlightInfoParser()
                var arrivalFlight: FlightInfo? = null
                var departureFlight: FlightInfo? = null

                val departureFlightSummary = flightConnection.departureFlightSummary

                if (departureFlightSummary != null) {
                    departureFlight = parser.parse(departureFlightSummary)
                    departureFlight = cache.saveFlight(departureFlight)
                }

                val arrivalFlightSummary = flightConnection.arrivalFlightSummary

                if (arrivalFlightSummary != null) {
                    arrivalFlight = parser.parse(arrivalFlightSummary)
                    arrivalFlight = cache.saveFlight(arrivalFlight)
                }

                if (arrivalFlight != null && departureFlight != null) {
                    // The link is written only when both flights were saved.
                    cache.setConnectedId(arrivalFlight, departureFlight.flightDateMillis)
                }

                if (departureFlight != null) {
                    storeFlight(departureFlight)
                }

                if (arrivalFlight != null) {
                    arrivalFlight.connectedFlight = departureFlight
                }

                // Connection details are set on the departure object held by the arrival, which is
                // the same instance that is emitted next.
                applyConnectionInfo(arrivalFlight?.connectedFlight!!, flightConnection)

                Observable.just(departureFlight!!)
            }
    }

    /**
     * Copies the guide link, minimum connection time and stop-over minutes from the server
     * response onto the flight object.
     */
    private fun applyConnectionInfo(flight: FlightInfo, connection: FlightConnection) {
        flight.connectionPlanGuideUrl = connection.connectionPlanGuideUrl
        flight.minimumConnectionTimeMinutes = connection.minimumConnectionTimeMinutes
        flight.stopOverTimeMinutes = connection.stopOverTimeMinutes
    }

    /**
     * Returns the API stream as it is, with no parsing or caching.
     */
    fun getConnectionFlights(flightConnectionRequest: FlightConnectionRequest): Observable<ArrayList<FlightConnection>>? {
        return apiService.getFlightConnections(flightConnectionRequest)
    }

    /**
     * Boarding-pass checks run first, so a past or already saved flight fails with 600 before the
     * connection rules are tried.
     */
    fun connectFromBoardingPass(uuid: String, boardingPass: String, originalFlight: FlightInfo, pref: HeathrowPreference): Observable<FlightInfo> {
        return fetchFlightByBoardingPass(uuid, boardingPass)
            .flatMap { connectingFlight -> connectFlights(originalFlight, connectingFlight, pref) }
    }

    /**
     * Waits for the subscription request to emit, then fetches and saves the flight card; each
     * item the subscription stream emits triggers one fetch.
     */
    fun checkInFlight(flightInfo: FlightInfo): Observable<FlightInfo> {
        return postFlightInfo(flightInfo)
            .flatMap { getFlightDetails(flightInfo, true) }
    }

    /**
     * Unlike checkInFlight, the subscription is sent without waiting, so details are fetched and
     * saved even if that request fails later.
     */
    fun checkInByBoardingPass(uuid: String, boardingPass: String): Observable<FlightInfo> {
        return fetchFlightByBoardingPass(uuid, boardingPass)
            .flatMap { flight ->
                storeFlight(flight)
                getFlightDetails(flight, true)
            }
    }

    /**
     * Fetches the returning flight's card without saving it, then checks the route (603) before
     * the time (604), so a flight wrong on both counts reports 603. A valid flight is subscribed,
     * saved, and given the original as returningFlight on the saved copy.
     */
    fun connectReturnFlight(originalFlight: FlightInfo, returningFlight: FlightInfo): Observable<FlightInfo> {

        return getFlightDetails(returningFlight, false)
            .map { myReturningFlight ->
                if (!isReturnRoute(originalFlight, myReturningFlight)) {
                    throw createResourceError(603, R.string.return_flight_route_mismatch)
                }

                if (!isConnectionTimeValid(originalFlight, myReturningFlight)) {
                    throw createResourceError(604, R.string.return_flight_time_invalid)
                }

                Timber.d("Flight Connection Can be made")

                storeFlight(myReturningFlight)

                val savedFlight = cache.saveFlight(myReturningFlight)
                savedFlight!!.returningFlight = originalFlight
                savedFlight
            }
    }

    fun connectReturnFromBoardingPass(uuid: String, boardingPass: String, originalFlight: FlightInfo): Observable<FlightInfo> {
        return fetchFlightByBoardingPass(uuid, boardingPass)
            .flatMap { returningFlight -> connectReturnFlight(originalFlight, returningFlight) }
    }

    /**
     * Removes a pair of flights. It unsubscribes the first, deletes and unlinks it locally, posts
     * it on RxBus and reports the delete to analytics, then does the same for the second. Each
     * step waits for the one before, so a failure stops before the second flight is touched. The
     * list needs at least two entries; only indexes 0 and 1 are used.
     */
    fun saveConnectionFlights(flights: ArrayList<FlightInfo>): Observable<Boolean> {
        return Observable.defer { saveFlightsSequentially(flights) }
    }

    @Suppress("SameParameterValue")
    private fun saveFlightsSequentially(flights: ArrayList<FlightInfo>): Observable<Boolean>? {
        return subscriptionRepository.unsubscribeFlight(flights[0].flightNumber, DateTimeUtil.formatIsoDateUtc(flights[0].scheduledUTCDateTime))
            ?.flatMap {
                cache.deleteFlight(flights[0])
                cache.clearConnection(flights[0].flightDateMillis)
                // Posts the removed flight on RxBus for any listeners.
                RxBus.getInstance().send(flights[0])
                AdobeAnalyticsGateway.trackDeleteFlight(flights[0].flightNumber)
                Observable.just(true)
            }
            ?.flatMap { subscriptionRepository.unsubscribeFlight(flights[1].flightNumber, DateTimeUtil.formatIsoDateUtc(flights[1].scheduledUTCDateTime))!! }
            ?.flatMap {
                cache.deleteFlight(flights[1])
                cache.clearConnection(flights[1].flightDateMillis)
                RxBus.getInstance().send(flights[1])
                AdobeAnalyticsGateway.trackDeleteFlight(flights[1].flightNumber)
                Observable.just(true)
            }
    }

    /**
     * Same removal as saveConnectionFlights, but only for the flight at index 0; the list must not
     * be empty.
     */
    fun saveSingleFlights(flights: ArrayList<FlightInfo>): Observable<Boolean> {
        return Observable.defer { saveFirstFlightOnly(flights) }
    }

    @Suppress("SameParameterValue")
    private fun saveFirstFlightOnly(flights: ArrayList<FlightInfo>): Observable<Boolean>? {
        return subscriptionRepository.unsubscribeFlight(flights[0].flightNumber, DateTimeUtil.formatIsoDateUtc(flights[0].scheduledUTCDateTime))
            ?.flatMap {
                cache.deleteFlight(flights[0])
                cache.clearConnection(flights[0].flightDateMillis)
                RxBus.getInstance().send(flights[0])
                AdobeAnalyticsGateway.trackDeleteFlight(flights[0].flightNumber)
                Observable.just(true)
            }
    }

    /**
     * After a 100 ms timer, writes the connecting and returning flags to the cache and emits the
     * result on the main thread; a cache miss emits a blank FlightInfo. Observable.timer emits on
     * RxJava's computation scheduler, so the cache write runs there rather than on io.
     */
    fun setConnectingReturning(flightInfo: FlightInfo?, isConnecting: Boolean, isReturning: Boolean): Observable<FlightInfo> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                val cachedFlight = if (flightInfo != null) {
                    cache.setConnectingReturning(flightInfo, isConnecting, isReturning) ?: FlightInfo()
                } else {
                    null
                }
                return@flatMap Observable.just(cachedFlight!!)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each user-journey call waits on a 100 ms timer, then subscribes to its endpoint on io and
     * delivers results on the main thread.
     */
    fun getUserJourney(): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourney().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyByLocation(terminal: String, flightDate: String, userLatitude: String, userLongitude: String, floorId: String): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyByLocation(terminal, flightDate, userLatitude, userLongitude, floorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyDefault(): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyDefault().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * This variant has no subscribeOn, so the request is subscribed on the timer's computation
     * thread.
     */
    fun getUserJourneyOnce(terminal: String, flightDate: String, userLatitude: String, userLongitude: String, floorId: String): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyOnce(terminal, flightDate, userLatitude, userLongitude, floorId).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyByStatus(): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyByStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyByGate(terminal: String, flightDate: String, userLatitude: String, userLongitude: String, floorId: String): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyByGate(terminal, flightDate, userLatitude, userLongitude, floorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyTimed(): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyTimed().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    fun getUserJourneyByFloor(terminal: String, flightDate: String, userLatitude: String, userLongitude: String, floorId: String): Observable<UserJourneyResponse> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                apiService.fetchUserJourneyByFloor(terminal, flightDate, userLatitude, userLongitude, floorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }

    /**
     * Writes the popup-dismissed flag to the cache after the timer and emits the updated flight on
     * the main thread.
     */
    fun observeFlight(flightInfo: FlightInfo?, value: Boolean): Observable<FlightInfo> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                val flight = if (flightInfo != null) cache.setPopupDismissed(flightInfo, value) else null
                return@flatMap Observable.just(flight!!)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Writes the passenger role to the cache after the timer and emits the updated flight on the
     * main thread.
     */
    fun observeFlightForRole(flightInfo: FlightInfo?, passengerRole: String): Observable<FlightInfo> {
        return Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap {
                val flight = if (flightInfo != null) cache.setPassengerRole(flightInfo, passengerRole) else null
                return@flatMap Observable.just(flight!!)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Replays each saved flight in its own child coroutine. A flight with connectedFlight goes
     * through connectFlights, otherwise one with returningFlight goes through connectReturnFlight,
     * otherwise it goes through checkInFlight. Each child only starts its Rx chain and returns, so
     * withContext ends once all chains are started, not when the network calls finish; results and
     * errors are only logged.
     */
    @Suppress("SameParameterValue")
    private suspend fun getResultFromApi(flights: FlightInfoList) {
        withContext(Dispatchers.IO) {

            for (flight in flights) {
                if (flight != null) {
                    if (flight.connectedFlight != null) {
                        launch {
                            val connectingFlight = flight.connectedFlight
                            if (connectingFlight != null) {
                                connectFlights(flight, connectingFlight, HeathrowPreference(appContext))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                        override fun onNext(flightInfo: FlightInfo) {
                                            Timber.d(flightInfo.flightNumber)
                                        }

                                        // ErrorHandlingObserver's own handling runs first, then
                                        // the error is logged.
                                        override fun onError(error: CommonError) {
                                            super.onError(error)
                                            Timber.e(error.errDesc, error.errCode)
                                        }
                                    })
                            }
                        }
                    } else if (flight.returningFlight != null) {
                        launch {
                            connectReturnFlight(flight, flight.returningFlight!!)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                    override fun onNext(flightInfo: FlightInfo) {
                                        Timber.d(flightInfo.flightNumber)
                                    }

                                    override fun onError(error: CommonError) {
                                        super.onError(error)
                                        Timber.e(error.errDesc, error.errCode)
                                    }
                                })
                        }
                    } else {
                        launch {
                            checkInFlight(flight)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribeWith(object : ErrorHandlingObserver<FlightInfo>() {
                                    override fun onNext(flightInfo: FlightInfo) {
                                        Timber.d(flightInfo.flightNumber)
                                    }

                                    override fun onError(error: CommonError) {
                                        super.onError(error)
                                        Timber.e(error.errDesc, error.errCode)
                                    }
                                })
                        }
                    }
                    // Logged once for each non-null flight, right after its child coroutine is
                    // launched.
                    Timber.d("--- Parent job completed")
                }
            }
        }
    }

    /**
     * Loads the saved flights in a child job stored in job, and replays them only when the list is
     * not empty. An empty list still completes normally, so the next round is still scheduled. A
     * normal completion launches a coroutine that waits 60 seconds and calls
     * startAutoUpdateFlightStatus again; any failure or cancellation ends the loop.
     */
    private suspend fun getResultFromDb() {

        withContext(Dispatchers.IO) {
            job = launch {
                val flights = cache.getMyFlights()
                if (flights.isNotEmpty()) {
                    getResultFromApi(flights)
                }
            }

            job.invokeOnCompletion {
                if (it != null) {
                    Timber.d("--- Parent job failed: $it")
                    cancelJob()
                } else {
                    Timber.d("--- Parent job SUCCESS")
                    launch {
                        delay(60000) // 1 minute
                        startAutoUpdateFlightStatus()
                    }
                }
            }
        }

    }

    /**
     * Cancelling an active job completes it with a cancellation cause, so the success branch in
     * getResultFromDb does not schedule the next round.
     */
    fun cancelJob() {
        if (job.isActive) {
            job.cancel()
            Timber.d("--- Job is cancelled")
        }
    }

    /**
     * Starts a round only when the application reports STARTED or RESUMED. In any other state it
     * does nothing, which also ends the one-minute loop. Each call creates a new scope on
     * Dispatchers.IO that is not tied to any lifecycle, so calling it while a round is pending
     * starts a second, independent round.
     */
    fun startAutoUpdateFlightStatus() {
        Timber.d("--- AutoUpdate invoked")

        if (application.lifecycleState == "STARTED"
            || application.lifecycleState == "RESUMED"
        ) {
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                Timber.d("--- Job is started")
                getResultFromDb()
            }
        }
    }

    /**
     * Subscribes on io but sets no observeOn, so results arrive on an io thread unless the caller
     * picks a scheduler.
     */
    fun getGuideList(journeyModule: String): Observable<HomeScreenDTO.GuideList> {
        return apiService.getGuides(journeyModule).subscribeOn(Schedulers.io())
    }

}
