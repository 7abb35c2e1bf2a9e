/*
 * Broadcasts an updated FlightInfo under either a per-flight action or a caller-given one, such as
 * MY_FLIGHTS_STATUS_UPDATE_ACTION.
 */
package com.alterio.heathrow.intent

import android.content.Intent

import com.alterio.heathrow.db.FlightInfo

class StatusUpdateBroadcastIntent : Intent {

    companion object {
        const val EXTRA_UPDATED_FLIGHT_INFO = "EXTRA_UPDATED_FLIGHT_INFO"

        const val MY_FLIGHTS_STATUS_UPDATE_ACTION = "ACTION_MY_FLIGHTS_STATUS_UPDATE"

        // Per-flight action: flight number followed by the scheduled time
        fun buildAction(info: FlightInfo?) = "${info?.flightNumber}${info?.scheduledUTCDateTime}"
    }

    /**
     * The action is the flight number joined directly to the scheduled UTC time, so a receiver
     * must build the same string through buildAction to match.
     */
    constructor(flightInfo: FlightInfo) : this(flightInfo, buildAction(flightInfo))

    constructor(flightInfo: FlightInfo, action: String) : super() {
        this.action = action

        putExtra(EXTRA_UPDATED_FLIGHT_INFO, flightInfo)
    }

    /**
     * The !! throws NullPointerException if the extra was removed.
     */
    fun getFlightInfo(): FlightInfo = getParcelableExtra<FlightInfo>(EXTRA_UPDATED_FLIGHT_INFO)!!
}
