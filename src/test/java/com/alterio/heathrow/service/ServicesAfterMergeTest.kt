/*
 * Exercises the service-category screens and the airport guide on TestBackend's data. The class
 * hook reads TestBackend.server and drops the value, so the server is ready before any activity is
 * built. setUp installs the software key store and forgets the cached view-model factory, so each
 * test's view models are made afresh. Lists fill later, so tests poll with TestBackend.waitFor
 * before clicking a row and then build the started activity from its intent.
 */
package com.alterio.heathrow.service

import android.view.View
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.CityGuideActivity
import com.alterio.heathrow.CityGuideListActivity
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.intent.AirportGuideIntent
import com.alterio.heathrow.service.child.ChildServiceCategoryActivity
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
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

/** Service categories and the airport guide, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class ServicesAfterMergeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        TestBackend.forgetViewModelFactory()
    }

    @Test
    fun serviceCategoryWithChildrenOpensItsChildList() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its list view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, AllServicesCategoryFragment.newInstance()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        // Two categories loaded; the one at position 1 has children.
        TestBackend.waitFor { list.childCount == 2 }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and !! fails
        // then.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ChildServiceCategoryActivity::class.java.name, opened.component!!.className)
        // Builds the child list from the intent the click started.
        val child = Robolectric.buildActivity(ChildServiceCategoryActivity::class.java, opened).setup().get()
        val children = child.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitFor { children.childCount == 2 }
        // The toolbar shows the chosen category's name.
        assertEquals("Travel services", child.findViewById<android.widget.TextView>(R.id.toolbarTitle).text)
    }

    @Test
    fun serviceListThatFailsStopsLoadingAndOffersARetry() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AllServicesCategoryFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // what the view model posts for a server error
        ViewModelProvider(fragment)[AllServicesCategoryViewModel::class.java].errorState.value = 3
        // Loading has stopped, and the empty view stays hidden while the retry dialog is up.
        assertEquals(View.GONE, host.findViewById<View>(R.id.emptyView).visibility)
        // activeDialog is held on the application class; !! fails if no dialog was shown.
        assertTrue(HeathrowApplication.activeDialog!!.getIsShowing())
    }

    @Test
    fun guideSectionListOpensItsEntries() {
        // AirportGuideIntent opens CityGuideActivity on the guide.
        val guide = Robolectric.buildActivity(CityGuideActivity::class.java, AirportGuideIntent(RuntimeEnvironment.getApplication())).setup().get()
        val sections = guide.findViewById<ListView>(R.id.guide_sections)
        // Waits for the adapter to be set and to hold three sections.
        TestBackend.waitFor { sections.adapter != null && sections.adapter.count == 3 }
        assertEquals("Getting here", sections.adapter.getItem(1))
        // Clicking position 1, the "Getting here" section, starts the list of its entries.
        shadowOf(sections).performItemClick(1)
        val opened = shadowOf(guide).nextStartedActivity
        val list = Robolectric.buildActivity(CityGuideListActivity::class.java, opened).setup().get()
        // The entry list reuses the guide_sections id.
        val entries = list.findViewById<ListView>(R.id.guide_sections)
        assertEquals(listOf("By train", "By car"), (0 until entries.adapter.count).map { entries.adapter.getItem(it) })
    }
}
