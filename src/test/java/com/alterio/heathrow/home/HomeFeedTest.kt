package com.alterio.heathrow.home

import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.db.HeathrowDatabaseHelper
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.After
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
class HomeFeedTest {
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

    private fun showHome(): HomeFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun feedShowsTheStandInsBannersAndSections() {
        val home = showHome()
        waitFor { home.binding.bannerSection.list.adapter != null && home.binding.sectionsContainer.childCount == 2 }
        assertEquals(2, home.binding.bannerSection.list.adapter!!.itemCount)
        waitFor { texts(home.binding.bannerSection.list).contains("Fast track") }
        val shown = texts(home.binding.root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Plan your trip", "Follow us", "Parking", "Book ahead and save")))
        assertTrue(home.binding.flightTitle.visibility != android.view.View.VISIBLE)
    }

    @Test
    fun nextSavedFlightShowsItsCard() {
        val flight = FlightInfo().apply {
            flightNumber = "BA117"
            airlineName = "British Airways"
            originIataRef = "LHR"
            destIataRef = "JFK"
            originTerminalCode = "5"
            originScheduledMillis = System.currentTimeMillis() + 3 * 3_600_000L
            destScheduledMillis = originScheduledMillis + 8 * 3_600_000L
        }
        FlightQuery(HeathrowDatabaseHelper(RuntimeEnvironment.getApplication())).saveFlight(flight)
        val home = showHome()
        waitFor { home.childFragmentManager.findFragmentById(com.alterio.heathrow.R.id.home_flight_container)?.view != null }
        val card = texts(home.binding.flightContainer)
        assertTrue(card.toString(), card.containsAll(listOf("BA117", "British Airways", "LHR", "T5", "JFK")))
        assertEquals("Your next flight: BA117", home.binding.flightTitle.text.toString())
    }
}
