/*
 * Works out how one flight's status should be displayed, from a FlightInfo, entirely in the
 * constructor. Whether the flight is an arrival decides which status message list is read and
 * which of the gate or belt flags can be true. The status messages decide the text, the colour and
 * the on-time marker. With no status messages, color stays the primary colour, hasStatus stays
 * false and statusText stays null.
 */
package com.alterio.heathrow.util

import android.graphics.Color
import com.alterio.heathrow.R
import com.alterio.heathrow.db.FlightInfo

class FlightStatusColor(flight: FlightInfo) {
    var color = Color.parseColor(PRIMARY_COLOR_HEX)
        private set
    val hasGateFacilityNumber: Boolean
    val hasGateNumber: Boolean
    val hasBeltNumber: Boolean
    val gateFacilityNumber: String?
    val gateNumber: String?
    val beltNumber: String?
    var statusText: String? = null
        private set
    var hasStatus: Boolean = false
        private set
    /**
     * Holds a string resource id, not a colour. It is set only when the status text contains the
     * exact, case-sensitive "On time".
     */
    var statusColor: Int? = null
        private set

    init {
        val isArrival = flight.isArrivalFlight()

        // Gate facility number and gate number flags apply only to departures, and the belt number
        // flag only to arrivals. Each is true when its field is non-blank.
        hasGateFacilityNumber = !isArrival && !flight.originTerminalFacilityNumber.isNullOrBlank()
        hasGateNumber = !isArrival && !flight.gateNo.isNullOrBlank()
        hasBeltNumber = isArrival && !flight.beltNo.isNullOrBlank()

        gateFacilityNumber = flight.originTerminalFacilityNumber
        gateNumber = flight.gateNo
        beltNumber = flight.beltNo

        val statusMessages = if (isArrival) flight.destStatusMessages else flight.originStatusMessages

        if (!statusMessages.isNullOrEmpty()) {
            // Only a two-element list is joined: ["Delayed", "Gate closed"] gives "Delayed Gate
            // closed". If the second entry is blank, or the list has any other size, only the
            // first entry is kept.
            val messages = if (statusMessages.size == 2 && !statusMessages[1].isBlank()) {
                statusMessages[0] + " " + statusMessages[1]
            } else {
                statusMessages[0]
            }

            statusText = messages
            hasStatus = true
            color = parseStatusColor(flight.colorCode)

            if (messages.contains(ON_TIME_TEXT)) {
                statusColor = R.string.on_time
            }
        }
    }

    /**
     * A null code falls back to the primary colour. A code that Color.parseColor rejects with
     * IllegalArgumentException is caught and also yields the primary colour.
     */
    private fun parseStatusColor(colorCode: String?): Int {
        return try {
            Color.parseColor(colorCode ?: PRIMARY_COLOR_HEX)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(PRIMARY_COLOR_HEX)
        }
    }

    companion object {
        const val PRIMARY_COLOR_HEX = "#9E147A"
        const val WHITE_COLOR_HEX = "#FFFFFF"
        private const val ON_TIME_TEXT = "On time"
    }
}
