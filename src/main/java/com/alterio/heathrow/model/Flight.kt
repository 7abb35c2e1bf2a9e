/*
 * Models one flight as nullable strings plus an optional logo Asset, built either from a Wearable
 * DataMap through fromDataMap or from a Parcel through CREATOR. Parcel reads are positional, so
 * createFromParcel and writeToParcel must handle the twelve fields in the same sequence, and that
 * sequence must match the constructor's parameter order (departureTime, arrivalTime, then date).
 * fromDataMap uses named arguments, so its own ordering does not matter.
 */
package com.alterio.heathrow.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap

class Flight(val flightId: String? = null,
             val status1: String? = null,
             val departureAirport: String? = null,
             val arrivalAirport: String? = null,
             val departureTerminal: String? = null,
             val arrivalTerminal: String? = null,
             val departureTime: String? = null,
             val arrivalTime: String? = null,
             val date: String? = null,
             val airlineLogoAsset: Asset? = null,
             val flightDetailStatusColor: String? = null,
             val myFlightStatusCode: String? = null) : Parcelable {

    companion object {

        @JvmStatic
        fun fromDataMap(dataMap: DataMap): Flight {
            return Flight(
                    flightId = dataMap.getString(FlightKey.FLIGHT_ID),
                    status1 = dataMap.getString(FlightKey.STATUS_1),
                    departureAirport = dataMap.getString(FlightKey.DEPARTURE_AIRPORT),
                    arrivalAirport = dataMap.getString(FlightKey.ARRIVAL_AIRPORT),
                    departureTerminal = dataMap.getString(FlightKey.DEPARTURE_TERMINAL),
                    arrivalTerminal = dataMap.getString(FlightKey.ARRIVAL_TERMINAL),
                    date = dataMap.getString(FlightKey.DATE),
                    departureTime = dataMap.getString(FlightKey.DEPARTURE_TIME),
                    arrivalTime = dataMap.getString(FlightKey.ARRIVAL_TIME),
                    airlineLogoAsset = dataMap.getAsset(FlightKey.AIRLINE_LOGO),
                    flightDetailStatusColor = dataMap.getString(FlightKey.FLIGHT_DETAIL_STATUS_COLOR),
                    myFlightStatusCode = dataMap.getString(FlightKey.MY_FLIGHTS_STATUS_COLOR))
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Flight> = object : Parcelable.Creator<Flight> {
            // Arguments are passed positionally into the constructor, so this read sequence must
            // stay in step with writeToParcel; the Asset is rebuilt with Flight's class loader.
            override fun createFromParcel(`in`: Parcel) = Flight(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readParcelable(Flight::class.java.classLoader),
                    `in`.readString(),
                    `in`.readString())
            // Gives a Flight array of the requested size, with every slot null, for Parcelable
            // arrays.
            override fun newArray(size: Int) = arrayOfNulls<Flight>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the fields in exactly the order createFromParcel reads them back; adding or moving a
     * field means changing both places together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(flightId)
            writeString(status1)
            writeString(departureAirport)
            writeString(arrivalAirport)
            writeString(departureTerminal)
            writeString(arrivalTerminal)
            writeString(departureTime)
            writeString(arrivalTime)
            writeString(date)
            // writeParcelable stores the Asset's class name ahead of its data, or a null marker,
            // so a missing logo round-trips as null.
            writeParcelable(airlineLogoAsset, flags)
            writeString(flightDetailStatusColor)
            writeString(myFlightStatusCode)
        }
    }
}
