/*
 * Drives the home screen's feed, the next-flight card and the emergency icon against a backend
 * server started fresh for each test. setUp installs the software key store, starts the server and
 * repoints the app with useStandIn before any activity exists; tearDown clears the URL property
 * and stops the server. Each test goes through showHome, which builds HomeActivity and waits for
 * the HOME fragment's view. The tests then poll with waitFor and read the shown strings with
 * texts, which skips any view that is not visible along with everything under it.
 */
package com.alterio.heathrow.home

import com.alterio.heathrow.home.container.HomeActivity
import backend.BackendServer
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.intent.FlightDetailsIntent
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
// An own sandbox (its instrumented package differs): other test classes leave static singletons
// (ApiProvider, the view-model factory) built on a plain Application.
@Config(application = HeathrowApplication::class, instrumentedPackages = ["com.alterio.heathrow.home.sandbox"])
class HomeFeedTest {
    /**
     * Assigned anew in setUp for every test and stopped in tearDown.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        // The server is started with 0, and the url() it reports afterwards is the address the app
        // gets pointed at.
        server = BackendServer.start(0)
        // This has to run before showHome, because the app's API service takes the URL that is set
        // at the time it is built.
        useStandIn(server.url())
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests in the same JVM from reaching this server, which
        // is stopped on the next line.
        System.clearProperty("heathrow.api.url")
        server.stop()
    }

    /** The home screen opens on its HOME tab. */
    private fun showHome(): HomeFragment {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // waitFor throws AssertionError after 200 rounds of 25 ms sleeps if the fragment never
        // gets a view.
        waitFor { activity.supportFragmentManager.findFragmentByTag("HOME")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("HOME") as HomeFragment
    }

    @Test
    fun feedShowsTheStandInsBannersAndSections() {
        val home = showHome()
        // Both the adapter and the two sections are waited for, so the assertions below never read
        // the feed before it arrives.
        waitFor { home.binding.bannerSection.list.adapter != null && home.binding.sectionsContainer.childCount == 2 }
        assertEquals(2, home.binding.bannerSection.list.adapter!!.itemCount)
        // The item count can be right before the rows are bound, so a second wait holds until a
        // banner's text is actually shown.
        waitFor { texts(home.binding.bannerSection.list).contains("Fast track") }
        val shown = texts(home.binding.root)
        // The collected texts serve as the failure message. A section that is hidden or gone drops
        // out of texts and fails the check.
        assertTrue(shown.toString(), shown.containsAll(listOf("Plan your trip", "Follow us", "Parking", "Book ahead and save")))
        // No flight is saved in this test, so the flight title must not be visible.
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
            // Departure is set 3 × 3,600,000 ms (three hours) ahead and arrival eight hours after
            // that, so the flight lies in the future.
            originScheduledMillis = System.currentTimeMillis() + 3 * 3_600_000L
            destScheduledMillis = originScheduledMillis + 8 * 3_600_000L
        }
        // The flight is saved before showHome so that the home screen finds it when it is created.
        FlightQuery(HeathrowDatabaseHelper(RuntimeEnvironment.getApplication())).saveFlight(flight)
        val home = showHome()
        waitFor { home.childFragmentManager.findFragmentById(com.alterio.heathrow.R.id.home_flight_container)?.view != null }
        val card = texts(home.binding.flightContainer)
        // "T5" is expected on the card for originTerminalCode "5".
        assertTrue(card.toString(), card.containsAll(listOf("BA117", "British Airways", "LHR", "T5", "JFK")))
        assertEquals("Your next flight: BA117", home.binding.flightTitle.text.toString())
        // the card's journey link opens the flight's door-to-gate details
        home.binding.flightContainer.findViewById<android.view.View>(com.alterio.heathrow.R.id.view_journey).performClick()
        // nextStartedActivity takes the intent Robolectric recorded for the click, and wrapping it
        // in FlightDetailsIntent reads back its flight and door-to-gate extras.
        val details = FlightDetailsIntent(org.robolectric.Shadows.shadowOf(home.requireActivity()).nextStartedActivity)
        assertEquals("BA117", details.flightInfo1.flightNumber)
        assertTrue(details.isDoorToGate)
    }

    @Test
    fun emergencyIconOpensTheNotificationCentre() {
        val home = showHome()
        home.binding.emergencyIcon.performClick()
        // The started activity is compared by component class name, taken from the shadow of the
        // activity hosting the fragment.
        assertEquals(NotificationCentreActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(home.requireActivity()).nextStartedActivity.component?.className)
    }
}
