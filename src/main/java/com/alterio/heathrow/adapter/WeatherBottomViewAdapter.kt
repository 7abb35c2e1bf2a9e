/*
 * Binds a list of WeatherDay forecasts into rows. Each row shows a weather icon loaded through
 * Glide, the day's maximum and minimum temperatures in Celsius with Fahrenheit in brackets, and a
 * day label. DateTimeUtil.formatRelativeDay computes that label for "London". The context passed
 * to the constructor is used only for the Glide requests.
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
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.TextViewUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt

class  WeatherBottomViewAdapter(private val weatherDays: ArrayList<WeatherDay>, private val context: Context) : RecyclerView.Adapter<WeatherBottomViewAdapter.WeatherBottomViewHolder?>() {
    /**
     * Looks up the four child views once per inflated row so that binds avoid repeated
     * findViewById calls.
     */
    inner class WeatherBottomViewHolder  (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val forecastView: TextView = itemView.findViewById(AppResources.Id.weatherForecastTextView)
        val maxTemperatureView: TextView = itemView.findViewById(AppResources.Id.maxTemperatureTextView)
        val minTemperatureView: TextView = itemView.findViewById(AppResources.Id.minTemperatureTextView)
        val logoView: ImageView = itemView.findViewById(AppResources.Id.weatherLogoImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherBottomViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(AppResources.Layout.weather_bottom_item, parent,false        )
        return WeatherBottomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: WeatherBottomViewHolder, position: Int) {
        val weatherDay = weatherDays[position]
        // Shows the placeholder until the logo loads.
        Glide.with(context).load(weatherDay.weatherLogoPath).apply(RequestOptions().placeholder(AppResources.DrawableIds.weather_placeholder)).into(holder.logoView)
        // Each temperature goes through Float and rounds to the nearest integer, with halves
        // rounding up, so 21.5 gives 22 and -0.5 gives 0; a null reading stays null.
        val maxTemperatureFahrenheit = weatherDay.maxTemperatureFahrenheit?.let { it.toFloat().roundToInt() }
        val maxTemperatureCelsius = weatherDay.maxTemperatureCelsius?.let { it.toFloat().roundToInt() }
        val minTemperatureFahrenheit = weatherDay.minTemperatureFahrenheit?.let { it.toFloat().roundToInt() }
        val minTemperatureCelsius = weatherDay.minTemperatureCelsius?.let { it.toFloat().roundToInt() }

        // The icon's accessibility description is the forecast's weather text.
        holder.logoView.setContentDescription(weatherDay.weatherText)

        // "%02d" pads to two characters, so 7 and 45 give "07°C  (45°F)"; a negative value such as
        // -3 already fills the width, and a null reading prints as "null°C".
        TextViewUtil.applyBoldHeader(holder.maxTemperatureView, String.format("%02d\u00B0C", maxTemperatureCelsius) + "  (" + String.format("%02d\u00B0F", maxTemperatureFahrenheit) + ")", 1.2f)

        TextViewUtil.applyBoldHeader(holder.minTemperatureView, String.format("%02d\u00B0C", minTemperatureCelsius) + "  (" + String.format("%02d\u00B0F", minTemperatureFahrenheit) + ")", 1.2f)

        val forecastDate = weatherDay.forecastFor
        // A null forecastFor sets the label to null, clearing the text a recycled row held.
        val forDateFormatted = forecastDate?.let { DateTimeUtil.formatRelativeDay("London", it) }
        holder.forecastView.text = forDateFormatted
    }

    override fun getItemCount(): Int {
        // Returns the same value as weatherDays.size in both branches, 0 for an empty list.
        return if (weatherDays.isEmpty()) 0 else weatherDays.size
    }
}
