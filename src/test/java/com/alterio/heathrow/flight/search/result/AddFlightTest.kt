/*
 * Adds real search results to My Flights through FlightSearchListPresenter and checks the outcome
 * on the screens that show them. find fetches one flight by number from the repository; add
 * attaches a presenter with the earlier flight and the operation, then waits for the outcome call.
 * myFlights builds the home screen on the My Flights tab and reads the fragment's items. As a side
 * effect it sets layover, so layover is only useful after myFlights has run. savedForResults reads
 * the saved flights the way the results list receives them.
 */
package com.alterio.heathrow.flight.search.result

import adapter.FlightListAdapter
import app.analytics.AnalyticsLogger
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.FlightTestSupport
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alterio.heathrow.flight.detail.FlightDetailsActivity
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.data.FirebaseFlightType
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.flight.myflight.FlightViewItem
import com.alterio.heathrow.flight.myflight.MyFlightsFragment
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Adding a search result to My Flights as a plain, connecting or returning flight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class AddFlightTest {
    /**
     * A single repository per test, shared by find, add and savedForResults, so what add saves is
     * what the others read.
     */
    private lateinit var repository: FlightRepository

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        FlightTestSupport.server
        repository = FlightRepository(RuntimeEnvironment.getApplication())
    }

    private fun find(number: String, arrival: Boolean, inDays: Int = 0): FlightInfo {
        // The day offset is computed in Long milliseconds, so inDays = 1 searches 86,400,000 ms
        // after now.
        val date = System.currentTimeMillis() + inDays * 86_400_000L
        val page = if (arrival) repository.searchArrivals(date, number, null, 0, 20, null, true)
        else repository.searchDepartures(date, number, null, 0, 20, null, true)
        // single() throws unless the search returns exactly one flight, so a number that matches
        // several flights fails here.
        return page.blockingFirst().flightList.single()
    }

    private fun add(flight: FlightInfo, previous: FlightInfo?, operation: FlightOperation): Pair<String, List<Any?>> {
        val app = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = FlightSearchListPresenter(FlightTestSupport.recorder(FlightSearchListContracts.View::class.java, calls), FlightTestSupport.lifecycle())
        // previous and operation decide the kind of add: no previous flight with NONE gives a
        // plain add, and an arrival with FLIGHT_CONNECTING or an outbound flight with
        // FLIGHT_RETURNING gives the other two.
        presenter.onAttach(AnalyticsLogger(app), HeathrowPreference(app), repository, previous, operation)
        presenter.onResume()
        presenter.addFlight(flight, "Search Flights")
        // Success, an error and a no-network error are the outcomes this helper can return.
        return FlightTestSupport.awaitCall(calls, "onAddFlightSuccess", "showError", "onNoInternetError")
    }

    /** The My Flights tab as home shows it: the rows of its list, and the first row's layover text. */
    private fun myFlights(): List<FlightInfo> {
        val intent = HomeIntent(RuntimeEnvironment.getApplication(), HomeTab.MY_FLIGHT)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The fragment is found by the tab's name used as its tag, and the cast fails if another
        // fragment holds that tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag(HomeTab.MY_FLIGHT.name) as MyFlightsFragment
        val list = activity.findViewById<RecyclerView>(R.id.myFlightsList)
        // Rows are drawn only after the saved flights load, so the first row is not read before
        // this wait.
        FlightTestSupport.awaitUntil("My Flights rows") { list.childCount > 0 }
        // The lambda reads the first row's layover text each time it is called, so a test can poll
        // it after the row has been bound.
        layover = { list.getChildAt(0).findViewById<TextView>(R.id.viewlayovertext).text.toString() }
        // The items come from the fragment, not from the views, and each one must carry a
        // flightInfo.
        return fragment.flightViewItems.map { it.flightInfo!! }
    }

    /**
     * Until myFlights replaces it, calling layover gives an empty string.
     */
    private var layover: () -> String = { "" }

    /** The saved flights as the search results' presenter hands them to its view. */
    @Suppress("UNCHECKED_CAST")
    private fun savedForResults(): List<FlightViewItem> {
        val app = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = FlightSearchListPresenter(FlightTestSupport.recorder(FlightSearchListContracts.View::class.java, calls), FlightTestSupport.lifecycle())
        presenter.onAttach(AnalyticsLogger(app), HeathrowPreference(app), repository, null, FlightOperation.NONE)
        presenter.onResume()
        presenter.getMyFlightsList()
        // The saved list is the first argument of searchInMyFlight.
        return FlightTestSupport.awaitCall(calls, "searchInMyFlight").second[0] as List<FlightViewItem>
    }

    @Test
    fun removedFlightIsNoLongerMarkedInTheResults() {
        val result = find("BA117", false)
        add(result, null, FlightOperation.NONE)
        // The adapter holds the same FlightInfo object as result, so marks set through
        // setMyFlights show up on result itself.
        val adapter = FlightListAdapter(listOf(result), false)
        // This is read after add has saved the flight, so it holds exactly that flight, which the
        // single() below relies on.
        val saved = savedForResults()
        adapter.setMyFlights(saved, false)
        assertTrue(result.isMyFlight)
        // removed from My Flights, as its delete does
        repository.saveSingleFlights(arrayListOf(saved.single().flightInfo!!)).blockingFirst()
        // The saved list is fetched again after the removal, so this call sees it without the
        // flight and clears the mark.
        adapter.setMyFlights(savedForResults(), false)
        assertFalse(result.isMyFlight)
    }

    @Test
    fun addsPlainFlight() {
        assertEquals("onAddFlightSuccess", add(find("BA117", false), null, FlightOperation.NONE).first)
        assertEquals(listOf("BA117"), myFlights().map { it.flightNumber })
    }

    @Test
    fun addsConnectingFlight() {
        val arrival = find("BA112", true)
        assertEquals("onAddFlightSuccess", add(find("BA117", false), arrival, FlightOperation.FLIGHT_CONNECTING).first)
        val saved = myFlights().single()
        // A connecting add keeps one saved entry: the arrival, holding the departure as its
        // connectedFlight.
        assertEquals("BA112" to "BA117", saved.flightNumber to saved.connectedFlight?.flightNumber)
        // Polled, because the row's layover text is filled in after the row first appears.
        FlightTestSupport.awaitUntil("the layover") { layover().startsWith("Layover ") }
    }

    @Test
    fun detailsAddPanelConnectsTheFlight() {
        // the connecting departure's details, as the search opens them after an arrival
        val intent = FlightDetailsIntent(RuntimeEnvironment.getApplication(), find("BA117", false), find("BA112", true),
            FlightOperation.FLIGHT_CONNECTING, isDoorToGate = true, firebaseFlightType = FirebaseFlightType.SEARCH_FLIGHT)
        val activity = Robolectric.buildActivity(FlightDetailsActivity::class.java, intent).setup().get()
        // Clicking is only meaningful once the add panel is shown.
        FlightTestSupport.awaitUntil("the add panel") { activity.findViewById<View>(R.id.btn_add_flight)?.isShown == true }
        // A reference is kept so the replacement can be detected by identity, since both fragments
        // share the same tag.
        val searched = activity.supportFragmentManager.findFragmentByTag("FlightDetailFragment")
        activity.findViewById<View>(R.id.btn_add_flight).performClick()
        // once added, the saved flight is shown in place of the searched one, and touches are taken again
        FlightTestSupport.awaitUntil("the saved flight shown") { activity.supportFragmentManager.findFragmentByTag("FlightDetailFragment") !== searched }
        // The window flags must no longer include FLAG_NOT_TOUCHABLE once the add has finished.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val saved = myFlights().single()
        assertEquals("BA112" to "BA117", saved.flightNumber to saved.connectedFlight?.flightNumber)
    }

    @Test
    fun addsReturningFlightAndRejectsOneBeforeTheOutboundFlight() {
        val outbound = find("BA117", false)
        add(outbound, null, FlightOperation.NONE)
        // Today's BA112 arrival is offered as the return of today's BA117 departure and is
        // expected to be refused.
        val early = add(find("BA112", true), outbound, FlightOperation.FLIGHT_RETURNING)
        assertEquals("showError", early.first)
        // The same arrival a day later (inDays = 1) is accepted.
        assertEquals("onAddFlightSuccess", add(find("BA112", true, 1), outbound, FlightOperation.FLIGHT_RETURNING).first)
        // Compared as a set, because the test does not fix the order of the saved flights.
        assertEquals(setOf("BA117", "BA112"), myFlights().map { it.flightNumber }.toSet())
    }
}
