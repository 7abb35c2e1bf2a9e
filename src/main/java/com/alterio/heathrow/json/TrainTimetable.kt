/*
 * Gson maps a departures JSON payload into these nested types: the top-level "all" list holds
 * departures, each with an aimed time, a platform and station detail whose calling points carry
 * arrival times.
 */
package com.alterio.heathrow.json

import com.google.gson.annotations.SerializedName

data class TrainTimetable(val departures: AvailableDepartures) {

    data class NextDeparture(
        @field:SerializedName("aimed_departure_time") val departureTime: String,
        @field:SerializedName("station_detail") val stationDetail: StationDetail,
        val platform: String,
        var estimatedDuration: String,
    ) {
        fun getArrivalTime(): String {
            // Precondition: calling_at must hold at least one entry, since the first calling
            // point's aimed arrival is taken as this departure's arrival.
            return stationDetail.callingAts[0].arrivalTime
        }
    }

    data class StationDetail(@field:SerializedName("calling_at") val callingAts: Array<CallingAt>) {

        // Equality and hash stay identity-based for this array holder
        override fun equals(other: Any?): Boolean {
            return super.equals(other)
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }
    }

    data class CallingAt(@field:SerializedName("aimed_arrival_time") val arrivalTime: String)
    /**
     * When no list is passed, nextDepartures is an empty list.
     */
    data class AvailableDepartures(@field:SerializedName("all") val nextDepartures: List<NextDeparture> = listOf())
}
