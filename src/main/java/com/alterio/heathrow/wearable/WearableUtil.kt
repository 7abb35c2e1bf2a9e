/*
 * Builds the phone's recent flights into a Wearable data item and sends it to a paired watch.
 * pushFlights reads recent flights from the database and turns each one into a DataMap through
 * populateDataMap and its add helpers. It then attaches a JPEG airline logo loaded synchronously
 * with Glide and puts the whole list under one path. The key constants name the fields the
 * receiving side reads; timestampKey, messageKey and airlineLogoKey are public. Image loading
 * blocks, so pushFlights holds its calling thread for the whole sync.
 */
package com.alterio.heathrow.wearable

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.FlightQuery
import com.alterio.heathrow.json.Airline
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import timber.log.Timber

object WearableUtil {
    const val timestampKey = "timestamp"
    const val messageKey = "message"
    private const val flightIdKey = "flightId"
    private const val statusKey = "status1"
    private const val departureAirportKey = "departureAirport"
    private const val arrivalAirportKey = "arrivalAirport"
    private const val departureTerminalKey = "departureTerminal"
    private const val arrivalTerminalKey = "arrivalTerminal"
    private const val departureTimeKey = "departureTime"
    private const val arrivalTimeKey = "arrivalTime"
    private const val myFlightStatusColorKey = "myFlightStatusColor"
    private const val flightDetailStatusColorKey = "flightDetailStatusColor"
    private const val dateKey = "date"
    const val airlineLogoKey = "airlineLogo"
    private const val myFlightsKey = "myFlights"
    /**
     * Gives day and short month, e.g. "05 Mar" in an English locale, in the device's default
     * locale and time zone.
     */
    private const val dateFormatPattern = "dd MMM"
    private const val timeKey = "time"
    private val tag = WearableUtil::class.java.simpleName


