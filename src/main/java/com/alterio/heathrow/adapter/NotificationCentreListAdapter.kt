/*
 * Shows notification records as list rows, laid out one way for type 1 records and another way for
 * every other type. onBindViewHolder fills the title, date, message text and icon of each row. It
 * then wires the row's tap. A type 1 row whose message is a URL opens a WebViewIntent through
 * openNotificationWebView. Any other type passes its messageId to the MessageListener through
 * notifyDetailClicked.
 */
package com.alterio.heathrow.adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationItemBinding
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.CommonMethods
import com.alterio.heathrow.home.MessageListener
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.NotificationCentreResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationCentreListAdapter(
    permissionsL: ArrayList<NotificationCentreResponse>,
    private var listener: MessageListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the constructor list by reference; getItemCount reports 0 while this is null, which
     * keeps onBindViewHolder's !! from running on an empty adapter.
     */
    private var notifications: ArrayList<NotificationCentreResponse>? = permissionsL

    class NotificationCentreViewHolder(var binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val notificationBinding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
         return NotificationCentreViewHolder(notificationBinding)
    }

    override fun getItemCount(): Int {
        return if (notifications != null) notifications!!.size else 0
    }

    override fun onBindViewHolder(alertsViewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NotificationCentreViewHolder
        // instances.
        val itemViewHolder = alertsViewHolder as NotificationCentreViewHolder

        val notificationData: NotificationCentreResponse = notifications!![position]
        val id = notificationData.messageId
        val notificationType = notificationData.notificationType
        // Both branches set caps explicitly because holders are recycled, so a row reused from
        // another type would otherwise keep that type's caps setting.
        if(notificationType == 1){
            itemViewHolder.binding.titleTextView.setAllCaps(false);
        }else{
            itemViewHolder.binding.titleTextView.setAllCaps(true);
        }
        itemViewHolder.binding.titleTextView.setText(notificationData.title)

        // A null updated date sets the text to null, clearing any date left by a recycled row;
        // otherwise formatDate renders it.
        itemViewHolder.binding.dateTextView.text = notificationData.getmUpdatedDate()?.let { formatDate(it.toLong()) }

        if(notificationData.notificationType == 1){
            // Type 1 rows show the id field as their body text, because their message field holds
            // the URL read at the tap check below.
            itemViewHolder.binding.messageTextView.text = notificationData.id;
        }else{
            // Other types treat message as HTML and show the styled result; the
            // FROM_HTML_MODE_LEGACY overload needs API 24 or later.
            itemViewHolder.binding.messageTextView.text = Html.fromHtml(notificationData.message, Html.FROM_HTML_MODE_LEGACY)
        }

        // Logo notifications load their image; others only get the background colour
        if (notificationData.notificationType != 1 || notificationData.logoUrl.isNullOrEmpty()) {
            // A null or empty colour code leaves the background untouched, so a recycled row keeps
            // whatever background it had before.
            if(!notificationData.getmHexColorCode().isNullOrEmpty()){
                // A code that CommonMethods.isValidColor rejects falls back to the fixed colour
                // below instead of reaching Color.parseColor, which throws on unparseable input.
                if(notificationData.getmHexColorCode()?.let { CommonMethods.isValidColor(it) } == true){
                    itemViewHolder.binding.iconImageView.setBackgroundColor(Color.parseColor(notificationData.getmHexColorCode()))
                }else{
                    itemViewHolder.binding.iconImageView.setBackgroundColor(Color.parseColor("#2B0B50"))
                }
            }
        } else {
            // Glide shows the placeholder at once and fills the view when the logo arrives; the
            // request is tied to the row's context.
            Glide.with(itemViewHolder.binding.root.context).load(notificationData.logoUrl).apply(RequestOptions().placeholder(AppResources.DrawableIds.notification_icon)).into(itemViewHolder.binding.iconImageView)
            if(notificationData.getmHexColorCode()?.let { CommonMethods.isValidColor(it) } == true){
                itemViewHolder.binding.iconImageView.setBackgroundColor(Color.parseColor(notificationData.getmHexColorCode()))
            }else{
                itemViewHolder.binding.iconImageView.setBackgroundColor(Color.parseColor("#2B0B50"))
            }
        }
        // Priorities 1 and 2 get their own icons, and any other value gets the generic
        // notification icon.
        when (notificationData.priority) {
            1 -> itemViewHolder.binding.iconImageView.setImageResource(AppResources.DrawableIds.priority_one_icon)
            2 -> itemViewHolder.binding.iconImageView.setImageResource(AppResources.DrawableIds.priority_two_icon)
            else -> itemViewHolder.binding.iconImageView.setImageResource(AppResources.DrawableIds.notification_icon)
        }
        // A type 1 row is tappable only when its message is a URL that URLUtil accepts. Otherwise
        // any earlier click listener is cleared.
        if(notificationData.notificationType == 1){
            if(!notificationData.message.isNullOrEmpty() && URLUtil.isValidUrl(notificationData.message)){

                // The lambda captures this bind's record and holder, so a later rebind of the
                // holder replaces it with a fresh one.
                itemViewHolder.binding.itemContainer.setOnClickListener { view: View ->
                    openNotificationWebView(notificationData, itemViewHolder, view)
                }
            }else{
                itemViewHolder.binding.itemContainer.setOnClickListener(null)
            }
        }else{
            // The captured id may be null, in which case notifyDetailClicked does nothing.
            itemViewHolder.binding.itemContainer.setOnClickListener { view: View -> notifyDetailClicked(id, this, view) }
        }

    }

    /**
     * Starts the activity only when webViewTitle is non-null; message!! relies on the caller
     * having already checked that message is a non-empty valid URL.
     */
    private fun openNotificationWebView(notificationData: NotificationCentreResponse, itemViewHolder: NotificationCentreViewHolder, view: View) {
        val webViewTitle = notificationData.webViewTitle
        var webViewIntent: WebViewIntent? = null
        if(webViewTitle != null){
            webViewIntent = WebViewIntent(itemViewHolder.binding.root.context, webViewTitle, notificationData.message!!, false)
        }
        if (webViewIntent != null) {
            itemViewHolder.binding.root.context.startActivity(webViewIntent)
        }
    }

    private fun notifyDetailClicked(id: String?, adapter: NotificationCentreListAdapter, view: View) {
        if (id != null) {
            // A tap on a row with an id requires that a non-null listener was passed to the
            // constructor.
            adapter.listener!!.onMessage(id)
        }
    }

    /**
     * Treats the value as epoch milliseconds and uses the pattern "MMM dd,yyyy", with no space
     * after the comma, in the default locale and time zone.
     */
    private fun formatDate(milliSeconds: Long): String {
        val date                = Date(milliSeconds)
        val sdf                 = SimpleDateFormat("MMM dd,yyyy", Locale.getDefault())
        return sdf.format(date)
    }

}
