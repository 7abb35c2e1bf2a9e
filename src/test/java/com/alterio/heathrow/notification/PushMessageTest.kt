/*
 * Drives the app's Firebase messaging service directly with built RemoteMessages and checks what
 * each kind of data payload produces. The outcomes are a posted notification and the screen it
 * opens, a saved flight updated in the database, a message handed to the Marketing Cloud SDK, or
 * requests the BackendServer receives. setUp installs a software key store, starts a BackendServer
 * on the port TestBackend gives, enables notifications in preferences, and creates the service the
 * manifest registers for MESSAGING_EVENT. Notifications are read back through Robolectric's
 * NotificationManager shadow, and each one's content PendingIntent is unwrapped to the component
 * it starts. Work that reaches the server later is awaited by polling up to 200 times at 25 ms.
 */
package com.alterio.heathrow.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationCompat
import backend.BackendServer
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.json.Flight
import com.alterio.heathrow.json.ScheduleDateTime
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.network.FlightSubscriptionRepository
import com.alterio.heathrow.network.PermissionsRepository
import com.alterio.heathrow.onboarding.OnBoardingActivity
import com.alterio.heathrow.onboarding.walkthrough.notificationwalkthrough.AllowNotificationsDialogFragment
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.testing.SoftwareAndroidKeyStore
import com.alterio.heathrow.testing.TestBackend
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Pushes delivered to the app's messaging service, as Firebase delivers them; the icons decoded as on a device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HeathrowApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessageTest {
    private lateinit var app: HeathrowApplication
    /**
     * Typed as the Firebase base class because the concrete class is found at run time from the
     * manifest.
     */
    private lateinit var service: FirebaseMessagingService
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        SoftwareAndroidKeyStore.install()
        app = RuntimeEnvironment.getApplication() as HeathrowApplication
        // A fresh server for each test, stopped in tearDown, so received() only holds this test's
        // requests.
        server = BackendServer.start(TestBackend.port())
        // Every push below is delivered with notifications switched on in the app's preferences.
        HeathrowPreference(app).isNotificationEnabled = true
        // The service Android starts for a push: the one the manifest names for MESSAGING_EVENT.
        val name = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo.name
        // create() runs the service's onCreate before any message is delivered. The cast fails if
        // the manifest's service does not extend FirebaseMessagingService.
        service = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java)).create().get() as FirebaseMessagingService
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a message whose data map holds the given pairs and hands it to onMessageReceived, the
     * method Firebase calls for data messages.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("heathrow@fcm.googleapis.com").setData(mapOf(*data)).build())

    /**
     * Every notification posted so far through the system NotificationManager.
     */
    private fun posted(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Resolves the PendingIntent behind a tap to the class name of the activity it starts. !!
     * fails if the intent names no component.
     */
    private fun opens(notification: Notification) = shadowOf(notification.contentIntent).savedIntent.component!!.className

    @Test
    fun alertOpensNotificationCentre() {
        // A type "1" push that carries a messageId must post exactly one notification.
        push("type" to "1", "title" to "Terminal 5", "message" to "Security queues are long", "messageId" to "77")
        assertEquals("com.alterio.heathrow.home.NotificationCentreActivity", opens(posted().single()))
        // WearableExtender reads the wearable options back from the notification. A non-null
        // background means an image was decoded into a bitmap, which the native graphics mode
        // allows.
        assertNotNull(NotificationCompat.WearableExtender(posted().single()).background)
        // Waits up to 200 × 25 ms, about 5 s, for the app's request to reach the server. The loop
        // still counts to 200 but stops sleeping once a request has arrived.
        repeat(200) { if (server.received().isEmpty()) Thread.sleep(25) }
        // single also requires that exactly one request was received, addressed to "sessions".
        assertEquals("sessions", server.received().single()["to"].asString)
    }

    @Test
    fun alertWithoutMessageIdShowsNothing() {
        // The same payload without messageId posts nothing.
        push("type" to "1", "title" to "Terminal 5", "message" to "Security queues are long")
        assertEquals(0, posted().size)
    }

    @Test
    fun voucherOpensVoucherPage() {
        // A payload with voucherURL and no type is handled as a voucher.
        push("voucherURL" to "https://example.org/v/1", "message" to "10% off")
        val intent = shadowOf(posted().single().contentIntent).savedIntent
        assertEquals("com.alterio.heathrow.WebViewSeparateTaskActivity", intent.component!!.className)
    }

    @Test
    fun flightStatusUpdatesFlightAndOpensDetails() {
        val query = FlightQuery(app.databaseHelper)
        // A parsed flight marked as the user's own is saved first, so the status push has a row to
        // update.
        query.saveFlight(FlightInfoParser().parse(Flight().apply {
            flightIdentifier = "BA0117"; flightNumber = "BA0117"; airlineIataRef = "BA"
            origin.airportIataRef = "LHR"; destination.airportIataRef = "JFK"
            origin.scheduledDateTime = ScheduleDateTime().apply {
                // Scheduled five hours ahead (5 × 3,600,000 ms), formatted in UTC with no zone
                // suffix.
                utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(System.currentTimeMillis() + 5 * 3_600_000L)
            }
        }).apply { isMyFlight = true })
        // Reads the schedule date back exactly as saveFlight stored it. It is passed both in the
        // push and to findFlight, so the value matches the stored format whatever that is.
        val date = app.databaseHelper.readableDatabase.rawQuery("SELECT flightScheduleDate FROM MyFlightSchema", null)
            .use { it.moveToFirst(); it.getString(0) }

        // A type "2" push names the row by flight identifier and stored date. Its gate number is
        // written to the saved flight.
        push("type" to "2", "flightIdentifier" to "BA0117", "hostScheduledDate" to date,
            "status1" to "Gate open", "gateNo" to "A10", "message" to "Go to gate A10")
        assertEquals("com.alterio.heathrow.flight.detail.FlightDetailsActivity", opens(posted().single()))
        assertEquals("A10", query.findFlight("BA0117", date)!!.gateNo)
    }

    @Test
    fun marketingPushGoesToMarketingCloud() {
        // A payload with mc_message_id goes to the Marketing Cloud SDK instead of the app's own
        // notifications.
        push("mc_message_id" to "m1", "alert" to "New shops in T3")
        var handled = emptyList<Map<String, String>>()
        // handled stays empty unless this callback has run before the next line reads it.
        MarketingCloudSdk.requestSdk { handled = it.pushMessageManager.handledMessages }
        assertEquals("m1", handled.single()["mc_message_id"])
        assertEquals(0, posted().size)
    }

    @Test
    fun onboardingChoiceReachesTheBackendOnceTheDeviceIsRegistered() {
        val preference = HeathrowPreference(app)
        // The device registration of a new token, as RegistrationJobIntentService runs it.
        FlightSubscriptionRepository(app).subscribeWithConflictCheck("token-1").blockingFirst()
        preference.gcmRegisterId = "token-1"
        // The categories onboarding's notification step loaded.
        val categories = { PermissionsRepository(app).getPushNotificationPermissions()!!.blockingFirst()[0].subType!! }
        // Stores the loaded categories as the saved response. categories() asks the backend again
        // on every call, so the last check sees the backend's current state.
        preference.setNotificationCategoryResponse(categories())

        // setup() takes the activity through create, start and resume, so the choice is applied on
        // a live screen.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Passing false leads to the opt-out that is checked below.
        onboarding.applyNotificationChoice(AllowNotificationsDialogFragment.newInstance(), false)
        // Fetches the device record for token-1 from the server afresh on each call.
        val device = { URL(server.url() + "devices/token-1").readText() }
        // Polls up to 200 × 25 ms for the opt-out, since the update may reach the server after
        // this line.
        repeat(200) { if (!device().contains("\"optedOut\":\"true\"")) Thread.sleep(25) }
        // The device text doubles as the failure message.
        assertTrue(device(), device().contains("\"optedOut\":\"true\""))
        // Every category now comes back with status false.
        assertEquals(listOf(false, false), categories().map { it.status })
    }

    companion object {
        /** Before the app is made: it builds its API client while starting. */
        @BeforeClass
        @JvmStatic
        fun pointAppAtBackend() {
            // Only the side effects of port() are wanted here; its value is dropped, and setUp
            // reads it again.
            TestBackend.port()
        }
    }
}
