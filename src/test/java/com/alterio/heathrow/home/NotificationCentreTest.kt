/*
 * Covers the notification centre and airport alert screens against a backend server whose message
 * data a test can replace. start installs the key store and, when messages are given, copies the
 * data directory to a temporary one with its own messages.json. It then starts the server, clears
 * the data property, repoints the app and only after that builds the activity. The server and the
 * API service are configured when they start, so this order is required. The tests poll with
 * waitFor and read titles from the laid-out list rows.
 */
package com.alterio.heathrow.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
// An own sandbox (its instrumented package differs): other test classes leave static singletons
// (ApiProvider, the view-model factory) built on a plain Application.
@Config(application = HeathrowApplication::class, instrumentedPackages = ["com.alterio.heathrow.home.sandbox"])
class NotificationCentreTest {
    /**
     * Nullable so that tearDown can still run when start failed before the server was assigned.
     */
    private var server: BackendServer? = null

    private fun <T : Activity> start(activity: Class<T>, messages: String? = null): T {
        SoftwareAndroidKeyStore.install()
        // With no messages argument, the server starts without this property, on whatever data it
        // uses by default.
        messages?.let {
            val dir = Files.createTempDirectory("stub")
            // stubs/server/data is a relative path resolved against the working directory. Every
            // file in it is copied, and the next line then writes messages.json in the copy;
            // writeString's default options create or truncate the file.
            Files.list(Paths.get("stubs/server/data")).forEach { f -> Files.copy(f, dir.resolve(f.fileName)) }
            Files.writeString(dir.resolve("messages.json"), it)
            // The property is process-wide. It is set just before BackendServer.start and cleared
            // right after, so a later test that passes no messages does not pick up this temporary
            // directory.
            System.setProperty("heathrow.stub.data", dir.toString())
        }
        server = BackendServer.start(0)
        System.clearProperty("heathrow.stub.data")
        useStandIn(server!!.url())
        return Robolectric.buildActivity(activity).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty("heathrow.api.url")
        server?.stop()
    }

    @Test
    fun listsTheStandInsMessagesAndOpensOne() {
        val host = start(NotificationCentreActivity::class.java)
        val list = host.findViewById<RecyclerView>(R.id.notification_list)
        // Both the adapter count and the child count are waited for, because items can be counted
        // before the rows are laid out.
        waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 }
        // Sorted by priority: the offer (1) before the welcome (3).
        assertEquals(listOf("Summer offers", "Welcome"), (0..1).map {
            list.getChildAt(it).findViewById<TextView>(R.id.notification_title_text).text.toString() })
        // The second row is the welcome message, and clicking its container opens the detail
        // showing that message's title and text.
        list.getChildAt(1).findViewById<View>(R.id.notification_item_container).performClick()
        // Safe calls are used because the detail views may not exist until the click has been
        // handled.
        waitFor { host.findViewById<TextView>(R.id.alert_detail_title)?.text?.toString() == "Welcome" }
        assertEquals("Thanks for installing the app.", host.findViewById<TextView>(R.id.alert_detail_message).text.toString())
    }

    @Test
    fun anEmptyMessageListShowsItsEmptyState() {
        // Empty alerts and notifications make the list disappear and the empty text show instead.
        val host = start(NotificationCentreActivity::class.java, """{"alerts": [], "notifications": []}""")
        val empty = host.findViewById<TextView>(R.id.notification_empty_text)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("You have no messages", empty.text.toString())
        assertEquals(View.GONE, host.findViewById<View>(R.id.notification_list).visibility)
    }

    @Test
    fun listsTheStandInsAirportAlerts() {
        val host = start(AirportAlertActivity::class.java)
        val list = host.findViewById<RecyclerView>(R.id.alertList)
        // The list must be visible and have laid out its single row before the title is read.
        waitFor { list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals("Roadworks", list.getChildAt(0).findViewById<TextView>(R.id.notification_title_text).text.toString())
        assertEquals("Airport alerts", host.findViewById<TextView>(R.id.toolbarTitle).text.toString())
    }

    @Test
    fun noAirportAlertShowsItsMessage() {
        // With the same empty data, the alerts screen shows errorText with its own message.
        val host = start(AirportAlertActivity::class.java, """{"alerts": [], "notifications": []}""")
        val error = host.findViewById<TextView>(R.id.errorText)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals("There are no airport alerts right now", error.text.toString())
    }
}
