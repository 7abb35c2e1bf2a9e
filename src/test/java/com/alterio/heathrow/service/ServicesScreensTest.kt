/*
 * Robolectric tests that drive the app's service screens against a local BackendServer, whose
 * address the app reads from the heathrow.api.url property. The class hook starts that server
 * before any test runs. Each test then registers the software AndroidKeyStore and clears the
 * cached view-model factory before building a screen. Answers arrive on background threads, so
 * tests poll with TestBackend.waitFor, which idles the main looper between checks.
 */
package com.alterio.heathrow.service

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebViewClient
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.TrainTimeTableActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.WebViewFragment
import com.alterio.heathrow.intent.TrainTimetableIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.WebViewActivity
import com.alterio.heathrow.setting.SettingActivity
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.alterio.heathrow.testing.TestBackend.firstLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** The services screens on the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class ServicesScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Only the read matters: the lazy initializer starts the server on a free port and
            // sets heathrow.api.url to its URL.
            TestBackend.server
        }
    }

    /**
     * A getter rather than a stored value, so each call returns the Application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app's key-store calls need the AndroidKeyStore provider registered, and install adds
        // it only once. Clearing the factory stops a previous test's Application from reaching
        // this test's view models.
        SoftwareAndroidKeyStore.install()
        TestBackend.forgetViewModelFactory()
    }

    /**
     * Adds the fragment to android.R.id.content of a bare FragmentActivity. commitNow runs the
     * transaction at once, so the fragment's binding exists when this returns.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun webViewRefusesAPageWhileOffline() {
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val url = "https://www.airport.example/terms"
        val fragment = WebViewFragment.withContent("Terms of use", url, null, null, false, false, false, false)
        host(fragment)
        val webView = fragment.binding.viewWebview
        val client: WebViewClient = shadowOf(webView).webViewClient
        // The failed load is driven by calling the WebView's own client: first a host-lookup
        // error, then the page-finished callback.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url)
        client.onPageFinished(webView, url)
        assertTrue(HeathrowApplication.activeDialog!!.getIsShowing())
        assertTrue(HeathrowPreference(app).isOverlayVisible)
        assertNotEquals(View.VISIBLE, webView.visibility)
    }

    @Test
    fun webPageGetsTheLocationOnlyWhenTheUserAllows() {
        val fragment = WebViewFragment.withContent("Terms of use", "https://www.airport.example/terms", null, null, false, false, false, false)
        host(fragment)
        val answers = mutableListOf<Boolean>()
        // The callback records each allow answer. The list is still empty while the prompt is
        // open, so no answer is given before the user chooses.
        shadowOf(fragment.binding.viewWebview).webChromeClient.onGeolocationPermissionsShowPrompt("https://www.airport.example") { _, allow, _ -> answers.add(allow) }
        assertTrue(answers.isEmpty())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Clicking the positive button is the user allowing. Idling the main looper lets that
        // answer reach the callback, which must then hold exactly one true.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true), answers)
    }

    @Test
    fun timetablePageListsTheNextTrains() {
        val activity = Robolectric.buildActivity(TrainTimeTableActivity::class.java, TrainTimetableIntent(app, true, "5", "myflights")).setup().get()
        val list = activity.findViewById<ListView>(R.id.trainList)
        // The adapter may still be null until the timetable arrives, so the condition checks it
        // before counting rows.
        TestBackend.waitFor { list.adapter != null && list.adapter.count > 0 }
        val row = list.adapter.getItem(0).toString()
        // The row text is also the assertion message, so a failure shows what the first row said.
        assertTrue(row, row.contains("platform 6") && row.endsWith("21 min"))
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.trainMessage).visibility)
        assertEquals(listOf("Express", "Connect"), listOf(R.id.firstTab, R.id.secondTab).map { activity.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun notificationCategorySwitchedOffIsSentToTheBackend() {
        val preference = HeathrowPreference(app)
        preference.gcmRegisterId = "registration-1"
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitFor { list.childCount == 2 }
        val flightStatus = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switch_row_toggle)
        assertTrue(flightStatus.isChecked)
        // Switching the first row off must reach the backend. The test reads the server's
        // permissions endpoint for this app's uuid until the FLIGHT_STATUS entry reports status
        // false.
        flightStatus.performClick()
        val answers = "${TestBackend.server.url()}permissions?uuid=${preference.appUuid}&type=PUSH_NOTIFICATION"
        TestBackend.waitFor { URL(answers).readText().contains("\"id\":\"FLIGHT_STATUS\",\"description\":\"Flight status updates\",\"index\":1,\"status\":false") }
    }

    @Test
    fun serviceTilesShowTheCmsPagesTheLaunchStored() {
        // The tiles come from what the splash stores during firstLaunch, so it must run before
        // this activity is built.
        firstLaunch()
        val activity = Robolectric.buildActivity(ServicesCategoriesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.servicesList)
        // An explicit measure and a layout at 1080 by 4000 pixels make the RecyclerView create and
        // bind the children that childCount and getChildAt read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val tiles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.serviceTitle) }
        assertEquals(listOf("Special assistance", "Lost property", "Fast track"), tiles.take(3).map { it.text.toString() })
        // Clicking the first tile must start WebViewActivity. nextStartedActivity returns that
        // intent, and WebViewIntent reads the url back from its arguments.
        tiles[0].performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.airport.example/assistance", WebViewIntent(page).arguments!!.getString("url"))
    }
}
