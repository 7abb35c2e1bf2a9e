/*
 * Turns Wear data-layer changes on the flight status path into high-importance notifications that
 * open a deep link for the flight. For each matching item it ensures the channel exists and reads
 * status, title, message and flight id from the DataMap. It builds a Flight from the same map and
 * wraps a view intent in a back-stack PendingIntent. The notification is grouped and
 * auto-cancelling, and it carries a Wear background image. It is posted with the flight id as tag
 * and id 0, so a later update for the same flight replaces the earlier one.
 */
package com.alterio.heathrow.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.WearableListenerService
import com.alterio.heathrow.model.Flight
import com.alterio.heathrow.R

class NotificationServiceListener : WearableListenerService() {
    /**
     * Runs for every matching event; creating a channel that already exists with this ID does not
     * change its importance.
     */
    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)
        notificationChannel.lightColor = ContextCompat.getColor(this, R.color.notification_light)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            notificationChannel
        )
    }
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val events = dataEvents
            .filter {
                // Deleted items and items on any other path are ignored.
                it.type == DataEvent.TYPE_CHANGED
                        && it.dataItem.uri.path == getString(R.string.flight_status_path)
            }

        events.map {
                createNotificationChannel()
                val item = it.dataItem

                val dataMap = DataMapItem.fromDataItem(item).dataMap

                val status = dataMap.getString("status1")
                val notificationTitle = dataMap.getString("notificationTitle")
                val notificationMessage = dataMap.getString("message")
                val flightId = dataMap.getString("flightId")
                flightId?.drop(2)?.toIntOrNull()

                val flight = Flight.fromDataMap(dataMap)

                // The flight goes into the URI path in whatever form its string conversion
                // produces.
                val notificationIntent = Intent(Intent.ACTION_VIEW).also { intent ->
                    intent.data = Uri.parse("heathrow://wear/detail/$flight")
                }

                // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is added only there.
                val flags = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                    else -> PendingIntent.FLAG_UPDATE_CURRENT
                }
                // TaskStackBuilder adds the target's declared parent activities, so Back from the
                // opened screen goes up that stack instead of leaving the app.
                val pendingIntent =
                    TaskStackBuilder.create(this).run {
                        addNextIntentWithParentStack(notificationIntent)
                        getPendingIntent(0, flags)
                    }

                // Initialize notification styles
                val bigTextStyle = NotificationCompat.BigTextStyle()
                    .bigText(notificationMessage)

                val wearableExtender = NotificationCompat.WearableExtender()
                    .setBackground(BitmapFactory.decodeResource(resources, R.drawable.notification_background))

                // If notificationTitle is missing, the status string becomes the title.
                val notificationBuilder =
                    NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(notificationTitle ?: status)
                        .setContentText(notificationMessage)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setStyle(bigTextStyle)
                        .setGroup("group_key_flight")
                        .setAutoCancel(true)
                        .extend(wearableExtender)

                // Because map is inline, this return leaves onDataChanged itself, so every
                // remaining event is skipped too, not only the current one.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // The tag and id pair identifies the notification. For example, two updates with
                // flightId "AB12" share tag "AB12" and id 0, so the second replaces the first.
                NotificationManagerCompat.from(this).notify(
                    flightId,
                    0,
                    notificationBuilder.build()
                )
            }
    }

    companion object {
        private const val CHANNEL_ID = "flight_status"
        private const val CHANNEL_NAME = "Flight updates"
    }
}
