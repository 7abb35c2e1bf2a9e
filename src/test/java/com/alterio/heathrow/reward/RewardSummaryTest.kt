/*
 * Starts each test already signed in: setUp starts a BackendServer and runs authenticateAccount,
 * blocking until the session is in SessionStore. The tests then open HomeActivity on its reward
 * tab and read the summary, follow the lounges link into WebViewActivity, or sign out from
 * RewardSettingActivity. Every screen is built on the same application context, so they all read
 * the one stored session.
 */
package com.alterio.heathrow.reward

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.SessionStore
import backend.BackendServer
import com.alterio.heathrow.R
import com.alterio.heathrow.WebViewActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.home.waitFor
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.json.Customer
import com.alterio.heathrow.json.RewardAuthenticity
import com.alterio.heathrow.network.RewardRepository
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.reward.setting.RewardSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class RewardSummaryTest {
    private lateinit var server: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = RewardTesting.startServer()
        val store = SessionStore(context)
        // blockingGet waits, so the session is stored before any screen is built.
        RewardRepository(ApiProvider.provide(context).interceptedApi, store)
            .authenticateAccount("1000123", "open-sesame", Customer(), RewardAuthenticity()).blockingGet()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * HomeIntent with HomeTab.REWARD opens home directly on the reward tab.
     */
    private fun rewardTab() = Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(context, HomeTab.REWARD)).setup().get()

    @Test
    fun showsTheSummaryFromTheStoredSession() {
        val home = rewardTab()
        // The transactions list fills later; two rows mean the summary has arrived.
        waitFor { home.findViewById<RecyclerView>(R.id.reward_transactions)?.adapter?.itemCount == 2 }
        assertEquals("Ada Lovelace", home.findViewById<TextView>(R.id.reward_member_name).text.toString())
        assertEquals("1250 points", home.findViewById<TextView>(R.id.reward_points).text.toString())
    }

    @Test
    fun loungesLinkOpensItsPageWithTheVisitorId() {
        val home = rewardTab()
        val link = home.findViewById<TextView>(R.id.reward_link_lounges)
        assertEquals("Airport lounges", link.text.toString())
        link.performClick()
        // Builds the web page from the intent the click started.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // lastLoadedUrl is the URL the WebView was told to load. Its host and query show what was
        // added to the link.
        val url = Uri.parse(shadowOf(page.findViewById<WebView>(R.id.viewWebview)).lastLoadedUrl)
        assertEquals("www.airport.example", url.host)
        assertEquals("heathrow", url.getQueryParameter("app"))
        assertNotNull(url.getQueryParameter("adobe_mc"))
    }

    @Test
    fun signOutClearsTheSession() {
        val settings = Robolectric.buildActivity(RewardSettingActivity::class.java).setup().get()
        // The session from setUp is present before signing out.
        assertNotNull(SessionStore(context).customer)
        settings.findViewById<View>(R.id.reward_sign_out).performClick()
        assertNull(SessionStore(context).customer)
        // Sign-out leaves the cookies as an empty string, not null.
        assertEquals("", SessionStore(context).loginCookies)
        val home = rewardTab()
        // With no session, the reward tab shows its sign-in button.
        waitFor { home.findViewById<View>(R.id.reward_sign_in_button) != null }
    }
}
