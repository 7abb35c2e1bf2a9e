/*
 * Checks the shop listing in two ways: filterShops on a plain list, and ShopListingActivity
 * launched from its intent against the backend that TestBackend starts once for the class. The
 * activity test clicks terminal radio buttons and idles the main looper after each click so the
 * fragment transactions settle before the next step. It reads the rendered rows through
 * shownNames, which polls until the RecyclerView's adapter has items and then lays the list out by
 * hand. The backend has to be running before any activity is built, which is why it starts in the
 * @BeforeClass hook.
 */
package com.alterio.heathrow.grab

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.ShopListingActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.fragment.ShopDetailTabFragment
import com.alterio.heathrow.grab.pregrab.TerminalListFragment
import com.alterio.heathrow.grab.pregrab.TerminalResultFragment
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class ShopListingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun listingKeepsTheShopsOfTheChosenTerminal() {
        val shops = listOf(Shop(id = "1", name = "Pharmacy", terminal = "Terminal 5"),
            Shop(id = "2", name = "Duty Free", terminal = "Terminal 3"),
            Shop(id = "3", name = "Bookshop", details = "Books and newspapers", terminal = "Terminal 5"))
        // Traced: shops 1 and 3 are at Terminal 5 and shop 2 at Terminal 3 is dropped. A null
        // query adds no further filter, and the result keeps the input order.
        assertEquals(listOf("1", "3"), ShopDetailTabFragment.filterShops(shops, "Terminal 5", null).map { it.id })
        // Only shop 3 mentions "newspapers", and only in its details, so the query matches the
        // details text and not just the name.
        assertEquals(listOf("3"), ShopDetailTabFragment.filterShops(shops, "Terminal 5", "newspapers").map { it.id })
        // An empty query is accepted, and a terminal no shop has yields an empty list.
        assertTrue(ShopDetailTabFragment.filterShops(shops, "Terminal 2", "").isEmpty())
    }

    @Test
    fun shopListingFromItsIntentShowsTheTerminalsShops() {
        // The configuration (the ordering SDK's customer id) and the CMS pages, as the launch leaves them.
        TestBackend.firstLaunch()
        // The arguments are passed as they stand, and the assertions below expect the Pharmacy and
        // Bookshop rows in that order and the "Shops" bar title.
        val intent = ShopListingIntent(RuntimeEnvironment.getApplication(), "SHOP", "5", false)
        val activity = Robolectric.buildActivity(ShopListingActivity::class.java, intent).setup().get()
        assertEquals(listOf("Pharmacy", "Bookshop"), shownNames(activity))
        assertEquals("Shops", activity.findViewById<android.widget.TextView>(R.id.preGrabPreorderTvBarTitle).text.toString())

        // Choosing terminal 2 and then 5 again replaces the one result list each time.
        val terminals = activity.supportFragmentManager.fragments.filterIsInstance<TerminalListFragment>().single()
        // The terminal list fragment is looked up before the clicks so its child fragment manager
        // can be inspected after both choices.
        activity.findViewById<RadioButton>(R.id.terminal_2).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<RadioButton>(R.id.terminal_5).performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one result fragment after two selections shows that each choice replaces the
        // previous result rather than stacking another.
        assertEquals(1, terminals.childFragmentManager.fragments.filterIsInstance<TerminalResultFragment>().size)
        assertEquals(listOf("Pharmacy", "Bookshop"), shownNames(activity))
    }

    /**
     * Tries up to 200 rounds. Each round that finds no rows advances the main looper by 100 ms and
     * sleeps 20 ms of real time. If no row ever appears it returns an empty list, so the caller's
     * assertEquals fails with a readable difference instead of a timeout.
     */
    private fun shownNames(activity: ShopListingActivity): List<String> {
        repeat(200) {
            val list = activity.findViewById<RecyclerView>(R.id.shop_detail_list)
            if (list != null && (list.adapter?.itemCount ?: 0) > 0) {
                // Robolectric does not run a real layout pass, so without this measure and layout
                // childCount stays 0. A spec of 0 means UNSPECIFIED, and the 1000 by 4000 pixel
                // bounds leave room for the rows.
                list.measure(0, 0)
                list.layout(0, 0, 1000, 4000)
                // Only rows laid out inside those bounds become children, so names below 4000
                // pixels would not be read.
                return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.shop_name).text.toString() }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The sleep lets work on other threads, such as network replies, make progress; idling
            // the looper alone only runs tasks already queued on the main thread.
            Thread.sleep(20)
        }
        return emptyList()
    }
}
