/*
 * Checks the MAP tab of HomeActivity and LocusMapActivity against a VenueService started for each
 * test. setUp installs the key store, starts the service and points the map SDK's LLConfiguration
 * singleton at its assets and REST URLs. It also makes sure WorkManager is initialised with a
 * synchronous executor, all before any activity is built. The tests wait on the SDK's own text
 * views with a local waitFor, which advances the main looper's clock and fails the test if the
 * condition is still false after ten seconds.
 */
package com.alterio.heathrow.locuslab

import android.os.Looper
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.DorvoMexMapIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import venueservice.VenueService
import java.time.Duration

/** The MAP tab and the map screen on the venue stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocusMapTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own service.
     */
    private lateinit var server: VenueService
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        server = VenueService.start()
        // LLConfiguration.singleton lives for the whole process, so each test overwrites both URLs
        // with those of its new service.
        LLConfiguration.singleton.baseURL = server.assetsURL()
        LLConfiguration.singleton.restAPIBaseURL = server.restURL()
        // the manifest's start-up provider initializes WorkManager on a device; here the test does
        try {
            // SynchronousExecutor runs work on the calling thread. WorkManager.initialize throws
            // IllegalStateException when WorkManager is already initialised in the process, and
            // the empty catch keeps that earlier instance.
            WorkManager.initialize(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun mapTabShowsTheVenue() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(context, HomeTab.MAP)).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.llLevelStatusTextView)?.text?.isNotEmpty() == true }
        // The level status text is two lines joined by a newline: the venue name, then the level
        // and terminal.
        assertEquals("London Heathrow\nDepartures (Level 1), Terminal 5", activity.findViewById<TextView>(R.id.llLevelStatusTextView).text.toString())
    }

    @Test
    fun mapScreenOpensAPoi() {
        // The arguments are passed as they stand; the title given in the intent is expected in
        // tvTitle.
        val activity = Robolectric.buildActivity(LocusMapActivity::class.java, DorvoMexMapIntent(context, "101", "Terminal Map", "")).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.llContentTextView)?.text?.startsWith("Coffee Corner") == true }
        assertEquals("Terminal Map", activity.findViewById<TextView>(com.alterio.heathrow.R.id.tvTitle).text.toString())
    }

    @Test
    fun mapScreenRoutesFromTheCurrentLocationToAPoi() {
        // the last indoor fix: at Check-in Zone A, departures level
        HeathrowPreference(context).apply { iaLat = "51.4722"; iaLong = "-0.49"; iaFloorId = "t5-1" }
        val activity = Robolectric.buildActivity(LocusMapActivity::class.java, DorvoMexMapIntent(context, true, "Terminal Map", "103", " DTG")).setup().get()
        val content = { activity.findViewById<TextView>(R.id.llContentTextView)?.text?.toString().orEmpty() }
        // The wait is for the step text, and then both the route header and the security step are
        // checked.
        waitFor { content().contains("Pass through") }
        assertTrue(content(), content().startsWith("Current location → Gate A10"))
        assertTrue(content(), content().contains("Pass through Main Security Departures (Level 1)"))
        // without a position there is nothing to start from
        HeathrowPreference(context).resetLocation()
        val noStart = Robolectric.buildActivity(LocusMapActivity::class.java, DorvoMexMapIntent(context, true, "Terminal Map", "103", " DTG")).setup().get()
        // waitFor asserts at its end, so this wait is also the test's final check.
        waitFor { noStart.findViewById<TextView>(R.id.llContentTextView)?.text?.startsWith("Directions to Gate A10") == true }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 50 ms, which runs tasks that are due by then,
            // and the sleep gives other threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The condition is evaluated once more after the loop, so it passes if it became true just
        // at the deadline.
        assertTrue(condition())
    }
}
