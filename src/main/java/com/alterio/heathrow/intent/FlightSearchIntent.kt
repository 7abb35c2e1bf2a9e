/*
 * Carries an optional previous flight and its operation to FlightSearchActivity, and reads them
 * back when wrapped around a received Intent.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.search.FlightSearchActivity
import com.alterio.heathrow.intent.data.FlightOperation

/**
 * Opens the flight search screen; a previous flight and its operation make it a connecting or
 * returning flight search.
 */
class FlightSearchIntent : Intent {
    @JvmOverloads
    constructor(context: Context, flightInfo: FlightInfo? = null, flightOperation: FlightOperation = FlightOperation.NONE) :
        super(context, FlightSearchActivity::class.java) {
        putExtra(flightInfoKey, flightInfo)
        putExtra(flightOperationKey, flightOperation)
    }

    constructor(intent: Intent) : super(intent)

    val flightInfo: FlightInfo?
        get() = getParcelableExtra(flightInfoKey)

    /**
     * A missing extra, or one that is not a FlightOperation, reads as NONE.
     */
    val flightOperation: FlightOperation
        get() = getSerializableExtra(flightOperationKey) as? FlightOperation ?: FlightOperation.NONE

    companion object {
        private const val flightInfoKey = "EXTRA_FLIGHT_INFO"
        private const val flightOperationKey = "EXTRA_FLIGHT_OPERATION"
    }
}
