/*
 * Tests flight search at two levels: FlightSearchPresenter driven directly with a view that
 * records each call into calls, and FlightSearchActivity checked through its RecyclerView rows.
 * setUp attaches the presenter to real repositories and resumes it. Each search then clears the
 * record and waits for the first of four outcome calls. Screen tests poll the list, because rows
 * appear only after the search's results arrive.
 */
package com.alterio.heathrow.flight.search

import app.analytics.AnalyticsLogger
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightInfoList
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.flight.FlightTestSupport
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.FlightSearchIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.network.AirlineAirportRepository
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class FlightSearchTest {
    /**
     * Shared by the recording view made in setUp and by every helper that waits on it. Each entry
     * holds a method name and its argument list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private lateinit var presenter: FlightSearchPresenter

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        FlightTestSupport.server
        val app = RuntimeEnvironment.getApplication()
        // The recorder turns the View interface into a fake that appends each call to calls.
        presenter = FlightSearchPresenter(FlightTestSupport.recorder(FlightSearchContracts.View::class.java, calls), FlightTestSupport.lifecycle())
        presenter.onAttach(FlightRepository(app), AirlineAirportRepository(app), AnalyticsLogger(app))
        presenter.onResume()
    }

    @Suppress("UNCHECKED_CAST")
    private fun search(arrival: Boolean, text: String, suggestion: SuggestionItem? = null): Pair<String, List<Any?>> {
        // Anything recorded during setUp's attach and resume is dropped first, so the wait sees
        // only this search's outcome.
        calls.clear()
        // The first argument picks arrivals (true) or departures (false); the search is for the
        // current time with no earlier flight.
        presenter.searchFlight(arrival, System.currentTimeMillis(), text, suggestion, FlightOperation.NONE)
        return FlightTestSupport.awaitCall(calls, "showFlightList", "showCommonError", "showGeneralError", "onNoInternetError")
    }

    /**
     * Reads the flight numbers from the FlightInfoList passed as the first argument of
     * showFlightList; it fails with a cast error on any other call.
     */
    private fun numbers(result: Pair<String, List<Any?>>) = (result.second[0] as FlightInfoList).map(FlightInfo::flightNumber)

    @Test
    fun searchesByAirlineSuggestion() {
        val airline = SuggestionItem().apply { isAirline = true; iataCode = "BA" }
        val result = search(false, "British Airways", airline)
        assertEquals("showFlightList", result.first)
        // More than one flight is required, and every one of them must carry the BA prefix, so a
        // single match would not pass.
        assertTrue(numbers(result).size > 1 && numbers(result).all { it!!.startsWith("BA") })
    }

    @Test
    fun searchWithoutResultShowsTheNotFoundError() {
        val result = search(true, "ZZ999")
        assertEquals("showCommonError", result.first)
        // The not-found case is expected to pass true as the call's first argument.
        assertEquals(true, result.second[0])
    }

    @Test
    fun emptySearchFieldListsTheWholeDay() {
        val result = search(true, "")
        assertEquals("showFlightList", result.first)
        // An empty query still returns a list, here of more than three flights.
        assertTrue(numbers(result).size > 3)
    }

    @Test
    fun searchScreenListsTheFlightTyped() {
        val activity = Robolectric.buildActivity(FlightSearchActivity::class.java, FlightSearchIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The view is looked up again on each check, and the null-safe reads below allow for it
        // not existing yet.
        val list = { activity.findViewById<RecyclerView>(R.id.flight_list) }
        // the screen opens on the day's arrivals; the typed search follows once they are listed
        FlightTestSupport.awaitUntil("the day's arrivals listed") { (list()?.childCount ?: 0) > 1 }
        // Passing true submits the query as well as typing it.
        activity.findViewById<SearchView>(R.id.searchView).setQuery("BA112", true)
        FlightTestSupport.awaitUntil("BA112 listed") {
            // The search must leave exactly one row, and that row's Q3 text must read BA112.
            list()?.childCount == 1 && list()!!.getChildAt(0).findViewById<TextView>(R.id.Q3).text.toString() == "BA112"
        }
    }

    @Test
    fun returningFlightIsSearchedAmongArrivalsFromTheDestination() {
        // Only the fields the returning search needs are set: number, route and a departure time
        // of now.
        val outbound = FlightInfo().apply { flightNumber = "BA117"; originIataRef = "LHR"; destIataRef = "JFK"; originScheduledMillis = System.currentTimeMillis() }
        val intent = FlightSearchIntent(RuntimeEnvironment.getApplication(), outbound, FlightOperation.FLIGHT_RETURNING)
        val activity = Robolectric.buildActivity(FlightSearchActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.confirmButton).performClick() // the returning flight's date
        val list = { activity.findViewById<RecyclerView>(R.id.flight_list) }
        // Any row is enough here, since other flights from JFK may be listed alongside BA112.
        FlightTestSupport.awaitUntil("BA112 from JFK listed") {
            (0 until (list()?.childCount ?: 0)).any { list()!!.getChildAt(it).findViewById<TextView>(R.id.Q3).text.toString() == "BA112" }
        }
    }

    @Test
    fun loadsAirlineAndAirportSuggestions() {
        calls.clear()
        // The suggestions arrive as the first argument of updateAirlineAndAirportSuggestion.
        presenter.getSuggestions()
        val suggestions = FlightTestSupport.awaitCall(calls, "updateAirlineAndAirportSuggestion").second[0] as List<*>
        val items = suggestions.map { it as SuggestionItem }
        // Both kinds must be present: the BA airline and the JFK airport.
        assertTrue(items.any { it.isAirline && it.iataCode == "BA" } && items.any { it.isAirport && it.iataCode == "JFK" })
    }
}
