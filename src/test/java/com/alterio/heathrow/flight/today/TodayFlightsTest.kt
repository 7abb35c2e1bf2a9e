/*
 * Tests today's arrivals both through the paging data source and through TodayFlightActivity. The
 * terminal preference is written before FlightDataSourceFactory creates a source, and it decides
 * which terminal's flights the source loads. The loadInitial and loadAfter helpers pass callbacks
 * that record their results into calls under the names "initial" and "after", so tests wait on
 * those names. The screen tests poll the list and open the terminal picker dialog.
 */
package com.alterio.heathrow.flight.today

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.RecyclerView
import app.flight.datasource.FlightDataSourceFactory
import com.alterio.heathrow.R
import com.alterio.heathrow.adapter.FlightPagingAdapter
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.FlightTestSupport
import com.alterio.heathrow.flight.today.data.source.TodayFlightDataSource
import com.alterio.heathrow.json.NetworkState
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.service.TestBackend
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Today's arrivals, paged by the data source the today tabs page through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class TodayFlightsTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        FlightTestSupport.server
        // Clears the view-model factory kept by TestBackend, so each test's screens are built with
        // a fresh one.
        TestBackend.forgetViewModelFactory()
    }

    private fun arrivals(terminal: String?): TodayFlightDataSource {
        val app = RuntimeEnvironment.getApplication()
        // null is used for all terminals; "2" limits the source to terminal 2, whose arrivals are
        // LH900 and LH902 here.
        HeathrowPreference(app).myFlightSelectedTerminal = terminal
        return FlightDataSourceFactory(CompositeDisposable(), app, true).create()
    }

    private fun loadInitial(source: TodayFlightDataSource): List<FlightInfo> {
        // Asks for up to 50 items with placeholders off.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(50, false), object : PageKeyedDataSource.LoadInitialCallback<Int, FlightInfo>() {
            // Only the three-argument onResult is recorded; the positional overload does nothing
            // here.
            override fun onResult(data: MutableList<FlightInfo>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) {}
            override fun onResult(data: MutableList<FlightInfo>, previousPageKey: Int?, nextPageKey: Int?) {
                // Records the page and the key of the page after it.
                calls.add("initial" to listOf(data, nextPageKey))
            }
        })
        @Suppress("UNCHECKED_CAST")
        return FlightTestSupport.awaitCall(calls, "initial").second[0] as List<FlightInfo>
    }

    private fun loadAfter(source: TodayFlightDataSource, key: Int, size: Int) {
        // Drops the "initial" entry and earlier pages, so the wait below sees only this load's
        // result.
        calls.clear()
        source.loadAfter(PageKeyedDataSource.LoadParams(key, size), object : PageKeyedDataSource.LoadCallback<Int, FlightInfo>() {
            override fun onResult(data: MutableList<FlightInfo>, adjacentPageKey: Int?) {
                calls.add("after" to listOf(data, adjacentPageKey))
            }
        })
    }

    @Test
    fun pagesTodaysArrivals() {
        val source = arrivals(null)
        val all = loadInitial(source)
        // More than six arrivals are required, because the next page is compared against items 3
        // to 5.
        assertTrue(all.size > 6 && all.all { it.isArrivalFlight() })
        // Page key 1 with a size of 3 is expected to cover items 3, 4 and 5 of the full list, and
        // to name page 2 as the one after it.
        loadAfter(source, 1, 3)
        val second = FlightTestSupport.awaitCall(calls, "after").second
        assertEquals(all.subList(3, 6).map { it.flightNumber }, (second[0] as List<*>).map { (it as FlightInfo).flightNumber })
        assertEquals(2, second[1])
        // Key 99 lies past the end of the list, so no page is awaited; the source's state is
        // checked instead.
        loadAfter(source, 99, 3)
        // Runs pending main-looper work so the state update can land before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(NetworkState.MAX_PAGE, source.flightOperationState.value!!.networkState)
    }

    @Test
    fun todayScreenListsTheArrivals() {
        HeathrowPreference(RuntimeEnvironment.getApplication()).myFlightSelectedTerminal = null
        val activity = Robolectric.buildActivity(TodayFlightActivity::class.java).setup().get()
        // More than three items in the adapter counts as the arrivals being listed.
        FlightTestSupport.awaitUntil("arrivals listed") {
            (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.alterio.heathrow.R.id.today_flights_list)?.adapter?.itemCount ?: 0) > 3
        }
    }

    @Test
    fun filtersByTerminal() {
        assertEquals(listOf("LH900", "LH902"), loadInitial(arrivals("2")).map { it.flightNumber })
    }

    @Test
    fun filtersByAnOpenTerminalPickedOnTheScreen() {
        val activity = Robolectric.buildActivity(TodayFlightActivity::class.java).setup().get()
        val field = activity.findViewById<TextView>(R.id.mAppTerminal)
        // A click listener on the field is taken as the sign that the terminal list has loaded.
        FlightTestSupport.awaitUntil("terminals loaded") { field.hasOnClickListeners() }
        field.performClick()
        // Lets the dialog opened by the click appear, so getLatestDialog finds it.
        ShadowLooper.idleMainLooper()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        // the open terminals, in the presenter's shuffled order
        assertEquals(listOf("All terminals", "Terminal 2", "Terminal 3", "Terminal 5"), rows.take(1) + rows.drop(1).sortedBy { it.toString() })
        // The row is clicked by its index in the dialog's own, unsorted order.
        shadowOf(list).performItemClick(rows.indexOf("Terminal 2"))
        assertEquals("Terminal 2", field.text.toString())
        FlightTestSupport.awaitUntil("terminal 2's arrivals listed") {
            (activity.findViewById<RecyclerView>(R.id.today_flights_list)?.adapter as? FlightPagingAdapter)?.currentList?.map { it.flightNumber } == listOf("LH900", "LH902")
        }
    }

    @Test
    fun terminalPickerOpenWhenTheScreenIsRecreatedCloses() {
        val screen = Robolectric.buildActivity(TodayFlightActivity::class.java).setup()
        val field = screen.get().findViewById<TextView>(R.id.mAppTerminal)
        FlightTestSupport.awaitUntil("terminals loaded") { field.hasOnClickListeners() }
        field.performClick()
        ShadowLooper.idleMainLooper()
        // The screen is recreated while the picker is still open.
        screen.recreate()
        ShadowLooper.idleMainLooper()
        // Fragments are gathered one level deep, including each top-level fragment's children.
        val fragments = screen.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        assertTrue(fragments.none { it is TerminalDialogFragment })
    }
}
