/*
 * Tests geofence handling end to end against a local BackendServer. Transitions are fed to
 * GeoFenceTransitionsIntentService as intents carrying marshalled Geofence parcels. The tests then
 * check the TrackerRequestSchema rows, the at-airport preference and the reports the server
 * received. The server's port is chosen once in @BeforeClass, before the app exists, and each test
 * starts a server on that port and stops it in tearDown. A report that fails while the server is
 * down is left stored for TrackerSyncJob to send later.
 */
package com.alterio.heathrow.geofence

import android.Manifest
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import backend.BackendServer
import com.alterio.heathrow.adobe.AdobeGeolocationTrackService
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.GeofenceDao
import com.alterio.heathrow.db.TrackerRequestDao
import com.alterio.heathrow.home.container.HomeActivity
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.job.SchedulerJob
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.alterio.heathrow.testing.TestBackend
import com.alterio.heathrow.tracker.TrackerSyncJob
import com.evernote.android.job.Job
import com.evernote.android.job.ScheduledJobRunner
import com.google.android.gms.location.Geofence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A fence transition delivered as Play location delivers it, reported to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
class GeofenceTransitionTest {
    private lateinit var app: HeathrowApplication
    /**
     * A new DAO over the app's database helper is made on each access.
     */
    private val dao get() = TrackerRequestDao(app.databaseHelper)
    /**
     * The service is created on the first transition and reused for the rest of that test.
     */
    private val service by lazy { Robolectric.buildService(GeoFenceTransitionsIntentService::class.java).create().get() }
    /**
     * Counts starts, so each onStartCommand gets a new start id: 1, then 2, and so on.
     */
    private var starts = 0

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        app = RuntimeEnvironment.getApplication() as HeathrowApplication
        // Reassigns the shared server on the fixed port, which failedExitIsRetriedByTheTrackerJob
        // also does mid-test.
        server = BackendServer.start(port)
    }

    @After
    fun tearDown() = server.stop()

    /** The device side: the intent Play location sends the fence's pending intent. */
    private fun transition(kind: Int, fenceId: String) {
        // The fence carries the given id and transition kind; the region values are fixed for
        // every test.
        val fence = Geofence.Builder().setRequestId(fenceId).setCircularRegion(51.47, -0.4543, 900f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(kind).build()
        // The fence is written into a Parcel and marshalled to bytes, and the geofence_list extra
        // carries those bytes in a list.
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val intent = Intent(app, GeoFenceTransitionsIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", kind)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
        // Recycled only after marshall has produced the bytes the intent holds.
        parcel.recycle()
        service.onStartCommand(intent, 0, ++starts)
    }

    /** The fence's stored request: null when none, else whether its report got through. */
    private fun stored(fenceId: String) = app.databaseHelper.readableDatabase.rawQuery(
        "SELECT has_network FROM TrackerRequestSchema WHERE location_name = ?", arrayOf(fenceId))
        .use { if (it.moveToFirst()) it.getInt(0) == 1 else null }

    private fun waitFor(what: () -> Boolean) {
        // Checks up to 200 times, 25 ms apart (about 5 s), then asserts one last check so a
        // timeout fails the test.
        repeat(200) { if (what()) return; Thread.sleep(25) }
        assertTrue("timed out", what())
    }

    /**
     * Keeps the received requests whose "to" field equals the given target.
     */
    private fun reports(to: String) = server.received().filter { it["to"].asString == to }

    @Test
    fun homeAfterTheLocationGrantStoresAndRegistersTheFences() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.buildActivity(HomeActivity::class.java, HomeIntent(app, HomeTab.MY_FLIGHT)).setup()
        // The sync job must be run before the fences exist in the database.
        assertEquals(Job.Result.SUCCESS, ScheduledJobRunner.run(app, GeofenceSyncJob.TAG))
        // Two fences are expected to be stored.
        waitFor { GeofenceDao(app.databaseHelper).getAll().size == 2 }
        val started = mutableListOf<String?>()
        waitFor {
            // nextStartedService returns null once none are left, which ends the sequence; the
            // names pile up in started across polls.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started += it.component?.className }
            AirportGeoFenceIntentService::class.java.name in started
        }
        // Both services must have been started; the list is printed if the second one is missing.
        assertTrue(started.toString(), AdobeGeolocationTrackService::class.java.name in started)
    }

    @Test
    fun enterIsStoredAndReported() {
        transition(Geofence.GEOFENCE_TRANSITION_ENTER, "T5")
        // true means the stored request's report reached the server.
        waitFor { stored("T5") == true }
        assertTrue(HeathrowPreference(app).isUserAtAirport)
        val report = reports("geofences")[0]
        assertEquals("T5", report["locationName"].asString)
        // The report's fields are read as strings, so the flag is compared with "true".
        assertEquals("true", report["enter"].asString)
    }

    @Test
    fun failedExitIsRetriedByTheTrackerJob() {
        transition(Geofence.GEOFENCE_TRANSITION_ENTER, "T2")
        waitFor { stored("T2") == true }
        // Stopped so that the exit report cannot get through.
        server.stop()
        transition(Geofence.GEOFENCE_TRANSITION_EXIT, "T2")
        // The failed exit is expected to leave a pending tracker request.
        waitFor { dao.hasTrackerRequests() }
        // The user is marked as away from the airport even though the report failed.
        assertFalse(HeathrowPreference(app).isUserAtAirport)
        server = BackendServer.start(port)

        // The job is scheduled before it is run, then run directly.
        SchedulerJob.schedule(TrackerSyncJob.TAG)
        assertEquals(Job.Result.SUCCESS, ScheduledJobRunner.run(app, TrackerSyncJob.TAG))
        // The pending request must be cleared once the retry succeeds.
        waitFor { !dao.hasTrackerRequests() }
        // Exactly one retry is expected to reach the "trackers" target, carrying the exit as enter
        // "false".
        val retry = reports("trackers").single()
        assertEquals("T2", retry["locationName"].asString)
        assertEquals("false", retry["enter"].asString)
    }

    companion object {
        /**
         * The server lives in the companion, while setUp, tearDown and the retry test replace it
         * per test.
         */
        private lateinit var server: BackendServer
        /**
         * Stays 0 until pointAppAtBackend sets it.
         */
        private var port = 0

        /** Before the app is made: it builds its API client while starting. */
        @BeforeClass
        @JvmStatic
        fun pointAppAtBackend() {
            // Runs once, before the class's tests, so every server in the class starts on this one
            // port.
            port = TestBackend.port()
        }
    }
}
