package com.alterio.heathrow.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alterio.heathrow.R
import com.alterio.heathrow.alert.AlertDetailFragment
import com.alterio.heathrow.alert.NotificationCentreListFragment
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
    /** Hosts the list and opens a message's detail over it, as the notification centre does. */
    class Host : FragmentActivity(), MessageListener {
        override fun onMessage(message: String) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content,
                AlertDetailFragment().apply { arguments = Bundle().apply { putString("notification_id", message) } }).commit()
        }
    }

    private var server: BackendServer? = null

    private fun start(dataDir: String? = null): Host {
        SoftwareAndroidKeyStore.install()
        dataDir?.let { System.setProperty("heathrow.stub.data", it) }
        server = BackendServer.start(0)
        System.clearProperty("heathrow.stub.data")
        useStandIn(server!!.url())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, NotificationCentreListFragment()).commitNow()
        return host
    }

    @After
    fun tearDown() {
        System.clearProperty("heathrow.api.url")
        server?.stop()
    }

    @Test
    fun listsTheStandInsMessagesAndOpensOne() {
        val host = start()
        val list = host.findViewById<RecyclerView>(R.id.notification_list)
        waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 }
        // Sorted by priority: the offer (1) before the welcome (3).
        assertEquals(listOf("Summer offers", "Welcome"), (0..1).map {
            list.getChildAt(it).findViewById<TextView>(R.id.notification_title_text).text.toString() })
        list.getChildAt(1).findViewById<View>(R.id.notification_item_container).performClick()
        waitFor { host.findViewById<TextView>(R.id.alert_detail_title)?.text?.toString() == "Welcome" }
        assertEquals("Thanks for installing the app.", host.findViewById<TextView>(R.id.alert_detail_message).text.toString())
    }

    @Test
    fun anEmptyMessageListShowsItsEmptyState() {
        val dir = Files.createTempDirectory("stub")
        Files.list(Paths.get("stubs/server/data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
        Files.writeString(dir.resolve("messages.json"), """{"alerts": [], "notifications": []}""")
        val host = start(dir.toString())
        val empty = host.findViewById<TextView>(R.id.notification_empty_text)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("You have no messages", empty.text.toString())
        assertEquals(View.GONE, host.findViewById<View>(R.id.notification_list).visibility)
    }
}
