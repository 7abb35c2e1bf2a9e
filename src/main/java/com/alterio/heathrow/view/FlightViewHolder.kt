/*
 * Binds one flight into a RecyclerView row, taking the far airport, scheduled time, terminal and
 * status from either the arrival or the departure side, depending on the mode flag. bind builds
 * each display string, writes it into the row's views, and sends taps on the add icon and on the
 * whole row to the supplied FlightClickListener. While a flight is being added, a rotation
 * animator runs on the row. It is held in a field so that a recycled holder can cancel the old
 * spin before it starts or hides another.
 */
package com.alterio.heathrow.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.extensions.applyTextColor
import java.util.Date
import timber.log.Timber

open class FlightViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Receives taps from a bound row: onClick for the whole row, and onAddFlightClick for the
     * icon, which is wired only when isMyFlight is false.
     */
    interface FlightClickListener {
        fun onClick(flightInfo: FlightInfo)
        fun onAddFlightClick(flightInfo: FlightInfo)
    }

    val view: View
        get() = itemView

    /**
     * Spinner animator started by the last bind that saw addedClickFlag == 1, and null otherwise.
     * Because bind cancels it before replacing or clearing it, each row has at most one running
     * animator.
     */
    private var progressAnimator: ObjectAnimator? = null

    fun bind(
        flightInfo: FlightInfo,
        isArrivalsMode: Boolean,
        flightClickListener: FlightClickListener
    ) {
        val airlineName = if (!TextUtils.isEmpty(flightInfo.airlineName)) "${flightInfo.airlineName}" else "--"
        val flightTime = flightInfo.flightTime
        val context = itemView.context

        // Format codeshares
        val codeshares =
            if (flightInfo.interpretedCodeShares != null && flightInfo.interpretedCodeShares!!.isNotEmpty()) {
                // More than three codeshares are cut to the first two plus a count of the rest, so
                // "AA1,BB2,CC3,DD4" gives ", AA1, BB2 +2". Three or fewer are all shown, with a
                // space after each comma. The leading ", " lets the result follow the flight
                // number directly.
                val codesharesArr = flightInfo.interpretedCodeShares?.split(",")?.toTypedArray()
                if (codesharesArr!!.size > 3) {
                    val codeshareCount = codesharesArr.size - 2
                    ", ${codesharesArr[0]}, ${codesharesArr[1]} +$codeshareCount"
                } else {
                    ", ${flightInfo.interpretedCodeShares?.replace(",", ", ")}"
                }
            } else {
                ""
            }

        // Get arrival/departure details
        val airportName: String
        val airportCode: String
        val flightNumber: String
        val scheduledTimeMillis: Long
        val statusMessages: Array<String>?
        val terminal: String?
        if (isArrivalsMode) {
            airportCode = "${flightInfo.originIataRef}"
            airportName = "${flightInfo.originAirportName}"
            flightNumber = "${flightInfo.flightNumber}$codeshares"
            scheduledTimeMillis = flightInfo.destScheduledMillis
            statusMessages = flightInfo.destStatusMessages
            terminal = flightInfo.destTerminalCode
        } else {
            airportCode = "${flightInfo.destIataRef}"
            airportName = "${flightInfo.destAirportName}"
            flightNumber = "${flightInfo.flightNumber}$codeshares"
            scheduledTimeMillis = flightInfo.originScheduledMillis
            statusMessages = flightInfo.originStatusMessages
            terminal = flightInfo.originTerminalCode
        }

        // Style the flight number within the codeshare string
        val boldedFlightNumberString = SpannableString(flightNumber)
        val boldStyle = StyleSpan(android.graphics.Typeface.BOLD)
        // The span is applied only when there are codeshares. Its end is the flight number's
        // length, so only the number before the appended codeshare list is bold.
        if (flightInfo.interpretedCodeShares != null && flightInfo.interpretedCodeShares!!.isNotEmpty()) {
            val flightNumberOnly = flightInfo.flightNumber
            if (flightNumberOnly != null) {
                boldedFlightNumberString.setSpan(
                    boldStyle, 0, flightNumberOnly.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Update UI
        itemView.findViewById<TextView>(AppResources.Id.p).text = String.format(parenFormat, airportName, airportCode)
        itemView.findViewById<TextView>(AppResources.Id.Q3).text = boldedFlightNumberString
        // The airline line uses parenFormat like the airport line, so a missing airline shows as
        // "-- (flightTime)".
        itemView.findViewById<TextView>(AppResources.Id.m).text = String.format(parenFormat, airlineName, flightTime)
        itemView.findViewById<TextView>(AppResources.Id.S3).text = DateTimeUtil.formatTimeOfDayLondon(Date(scheduledTimeMillis))
        // The terminal line is string resource y8, a space, then the chosen side's terminal code,
        // or "--" when that code is null.
        if (terminal != null) {
            itemView.findViewById<TextView>(AppResources.Id.mb).text = String.format(
                spacedFormat,
                context.getString(AppResources.StringRes.y8),
                terminal
            )
        } else {
            itemView.findViewById<TextView>(AppResources.Id.mb).text =
                String.format(spacedFormat, context.getString(AppResources.StringRes.y8), "--")
        }

        // Only the first status message is shown, and only if it is non-blank; it is then coloured
        // from colorCode. Otherwise the text is "--".
        if (statusMessages != null && !statusMessages.firstOrNull().isNullOrBlank()) {
            itemView.findViewById<TextView>(AppResources.Id.R3).apply {
                text = statusMessages.first()
                applyTextColor(flightInfo.colorCode)
            }
        } else {
            itemView.findViewById<TextView>(AppResources.Id.R3).text = "--"
        }

        // Saved flights get a non-clickable icon. Other flights get a clickable one that logs an
        // analytics event and then calls onAddFlightClick.
        if (flightInfo.isMyFlight) {
            itemView.findViewById<ImageView>(AppResources.Id.A0).apply {
                setImageResource(AppResources.DrawableIds.i0)
                isClickable = false
                contentDescription = context.getString(AppResources.StringRes.j)
            }
        } else {
            itemView.findViewById<ImageView>(AppResources.Id.A0).apply {
                setImageResource(AppResources.DrawableIds.h0)
                setOnClickListener { view ->
                    AdobeAnalyticsGateway.trackEvent(
                        "My Flights Additions",
                        "event.click.count",
                        "1"
                    )
                    flightClickListener.onAddFlightClick(flightInfo)
                }
                setContentDescription(context.getString(AppResources.StringRes.j))
                isClickable = true
            }

        }
        Timber.d("clicked isAddedClick" + flightInfo.addedClickFlag + "ismy" + flightInfo.isMyFlight)
        // A flag of 1 swaps the icon for the spinner, which turns from 360 to 0 degrees every 1200
        // ms, linearly and without end, until a later bind sees another value.
        if (flightInfo.addedClickFlag == 1) {
            val progress: ImageView =itemView.findViewById<ImageView>(AppResources.Id.B0)
            val anim: ObjectAnimator = ObjectAnimator.ofFloat(
                progress, View.ROTATION, 360f,
                0f
            )
            anim.setRepeatCount(ValueAnimator.INFINITE)
            anim.setInterpolator(LinearInterpolator())
            anim.setDuration(1200)

            progressAnimator?.cancel()
            progressAnimator = anim
            anim.start()
            itemView.findViewById<ImageView>(AppResources.Id.A0).visibility = View.GONE
            progress.visibility = View.VISIBLE

        } else {
            // Any other flag value restores the icon, hides the spinner, and stops and drops its
            // animator.
            itemView.findViewById<ImageView>(AppResources.Id.A0).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(AppResources.Id.B0).visibility = View.GONE
            itemView.findViewById<ImageView>(AppResources.Id.B0).clearAnimation()
            progressAnimator?.cancel()
            progressAnimator = null
        }


        // The listener is reset on every bind so that it captures the flightInfo now shown.
        itemView.setOnClickListener { view ->
            flightClickListener.onClick(flightInfo)
        }
    }

    companion object {
        /**
         * Format for a value followed by a second value in parentheses.
         */
        private const val parenFormat = "%1\$s (%2\$s)"

        /**
         * Format for two values separated by a space.
         */
        private const val spacedFormat = "%1\$s %2\$s"

        /**
         * Creates a view holder inflated for the given parent.
         *
         * @param parent the parent view.
         * @return an instance.
         */
        @JvmStatic
        fun create(parent: ViewGroup): FlightViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the layout params resolve against it.
            val itemView =
                LayoutInflater.from(parent.context).inflate(AppResources.Layout.n2, parent, false)
            return FlightViewHolder(itemView)
        }
    }
}
