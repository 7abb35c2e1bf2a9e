/*
 * Builds and posts the app's three kinds of system notification: emergency, flight and voucher.
 * Each public show method starts from createChannelBuilder for the shared icons, then adds its own
 * title, text, big-text style, intents and priority. It builds the notification and passes it to
 * postNotification with a fixed ID and channel. postNotification creates the matching
 * high-importance channel and then posts. Because each kind always reuses its own ID, a new
 * notification replaces any still-visible one of the same kind, while different kinds can show
 * side by side.
 */
package com.alterio.heathrow.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.alterio.heathrow.R
import kotlin.jvm.JvmStatic

/**
 * Helper for creating and displaying system notifications.
 * Centralizes notification configuration (channels, colors, icons).
 */
object NotificationHelper {

    // Notification IDs
    private const val NOTIFICATION_ID_EMERGENCY = 1
    private const val NOTIFICATION_ID_FLIGHT = 2
    private const val NOTIFICATION_ID_VOUCHER = 4
    /**
     * On Android 8.0 and later the channel importance controls how intrusive a notification is.
     * The per-notification PRIORITY_HIGH set by each builder plays that role on older versions.
     */
    private const val IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH

    // Channels
    private const val CHANNEL_EMERGENCY =
        "notificationChannelEmergency"
    private const val CHANNEL_FLIGHT =
        "notificationChannelFlight"
    private const val CHANNEL_VOUCHER =
        "notificationChannelVoucher"

    const val VOUCHER_URL = "voucherURL"

    /**
     * Returns a builder bound to the given channel ID with the shared small and large icons. The
     * large icon bitmap is decoded from resources on every call.
     */
    private fun createChannelBuilder(context: Context, channel: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channel)
            .setSmallIcon(smallIcon)
            .setLargeIcon(
                getLargeIcon(
                    context
                )
            )

    /**
     * Called only by the three show methods, each passing one of the three channel constants, so
     * none of them reaches the else branch.
     */
    private fun postNotification(
        context: Context,
        notification: Notification,
        id: Int,
        channel: String
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // create android channel
        val androidChannel = when (channel) {
            CHANNEL_EMERGENCY -> NotificationChannel(
                channel, context.getString(
                    R.string.notification_channel_emergency),
                IMPORTANCE_HIGH
            )

            CHANNEL_VOUCHER -> NotificationChannel(
                channel, context.getString(
                    R.string.notification_channel_voucher),
                IMPORTANCE_HIGH
            )

            CHANNEL_FLIGHT -> NotificationChannel(
                channel, context.getString(
                    R.string.notification_channel_flight),
                IMPORTANCE_HIGH
            )

            else -> NotificationChannel(channel, null, IMPORTANCE_HIGH)
        }

        // Configure the notification channel.
        androidChannel.enableLights(true)
        androidChannel.enableVibration(true)
        androidChannel.lightColor =
            context.resources.getColor(R.color.notification_accent, null)

        // The channel must exist before notify; on Android 8.0 and later a notification posted to
        // a missing channel is not shown.
        manager.createNotificationChannel(androidChannel)
        manager.notify(id, notification)
    }

    /**
     * Unlike flight and voucher notifications, this sets no explicit sound or accent colour. It
     * adds a WearableExtender background image instead. Tapping fires contentIntent, and
     * auto-cancel then removes the notification.
     */
    @JvmStatic
    fun showEmergencyNotification(
        context: Context,
        contentIntent: PendingIntent?,
        title: String?,
        mobilePushmessage: String?
    ) {
        val builder = createChannelBuilder(
            context, CHANNEL_EMERGENCY
        )
            .setContentTitle(
                title
            )
            .setContentText(
                mobilePushmessage
            )
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(mobilePushmessage)
                    .setBigContentTitle(
                        title
                    )
            )
            .setAutoCancel(true)
            .setPriority(
                NotificationCompat.PRIORITY_HIGH
            )

        // Extender settings only change how a paired wearable shows the notification; the phone's
        // display is unaffected.
        val notificationStyle = NotificationCompat.WearableExtender()
        notificationStyle.setBackground(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.notification_background
            )
        )
        builder.extend(notificationStyle)
        builder.setContentIntent(contentIntent)

        // Create notification
        val notification = builder.build()
        postNotification(
            context,
            notification,
            NOTIFICATION_ID_EMERGENCY,
            CHANNEL_EMERGENCY
        )
    }

    /**
     * deleteIntent fires when the user dismisses the notification without opening it, such as by
     * swiping it away or clearing all.
     */
    @JvmStatic
    fun showFlightNotification(
        context: Context,
        contentIntent: PendingIntent?,
        deleteIntent: PendingIntent?,
        title: String?,
        mobilePushmessage: String?
    ) {
        val builder = createChannelBuilder(
            context,
            CHANNEL_FLIGHT
        )
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setColor(
                context.resources
                    .getColor(R.color.notification_accent, null)
            )
            .setContentIntent(contentIntent)
            .setContentTitle(title)
            .setContentText(
                mobilePushmessage
            )
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(mobilePushmessage)
                    .setBigContentTitle(
                        title
                    )
            )
            .setAutoCancel(true)
            .setDeleteIntent(deleteIntent)
            .setPriority(
                NotificationCompat.PRIORITY_HIGH
            )
        // Keeps this notification from being bridged to connected devices such as a watch.
        builder.setLocalOnly(true)

        // Create notification
        val notification = builder.build()
        postNotification(
            context, notification, NOTIFICATION_ID_FLIGHT,
            CHANNEL_FLIGHT
        )
    }

    /**
     * Same setup as the flight notification except that there is no delete intent and no
     * local-only flag, so voucher notifications may be bridged to paired devices.
     */
    @JvmStatic
    fun showVoucherNotification(
        context: Context,
        contentIntent: PendingIntent?,
        title: String?,
        mobilePushmessage: String?
    ) {
        val builder = createChannelBuilder(
            context,
            CHANNEL_VOUCHER
        )
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setColor(
                context.resources
                    .getColor(R.color.notification_accent, null)
            )
            .setContentIntent(contentIntent)
            .setContentTitle(title)
            .setContentText(
                mobilePushmessage
            )
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(mobilePushmessage)
                    .setBigContentTitle(
                        title
                    )
            )
            .setAutoCancel(true)
            .setPriority(
                NotificationCompat.PRIORITY_HIGH
            )

        // Create notification
        val notification = builder.build()
        postNotification(context, notification, NOTIFICATION_ID_VOUCHER, CHANNEL_VOUCHER)
    }


    /**
     * Decodes the bitmap again on each call with no caching, so every notification build pays the
     * decode cost.
     */
    fun getLargeIcon(context: Context): Bitmap {
        // Get icon
        val icon = BitmapFactory.decodeResource(context.resources, R.mipmap.notification_large_icon)
        return icon
    }

    /**
     * Drawable resource ID used as the small status-bar icon for every notification built here.
     */
    val smallIcon: Int
        // get resource for small icon
        @DrawableRes
        get() = R.drawable.notification_small_icon
}
