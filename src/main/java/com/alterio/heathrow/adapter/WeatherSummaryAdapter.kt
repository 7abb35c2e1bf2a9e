/*
 * Binds a list of WeatherDay forecasts into summary rows. Each row shows a Glide-loaded icon,
 * rounded maximum and minimum temperatures in Celsius and Fahrenheit, and the forecast's weather
 * text as visible text. The temperature formatting and the 1.33f argument to
 * TextViewUtil.applyBoldHeader happen inside onBindViewHolder, with no state beyond the list and
 * context kept between binds.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.WeatherDay
import com.alterio.heathrow.util.TextViewUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt

class WeatherSummaryAdapter(private val weatherDays: ArrayList<WeatherDay>, private val context: Context) : RecyclerView.Adapter<WeatherSummaryAdapter.WeatherSummaryViewHolder?>() {
    /**
     * Caches the row's three text views and icon view when the row is inflated.
     */
    inner class WeatherSummaryViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val maxTemperatureView: TextView = itemView.findViewById(AppResources.Id.maxTemperatureTextView)
        val minTemperatureView: TextView = itemView.findViewById(AppResources.Id.minTemperatureTextView)
        val logoView: ImageView = itemView.findViewById(AppResources.Id.weatherLogoImageView)
        val weatherTextView: TextView = itemView.findViewById(AppResources.Id.weatherTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherSummaryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(AppResources.Layout.weather_summary_item, parent, false)
        return WeatherSummaryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WeatherSummaryViewHolder, position: Int) {
        // Indexes the list directly; RecyclerView only asks for positions below getItemCount, so
        // the index stays in range while the list is unchanged.
        val weatherDay = weatherDays[position]

        Glide.with(context).load(weatherDay.weatherLogoPath).apply(RequestOptions().placeholder(AppResources.DrawableIds.weather_placeholder)).into(holder.logoView)
        // Rounding goes through Float to the nearest whole degree, so 18.4 gives 18 and 18.5 gives
        // 19; null readings stay null.
        val maxTemperatureFahrenheit = weatherDay.maxTemperatureFahrenheit?.let { it.toFloat().roundToInt() }
        val maxTemperatureCelsius = weatherDay.maxTemperatureCelsius?.let { it.toFloat().roundToInt() }
        val minTemperatureFahrenheit = weatherDay.minTemperatureFahrenheit?.let { it.toFloat().roundToInt() }
        val minTemperatureCelsius = weatherDay.minTemperatureCelsius?.let { it.toFloat().roundToInt() }

        // A maximum of 18°C and 64°F renders as "18°C  (64°F)", while a single-digit value such as
        // 5 is padded to "05"; null readings print "null".
        TextViewUtil.applyBoldHeader(holder.maxTemperatureView, String.format("%02d\u00B0C", maxTemperatureCelsius) + "  (" + String.format("%02d\u00B0F", maxTemperatureFahrenheit) + ")", 1.33f)

        TextViewUtil.applyBoldHeader(holder.minTemperatureView, String.format("%02d\u00B0C", minTemperatureCelsius) + "  (" + String.format("%02d\u00B0F", minTemperatureFahrenheit) + ")", 1.33f)

        // The weather text is shown as row text here, rather than used as the icon's content
        // description.
        holder.weatherTextView.text = weatherDay.weatherText
    }

    override fun getItemCount(): Int {
        return if (weatherDays.isEmpty()) 0 else weatherDays.size
    }
}
