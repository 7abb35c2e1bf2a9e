/*
 * Checks that the code-share text built for a saved arrival holds exactly one link. That link's
 * URI is expected to parse back into the chosen code-share flight, keeping the arrival flag and
 * scheduled time. The manifest must map the URI to the flight details activity. Before that, the
 * software key store is installed and the active network is given Wi-Fi transport.
 */
package com.alterio.heathrow.flight.detail

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.Airline
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.alterio.heathrow.util.CodeShareGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A code share of a saved flight links to its details; the link opens the flight it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class CodeShareDeepLinkTest {
    @Test
    fun deepLinkCarriesTheCodeShareFlight() {
        SoftwareAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets Wi-Fi transport, so code that checks connectivity sees a
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val flight = FlightInfo().apply {
            isMyFlight = true
            flightNumber = "BA117"
            // Two code shares. Index 1 passed to getCodeShareText selects the second, so the link
            // is expected to name IB4218 rather than AA6130.
            interpretedCodeShares = "AA6130,IB4218"
            airline = Airline().apply { name = "British Airways" }
            setArrivalFlag(true)
            destScheduledMillis = 1765800000000
        }

        val text = CodeShareGenerator(flight).getCodeShareText(app, 1) as Spanned
        // single fails unless the text carries exactly one URLSpan.
        val uri = Uri.parse(text.getSpans(0, text.length, URLSpan::class.java).single().url)

        assertEquals("com.alterio.heathrow.flightdetail", uri.scheme)
        assertEquals("true", uri.getQueryParameter("IS_DOOR_TO_GATE"))
        assertEquals("MY_FLIGHT", uri.getQueryParameter("EXTRA_FIREBASE_FLIGHT_TYPE"))
        // The parsed flight must take its number from the chosen code share while keeping the
        // saved flight's arrival flag and destination scheduled time.
        val linked = FlightInfoParser.parse(uri)
        assertEquals("IB4218", linked.flightNumber)
        assertTrue(linked.isArrivalFlight())
        assertEquals(1765800000000, linked.destScheduledMillis)
        // single also asserts that exactly one activity in the manifest answers this URI.
        val handler = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0).single()
        assertEquals("com.alterio.heathrow.flight.detail.FlightDetailsActivity", handler.activityInfo.name)
    }
}
