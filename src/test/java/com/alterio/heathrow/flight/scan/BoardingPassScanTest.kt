/*
 * Checks that a boarding-pass barcode value becomes a flight, once through the scanner screen and
 * twice through BoardingPassScannerPresenter driven by a recording view. scan sets the presenter
 * up in a fixed order (flight details, then onResume, then the barcode). It returns whichever of
 * three outcome calls the view records first, together with the repository so a test can read what
 * was cached. bcbp builds a fresh value on every read, dated tomorrow in London time.
 */
package com.alterio.heathrow.flight.scan

import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.barcode.BarcodeContract
import com.alterio.heathrow.barcode.BoardingPassScannerPresenter
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.FlightTestSupport
import com.alterio.heathrow.intent.BoardingPassScannerIntent
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.network.FlightRepository
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.google.android.gms.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

/** A scanned boarding-pass value (IATA BCBP) adds its flight. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class BoardingPassScanTest {
    /**
     * The key store and the server support are set up before the application's repository is made,
     * as in every test. The result pairs the recorded call (its name and arguments) with the
     * repository that call used.
     */
    private fun scan(value: String): Pair<Pair<String, List<Any?>>, FlightRepository> {
        SoftwareAndroidKeyStore.install()
        // The value is discarded, so this line matters only for what reading the property
        // triggers.
        FlightTestSupport.server
        val app = RuntimeEnvironment.getApplication()
        val repository = FlightRepository(app)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = BoardingPassScannerPresenter(FlightTestSupport.recorder(BarcodeContract.Presenter::class.java, calls), FlightTestSupport.lifecycle())
        // The null first argument and FlightOperation.NONE mean the pass is scanned with no
        // earlier flight and as a plain add.
        presenter.showFlightDetails(null, FlightOperation.NONE, HeathrowPreference(app), repository)
        presenter.onResume()
        presenter.showBarcode(Barcode().apply { rawValue = value })
        return FlightTestSupport.awaitCall(calls, "showFlightInfo", "showDialog", "showError") to repository
    }

    private val bcbp: String
        get() {
            // Tomorrow's day of the year: on 31 December of a non-leap year this is 1.
            val day = LocalDate.now(ZoneId.of("Europe/London")).plusDays(1).dayOfYear
            // The name is padded to 20 characters and the day to 3 digits, so day 1 becomes "001"
            // and the value keeps fixed field widths.
            return "M1" + "DOE/JOHN".padEnd(20) + "E" + "ABC123 " + "LHRJFK" + "BA " + "0117 " + day.toString().padStart(3, '0') + "Y012A0001 100"
        }

    @Test
    fun scannerScreenReturnsTheScannedFlight() {
        SoftwareAndroidKeyStore.install()
        FlightTestSupport.server
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // The property is set before the activity is built, so it is already in place during
        // setup.
        System.setProperty("heathrow.scan.value", bcbp)
        val intent = BoardingPassScannerIntent(app, null, FlightOperation.NONE, true)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // The scanner is expected to finish itself once it has a result, and the result intent is
        // read only after that.
        FlightTestSupport.awaitUntil("the scanner's result") { activity.isFinishing }
        assertEquals("BA117", BoardingPassScannerIntent(shadowOf(activity).resultIntent).flightInfo?.flightNumber)
    }

    @Test
    fun scannedBoardingPassAddsItsFlight() {
        val (result, repository) = scan(bcbp)
        assertEquals("showFlightInfo", result.first)
        assertEquals("BA117", (result.second[0] as FlightInfo).flightNumber)
        // The repository's cache is expected to hold exactly this one flight after the scan.
        assertEquals(listOf("BA117"), repository.cachedFlights.blockingFirst().map { it.flightNumber })
    }

    @Test
    fun unreadableValueIsRefused() {
        // Text that does not parse as a pass is expected to end in a dialog, not in showFlightInfo
        // or showError.
        assertEquals("showDialog", scan("not a boarding pass").first.first)
    }
}
