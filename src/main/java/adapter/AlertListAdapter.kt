/*
 * Shows airport alerts in a RecyclerView, one row per alert, with a title, an update date, an HTML
 * message, a coloured icon background and a priority icon. onCreateViewHolder inflates a
 * NotificationItemBinding row, and onBindViewHolder fills that row from the alert at the bound
 * position. Tapping a row passes the alert's message id to the listener.
 */
package adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationItemBinding
import com.alterio.heathrow.CommonMethods
import com.alterio.heathrow.R
import com.alterio.heathrow.home.MessageListener
import com.alterio.heathrow.json.AirportAlertResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The airport alert rows; a tap hands the alert's message id to the listener.
 */
class AlertListAdapter(
    private val alerts: ArrayList<AirportAlertResponse?>,
    private val listener: MessageListener?,
) : RecyclerView.Adapter<AlertListAdapter.AlertViewHolder>() {

    class AlertViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AlertViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = alerts.size

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        // A null entry at this position returns before any view is touched.
        val alert = alerts[position] ?: return
        holder.binding.titleTextView.text = alert.title
        // The update date is read as epoch milliseconds. For example, "1700000000000" becomes a
        // Long and is formatted with the pattern MMM dd,yyyy in the default locale. A missing or
        // non-numeric string gives null, which clears the text.
        holder.binding.dateTextView.text = alert.getmUpdatedDate()?.toLongOrNull()?.let {
            SimpleDateFormat("MMM dd,yyyy", Locale.getDefault()).format(Date(it))
        }
        // A null message becomes an empty string, so fromHtml always gets a string.
        holder.binding.messageTextView.text = Html.fromHtml(alert.message.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        val color = alert.getmHexColorCode()
        // parseColor throws on a malformed string. The alert's own colour is used only when it is
        // present and passes CommonMethods.isValidColor, and the fixed fallback string is used
        // otherwise.
        holder.binding.iconImageView.setBackgroundColor(Color.parseColor(
            if (color != null && CommonMethods.isValidColor(color)) color else "#2B0B50"))
        // Only priority 1 gets the first icon. Every other value gets the second.
        holder.binding.iconImageView.setImageResource(
            if (alert.priority == 1) R.drawable.priority_one_icon else R.drawable.priority_two_icon)
        // The click listener is set again on each bind and captures this alert. Nothing happens
        // when messageId or the listener is null.
        holder.binding.itemContainer.setOnClickListener { alert.messageId?.let { listener?.onMessage(it) } }
    }
}
