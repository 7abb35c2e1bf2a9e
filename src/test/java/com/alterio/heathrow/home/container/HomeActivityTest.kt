package com.alterio.heathrow.home.container

import com.alterio.heathrow.R
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bottom bar and the intent switch the home tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun tabsSwitch() {
        SoftwareAndroidKeyStore.install()
        val intent = HomeIntent(RuntimeEnvironment.getApplication(), HomeTab.MY_FLIGHT)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.home_bottom_bar)
        assertEquals(HomeTab.MY_FLIGHT.ordinal, activity.currentTab)
        assertEquals(R.id.tab_my_flight, bar.selectedItemId)
        assertFalse(activity.isDashboardShown())

        bar.selectedItemId = R.id.tab_map
        assertEquals(HomeTab.MAP.ordinal, activity.currentTab)

        activity.setCurrentTab(HomeTab.HOME.ordinal)
        assertEquals(R.id.tab_home, bar.selectedItemId)
        assertTrue(activity.isDashboardShown())
    }
}
