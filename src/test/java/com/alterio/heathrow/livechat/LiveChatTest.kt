/*
 * Runs the live chat against two local servers, a backend and a chat server. Both are started when
 * the test object is built and stopped after each test. chatReady points the app at both, fetches
 * the app configuration from the backend through ApiService and caches it, so the chat starts from
 * those settings. The first test drives a whole session through the ChatUIClient that
 * LiveChatLauncher keeps in a private field. The second starts the chat from the flight details
 * screen with no agent online and expects a toast. until gives up silently after five seconds and
 * leaves the failure to the next assertion.
 */
package com.alterio.heathrow.livechat

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import chat.ChatServer
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.flight.detail.FlightDetailsActivity
import com.alterio.heathrow.home.useStandIn
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.network.retrofit.ApiService
import com.alterio.heathrow.network.retrofit.ApiServiceBuilder
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.salesforce.android.chat.core.model.ChatMessage
import com.salesforce.android.chat.ui.ChatUIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** "Chat with us": settings from the app configuration, a session at the chat stand-in, its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class LiveChatTest {
    /**
     * JUnit creates a new test object for each test, so these initializers give every test its own
     * pair of servers.
     */
    private val backend = BackendServer.start(0)
    private val chat = ChatServer.start(0)

    @After
    fun tearDown() {
        backend.stop()
        chat.stop()
        // Set in chatReady; clearing it keeps the address from leaking into later tests.
        System.clearProperty("salesforce.chat.url")
    }

    /**
     * Checks the condition before each wait and returns without failing when the five-second
     * deadline passes.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The sleep comes before the idle so that replies handled on other threads have time
            // to post their work to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The app pointed at both stand-ins, with the configuration the start downloads. */
    private fun chatReady(): HeathrowApplication {
        SoftwareAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as HeathrowApplication
        // The app must be repointed before the configuration request on the next lines.
        useStandIn(backend.url())
        System.setProperty("salesforce.chat.url", chat.url())
        HeathrowPreference(app).cachedAppConfigurationResponse =
            ApiServiceBuilder(app, useCache = false).build(ApiService::class.java).getAppConfiguration().blockingFirst()
        return app
    }

    @Test
    fun chatEndedByAgentReportsThatReason() {
        val app = chatReady()
        // The agent name registered here reappears as the prefix of the messages received below.
        chat.agentOnline("Sam")

        LiveChatLauncher.startLiveChat(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        until { chat.chats().isNotEmpty() }
        // single() also asserts that exactly one session was started.
        val (id, session) = chat.chats().entries.single().toPair()
        assertEquals("5730000000001", session.start.get("buttonId").asString)
        // The second entry of the start request's entities must have type "Contact".
        assertEquals("Contact", session.start.getAsJsonArray("entities")[1].asJsonObject.get("type").asString)

        // The field is read with reflection from the LiveChatLauncher object, so the test uses the
        // same client the launcher started.
        val client = LiveChatLauncher::class.java.getDeclaredField("chatUiClient").apply { isAccessible = true }.get(LiveChatLauncher) as ChatUIClient
        val received = mutableListOf<String>()
        // Each received message is recorded as "agentName: text", which is the format the
        // assertion below expects.
        client.addChatMessageListener { m: ChatMessage -> received.add(m.agentName + ": " + m.text) }
        client.sendChatMessage("My bag is lost")
        // Waiting for the server to receive the visitor's message fixes the order: the message
        // first, then the agent's reply.
        until { session.visitorMessages.isNotEmpty() }
        chat.agentSend(id, "Which flight?")
        until { received.isNotEmpty() }
        assertEquals(listOf("My bag is lost"), session.visitorMessages)
        assertEquals(listOf("Sam: Which flight?"), received)

        chat.agentEnd(id)
        // The end of the chat shows up as a value in the application's observableString, which is
        // then compared with the chatEndedByAgent resource.
        until { app.observableString.value != null }
        assertEquals(app.getString(R.string.chatEndedByAgent), app.observableString.value)
    }

    @Test
    fun noAgentOnlineEndsTheDetailsChatOnScreen() {
        val app = chatReady()
        // Today's BA117, a saved departure, whose door-to-gate tiles offer the chat.
        val flight = FlightInfo().apply {
            flightNumber = "BA117"; originIataRef = "LHR"; destIataRef = "JFK"; isMyFlight = true
            originScheduledMillis = System.currentTimeMillis(); originStatusMessages = arrayOf("On time")
        }.also { FlightQuery(app.databaseHelper).saveFlight(it) }
        val details = Robolectric.buildActivity(FlightDetailsActivity::class.java,
            FlightDetailsIntent(app, flight, isDoorToGate = true)).setup().get()
        // The wait is for the click listener rather than the view, because the view can exist
        // before the chat action is wired to it.
        until { details.findViewById<View>(R.id.tv_chat_with_us)?.hasOnClickListeners() == true }
        details.findViewById<View>(R.id.tv_chat_with_us).performClick()
        // This test never calls agentOnline, so the chat server has no agent and the launch
        // reports that in a toast.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.chatNoAgentsAvailable), ShadowToast.getTextOfLatestToast())
    }
}
