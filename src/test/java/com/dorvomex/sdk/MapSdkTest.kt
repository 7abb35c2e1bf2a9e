/*
 * Robolectric tests of the map SDK's keyword search, routing, venue-list caching and map fragment
 * against a VenueService started for each test. setUp points the process-wide LLConfiguration
 * singleton at that server's asset and REST URLs. It also deletes the SDK's cache directory and
 * initializes WorkManager with a synchronous executor, and tearDown stops the server. The SDK
 * answers through callbacks, which collect and directions turn into plain values. Fragment work is
 * awaited with idleUntil, which runs the main looper until a condition holds or ten seconds pass.
 */
package com.dorvomex.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.utils.SynchronousExecutor
import com.dorvomex.sdk.llprivate.Level
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.autocomplete
import com.dorvomex.sdk.llprivate.buildIndices
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.llCacheDirForDorvoMex
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavPath
import com.dorvomex.sdk.llpublic.LLNavigationDatabase
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLOnGetDirectionsCallback
import com.dorvomex.sdk.llpublic.LLOnGetSearchResultsCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import venueservice.VenueService
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapSdkTest {
    private lateinit var server: VenueService
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = VenueService.start()
        // The singleton outlives each test, so every field is rewritten here with the server just
        // started.
        LLConfiguration.singleton.applicationContext = context
        LLConfiguration.singleton.accountID = "heathrow"
        LLConfiguration.singleton.baseURL = server.assetsURL()
        LLConfiguration.singleton.restAPIBaseURL = server.restURL()
        // Deleting the cache directory means no test reads assets or venue lists stored by an
        // earlier one.
        llCacheDirForDorvoMex().deleteRecursively()
        // the host app's manifest initializes WorkManager; here the test does
        try {
            // A second initialize in the same process throws IllegalStateException, which is
            // caught and ignored. SynchronousExecutor runs enqueued work on the calling thread.
            WorkManager.initialize(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        } catch (alreadyInitialized: IllegalStateException) {
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Blocks the test thread on the suspend call that loads the POIs of the lhr venue's latest
     * assets.
     */
    private fun pois(): List<POI> = runBlocking { getPOIsForLatestAssets("lhr") }

    @Test
    fun searchRanksTheClosestKeywordFirst() {
        val keywordIndex = buildIndices(pois()).keywordIndex
        // A misspelled prefix still yields coffee as the first suggestion. Each suggested keyword
        // then becomes its own one-word group for search, and the two coffee places must lead the
        // results.
        val keywords = autocomplete(keywordIndex.keys, "cofee", false, Locale.UK)
        assertEquals("coffee", keywords.first())
        val found = search(keywordIndex, keywords.map { listOf(it) }, Locale.UK).map { it.poi.name }
        assertEquals(listOf("Coffee Corner", "Landside Espresso"), found.take(2))
        // an exact keyword match is not widened to similar keywords
        assertEquals(listOf("gate"), autocomplete(keywordIndex.keys, "Gate", false, Locale.UK))
    }

    @Test
    fun searchOnALevelSortsByDistance() {
        val results = mutableListOf<LLPOI>()
        // Given a position and the t5-1 level, the gates come back nearest first. The assertion
        // runs right after the call, so the callback must already have filled results.
        LLPOIDatabase().getSearchResults("LHR", listOf(listOf("gate")), 51.4719, -0.4874, "t5-1", Locale.UK, collect(results))
        assertEquals(listOf("Gate A20", "Gate A10"), results.map { it.name })
    }

    @Test
    fun searchWithNoMatchFindsNothing() {
        val keywordIndex = buildIndices(pois()).keywordIndex
        // The nonsense term yields no keyword. Searching with it directly, with no position or
        // level, succeeds with an empty list, since a failure callback would throw.
        assertTrue(autocomplete(keywordIndex.keys, "xqzvw", false, Locale.UK).isEmpty())
        val results = mutableListOf<LLPOI>()
        LLPOIDatabase().getSearchResults("lhr", listOf(listOf("xqzvw")), null, null, null, Locale.UK, collect(results))
        assertTrue(results.isEmpty())
    }

    @Test
    fun directionsFollowTheShippedGraph() {
        val navigation = LLNavigationDatabase()
        // general security only: through Main Security, then to the gate
        val general = directions(navigation, "109", "103", LLNavAccessibilityType.Direct, mapOf("SecurityLane" to listOf("general")))
        // Segments render per locale. The first names the starting POI, and the last ends with "
        // to " followed by the destination name.
        val steps = general.segments(Locale.UK).map { it.toString() }
        assertEquals("Begin route at Check-in Zone A", steps.first())
        assertTrue(steps.contains("Pass through Main Security Departures (Level 1)"))
        assertEquals("Gate A10", steps.last().substringAfter(" to "))
        // all lanes: the fast track (2 min live queue time) beats the general lane (6 min)
        val any = directions(navigation, "109", "103", LLNavAccessibilityType.Direct, emptyMap())
        // With an empty lane map no lane is excluded, so the route can take the fast-track
        // checkpoint and must be quicker than the general-only route between the same POIs.
        assertTrue(any.segments(Locale.UK).any { it.toString() == "Pass through Fast Track Security Departures (Level 1)" })
        assertTrue(any.transitTime() < general.transitTime())
        // down to baggage reclaim: stairs on the direct route, the elevator on the accessible one
        assertTrue(directions(navigation, "109", "108", LLNavAccessibilityType.Direct, emptyMap()).segments(Locale.UK).any { it.type == "Stairs" })
        assertTrue(directions(navigation, "109", "108", LLNavAccessibilityType.Accessible, emptyMap()).segments(Locale.UK).any { it.type == "Elevator" })
    }

    @Test
    fun venueListIsCachedOnDevice() {
        // The download goes through the SDK's private dependency container, and the server counts
        // exactly one request to /v5.json for it.
        val downloaded = runBlocking { llPrivateDI().venueListRetriever.retrieveVenueList() }
        assertEquals("2026-01-15T00-00-00", downloaded.getValue("lhr").assetVersion)
        assertEquals(1, server.requestCount("/v5.json"))
        // offline, the list comes from the device
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val cached = runBlocking { LLVenueDatabase().getVenueList() }
        assertEquals(downloaded, cached)
        assertEquals(1, server.requestCount("/v5.json"))
    }

    @Test
    fun mapScreenShowsVenuePoiSearchAndRoute() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LLLocusMapsFragment()
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // showVenue needs the venue's asset version and file list, which are taken from the venue
        // list.
        val entry = runBlocking { LLVenueDatabase().getVenueList() }.getValue("lhr")
        fragment.showVenue("lhr", entry.assetVersion, entry.files)
        // Loading runs in the background, and navigation nodes appearing in the fragment's state
        // mark the venue as ready.
        idleUntil { fragment.llState().navNodes != null }
        val top = fragment.requireView().findViewById<TextView>(R.id.llLevelStatusTextView)!!
        val content = fragment.requireView().findViewById<TextView>(R.id.llContentTextView)!!
        assertEquals("London Heathrow\nDepartures (Level 1), Terminal 5", top.text.toString())
        // the level selector lists the building's levels, top first; choosing one changes level
        val levels = fragment.requireView().findViewById<ExpandableListView>(R.id.llLevelSelectorListView)!!
        // Group 0's children are Level objects with Departures first. In the flattened list the
        // group header is at 0 and Departures at 1, so the click at position 2 selects Arrivals.
        assertEquals(listOf("Departures", "Arrivals"), (0 until 2).map { (levels.expandableListAdapter.getChild(0, it) as Level).name })
        levels.performItemClick(null, 2, 0)
        assertEquals("London Heathrow\nArrivals (Level 0), Terminal 5", top.text.toString())
        // Changing level also refills the content text with that level's POIs.
        assertEquals("Bookshop\nBaggage Reclaim", content.text.toString())
        fragment.showSearchResults("coffee")
        assertEquals("Results for \"coffee\"\nCoffee Corner\nLandside Espresso", content.text.toString())
        // showPOI takes a POI id, and 101 is the Coffee Corner found by the search above.
        fragment.showPOI("101")
        assertTrue(content.text.startsWith("Coffee Corner\nNear Gate A10"))
        fragment.showDirections(LLNavigationPointForPOI("109"), LLNavigationPointForPOI("101"), LLNavAccessibilityType.Direct, emptyMap())
        // Routing runs in the background, and non-empty current segments mark it done. The content
        // then starts with the start and end names joined by an arrow.
        idleUntil { fragment.llState().currentNavSegments.isNotEmpty() }
        assertTrue(content.text.startsWith("Check-in Zone A → Coffee Corner"))
        assertFalse(content.text.contains("No route found"))
    }

    /**
     * Polls against a deadline ten seconds from now, running due main-looper tasks and sleeping 20
     * ms between checks. The final assert fails the test if time runs out first.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Turns getDirections into a return value. A failure callback throws AssertionError, and
     * result must already be set when getDirections returns, otherwise the !! throws.
     */
    private fun directions(db: LLNavigationDatabase, from: String, to: String, type: LLNavAccessibilityType, lanes: Map<String, List<String>>): LLNavPath {
        var result: LLNavPath? = null
        db.getDirections("lhr", LLNavigationPointForPOI(from), LLNavigationPointForPOI(to), type, lanes, object : LLOnGetDirectionsCallback {
            override fun successCallback(navPath: LLNavPath) { result = navPath }
            override fun failureCallback(throwable: Throwable) { throw AssertionError(throwable) }
        })
        return result!!
    }

    /**
     * A search callback that appends every result into the given list and turns any failure into
     * an AssertionError.
     */
    private fun collect(into: MutableList<LLPOI>) = object : LLOnGetSearchResultsCallback {
        override fun successCallback(searchResults: List<LLPOI>) { into.addAll(searchResults) }
        override fun failureCallback(throwable: Throwable) { throw AssertionError(throwable) }
    }
}
