/*
 * Drives the flight details activity under Robolectric against a backend server started for each
 * test and a venue service shared by the class. It checks what the details fragment shows and
 * which footer provider and tiles it picks for departures, arrivals, connections and greeters. It
 * also covers the code-share popup, listings and map navigation, deletion, deep links and
 * recreation. savedFlight stores a flight in the database, and open starts the activity with a
 * FlightDetailsIntent in door-to-gate mode. fragment finds the details fragment by tag. Because
 * content is filled asynchronously, tests wait for expected texts before asserting.
 */
package com.alterio.heathrow.flight.detail

import backend.BackendServer
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.db.HeathrowDatabaseHelper
import com.alterio.heathrow.home.texts
import com.alterio.heathrow.home.useStandIn
import com.alterio.heathrow.home.waitFor
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.After
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import com.alterio.heathrow.locuslab.LocusMapActivity
import com.dorvomex.sdk.llpublic.LLConfiguration
import venueservice.VenueService
import com.alterio.heathrow.intent.ShopListingIntent
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import com.alterio.heathrow.doortogate.arrival.ArrivalFooterProvider
import com.alterio.heathrow.flight.detail.connection.ConnectionFlightDetailFragment
import com.alterio.heathrow.doortogate.arrival.arrivalinternals.BaggagePickUpTileHandler
import com.alterio.heathrow.doortogate.connection.ConnectionFooterProvider
import com.alterio.heathrow.doortogate.departure.DepartureFooterProvider
import com.alterio.heathrow.doortogate.greet.GreetFooterProvider
import com.alterio.heathrow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** A saved flight's details, filled from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class, instrumentedPackages = ["com.alterio.heathrow.flight.detail.sandbox"])
class FlightDetailsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        // Port 0 lets the server take any free port; its URL is then handed to useStandIn.
        server = BackendServer.start(0)
        useStandIn(server.url())
        // the tiles look up gates, belts and zones on the airport map (WorkManager: as the manifest's start-up provider)
        LLConfiguration.singleton.baseURL = venue.assetsURL()
        // Both map URLs come from the shared venue service, so its first access here starts it.
        LLConfiguration.singleton.restAPIBaseURL = venue.restURL()
        // WorkManager can be initialised only once per process, so later tests hit
        // IllegalStateException, which is ignored and leaves the first set-up in use.
        // SynchronousExecutor runs queued work on the calling thread.
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
    }

    @After
    fun tearDown() {
        // Clears the API URL property so it does not carry into later tests, then stops this
        // test's server.
        System.clearProperty("heathrow.api.url")
        server.stop()
    }

    /**
     * lazy starts the venue service on first use and shares it across all the class's tests; it is
     * not stopped here.
     */
    companion object {
        /** One for the class: a tile's map look-up may outlast its test. */
        private val venue by lazy { VenueService.start() }
    }

    /** Today's BA117 (a departure in the stand-in's data), saved in My Flights. */
    private fun savedFlight() = FlightInfo().apply {
        flightNumber = "BA117"
        originIataRef = "LHR"
        destIataRef = "JFK"
        // The current UTC time makes the saved flight today's; also saves it to the database
        // before returning it.
        originScheduledMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        originStatusMessages = arrayOf("On time")
        isMyFlight = true
    }.also { FlightQuery(HeathrowDatabaseHelper(RuntimeEnvironment.getApplication())).saveFlight(it) }

    /**
     * With a second flight, the intent describes a connection, which gives the connection footer
     * in tilesFollowTheFlightsKind.
     */
    private fun open(flight: FlightInfo, connected: FlightInfo? = null): FlightDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FlightDetailsActivity::class.java,
            FlightDetailsIntent(app, flight, connected, isDoorToGate = true)).setup().get()
    }

    /**
     * Throws if no fragment has that tag or if it is another type.
     */
    private fun fragment(activity: FlightDetailsActivity) =
        activity.supportFragmentManager.findFragmentByTag("FlightDetailFragment") as FlightDetailFragmentDTG

    @Test
    fun savedFlightOpensFilledFromTheBackend() {
        val activity = open(savedFlight())
        val details = fragment(activity)
        // Waits for the airline name, which savedFlight does not set, so its appearance shows the
        // backend's flight has loaded.
        waitFor { texts(details.binding.root).contains("British Airways") }
        val shown = texts(details.binding.root)
        // The terminal "T5" is also absent from savedFlight and is expected from the backend's
        // data.
        assertTrue(shown.toString(), shown.containsAll(listOf("BA117", "LHR", "JFK", "T5")))
        // the header's scheduled times and the other airport's name, as the backend's flight gives them
        waitFor { texts(details.binding.root).containsAll(listOf("08:20", "16:15", "New York John F. Kennedy")) }
    }

    @Test
    fun tilesFollowTheFlightsKind() {
        val departure = savedFlight()
        // A flight with no arrival flag gets the departure footer.
        assertTrue(fragment(open(departure)).footerProvider is DepartureFooterProvider)
        val arrival = FlightInfo().apply { flightNumber = "BA112"; setArrivalFlag(true); destStatusMessages = arrayOf("On time"); isMyFlight = true }
        val arrivalFooter = fragment(open(arrival)).footerProvider
        assertTrue(arrivalFooter is ArrivalFooterProvider)
        // An arrival's tiles must include the baggage pick-up tile.
        assertTrue((arrivalFooter as ArrivalFooterProvider).tiles.any { it is BaggagePickUpTileHandler })
        val connection = fragment(open(arrival, departure)).footerProvider
        assertTrue(connection is ConnectionFooterProvider)
        // An arrival opened with a connected departure gets the connection footer, expected to
        // hold exactly four tiles.
        assertEquals(4, (connection as ConnectionFooterProvider).tiles.size)
    }

    @Test
    fun expectedArrivalShowsItsLandingTile() {
        // Scheduled a day ahead, 86,400,000 ms, with status "Expected", so the landing tile's
        // texts should appear.
        val arrival = FlightInfo().apply { flightNumber = "BA112"; setArrivalFlag(true); destScheduledMillis = System.currentTimeMillis() + 86_400_000L; destStatusMessages = arrayOf("Expected"); isMyFlight = true }
        val details = fragment(open(arrival))
        waitFor { texts(details.binding.root).containsAll(listOf("Landing at the airport", "Your flight is expected to land")) }
    }

    @Test
    fun connectionShowsBothFlightsAsFetched() {
        // BA1435 from Edinburgh, then BA458 to Madrid, tomorrow: numbers and dates only, as the app passes them
        val tomorrow = System.currentTimeMillis() + 86_400_000L
        val arrival = FlightInfo().apply { flightNumber = "BA1435"; setArrivalFlag(true); destScheduledMillis = tomorrow; destStatusMessages = arrayOf("Expected"); isMyFlight = true }
        val departure = FlightInfo().apply { flightNumber = "BA458"; originScheduledMillis = tomorrow; originStatusMessages = arrayOf("Scheduled"); isMyFlight = true }
        val header = { activity: FlightDetailsActivity -> texts(activity.supportFragmentManager.findFragmentByTag("FlightDetailFragment")!!
            .childFragmentManager.findFragmentByTag(FlightDetailHeaderFragment.TAG)!!.requireView()) }
        // opened from My Flights (the connection's own screen), then through door-to-gate
        val fromMyFlights = Robolectric.buildActivity(FlightDetailsActivity::class.java, FlightDetailsIntent(RuntimeEnvironment.getApplication(),
            arrival, departure, FlightOperation.NONE, flightType = FlightType.CONNECTION, isDoorToGate = true)).setup().get()
        // Airport codes and status-with-time texts for both legs, which the test flights do not
        // carry, so they must come from the backend.
        val both = listOf("EDI", "Expected 09:15", "MAD", "Scheduled 16:10")
        waitFor { header(fromMyFlights).containsAll(both) }
        // between its arrival's and its departure's tiles: the customs and security card, before landing
        waitFor { texts(fromMyFlights.findViewById(android.R.id.content)).containsAll(listOf("Customs and security",
            "Follow the Flight Connections signs to security for your next flight", "What you can take through security")) }
        // as laid out: each tile's body beside its indicator line, each flight's status on its own bar
        val content = fromMyFlights.findViewById<View>(android.R.id.content)
        // Widths above 0 show that the tiles have been laid out, not just added.
        waitFor { tileBodies(content).isNotEmpty() && tileBodies(content).all { it.width > 0 } }
        for ((bar, label) in listOf(R.id.first_view_status_layout to R.id.first_view_status_label, R.id.second_view_status_layout to R.id.second_view_status_label))
            // Each status label must sit directly inside its own status bar.
            assertEquals(bar, (content.findViewById<View>(label).parent as View).id)
        // The same pair opened through open, with no flight type given, must show the same header
        // texts.
        val doorToGate = open(arrival, departure)
        waitFor { header(doorToGate).containsAll(both) }
    }

    /** The shown tiles' bodies (hp_view_body_tile) under the view. */
    private fun tileBodies(view: View): List<View> = when {
        // Hidden subtrees are skipped, and a matching view is returned without searching inside
        // it.
        view.visibility != View.VISIBLE -> emptyList()
        view.id == R.id.ll_main_content_body -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { tileBodies(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun codeShareIconOpensItsPopup() {
        // AA100 is sold as BA1511 too (the stand-in's code shares)
        val activity = open(FlightInfo().apply { flightNumber = "AA100"; originScheduledMillis = System.currentTimeMillis(); originStatusMessages = arrayOf("Scheduled") })
        val icon = activity.findViewById<View>(R.id.code_share_flight_icon)
        waitFor { texts(fragment(activity).binding.root).contains("American Airlines") && icon.visibility == View.VISIBLE }
        icon.performClick()
        // The popup is taken from the shadow application's latest popup window after the click.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        waitFor { texts(popup.contentView).containsAll(listOf("British Airways", "American Airlines BA1511")) }
    }

    @Test
    fun greeterSeesTheGreetTiles() {
        // passengerRole ROLE_GREETER makes an arrival use the greet footer rather than the arrival
        // footer.
        val arrival = FlightInfo().apply { flightNumber = "BA112"; setArrivalFlag(true); destScheduledMillis = System.currentTimeMillis(); destStatusMessages = arrayOf("On time"); isMyFlight = true; passengerRole = "ROLE_GREETER" }
        val details = fragment(open(arrival))
        assertTrue(details.footerProvider is GreetFooterProvider)
        waitFor { texts(details.binding.root).containsAll(listOf("Meeting someone?", "While you wait")) }
    }

    @Test
    fun enjoyTheAirportCarouselOpensTheTerminalsListings() {
        val activity = open(savedFlight())
        val details = fragment(activity)
        waitFor { texts(details.binding.root).containsAll(listOf("Enjoy the airport before you fly", "Lounges", "Restaurants", "Shops")) }
        details.binding.root.findViewById<View>(R.id.enjoy_heathrow_restaurants).performClick()
        // The click should have started the listing screen; its intent is read back as a
        // ShopListingIntent.
        val listing = ShopListingIntent(shadowOf(activity).nextStartedActivity)
        assertTrue(listing.isRestaurant)
        // Terminal "5" comes from the loaded flight, since savedFlight sets no terminal.
        assertEquals("5", listing.selectedTerminal)
    }

    @Test
    fun checkInZoneOpensTheMap() {
        val activity = open(savedFlight())
        val details = fragment(activity)
        waitFor { texts(details.binding.root).contains("Zone A") }
        details.binding.root.findViewById<View>(R.id.tv_baggage_checking_known_zone).performClick()
        // Tapping the known check-in zone must start the map activity.
        assertEquals(LocusMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun deleteRemovesTheSavedFlight() {
        // Saved as the app saves it: followed at the backend too.
        val flight = savedFlight()
        // blockingFirst waits for the subscription's first emission, so the flight is followed at
        // the backend before the screen opens.
        FlightSubscriptionRepository(RuntimeEnvironment.getApplication()).subscribeToFlight(flight).blockingFirst()
        val activity = open(flight)
        val details = fragment(activity)
        waitFor { texts(details.binding.root).contains("British Airways") }
        // through the screen's action bar menu
        waitFor { shadowOf(activity).optionsMenu?.findItem(R.id.action_delete_flight)?.isVisible == true }
        // Triggers the delete menu item; its confirmation dialog's positive button is then
        // pressed.
        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.action_delete_flight, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val cache = FlightQuery(HeathrowDatabaseHelper(RuntimeEnvironment.getApplication()))
        // Deletion completes asynchronously, so the test waits until the database no longer finds
        // the flight.
        waitFor { cache.findExistingFlight(flight) == null }
        assertTrue(cache.getMyFlights().isEmpty())
    }

    @Test
    fun deepLinkOpensTheFlightItNames() {
        // Names BA117 scheduled now, with flightType 0, door-to-gate on and the searched-flight
        // source.
        val uri = Uri.parse("com.alterio.heathrow.flightdetail://flightdetail?flightId=BA117&flightSchedule=" +
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis +
            "&flightType=0&IS_DOOR_TO_GATE=true&EXTRA_FIREBASE_FLIGHT_TYPE=SEARCH_FLIGHT")
        val activity = Robolectric.buildActivity(FlightDetailsActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        val details = fragment(activity)
        waitFor { texts(details.binding.root).contains("British Airways") }
        assertTrue(details.footerProvider is DepartureFooterProvider)
        // a link that names no flight source opens as a searched flight
        val plain = Uri.parse(uri.toString().substringBefore("&EXTRA_FIREBASE_FLIGHT_TYPE"))
        assertTrue(fragment(Robolectric.buildActivity(FlightDetailsActivity::class.java, Intent(Intent.ACTION_VIEW, plain)).setup().get()).footerProvider is DepartureFooterProvider)
    }

    @Test
    fun recreatedScreenStillSwitchesToTheConnection() {
        val departure = savedFlight()
        val arrival = FlightInfo().apply { flightNumber = "BA112"; setArrivalFlag(true); destStatusMessages = arrayOf("On time"); isMyFlight = true }
        val screen = Robolectric.buildActivity(FlightDetailsActivity::class.java,
            FlightDetailsIntent(RuntimeEnvironment.getApplication(), arrival, departure, isDoorToGate = true)).setup()
        // recreate destroys and rebuilds the activity, so switching afterwards checks that the
        // connected flight survives the rebuild.
        screen.recreate()
        screen.get().onFlightDetailChanged(true)
        // Idling the main looper runs the pending fragment transaction before the tag is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("FlightDetailFragment") is ConnectionFlightDetailFragment)
    }
}
