package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.flight.search.FlightSearchActivity
import com.alterio.heathrow.intent.data.FlightOperation

/**
 * Opens flight search; with a previous flight and an operation it searches its connecting or returning flight.
 */
class FlightSearchIntent : Intent {
    @JvmOverloads
    constructor(context: Context, flightInfo: FlightInfo? = null, flightOperation: FlightOperation = FlightOperation.NONE) :
        super(context, FlightSearchActivity::class.java) {
        putExtra(EXTRA_FLIGHT_INFO, flightInfo)
        putExtra(EXTRA_FLIGHT_OPERATION, flightOperation)
    }

    constructor(intent: Intent) : super(intent)

    val flightInfo: FlightInfo?
        get() = getParcelableExtra(EXTRA_FLIGHT_INFO)

    val flightOperation: FlightOperation
        get() = getSerializableExtra(EXTRA_FLIGHT_OPERATION) as? FlightOperation ?: FlightOperation.NONE

    companion object {
        private const val EXTRA_FLIGHT_INFO = "EXTRA_FLIGHT_INFO"
        private const val EXTRA_FLIGHT_OPERATION = "EXTRA_FLIGHT_OPERATION"
    }
}
