/*
 * Wraps an Intent that carries a FlightInfo as a Parcelable extra under one key, set by the
 * three-argument constructor and read back by getFlightInfo.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

import com.alterio.heathrow.db.FlightInfo

open class FlightInfoIntent : Intent {

    constructor(context: Context?, clazz: Class<*>?) : super(context, clazz)

    constructor(context: Context?, clazz: Class<*>?, flightInfo: FlightInfo)
        : super(context, clazz) {
        putExtra(EXTRA_FLIGHT_INFO, flightInfo)
    }

    /**
     * Wraps a received intent so getFlightInfo can read its extra.
     */
    constructor(intent: Intent?) : super(intent)

    fun getFlightInfo(): FlightInfo? = getParcelableExtra(EXTRA_FLIGHT_INFO)

    companion object {
        private const val EXTRA_FLIGHT_INFO = "flightInfo"
    }
}
