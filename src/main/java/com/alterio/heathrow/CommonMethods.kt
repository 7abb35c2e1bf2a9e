package com.alterio.heathrow

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.ColorInt
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.NotificationCentreResponse
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import timber.log.Timber

/**
 * Common methods that need to be accessed across the application
 */
object CommonMethods {

    /**
     * Get Salesforce push notification data from preferences and update the web view title
     */
    fun getSalesForceNotificationData(context: Context) {
        // if salesforcePushNotifications is null, return
        val salesforcePushNotifications =
            HeathrowPreference(context).salesForcePushNotification ?: return

        // if salesforcePushNotifications is empty, return
        if (salesforcePushNotifications.size <= 0) return

        // filtered, non-duplicate, unexpired data
        val abstractNotificationCentreResponses = getFinalFilteredAbstractNotificationCentreResponse(context)

        // Failures in the background work, such as network errors from Jsoup, are logged rather
        // than crashing the app.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e("--- Exception thrown in one of the children: $exception")
        }

        // for each notification still carrying the placeholder title, use the title of the page its message links to
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // The loop works on the filtered copy. After the first title update, the stored list
            // becomes that deduplicated, unexpired list. If no title matches the placeholder,
            // storage is left as it was.
            abstractNotificationCentreResponses.forEachIndexed { index, element ->
                if (abstractNotificationCentreResponses[index].webViewTitle.equals(
                        context.resources.getString(R.string.M2),
                        false
                    )
                ) {
                    // On the IO thread, message is fetched as a URL and the page's HTML title
                    // replaces the placeholder.
                    val updatedElement = Jsoup.connect(element.message).get().title()
                    abstractNotificationCentreResponses[index].webViewTitle = updatedElement
                    // update abstractNotificationCentreResponses
                    HeathrowPreference(context).salesForcePushNotification = null
                    // The whole list is written again after each updated title, so earlier updates
                    // persist even if a later fetch throws.
                    HeathrowPreference(context).salesForcePushNotification =
                        ArrayList(abstractNotificationCentreResponses)
                }
            }
        }
    }

    /**
     * Get final filtered abstractNotificationCentreResponse, removing expired and duplicate notifications
     */
    private fun getFinalFilteredAbstractNotificationCentreResponse(context: Context): List<NotificationCentreResponse> {
        // Duplicates are removed before expiry filtering. The !! relies on the caller's earlier
        // null check.
        val abstractNotificationCentreResponses = ArrayList(
            filterExpiredNotifications(
                getDuplicateFreeNotifications(
                    HeathrowPreference(context).salesForcePushNotification!!
                )
            )
        )
        return abstractNotificationCentreResponses
    }

    /**
     * Get duplicate free notifications from salesforce push notifications
     */
    private fun getDuplicateFreeNotifications(salesforceRawNotifications: Iterable<NotificationCentreResponse?>): List<NotificationCentreResponse> {
        // add returns false for a repeated messageId, so only the first notification per ID is
        // kept, in its original order. All null IDs count as one key, and a null entry throws.
        val messageIds: MutableSet<String?> = HashSet()
        val abstractNotificationCentreResponses: MutableList<NotificationCentreResponse> =
            ArrayList()

        for (abstractNotificationCentreResponse in salesforceRawNotifications) {
            if (messageIds.add(abstractNotificationCentreResponse!!.messageId)) {
                abstractNotificationCentreResponses.add(abstractNotificationCentreResponse)
            }
        }

        return abstractNotificationCentreResponses
    }

    /**
     * Filter out expired salesforce push notifications
     */
    private fun filterExpiredNotifications(salesforceRawNotifications: List<NotificationCentreResponse>): List<NotificationCentreResponse> {
        //filtering out expired notifications, i.e. createdDate is in past than current time
        val now = System.currentTimeMillis()

        // Keeps only notifications whose created date, compared as milliseconds, is later than
        // now. For example, with a date of 1000 and now at 2000, the notification is dropped. A
        // null date throws.
        return salesforceRawNotifications.filter { it.getmCreatedDate()!!.toLong() > now }
    }

    /**
     * Check is given hex color is valid
     * @param color the hex color to check
     * @return true if color is valid
     */
    fun isValidColor(color: String): Boolean {
        // parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names; anything else throws.
        // For example, "#12345" gives false.
        return try {
            Color.parseColor(color)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Open webview
     *
     * @param context context
     * @param heading heading
     * @param url String url
     * @param firebaseScreenName firebaseScreenName
     * @param webViewTrackingCodeType webViewTrackingCodeType
     */
    fun openWebView(
        context: Context?,
        heading: String,
        url: String,
        firebaseScreenName: String,
        webViewTrackingCodeType: String
    ) {
        // The campaign suffix is concatenated directly onto the URL, with nothing inserted between
        // them.
        val trackedUrl =
            url + AdobeAnalyticsGateway.getCampaignSuffix(webViewTrackingCodeType)
        // A null context means nothing is opened.
        context?.startActivity(WebViewIntent(context, heading, trackedUrl, false, firebaseScreenName))
    }

    /**
     * Open given url in device's web browser or PDF viewer
     *
     * @param url url string to open
     * @param context current context
     */
    fun openUrl(url: String, context: Context?) {
        var msg: String? = null
        try {
            // Invalid URLs only show a toast and never start an activity.
            if (!URLUtil.isValidUrl(url)) {
                msg = context?.resources?.getString(R.string.M1)
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
            else {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = Uri.parse(url)
                context?.startActivity(viewIntent)
            }
        }
        catch (e: ActivityNotFoundException) {
            Timber.e(e)
            msg = context?.resources?.getString(R.string.N1)
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Creates a drawable solid of a specific colour
     */
    fun createSolidDrawable(ctx: Context, width: Float, height: Float, @ColorInt color: Int): Drawable {
        // Sizes are truncated toward zero, so 10.9f becomes 10 px. Anything under 1f becomes 0,
        // which makes createBitmap throw.
        val bmp = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(color)
        return BitmapDrawable(ctx.resources, bmp)
    }

}
