/*
 * Builds an Intent that opens FlightDetailActivity with a Flight parcelled as an extra, and reads
 * that Flight back after wrapping a received Intent.
 */
package com.alterio.heathrow

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.detail.FlightDetailActivity
import com.alterio.heathrow.model.Flight

class FlightDetailIntent : Intent {
    companion object {
        private const val EXTRA_FLIGHT = "EXTRA_FLIGHT"
    }

    constructor(context: Context, flight: Flight) : super(
        context,
        FlightDetailActivity::class.java
    ) {
        putExtra(EXTRA_FLIGHT, flight)
    }

    constructor(intent: Intent) : super(intent)


    /**
     * Null when the wrapped Intent has no flight extra.
     */
    val flight: Flight?
        get() = getParcelableExtra(EXTRA_FLIGHT)
}
