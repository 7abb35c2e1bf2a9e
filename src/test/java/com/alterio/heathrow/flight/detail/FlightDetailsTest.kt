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
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertTrue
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
        server = BackendServer.start(0)
        useStandIn(server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("heathrow.api.url")
        server.stop()
    }

    /** Today's BA117 (a departure in the stand-in's data), saved in My Flights. */
    private fun savedFlight() = FlightInfo().apply {
        flightNumber = "BA117"
        originIataRef = "LHR"
        destIataRef = "JFK"
        originScheduledMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        isMyFlight = true
    }.also { FlightQuery(HeathrowDatabaseHelper(RuntimeEnvironment.getApplication())).saveFlight(it) }

    private fun open(flight: FlightInfo): FlightDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(FlightDetailsActivity::class.java,
            FlightDetailsIntent(app, flight, isDoorToGate = true)).setup().get()
    }

    private fun fragment(activity: FlightDetailsActivity) =
        activity.supportFragmentManager.findFragmentByTag("FlightDetailFragment") as FlightDetailFragmentDTG

    @Test
    fun savedFlightOpensFilledFromTheBackend() {
        val activity = open(savedFlight())
        val details = fragment(activity)
        waitFor { texts(details.binding.root).contains("British Airways") }
        val shown = texts(details.binding.root)
        assertTrue(shown.toString(), shown.containsAll(listOf("BA117", "LHR", "JFK", "T5")))
    }
}
