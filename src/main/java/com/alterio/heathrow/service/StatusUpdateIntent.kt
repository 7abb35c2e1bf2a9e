/*
 * Stores a Flight as a parcelable extra on an Intent with a fixed action, so a receiver can read
 * it back through the flight property.
 */
package com.alterio.heathrow.service

import android.content.Intent
import com.alterio.heathrow.model.Flight

/**
 * Intent which carries an updated flight status.
 */
class StatusUpdateIntent(flight: Flight) : Intent() {

    /**
     * Reads the extra set in init on each access; the !! throws if it has since been removed.
     */
    val flight: Flight
        get() = getParcelableExtra<Flight>(EXTRA_UPDATED_FLIGHT)!!

    init {
        putExtra(EXTRA_UPDATED_FLIGHT, flight)
        action = ACTION
    }

    companion object {
        const val ACTION = "ACTION_STATUS_UPDATE"
        const val EXTRA_UPDATED_FLIGHT = "EXTRA_UPDATED_FLIGHT"
    }
}
