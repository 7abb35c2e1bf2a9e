/*
 * Receives Firebase Cloud Messaging pushes and turns them into local notifications, database
 * updates and broadcasts. onMessageReceived drops everything while the notification preference is
 * off. Otherwise it routes a non-empty data payload: Marketing Cloud pushes go to the application,
 * payloads with voucherURL open a web page notification, type 1 feeds the notification centre and
 * type 2 updates a stored flight. A flight update is saved through FlightQuery, shown as a
 * notification that opens flight details, mirrored to a paired wearable and announced by local
 * broadcasts. Both the alert and flight paths then post a session record to the API, and token
 * refreshes queue re-registration.
 */
package com.alterio.heathrow.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.intent.FlightDetailsIntent
import com.alterio.heathrow.intent.NotificationCentreBroadcastIntent
import com.alterio.heathrow.intent.NotificationCentreIntent
import com.alterio.heathrow.intent.StatusUpdateBroadcastIntent
import com.alterio.heathrow.intent.WebViewSeparateTaskIntent
import com.alterio.heathrow.json.Message
import com.alterio.heathrow.json.Messages
import com.alterio.heathrow.network.ErrorHandlingObserver
import com.alterio.heathrow.network.retrofit.ApiProvider
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.NotificationHelper
import com.alterio.heathrow.util.SystemInfo
import com.alterio.heathrow.wearable.FlightSyncService
import com.alterio.heathrow.wearable.WearableUtil
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import java.util.Random
import okhttp3.ResponseBody
import timber.log.Timber
import com.alterio.heathrow.intent.data.FlightOperation
import com.alterio.heathrow.intent.data.FlightType

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FirebaseCloudMessagingService : FirebaseMessagingService() {

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val heathrowPreference = HeathrowPreference(applicationContext)
    // To block notification in case of Subscription is NOT Done
    if (!heathrowPreference.isNotificationEnabled) {
      Timber.tag(FirebaseCloudMessagingService::class.java.simpleName)
        .d("Notification Blocked due to Subscription off")
      return
    }
    // This is set before the payload is checked, so even a message with an empty data map or an
    // unknown type records the flag.
    heathrowPreference.flowFromHomeFragment = "FlowFromNotification"
    val dataSet = remoteMessage.data
    if (dataSet.isNotEmpty()) {
      // A missing or non-numeric type becomes TYPE_DEFAULT (0), which matches neither branch
      // below. Such a payload is ignored unless it is a Marketing Cloud push or carries
      // voucherURL.
      val type = parseNotificationType(dataSet[TYPE_KEY])
      val application = this.application as HeathrowApplication

      // Branches are tried in order, so a Marketing Cloud push goes to the application even if it
      // also has voucherURL or a type. A voucher payload takes precedence over its type.
      if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
        application.handleRemoteMessage(remoteMessage)
      } else if (dataSet["voucherURL"] != null) {
        showVoucherNotification(dataSet)
      } else if (type == TYPE_ALERT) {
        handleBasicNotification(dataSet, application)
      } else if (type == TYPE_FLIGHT) {
        handleFlightNotification(dataSet, application)
      }
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Timber.d("Notifications new token is:%s", token)
    // The new token is only logged here; registration itself runs as a queued job.
    RegistrationJobIntentService.enqueue(this)
  }

  /**
   * Shows an alert that opens the notification centre for messageId, then tells open screens
   * through a local broadcast. It returns silently when data is null or any of title, message and
   * messageId is absent or empty.
   */
  private fun showNotificationCentreNotification(data: Map<String, String?>?) {
    if (data == null || !data.containsKey(TITLE_KEY) ||
      !data.containsKey(MESSAGE_KEY) || !data.containsKey(MESSAGE_ID_KEY)
    ) {
      return
    }
    val title = data[TITLE_KEY]
    val message = data[MESSAGE_KEY]
    val messageId = data[MESSAGE_ID_KEY]

    // Check for Empty Input Values
    if (TextUtils.isEmpty(title) or TextUtils.isEmpty(message) or TextUtils.isEmpty(
        messageId
      )
    ) {
      return
    }
    val intent = NotificationCentreIntent(this, messageId!!)
    // Performs tasks on Android S+ devices
    val notificationIntent: PendingIntent?
    notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // The request code comes from the message id, so each message gets its own PendingIntent, and
      // FLAG_UPDATE_CURRENT gives it the newest extras. FLAG_IMMUTABLE sets the mutability that
      // Android 12+ requires.
      PendingIntent.getActivity(
        this,
        messageId.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    } else {
      // Performs tasks on older Android devices
      PendingIntent.getActivity(
        this,
        messageId.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
      )
    }
    NotificationHelper.showEmergencyNotification(
      applicationContext,
      notificationIntent,
      title,
      message
    )
    broadcastNotificationCentreUpdate()
  }

  /**
   * Does nothing when flightInfo is null. With a connected flight, the details screen opens in
   * connection mode and is passed connectedMatched. The tap intent's request code is the flight
   * number's hash, so a later push for the same flight number updates the earlier PendingIntent's
   * extras.
   */
  private fun showFlightNotification(
    title: String?, message: String?,
    flightInfo: FlightInfo?, connectedMatched: Boolean
  ) {
    if (flightInfo != null) {
      val intent: Intent?
      intent = if (flightInfo.connectedFlight != null) {
        FlightDetailsIntent(
          this,
          flightInfo,
          flightInfo.connectedFlight,
          FlightOperation.NONE,
          true,
          connectedMatched,
          FlightType.CONNECTION
        )
      } else {
        FlightDetailsIntent(this, flightInfo, null, FlightOperation.NONE, true)
      }
      // If the details activity is already on top, it receives the new intent instead of a second
      // copy being stacked.
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

      // Performs tasks on Android S+ devices
      val notificationIntent: PendingIntent?
      notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
          this,
          flightInfo.flightNumber.hashCode(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      } else {
        // Performs tasks on older Android devices
        PendingIntent.getActivity(
          this,
          flightInfo.flightNumber.hashCode(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT
        )
      }
      // The dismiss broadcast carries the flight number under FLIGHT_IDENTIFIER_KEY for
      // DeleteNotificationReceiver.
      val dismissIntent = Intent(getApplicationContext(), DeleteNotificationReceiver::class.java)
      dismissIntent.putExtra(FLIGHT_IDENTIFIER_KEY, flightInfo.flightNumber)

      // Random request code so that every notification gets its own delete intent
      val min = 1
      val max = 9999999

      val random = Random()
      val rangeNumber = random.nextInt() * max + min

      // Performs tasks on Android S+ devices
      val delNotificationIntent: PendingIntent?
      delNotificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(
          this, rangeNumber, dismissIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
      } else {
        // Performs tasks on older Android devices
        PendingIntent.getBroadcast(
          this,
          rangeNumber,
          dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
      }
      NotificationHelper.showFlightNotification(
        this, notificationIntent,
        delNotificationIntent, title, message
      )
      // The wearable payload needs a message text, so a null message skips it, while the sync
      // below still starts.
      if (message != null) {
        sendWearableUpdate(message, flightInfo)
      }

      // Request a flight sync for the wearable
      FlightSyncService.startSync(this)
    }
  }

  /**
   * The request code is fixed at 0 and the intent targets the same component each time. With
   * FLAG_UPDATE_CURRENT, a newer voucher push therefore replaces the URL held by an earlier
   * voucher notification's PendingIntent.
   */
  private fun showVoucherNotification(data: Map<String, String?>) {
    val voucherPageTitle = getString(R.string.voucherPageTitle)
    val notificationTitle = getString(R.string.voucherNotificationTitle)
    val voucherUrl = data["voucherURL"]
    val message = data[MESSAGE_KEY]
    val intent = WebViewSeparateTaskIntent(
      applicationContext,
      voucherPageTitle, voucherUrl, true
    )
    // CLEAR_TASK with NEW_TASK starts the web page in a fresh task, removing the activities that
    // task held.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    // Performs tasks on Android S+ devices
    val notificationIntent: PendingIntent?
    notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
    } else {
      // Performs tasks on older Android devices
      PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT
      )
    }
    NotificationHelper.showVoucherNotification(
      applicationContext, notificationIntent,
      notificationTitle, message
    )
  }

  /**
   * Returns the parsed number, e.g. "2" gives 2. Null returns TYPE_DEFAULT, and text such as "abc"
   * is logged and also returns TYPE_DEFAULT.
   */
  private fun parseNotificationType(type: String?): Int {
    try {
      if (type != null) {
        return type.toInt()
      }
    } catch (e: NumberFormatException) {
      Timber.e(e, "Error, Can't parse the notification type: %s", e.message)
    }
    return TYPE_DEFAULT
  }

  /**
   * status1 is always added, even when null or empty; status2 is added only when non-empty. For
   * example, status1 "Delayed" with status2 "" yields one message.
   */
  private fun buildMessages(status1: String?, status2: String?): Messages {
    val messages = Messages()
    messages.add(Message().apply { text = status1 })
    if (!TextUtils.isEmpty(status2)) {
      messages.add(Message().apply { text = status2 })
    }
    return messages
  }

  /**
   * Any exception from showing the notification or posting the session is logged at debug level
   * and swallowed, so it does not escape onMessageReceived.
   */
  private fun handleBasicNotification(dataSet: Map<String, String>, application: HeathrowApplication) {
    try {
      showNotificationCentreNotification(dataSet)
      // Alert pushes report TYPE_DEFAULT (0), while flight pushes report TYPE_BASIC (1).
      sendAxiomSession(application, TYPE_DEFAULT)
    } catch (e: Exception) {
      Timber.d(e.localizedMessage)
    }
  }

  /**
   * Only flights already stored locally are updated. The flight is looked up by flightIdentifier
   * and hostScheduledDate, and a push missing either key or matching no row is dropped.
   */
  private fun handleFlightNotification(dataSet: Map<String, String>, application: HeathrowApplication) {
    val flightIdentifier = dataSet[FLIGHT_IDENTIFIER_KEY]
    val hostScheduledDate = dataSet[HOST_SCHEDULED_DATE_KEY]
    val helper = application.databaseHelper
    val flightQuery = FlightQuery(helper)
    if (flightIdentifier == null || hostScheduledDate == null) {
      Timber.d("flightIdentifier or flightSchedule is Null from Notification builder")
      return
    }
    val flightInfo = flightQuery.findFlight(flightIdentifier, hostScheduledDate)
    if (flightInfo != null) {
      updateFlightAndNotify(dataSet, flightInfo, flightQuery, application)
    }
  }

  private fun updateFlightAndNotify(dataSet: Map<String, String?>, flightInfo: FlightInfo, flightQuery: FlightQuery, application: HeathrowApplication) {
    val status1 = dataSet[STATUS1_KEY]
    val status2 = dataSet[STATUS2_KEY]
    val notificationTitle = dataSet[NOTIFICATION_TITLE_KEY]
    val colorCode = dataSet[COLOR_CODE_KEY]
    val watchDetailColorCode = dataSet[WATCH_DETAIL_COLOR_CODE_KEY]
    val watchMyFlightColorCode = dataSet[WATCH_MY_FLIGHT_COLOR_CODE_KEY]
    val beltNo = dataSet[BELT_NO_KEY]
    val gateNo = dataSet[GATE_NO_KEY]
    val messages = buildMessages(status1, status2)
    // Arrivals keep their status on the destination side and departures on the origin side; the
    // other side's messages stay as stored.
    if (flightInfo.isArrivalFlight()) {
      flightInfo.destStatusMessages = messages.toTextArray()
    } else {
      flightInfo.originStatusMessages = messages.toTextArray()
    }
    // These fields are overwritten even with null when the push omits their keys.
    flightInfo.colorCode = colorCode
    flightInfo.watchDetailColorCode = watchDetailColorCode
    flightInfo.watchMyFlightColorCode = watchMyFlightColorCode
    flightInfo.beltNo = beltNo
    flightInfo.gateNo = gateNo
    // The row is saved before notifying, so it already holds the new status when the notification,
    // wearable sync and broadcasts go out.
    flightQuery.saveFlight(flightInfo)
    val myFlights = flightQuery.getMyFlights()
    var isMatched = false
    var connectedFlightInfo: FlightInfo? = null
    // This search runs only for a flight not itself linked to a connection. It looks among the
    // user's flights for one whose connectedFlight has the same connectedId and, ignoring case,
    // the same flight number. For example, incoming XY123 matches a saved flight whose connection
    // is xy123 with an equal connectedId.
    if (!myFlights.isEmpty() && flightInfo.connectedFlight == null) {
      for (i in 0 until myFlights.size) {
        connectedFlightInfo = myFlights[i]
        if (connectedFlightInfo?.connectedFlight == null ||
          connectedFlightInfo.connectedFlight == null ||
          flightInfo.connectedId != connectedFlightInfo.connectedFlight!!.connectedId ||
          !flightInfo.flightNumber.equals(connectedFlightInfo.connectedFlight!!.flightNumber, ignoreCase = true)
        ) {
          continue
        }
        isMatched = true
        break
      }
    }
    // After a search with no match, connectedFlightInfo still holds the last list item, so it is
    // cleared. When matched, the notification opens the parent flight together with its
    // connection.
    if (!isMatched) {
      connectedFlightInfo = null
    }
    val message = dataSet[MESSAGE_KEY]
    // A non-empty notificationTitle wins; otherwise the first status line becomes the title.
    var title = status1
    if (!TextUtils.isEmpty(notificationTitle)) {
      title = notificationTitle
    }
    if (isMatched) {
      showFlightNotification(title, message, connectedFlightInfo, isMatched)
    } else {
      showFlightNotification(title, message, flightInfo, isMatched)
    }
    // The broadcasts and the session post use the updated flight, whichever flight the
    // notification opens.
    broadcastStatusUpdate(flightInfo)
    sendAxiomSession(application, TYPE_BASIC)
  }

  /**
   * Builds a data item at the flight sync path holding the message, the flight fields, an optional
   * airline logo asset and a timestamp. The airline is looked up from flightTime, and a missing
   * airline, logo URL or bitmap only drops the logo.
   */
  private fun sendWearableUpdate(message: String, flightInfo: FlightInfo) {
    val putDataMapRequest = PutDataMapRequest.create(getString(R.string.flightSyncPath))
    val dataMap = putDataMapRequest.dataMap
    dataMap.putString("message", message)
    WearableUtil.populateDataMap(dataMap, flightInfo)
    val heathrowApplication = applicationContext as HeathrowApplication
    val helper = heathrowApplication.databaseHelper
    val flightQuery = FlightQuery(helper)
    val airline = flightInfo.flightTime?.let { flightQuery.findAirline(it) }
    if (airline == null || TextUtils.isEmpty(airline.tailfinLogoUrl)) {
      Timber.d("Empty airline or logo url")
    } else {
      val bitmap = WearableUtil.loadBitmap(this@FirebaseCloudMessagingService, airline.tailfinLogoUrl)
      if (bitmap != null) {
        dataMap.putAsset("airlineLogo", WearableUtil.toAsset(bitmap))
        Timber.d("Airline logo asset ready. Sending to watch...")
      } else {
        Timber.d("Could not get airline logo")
      }
    }
    // A fresh timestamp makes every item differ from the previous one, because the data layer only
    // reports items whose content changed.
    dataMap.putLong("timestamp", System.currentTimeMillis())
    val request = putDataMapRequest.asPutDataRequest()
    // setUrgent asks the data layer to deliver to the watch immediately rather than in a batched
    // sync.
    Wearable.getDataClient(this).putDataItem(request.setUrgent())
  }

  /**
   * Sends two local broadcasts for the same flight, the default status action and
   * MY_FLIGHTS_STATUS_UPDATE_ACTION, so receivers registered for either one hear of the change.
   */
  private fun broadcastStatusUpdate(flightInfo: FlightInfo) {
    val statusUpdateBroadcastIntent = StatusUpdateBroadcastIntent(flightInfo)
    val myFlightsStatusUpdateBroadcastIntent =
      StatusUpdateBroadcastIntent(flightInfo, StatusUpdateBroadcastIntent.MY_FLIGHTS_STATUS_UPDATE_ACTION)
    val broadcastManager = LocalBroadcastManager.getInstance(this)
    broadcastManager.sendBroadcast(statusUpdateBroadcastIntent)
    broadcastManager.sendBroadcast(myFlightsStatusUpdateBroadcastIntent)
  }

  fun broadcastNotificationCentreUpdate() {
    val broadcastManager = LocalBroadcastManager.getInstance(this)
    broadcastManager.sendBroadcast(NotificationCentreBroadcastIntent())
  }

  /**
   * Posts the registration id, app UUID, OS version, a true flag and the notification type. The
   * result is only logged through SessionSubscriber, so a failed post does not affect the
   * notification already shown.
   */
  fun sendAxiomSession(context: Context, notificationType: Int) {
    val heathrowPreference = HeathrowPreference(context)
    val uuid = heathrowPreference.appUuid
    val osVersion = SystemInfo.getOsVersion(context)
    val provider = ApiProvider.provide(context)
    provider.interceptedApi.postAxiomSession(
      heathrowPreference.gcmRegisterId,
      uuid, osVersion, true, notificationType
    )
      .subscribe(SessionSubscriber())
  }

  /**
   * Lets ErrorHandlingObserver handle each event first, then logs whether the session post
   * succeeded.
   */
  class SessionSubscriber : ErrorHandlingObserver<ResponseBody>() {
    override fun onNext(responseBody: ResponseBody) {
      super.onNext(responseBody)
      Timber.d("Done sending Axiom session")
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      Timber.e(throwable, "Error sending Axiom session")
    }
  }

  /**
   * TYPE_BASIC and TYPE_ALERT share the value 1: the first labels the session post, and the second
   * matches the incoming type.
   */
  companion object {
    private const val TYPE_KEY = "type"
    private const val MESSAGE_KEY = "message"
    private const val TITLE_KEY = "title"
    private const val MESSAGE_ID_KEY = "messageId"
    private const val HOST_SCHEDULED_DATE_KEY = "hostScheduledDate"
    private const val STATUS1_KEY = "status1"
    private const val STATUS2_KEY = "status2"
    private const val BELT_NO_KEY = "beltNo"
    private const val COLOR_CODE_KEY = "colorCode"
    private const val WATCH_MY_FLIGHT_COLOR_CODE_KEY = "watchMyFlightColorCode"
    private const val WATCH_DETAIL_COLOR_CODE_KEY = "watchDetailColorCode"
    private const val GATE_NO_KEY = "gateNo"
    private const val NOTIFICATION_TITLE_KEY = "notificationTitle"
    const val FLIGHT_IDENTIFIER_KEY = "flightIdentifier"
    const val TYPE_DEFAULT = 0
    const val TYPE_BASIC = 1
    private const val TYPE_ALERT = 1
    private const val TYPE_FLIGHT = 2
  }
}
