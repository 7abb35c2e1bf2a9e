/*
 * Builds HomeActivity with Robolectric from a HomeIntent and checks what it does with that intent:
 * the tab it opens on, a flight result pop-up, and an ordering screen started after a result comes
 * back. Every test installs the software key store before building anything. Tab state is read
 * from two sides, currentTab as a HomeTab ordinal and the bottom bar's selected item id, and the
 * tab test checks that a change on either side updates the other.
 */
package com.alterio.heathrow.home.container

import android.app.Activity
import android.view.View
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.fragment.FlightResultDialogFragment
import com.alterio.heathrow.intent.GrabPromotionIntent
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.json.AppConfigurationDataClass
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welsanix.sky.grabsdk.CursusHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The bottom bar and the intent switch the home tabs; home acts on its intent and its results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class HomeActivityTest {
    /**
     * Defined as a getter, so every use reads the application of the running test instead of one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = SoftwareAndroidKeyStore.install()

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before
     * get() returns it.
     */
    private fun open(intent: HomeIntent) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    @Test
    fun tabsSwitch() {
        val activity = open(HomeIntent(app, HomeTab.MY_FLIGHT))
        val bar = activity.findViewById<BottomNavigationView>(R.id.home_bottom_bar)
        assertEquals(HomeTab.MY_FLIGHT.ordinal, activity.currentTab)
        assertEquals(R.id.tab_my_flight, bar.selectedItemId)
        // MY_FLIGHT is not the dashboard; the HOME tab below is.
        assertFalse(activity.isDashboardShown())

        // Setting selectedItemId dispatches the bar's selection listener just as a tap would, so
        // currentTab follows the bar.
        bar.selectedItemId = R.id.tab_map
        assertEquals(HomeTab.MAP.ordinal, activity.currentTab)

        // The opposite direction: the activity's setter moves the bar's selection and shows the
        // dashboard.
        activity.setCurrentTab(HomeTab.HOME.ordinal)
        assertEquals(R.id.tab_home, bar.selectedItemId)
        assertTrue(activity.isDashboardShown())
    }

    @Test
    fun addedConnectingFlightShowsItsPopUp() {
        // As search and the scanner hand over a connecting flight they added.
        val flight = FlightInfo().apply { flightNumber = "BA117"; originIataRef = "LHR"; destIataRef = "JFK" }
        // With this flight operation the activity still lands on MY_FLIGHT, and the pop-up is
        // found by using its class name as the fragment tag.
        val activity = open(HomeIntent(app, flight, FlightOperation.FLIGHT_CONNECTING, true))
        assertEquals(HomeTab.MY_FLIGHT.ordinal, activity.currentTab)
        val popUp = activity.supportFragmentManager.findFragmentByTag(FlightResultDialogFragment::class.java.name) as FlightResultDialogFragment
        assertEquals("BA117", popUp.binding.flightNumber.text.toString())
        // The success text is compared with the string resource's value rather than a literal.
        assertEquals(app.getString(R.string.g), popUp.binding.successMessage.text.toString())
        // For this operation the option to add a connecting flight is gone.
        assertEquals(View.GONE, popUp.binding.addFlightResultAddConnectingFlight.visibility)
    }

    @Test
    fun promotionOrderOpensTheOrderingSdk() {
        // A configuration with an ordering customer id is cached before the activity is built, so
        // it is in place when the order is handled.
        HeathrowPreference(app).cachedAppConfigurationResponse = AppConfigurationDataClass.AppConfiguration().apply {
            grabConfiguration = AppConfigurationDataClass.GrabConfiguration().apply { grabId = "grab-customer-1" }
        }
        val activity = open(HomeIntent(app, HomeTab.MY_FLIGHT))
        // A home banner's pre-order link (HomeBannerAdapter), then "Order now" on the promotion.
        activity.startActivityForResult(GrabPromotionIntent(activity), 401)
        // receiveResult needs the intent that was started for a result, and
        // nextStartedActivityForResult supplies it. RESULT_OK with no data plays the promotion's
        // "Order now" reply.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // Runs the work the result handler posted, advancing the main looper by 200 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // generateSequence stops at the first null, so this drains every activity started on the
        // application's shadow. The SDK screen is then looked for anywhere in that list.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), CursusHomeActivity::class.java.name in started)
    }
}
