/*
 * Robolectric tests of the taxi-journey and trip-planner screens against the local BackendServer.
 * They use the same set-up as the services screens: the server starts once per class, and each
 * test registers the software AndroidKeyStore and clears the cached view-model factory. Each test
 * builds its screen from an intent, then waits with TestBackend.waitFor for the background answer
 * to reach the views.
 */
package com.alterio.heathrow.service

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.TaxiJourneyActivity
import com.alterio.heathrow.TripPlannerLocationActivity
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.intent.TaxiJourneyIntent
import com.alterio.heathrow.intent.TripPlannerLocationIntent
import com.alterio.heathrow.network.PrivateTransportRequest
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** The taxi and trip-planner screens, on the stand-in's transport data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class TransportRequestTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        TestBackend.forgetViewModelFactory()
    }

    @Test
    fun taxiDurationShownForAPostcode() {
        val intent = TaxiJourneyIntent(app, null, "RG1 1AA", null, 0L, true, 0)
        val taxi = Robolectric.buildActivity(TaxiJourneyActivity::class.java, intent).setup().get()
        val duration = taxi.findViewById<TextView>(R.id.tvDuration)
        // The text is compared exactly, so any change to the duration's format shows up as a
        // timed-out wait.
        TestBackend.waitFor { duration.text.toString() == "40 min" }
        // The same request made directly for an unknown postcode must fail. blockingFirst rethrows
        // the error, runCatching keeps it, and it must be a retrofit HttpException with code 404.
        val unknown = runCatching { PrivateTransportRequest(app).getTransportFromHeathrow("ZZ9 9ZZ", null).blockingFirst() }.exceptionOrNull()
        assertEquals(404, (unknown as HttpException).code())
    }

    @Test
    fun tripPlannerSearchWithAndWithoutAMatch() {
        val planner = Robolectric.buildActivity(TripPlannerLocationActivity::class.java, TripPlannerLocationIntent(app, "readi")).setup().get()
        val results = planner.findViewById<ListView>(R.id.myJourneyList)
        val message = planner.findViewById<TextView>(R.id.messageTextView)
        // The search starts from the intent's text, so one match is expected before any typing.
        TestBackend.waitFor { results.adapter.count == 1 }
        assertEquals("Reading, RG1", results.adapter.getItem(0).toString())
        planner.findViewById<EditText>(R.id.search_edittext).setText("nowhere")
        // The editor action runs a new search with the replaced text. A miss shows as the message
        // view becoming visible with the no-locations string and the list emptied.
        planner.findViewById<EditText>(R.id.search_edittext).onEditorAction(0)
        TestBackend.waitFor { message.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.transport_no_locations_found), message.text.toString())
        assertEquals(0, results.adapter.count)
    }
}