    /**
     * Compresses the bitmap in memory to JPEG at quality 90 and wraps the bytes as an Asset so the
     * image can travel inside a DataMap.
     */
    @JvmStatic
    fun toAsset(bitmap: Bitmap): Asset {
        val byteStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteStream)
        return Asset.createFromBytes(byteStream.toByteArray())
    }

    /**
     * Writes one flight's fields into dataMap. Each optional field is skipped when null, so only
     * the date and timestamp keys are always present. Arrival flights take their status and date
     * from the destination side; all other flights take them from the origin side.
     */
    @JvmStatic
    fun populateDataMap(dataMap: DataMap, flightInfo: FlightInfo) {
        if (flightInfo.flightNumber != null) {
            dataMap.putString(flightIdKey, flightInfo.flightNumber!!)
        }
        if (flightInfo.isArrivalFlight()) {
            addPrimaryStatus(dataMap, flightInfo)
        } else {
            addSecondaryStatus(dataMap, flightInfo)
        }
        addAirports(dataMap, flightInfo)
        addTerminals(dataMap, flightInfo)
        addTimes(dataMap, flightInfo)
        addStatusColors(dataMap, flightInfo)
    }

    /**
     * The status is the first message, with the second appended directly and with no separator
     * only when there are exactly two messages and the second is non-empty. For example,
     * ["Landed", " 14:05"] gives "Landed 14:05", while three messages yield only the first. With
     * no messages the status key is omitted, but the date is still written.
     */
    private fun addPrimaryStatus(dataMap: DataMap, flight: FlightInfo) {
        val statusMessages = flight.destStatusMessages
        if (statusMessages != null && statusMessages.size > 0) {
            val status = if (statusMessages.size == 2 && !TextUtils.isEmpty(statusMessages[1])) {
                statusMessages[0] + statusMessages[1]
            } else {
                statusMessages[0]
            }
            dataMap.putString(statusKey, status)
        }
        dataMap.putString(dateKey, formatDate(flight.destScheduledMillis))
    }

    /**
     * Same rule as addPrimaryStatus, applied to the origin status messages and the origin
     * scheduled time.
     */
    private fun addSecondaryStatus(dataMap: DataMap, flight: FlightInfo) {
        val statusMessages = flight.originStatusMessages
        if (statusMessages != null && statusMessages.size > 0) {
            val status = if (statusMessages.size == 2 && !TextUtils.isEmpty(statusMessages[1])) {
                statusMessages[0] + statusMessages[1]
            } else {
                statusMessages[0]
            }
            dataMap.putString(statusKey, status)
        }
        dataMap.putString(dateKey, formatDate(flight.originScheduledMillis))
    }


    private fun formatDate(millis: Long): String {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state that
        // is unsafe to share across threads.
        val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        val date = Date(millis)
        return dateFormat.format(date)
    }

    private fun addAirports(dataMap: DataMap, flight: FlightInfo) {
        if (flight.originIataRef != null) {
            dataMap.putString(departureAirportKey, flight.originIataRef!!)
        }
        if (flight.destIataRef != null) {
            dataMap.putString(arrivalAirportKey, flight.destIataRef!!)
        }
    }

    private fun addTerminals(dataMap: DataMap, flight: FlightInfo) {
        if (flight.originTerminalCode != null) {
            dataMap.putString(departureTerminalKey, flight.originTerminalCode!!)
        }
        if (flight.destTerminalCode != null) {
            dataMap.putString(arrivalTerminalKey, flight.destTerminalCode!!)
        }
    }

    private fun addTimes(dataMap: DataMap, flight: FlightInfo) {
        if (flight.originTime != null) {
            dataMap.putString(departureTimeKey, flight.originTime!!)
        }
        if (flight.destTime != null) {
            dataMap.putString(arrivalTimeKey, flight.destTime!!)
        }
        // The current time makes each flight map differ from the last one sent. The data layer
        // only notifies listeners of changed items, so identical content would not be reported
        // again.
        dataMap.putLong(timestampKey, System.currentTimeMillis())
    }

    private fun addStatusColors(dataMap: DataMap, flight: FlightInfo) {
        if (flight.watchMyFlightColorCode != null) {
            dataMap.putString(myFlightStatusColorKey, flight.watchMyFlightColorCode!!)
        }
        if (flight.watchDetailColorCode != null) {
            dataMap.putString(flightDetailStatusColorKey, flight.watchDetailColorCode!!)
        }
    }

    /**
     * Blocks the calling thread until Glide decodes the image at its original size. Returns null
     * when the context is null, the wait is interrupted, or the load fails with an
     * ExecutionException.
     */
    @JvmStatic
    fun loadBitmap(context: Context?, url: String?): Bitmap? {
        try {
            if (context != null) {
                // Blocking load at the image's original size
                return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            }
        } catch (exception: InterruptedException) {
            Timber.tag(tag).d(exception, "Error: ")
        } catch (exception: ExecutionException) {
            Timber.tag(tag).d(exception, "Error: ")
        }
        return null
    }

    /**
     * Blocks to ensure connectivity to the Wearable Api. Returns if successful or
     * upon an error.
     */
    fun ensureConnected(context: Context?, dataEventBuffer: DataEventBuffer?) {
        if (context != null) {
            val client = GoogleApiClient.Builder(context).addApi(Wearable.API).build()
            // Waits up to 30 seconds. A failed connection is only logged, and the client is
            // disconnected in either case, so no connection outlives the call.
            val connectionResult: ConnectionResult = client.blockingConnect(30, TimeUnit.SECONDS)
            if (!connectionResult.isSuccess) {
                Timber.tag(tag).d("Google api client could not be connected")
            }
            client.disconnect()
        }
    }

    /**
     * Stores the saved [FlightInfo] entries, with their airline logos, into a [DataMap]
     * and sends it to the wearable.
     */
    fun pushFlights(context: Context) {
        // The cast requires the application object to be a HeathrowApplication, which supplies the
        // database helper for the flight query.
        val applicationContext = context.applicationContext as HeathrowApplication
        val databaseHelper = applicationContext.databaseHelper
        val flightQuery = FlightQuery(databaseHelper)
        val myFlightsDetails = flightQuery.getRecentFlights()
        // Every flight shares one data item at the my-flights path, so each push replaces the
        // previous list on the watch rather than adding to it.
        val putRequest = PutDataMapRequest.create(context.getString(AppResources.StringRes.myFlightsPath))
        val myFlightsDataMap = putRequest.dataMap

        // Add last updated timestamp
        myFlightsDataMap.putLong(timeKey, System.currentTimeMillis())
        // Builds one nested DataMap per recent flight; an empty query result still sends the item
        // with the update time and an empty list.
        val flightsDataMap = ArrayList<DataMap>()
        for (flightInfo in myFlightsDetails) {
            val flightDataMap = DataMap()
            populateDataMap(flightDataMap, flightInfo)
            // The airline is looked up from flightTime; when flightTime is null, no lookup happens
            // and the flight gets no logo.
            val airline: Airline? = flightInfo.flightTime?.let { flightQuery.findAirline(it) }
            if (airline != null && !TextUtils.isEmpty(airline.tailfinLogoUrl)) {
                // Each logo is fetched synchronously, so n flights mean up to n blocking image
                // loads in turn. A failed load just leaves the logo key out of that flight's map.
                val logoImage = loadBitmap(context, airline.tailfinLogoUrl)
                logoImage?.also {
                    val logoAsset = toAsset(it)
                    flightDataMap.putAsset(airlineLogoKey, logoAsset)
                }
            }
            flightsDataMap.add(flightDataMap)
        }
        myFlightsDataMap.putDataMapArrayList(myFlightsKey, flightsDataMap)
        // Marked urgent so the item is sent to the watch without the data layer's usual delivery
        // delay.
        Wearable.getDataClient(context).putDataItem(putRequest.asPutDataRequest().setUrgent())
    }
}
