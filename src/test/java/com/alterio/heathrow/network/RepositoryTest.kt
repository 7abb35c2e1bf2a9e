/*
 * Checks the flight, airline, subscription and configuration repositories end to end. Each test
 * builds its repositories on the Robolectric application, so the app's own API client answers from
 * the TestBackend that the class-level hook starts before any test runs. Most calls are read with
 * blockingFirst, which waits for the first emission of the returned Observable. Failures instead
 * go through errorOf, along the same cache-and-observer path the screens use. The repositories
 * share the app's database and preferences, so a flight checked in through one call shows as the
 * user's own in a later search.
 */
package com.alterio.heathrow.network

import android.os.Looper
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.CommonError
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.TestBackend
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The repositories through the app's own ApiProvider (built by HeathrowApplication.onCreate)
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class RepositoryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own context and
     * FlightRepository fields.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val flights = FlightRepository(context)
    /**
     * A single timestamp is passed to every search in a test, so calls within one test all ask
     * about the same moment.
     */
    private val now = System.currentTimeMillis()

    /**
     * Searches departures for the text and takes the first page emitted. single throws unless
     * exactly one flight is on it, and !! throws if that entry is null.
     */
    private fun departure(text: String): FlightInfo =
        flights.searchDepartures(now, text, null, 0, 20, null, true).blockingFirst().flightList.single()!!

    /** Runs the call as the presenters do (CacheObservable, ErrorHandlingObserver on the main thread). */
    private fun errorOf(call: Observable<*>): CommonError {
        // onError writes this on the main looper and the loop below polls it. It stays null until
        // an error arrives.
        var seen: CommonError? = null
        // The observer is keyed by 1 and this object's hashCode. cacheObservable below uses the
        // same pair, and the subscription is made before the call is cached.
        CacheObservable.getInstance().subscribe(1, hashCode(), object : ErrorHandlingObserver<Any>() {
            override fun onError(error: CommonError) {
                seen = error
            }
        })
        CacheObservable.getInstance().cacheObservable(1, hashCode(), call)
        // Runs up to 100 rounds. Each round drains queued main-looper work so the observer's
        // callback can run, then sleeps 50 ms if nothing has arrived yet, about 5 seconds in all.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen != null) break
            Thread.sleep(50)
        }
        // If no error arrived in those rounds, !! throws and the test fails.
        return seen!!
    }

    @Test
    fun searchesByFlightNumber() {
        // The spaced query still finds the flight, whose number reads back without the space.
        val flight = departure("BA 117")
        assertEquals("BA117", flight.flightNumber)
        assertEquals("JFK", flight.destIataRef)
    }

    @Test
    fun searchesByAirlineSuggestion() {
        // single with a predicate throws unless exactly one suggestion is an airline with that
        // name.
        val airline = AirlineAirportRepository(context).getSuggestions().blockingFirst()
            .single { it.isAirline && it.name == "British Airways" }
        // Empty text plus the airline object filters by airline alone. Three departures from LHR
        // come back, each with the airline's prefix.
        val page = flights.searchDepartures(now, "", airline, 0, 20, null, true).blockingFirst()
        assertEquals(3, page.flightList.size)
        assertTrue(page.flightList.all { it!!.flightNumber!!.startsWith("BA") && it.originIataRef == "LHR" })
    }

    @Test
    fun pagesTodaysArrivals() {
        // Successive calls with size 3 walk the arrivals. Index 0 gives a full page, index 2 a
        // short page of 2, and index 3 completes without emitting. first.second reports 3 for the
        // opening page.
        val first = flights.getArrivals(0, 3, null, null, false).blockingFirst()
        assertEquals(3, first.flightList.size)
        assertEquals(3, first.second)
        assertTrue(first.flightList.all { it!!.isArrivalFlight() && it.destIataRef == "LHR" })
        assertEquals(2, flights.getArrivals(2, 3, null, null, false).blockingFirst().flightList.size)
        // isEmpty yields true only when the Observable completes with no items.
        assertTrue(flights.getArrivals(3, 3, null, null, false).isEmpty.blockingGet())
    }

    @Test
    fun readsFlightDetails() {
        val details = flights.getFlightDetails(departure("BA117"), false).blockingFirst()
        assertEquals("5", details.originTerminalCode)
        assertEquals("British Airways", details.airlineName)
        // Reading details leaves the flight as not the user's, and the cached list of the user's
        // flights stays empty.
        assertTrue(!details.isMyFlight && flights.cachedFlights.blockingFirst().isEmpty())
    }

    @Test
    fun addsAFlightAndReadsItBack() {
        // The check-in runs with a registration id already stored in preferences.
        HeathrowPreference(context).gcmRegisterId = "reg-1"
        flights.checkInFlight(departure("BA117")).blockingFirst()
        val mine = flights.cachedFlights.blockingFirst()
        assertEquals(listOf("BA117"), mine.map { it!!.flightNumber })
        assertTrue(departure("BA117").isMyFlight)
        // The raw subscription state must name the flight in quotes, which shows the check-in
        // reached the backend.
        assertTrue(FlightSubscriptionRepository(context).getSubscriptionState().blockingFirst().string().contains("\"BA117\""))
    }

    @Test
    fun readsTheAppConfiguration() {
        val config = PermissionsRepository(context).getAppConfiguration().blockingFirst()
        assertEquals("00D000000000001", config.liveChatConfiguration!!.orgId)
        assertEquals("map-key-1", config.indoorAtlasConfiguration!!.apiKey)
    }

    @Test
    fun failedCallsReachTheObserverAsCommonErrors() {
        // A flight number the backend does not know comes back as a 404, carrying the backend's
        // description.
        val missing = errorOf(flights.getFlightDetails(FlightInfo().apply { flightNumber = "XX1" }, false))
        assertEquals(404, missing.errCode)
        assertEquals("No such flight", missing.errDesc)
        // Nothing answers at port 1 of the loopback address. Such a connection failure carries
        // errCode -1 and the app's network_error string rather than a server message.
        val refused = errorOf(FlightSubscriptionRepository(context).fetchText("http://127.0.0.1:1/"))
        assertEquals(-1, refused.errCode)
        assertEquals(context.getString(R.string.network_error), refused.errDesc)
    }
}
