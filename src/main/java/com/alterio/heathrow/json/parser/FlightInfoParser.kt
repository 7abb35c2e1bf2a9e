/*
 * Converts flight records between four shapes: the JSON model Flight, a database row read through
 * a Cursor, a deep-link Uri, and the ContentValues used to write a row. Each parse builds and
 * returns a fresh FlightInfo. parse(Flight) is an instance method, while the Cursor, Uri and
 * ContentValues conversions live in the companion object and need no instance. parseToContentValue
 * writes under the same column names that parse(cursor) reads back, so status message arrays are
 * newline-joined on the way into the database and split again on the way out. Cursor parsing hands
 * operating times and the optional color columns to companion helpers.
 */
package com.alterio.heathrow.json.parser

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.Flight
import com.alterio.heathrow.json.OperatingTimes
import com.alterio.heathrow.json.ScheduleDateTime
import com.alterio.heathrow.json.SecurityQueueWaitTime
import com.alterio.heathrow.util.DateTimeUtil
import timber.log.Timber

/**
 * Holds no fields, so one instance can be reused for any number of flights.
 */
class FlightInfoParser {

    /**
     * Builds a FlightInfo from one JSON Flight. Most fields are copied straight across. Optional
     * nested parts (airline, airport, schedule, status, terminal facility, aircraft, codeshare)
     * are null-checked first, so a sparse Flight still yields an object. Errors inside the
     * schedule, status and facility blocks are caught and logged, leaving that field unset or
     * null. The destination IATA dereference and the codeshare type check can still throw out of
     * the method.
     */
    fun parse(flight: Flight): FlightInfo {
        val flightInfo = FlightInfo()
        // Targets pair with sources in a way the names do not suggest: flightNumber takes
        // flightIdentifier, flightDate takes flightNumber, and flightTime takes airlineIataRef.
        // parse(cursor) and parseToContentValue keep this same pairing through the
        // flightIdentifier, flightNumber and airlineIataRef columns, so a change to one pairing
        // has to be made in all three methods.
        flightInfo.flightNumber = flight.flightIdentifier
        flightInfo.flightDate = flight.flightNumber
        flightInfo.flightTime = flight.airlineIataRef
        flightInfo.statusTextColor = flight.statusTextColor
        flightInfo.statusTextColorDesignToken = flight.statusTextColorDesignToken
        flightInfo.flightRecordId = flight.internationalOrDomestic
        // When an airline object is present it wins, and both the name and the large tailfin image
        // come from it. Otherwise only the flat airlineName is used, and airline and
        // tailfinImageUrlLarge keep FlightInfo's defaults.
        if (flight.flightAirline != null) {
            flightInfo.airline = flight.flightAirline
            flightInfo.airlineName = flight.flightAirline?.name
            flightInfo.tailfinImageUrlLarge = flight.flightAirline?.tailfinImageUrlLarge
        } else {
            flightInfo.airlineName = flight.airlineName
        }
        flightInfo.flightDuration = flight.flightDuration
        flightInfo.colorCode = flight.colorCode
        flightInfo.statusColorDesignToken = flight.statusColorDesignToken
        flightInfo.watchDetailColorCode = flight.watchDetailColorCode
        flightInfo.watchMyFlightColorCode = flight.watchMyFlightColorCode
        flightInfo.dayDifference = flight.dayDifference

        //Origin
        flightInfo.originIataRef = flight.origin.airportIataRef
        flightInfo.originAirportName = flight.origin.airportName

        //if airport object is populated
        if (flight.originAirport != null)
            // Skipped when the flight carries no origin airport object, so the origin airport
            // details then keep FlightInfo's defaults.
            flightInfo.setOriginAirport(flight.originAirport!!)

        flightInfo.originTerminalCode = flight.origin.terminalCode

        flightInfo.originTerminalMapUrl = flight.origin.terminalMapUrl
        flightInfo.originInnerTerminalMapUrl = flight.origin.innerTerminalMapUrl
        flightInfo.originGeneralTerminalMapUrl = flight.origin.generalTerminalMapUrl
        flightInfo.originOnwardTravelMapUrl = flight.origin.onwardTravelMapUrl
        flightInfo.originDepartureLoungeMapUrl = flight.origin.departureLoungeMapUrl
        // The operating times object is assigned whole, as the same reference, not rebuilt field
        // by field.
        flightInfo.originOperatingTimes = flight.origin.operatingTimes
        // The schedule values are set in the order local string, UTC millis, day offset. If
        // parseUtcDateTime throws, the offset step is never reached, so originLocalDateTime is
        // already stored while originDayOffset stays unset. The failure is only logged at debug
        // level.
        try {
            val originScheduleDate = flight.origin.scheduledDateTime
            if (originScheduleDate != null) {
                flightInfo.setOriginLocalDateTime(originScheduleDate.local)
                if (originScheduleDate.utc != null)
                    flightInfo.originScheduledMillis =
                        DateTimeUtil.parseUtcDateTime(originScheduleDate.utc!!)
                if (originScheduleDate.utcOffset != null)
                    // The offset is stored as an Int through toInt, and any exception from that
                    // conversion lands in the same catch as a bad UTC string.
                    flightInfo.originDayOffset = originScheduleDate.utcOffset!!.toInt()
            }
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }

        // gateNo and the status messages are only touched when a status object exists. Without
        // one, both keep FlightInfo's defaults.
        val originStatus = flight.origin.status
        if (originStatus != null) {
            try {
                // If processedMessages is null, the ?. call yields null and that null is stored.
                // If toTextArray throws, NO_MESSAGE_STRING is stored instead, and every FlightInfo
                // that falls back this way gets the same array instance, not a copy.
                flightInfo.originStatusMessages =
                    originStatus.processedMessages?.toTextArray()
            } catch (e: Exception) {
                Timber.tag(TAG).d(e.toString())
                flightInfo.originStatusMessages = NO_MESSAGE_STRING
            }
            // gate number from the origin status
            flightInfo.gateNo = originStatus.gateNo
        }
        // Localised status is copied only when it is neither null nor empty. Otherwise
        // originLocalisedStatusMessages keeps its default.
        if (originStatus?.localisedStatus != null && !originStatus.localisedStatus!!.isEmpty()) {
            try {
                flightInfo.originLocalisedStatusMessages =
                    originStatus.localisedStatus
            } catch (e: Exception) {
                Timber.tag(TAG).d(e.toString())
                // The localised field holds a single String, so the fallback takes only the first
                // element of NO_MESSAGE_STRING.
                flightInfo.originLocalisedStatusMessages = NO_MESSAGE_STRING[0]
            }
        }

        // Each terminal facility field sits in its own try, so an exception while reading one
        // leaves the others intact. On failure that field is reset to null and the exception is
        // logged at error level.
        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.code != null)
                flightInfo.originTerminalFacilityCode =
                    flight.origin.terminalFacility?.code
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityCode = null
        }

        try {
            // Each guard walks the chain terminalFacility, then the sub-facility, then the leaf.
            // When any link is null, the assignment is skipped and the field keeps its current
            // value; only the catch path forces it to null.
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.checkInZoneFacility != null && flight.origin.terminalFacility?.checkInZoneFacility?.identifier != null) {
                flightInfo.originTerminalCheckingZone =
                    flight.origin.terminalFacility?.checkInZoneFacility?.identifier
            }
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalCheckingZone = null
        }

        try {
            // The gate number comes from gateFacility. This is separate from gateNo, which was
            // taken from the origin status above.
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.gateFacility != null && flight.origin.terminalFacility?.gateFacility?.gateNumber != null)
                flightInfo.originTerminalFacilityNumber =
                    flight.origin.terminalFacility?.gateFacility?.gateNumber
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityNumber = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.checkInZoneFacility != null && flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                // Check-in start and end times are kept as their raw UTC and local strings. They
                // are not converted to millis the way the scheduled UTC time is.
                flightInfo.originTerminalFacilityStartTimeUTC =
                    flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime?.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityStartTimeUTC = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.checkInZoneFacility != null && flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.originTerminalFacilityStartTimeLocal =
                    flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime?.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityStartTimeLocal = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.checkInZoneFacility != null && flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.originTerminalFacilityEndTimeUTC =
                    flight.origin.terminalFacility?.checkInZoneFacility?.checkInEndTime?.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityEndTimeUTC = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.checkInZoneFacility != null && flight.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.originTerminalFacilityEndTimeLocal =
                    flight.origin.terminalFacility?.checkInZoneFacility?.checkInEndTime?.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalFacilityEndTimeLocal = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.gateFacility != null && flight.origin.terminalFacility?.gateFacility?.gateShownFrom != null)
                // Both the UTC and the local shown-from time are read from the same gateShownFrom
                // object, under identical guards.
                flightInfo.originTerminalGateShownTimeUTC =
                    flight.origin.terminalFacility?.gateFacility?.gateShownFrom?.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalGateShownTimeUTC = null
        }

        try {
            if (flight.origin.terminalFacility != null && flight.origin.terminalFacility?.gateFacility != null && flight.origin.terminalFacility?.gateFacility?.gateShownFrom != null)
                flightInfo.originTerminalGateShownTimeLocal =
                    flight.origin.terminalFacility?.gateFacility?.gateShownFrom!!.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.originTerminalGateShownTimeLocal = null
        }

        //Destination
        flightInfo.destIataRef = flight.destination.airportIataRef
        flightInfo.destAirportName = flight.destination.airportName

        // flight.destAirport is passed to setDestAirport as it is, including when it is null.
        flightInfo.setDestAirport(flight.destAirport)

        flightInfo.destTerminalCode = flight.destination.terminalCode

        flightInfo.destTerminalMapUrl = flight.destination.terminalMapUrl
        flightInfo.destInnerTerminalMapUrl = flight.destination.innerTerminalMapUrl
        flightInfo.destGeneralTerminalMapUrl = flight.destination.generalTerminalMapUrl
        flightInfo.destOnwardTravelMapUrl = flight.destination.onwardTravelMapUrl
        flightInfo.destOperatingTimes = flight.destination.operatingTimes
        // Same ordering as the origin schedule: a UTC parse failure leaves destDayOffset unset
        // after destLocalDateTime has already been stored.
        try {
            val destinationScheduleDate = flight.destination.scheduledDateTime
            if (destinationScheduleDate != null) {
                flightInfo.setDestLocalDateTime(destinationScheduleDate.local)
                if (destinationScheduleDate.utc != null)
                    flightInfo.destScheduledMillis =
                        DateTimeUtil.parseUtcDateTime(destinationScheduleDate.utc!!)
                if (destinationScheduleDate.utcOffset != null)
                    flightInfo.destDayOffset = destinationScheduleDate.utcOffset!!.toInt()
            }
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }

        // Mirrors the origin status block. A null status leaves beltNo and destStatusMessages at
        // their defaults, and a failing toTextArray stores the shared NO_MESSAGE_STRING array.
        val destinationStatus = flight.destination.status
        if (destinationStatus != null) {
            try {
                flightInfo.destStatusMessages =
                    destinationStatus.processedMessages?.toTextArray()
            } catch (e: Exception) {
                Timber.tag(TAG).d(e.toString())
                flightInfo.destStatusMessages = NO_MESSAGE_STRING
            }
            // belt number from the destination status
            flightInfo.beltNo = destinationStatus.beltNo
        }
        // Copied only when neither null nor empty, as for the origin.
        if (destinationStatus?.localisedStatus != null && !destinationStatus.localisedStatus!!.isEmpty()) {
            try {
                flightInfo.destLocalisedStatusMessages =
                    destinationStatus.localisedStatus
            } catch (e: Exception) {
                Timber.tag(TAG).d(e.toString())
                flightInfo.destLocalisedStatusMessages = NO_MESSAGE_STRING[0]
            }
        }

        // Destination facility fields follow the origin pattern field for field: skipped when a
        // link in the chain is null, forced to null on an exception.
        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.code != null)
                flightInfo.destTerminalFacilityCode =
                    flight.destination.terminalFacility?.code
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityCode = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.checkInZoneFacility != null && flight.destination.terminalFacility?.checkInZoneFacility?.identifier != null) {
                flightInfo.destTerminalCheckingZone =
                    flight.destination.terminalFacility?.checkInZoneFacility?.identifier
            }
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalCheckingZone = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.gateFacility != null && flight.destination.terminalFacility?.gateFacility?.gateNumber != null)
                flightInfo.destTerminalFacilityNumber =
                    flight.destination.terminalFacility?.gateFacility?.gateNumber
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityNumber = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.checkInZoneFacility != null && flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.destTerminalFacilityStartTimeUTC =
                    flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime?.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityStartTimeUTC = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.checkInZoneFacility != null && flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.destTerminalFacilityStartTimeLocal =
                    flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime?.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityStartTimeLocal = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.checkInZoneFacility != null && flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.destTerminalFacilityEndTimeUTC =
                    flight.destination.terminalFacility?.checkInZoneFacility?.checkInEndTime?.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityEndTimeUTC = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.checkInZoneFacility != null && flight.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime != null)
                flightInfo.destTerminalFacilityEndTimeLocal =
                    flight.destination.terminalFacility?.checkInZoneFacility?.checkInEndTime?.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalFacilityEndTimeLocal = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.gateFacility != null && flight.destination.terminalFacility?.gateFacility?.gateShownFrom != null)
                flightInfo.destTerminalGateShownTimeUTC =
                    flight.destination.terminalFacility?.gateFacility?.gateShownFrom!!.utc
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalGateShownTimeUTC = null
        }

        try {
            if (flight.destination.terminalFacility != null && flight.destination.terminalFacility?.gateFacility != null && flight.destination.terminalFacility?.gateFacility?.gateShownFrom != null)
                flightInfo.destTerminalGateShownTimeLocal =
                    flight.destination.terminalFacility?.gateFacility?.gateShownFrom!!.local
        } catch (e: Exception) {
            Timber.e(e)
            flightInfo.destTerminalGateShownTimeLocal = null
        }

        // The arrival flag is decided from the destination IATA code alone. Because of the !!, a
        // flight with no destination code throws NullPointerException out of parse instead of
        // returning a FlightInfo.
        flightInfo.setArrivalFlag(Flight.isArrivalFlight(flight.destination.airportIataRef!!))
        flightInfo.passengerRole = flight.passengerRole

        // Only the first aircraft's description is kept. A null or empty list leaves
        // aircraftDescription unset.
        if (flight.aircrafts != null && flight.aircrafts.isNotEmpty())
            flightInfo.aircraftDescription = flight.aircrafts[0].description

        flightInfo.codeShareType = flight.codeShareType
        flightInfo.interpretedCodeShares = flight.interpretedCodeShares
        flightInfo.codeShareDetails = flight.codeShareDetails
        flightInfo.immigrationWaitTime = flight.immigrationWaitTime

        // The codeshare airline is copied only for a marketing codeshare: interpretedCodeShares
        // must be non-null and codeShareType must equal CODESHARE_MARKETING_FLIGHT ignoring case,
        // so codeshare_marketing_flight also matches. When interpretedCodeShares is present, a
        // null codeShareType throws from the !!.
        if ((flight.interpretedCodeShares != null) && flight.codeShareType!!.equals("CODESHARE_MARKETING_FLIGHT", true)) {
            if (flight.codeShareAirline != null) {
                flightInfo.codeShareAirline = flight.codeShareAirline
            }
        }

        // The wait time object is copied by reference when present. A null value leaves
        // FlightInfo's default.
        if(flight.securityQueueWaitTime != null){
            try {
                flightInfo.securityQueueWaitTime = flight.securityQueueWaitTime
            } catch (e: Exception) {
                flightInfo.securityQueueWaitTime = null
            }
        }

        return flightInfo
    }

    companion object {

        /**
         * Log tag, the simple class name. Only the status-message catch blocks log with it; the
         * others log untagged.
         */
        val TAG = FlightInfoParser::class.java.simpleName

        /**
         * Fallback used when status message conversion throws. It is stored whole for the message
         * arrays, and only its first element is used for the localised string fields.
         */
        val NO_MESSAGE_STRING = arrayOf("No", "Message")

        /**
         * Reads the cursor's current row into a FlightInfo without moving the cursor, so the
         * caller must position it first. Every column except the color ones is looked up with
         * getColumnIndex and used directly, without a -1 check, which is why the Range lint
         * warning is suppressed. The query projection therefore has to include all of those
         * columns. The color columns go through setColorCodesFromCursor, which tolerates their
         * absence.
         */
        @SuppressLint("Range")
        fun parse(cursor: Cursor): FlightInfo {
            val flightInfo = FlightInfo()
            // flightDateMillis is filled from the row's _id column.
            flightInfo.flightDateMillis = cursor.getLong(cursor.getColumnIndex("_id"))
            flightInfo.flightTime =
                cursor.getString(cursor.getColumnIndex("airlineIataRef"))
            flightInfo.statusTextColor =
                cursor.getString(cursor.getColumnIndex("status_text_color"))
            flightInfo.airlineName = cursor.getString(cursor.getColumnIndex("airlineName"))
            // The flightNumber column fills flightDate, matching the key parseToContentValue
            // writes from flightDate.
            flightInfo.flightDate =
                cursor.getString(cursor.getColumnIndex("flightNumber"))
            // The column is first read as a string only to test for NULL or empty; in that case
            // duration becomes 0, otherwise getInt reads it. Example: a NULL cell gives 0, and a
            // cell holding 95 gives 95.
            val flightDuration = cursor.getString(cursor.getColumnIndex("flightDuration"))
            if (flightDuration != null && flightDuration.isNotEmpty())
                flightInfo.flightDuration =
                    cursor.getInt(cursor.getColumnIndex("flightDuration"))
            else
                flightInfo.flightDuration = 0

            flightInfo.flightNumber = cursor.getString(cursor.getColumnIndex("flightIdentifier"))
            flightInfo.originIataRef =
                cursor.getString(cursor.getColumnIndex("origin_airportIataRef"))
            flightInfo.originTerminalCode =
                cursor.getString(cursor.getColumnIndex("origin_terminalCode"))
            flightInfo.originTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("origin_terminalMapUrl"))
            flightInfo.originLocalDateTime =
                cursor.getString(cursor.getColumnIndex("origin_localDateTime"))
            flightInfo.originDayOffset =
                cursor.getInt(cursor.getColumnIndex("origin_schedule_offset"))
            flightInfo.originScheduledMillis =
                cursor.getLong(cursor.getColumnIndex("origin_utc_datetime"))
            flightInfo.originTime =
                cursor.getString(cursor.getColumnIndex("origin_utc_time"))
            flightInfo.originInnerTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("origin_innerTerminalMap"))
            flightInfo.originGeneralTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("origin_generalTerminalMap"))
            flightInfo.originOnwardTravelMapUrl =
                cursor.getString(cursor.getColumnIndex("origin_onwardTravelMap"))
            flightInfo.originTerminalFacilityNumber =
                cursor.getString(cursor.getColumnIndex("origin_terminal_facility_number"))

            val originStatusMessages =
                cursor.getString(cursor.getColumnIndex("origin_statusMessages"))
            // Messages are stored as one newline-joined string, and split restores the array.
            // dropLastWhile removes only trailing empty pieces. Example: "Gate open\nBoarding\n"
            // splits into Gate open, Boarding and an empty tail; the tail is dropped, leaving two
            // entries. A NULL column leaves originStatusMessages untouched.
            if (originStatusMessages != null) {
                flightInfo.originStatusMessages =
                    originStatusMessages.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
            }
            flightInfo.gateNo = cursor.getString(cursor.getColumnIndex("gate_no"))
            flightInfo.originTerminalFacilityCode =
                cursor.getString(cursor.getColumnIndex("origin_terminal_facility_code"))
            flightInfo.originLocalisedStatusMessages =
                cursor.getString(cursor.getColumnIndex("origin_localised_status"))
            flightInfo.originTerminalCheckingZone =
                cursor.getString(cursor.getColumnIndex("originTerminalCheckingZone"))

            // Destination columns mirror the origin ones under a destination_ prefix.
            flightInfo.destIataRef =
                cursor.getString(cursor.getColumnIndex("destination_airportIataRef"))
            flightInfo.destTerminalCode =
                cursor.getString(cursor.getColumnIndex("destination_terminalCode"))
            flightInfo.destTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("destination_terminalMapUrl"))
            flightInfo.destLocalDateTime =
                cursor.getString(cursor.getColumnIndex("destination_localDateTime"))
            flightInfo.destDayOffset =
                cursor.getInt(cursor.getColumnIndex("destination_schedule_offset"))
            flightInfo.destScheduledMillis =
                cursor.getLong(cursor.getColumnIndex("destination_utc_datetime"))
            flightInfo.destTime =
                cursor.getString(cursor.getColumnIndex("destination_utc_time"))
            flightInfo.destInnerTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("destination_innerTerminalMap"))
            flightInfo.destGeneralTerminalMapUrl =
                cursor.getString(cursor.getColumnIndex("destination_generalTerminalMap"))
            flightInfo.destOnwardTravelMapUrl =
                cursor.getString(cursor.getColumnIndex("destination_onwardTravelMap"))
            val destStatusMessages =
                cursor.getString(cursor.getColumnIndex("destination_statusMessages"))
            // Same newline split and trailing-empty trimming as the origin messages. A NULL column
            // leaves destStatusMessages untouched.
            if (destStatusMessages != null) {
                flightInfo.destStatusMessages =
                    destStatusMessages.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
            }
            flightInfo.beltNo = cursor.getString(cursor.getColumnIndex("belt_no"))
            flightInfo.destTerminalFacilityCode =
                cursor.getString(cursor.getColumnIndex("departure_terminal_facility_code"))
            flightInfo.destLocalisedStatusMessages =
                cursor.getString(cursor.getColumnIndex("destination_localised_status"))
            flightInfo.destTerminalCheckingZone = cursor.getString(cursor.getColumnIndex("destinationTerminalCheckingZone"))
            // Stored as an integer flag. Only 1 counts as my flight; 0 or any other number gives
            // false.
            flightInfo.isMyFlight =
                cursor.getInt(cursor.getColumnIndex("flag_isMyFlight")) == 1
            // Here setArrivalFlag receives the raw integer column value, whereas parse(Flight) and
            // parse(Uri) pass a Boolean.
            flightInfo.setArrivalFlag(
                cursor.getInt(cursor.getColumnIndex("flag_isArrivalFlight")))
            flightInfo.originAirportName =
                cursor.getString(cursor.getColumnIndex("origin_airportName"))
            flightInfo.originAirportNameFull =
                cursor.getString(cursor.getColumnIndex("origin_airportNameFull"))
            flightInfo.originCity = cursor.getString(cursor.getColumnIndex("origin_city"))
            flightInfo.destAirportName =
                cursor.getString(cursor.getColumnIndex("destination_airportName"))
            flightInfo.destAirportNameFull =
                cursor.getString(cursor.getColumnIndex("destination_airportNameFull"))
            flightInfo.destCity = cursor.getString(cursor.getColumnIndex("destination_city"))
            flightInfo.dayDifference =
                cursor.getString(cursor.getColumnIndex("flight_detail_day_difference"))

            flightInfo.aircraftDescription =
                cursor.getString(cursor.getColumnIndex("aircraft_description"))
            flightInfo.connectedId = cursor.getLong(cursor.getColumnIndex("connected_id"))
            flightInfo.stopIATARefs =
                cursor.getString(cursor.getColumnIndex("stops_airportIataRef"))
            flightInfo.passengerRole =
                cursor.getString(cursor.getColumnIndex("flight_detail_passenger_role"))
            flightInfo.flightDismissAction =
                cursor.getString(cursor.getColumnIndex("flight_detail_popup_dismiss"))
            flightInfo.flightConnectingReturning =
                cursor.getString(cursor.getColumnIndex("flight_detail_connecting_returning"))
            flightInfo.flightAlreadyReturning =
                cursor.getString(cursor.getColumnIndex("flight_detail_returning_already_connecting"))
            // Both helpers return a populated OperatingTimes, even when every time column is NULL.
            flightInfo.originOperatingTimes = getOriginOperatingTime(cursor)
            flightInfo.destOperatingTimes = getDestinationOperatingTime(cursor)
            flightInfo.tailfinImageUrlLarge = cursor.getString(cursor.getColumnIndex("tailfinImageUrlLarge"))
            // Color codes are applied after all other fields, and only where the column exists and
            // is non-null. Missing color columns leave FlightInfo's default colors.
            setColorCodesFromCursor(
                cursor,
                flightInfo
            )

            // Builds the wait time from four columns, turning data_stale into a Boolean with a
            // nonzero test. Any exception while reading these columns or constructing the object
            // sets the wait time to null instead of failing the whole parse.
            try {
                flightInfo.securityQueueWaitTime = SecurityQueueWaitTime(cursor.getString(cursor.getColumnIndex("wait_time_message")),
                    cursor.getInt(cursor.getColumnIndex("data_stale")) != 0,
                    cursor.getString(cursor.getColumnIndex("inconvenience_message")),
                    cursor.getString(cursor.getColumnIndex("error_message")),
                    "")
            } catch (e: Exception) {
                flightInfo.securityQueueWaitTime = null
            }



            return flightInfo
        }

        /**
         * Builds a minimal FlightInfo, marked as one of the user's flights, from a link's
         * flightId, flightType and flightSchedule query parameters. Only a flightType equal to the
         * string 1 marks an arrival, whose time goes to destScheduledMillis; any other value, or
         * none at all, is treated as a departure and fills originScheduledMillis. Example:
         * flightType=1&flightSchedule=5000 sets destScheduledMillis to 5000. A missing
         * flightSchedule throws from the !!, a non-numeric one throws NumberFormatException from
         * toLong, and neither is caught here.
         */
        fun parse(data: Uri): FlightInfo {
            val flightInfo = FlightInfo()
            flightInfo.isMyFlight = true
            flightInfo.flightNumber = data.getQueryParameter("flightId")
            if (data.getQueryParameter("flightType") == "1") {
                flightInfo.setArrivalFlag(true)
                flightInfo.destScheduledMillis =
                    data.getQueryParameter("flightSchedule")!!.toLong()
            } else {
                flightInfo.setArrivalFlag(false)
                flightInfo.originScheduledMillis =
                    data.getQueryParameter("flightSchedule")!!.toLong()
            }
            return flightInfo
        }

        // Helper method to get color code if column exists
        fun getColorCode(cursor: Cursor, columnName: String): String? {
            // getColumnIndex returns -1 for a column that is not in the result; that case returns
            // null instead of reading.
            val columnIndex = cursor.getColumnIndex(columnName)
            return if (columnIndex != -1) cursor.getString(columnIndex) else null
        }

        /**
         * Rebuilds the destination scheduled, estimated and actual times from six string columns.
         * Each ScheduleDateTime is created even when both of its columns are NULL, so callers
         * always get three non-null parts, whose utc and local may still be null.
         */
        @SuppressLint("Range")
        fun getDestinationOperatingTime(cursor: Cursor): OperatingTimes {
            var destinationOperatingTimes = OperatingTimes()
            var scheduleDateTime = ScheduleDateTime()
            scheduleDateTime.utc =
                cursor.getString(cursor.getColumnIndex("destination_schedule_utc"))
            scheduleDateTime.local =
                cursor.getString(cursor.getColumnIndex("destination_schedule_local"))
            val estimatedDateTime = ScheduleDateTime()
            estimatedDateTime.utc =
                cursor.getString(cursor.getColumnIndex("destination_estimate_utc"))
            estimatedDateTime.local =
                cursor.getString(cursor.getColumnIndex("destination_estimate_local"))
            val actualDateTime = ScheduleDateTime()
            actualDateTime.utc =
                cursor.getString(cursor.getColumnIndex("destination_actual_utc"))
            actualDateTime.local =
                cursor.getString(cursor.getColumnIndex("destination_actual_local"))

            destinationOperatingTimes.scheduled = scheduleDateTime
            destinationOperatingTimes.estimated = estimatedDateTime
            destinationOperatingTimes.actual = actualDateTime

            return destinationOperatingTimes
        }

        /**
         * Origin counterpart of getDestinationOperatingTime. It reads the origin_ schedule,
         * estimate and actual columns into the same layout.
         */
        @SuppressLint("Range")
        fun getOriginOperatingTime(cursor: Cursor): OperatingTimes {
            var originOperatingTimes = OperatingTimes()
            var scheduleDateTime = ScheduleDateTime()
            scheduleDateTime.utc =
                cursor.getString(cursor.getColumnIndex("origin_schedule_utc"))
            scheduleDateTime.local =
                cursor.getString(cursor.getColumnIndex("origin_schedule_local"))
            val estimatedDateTime = ScheduleDateTime()
            estimatedDateTime.utc =
                cursor.getString(cursor.getColumnIndex("origin_estimate_utc"))
            estimatedDateTime.local =
                cursor.getString(cursor.getColumnIndex("origin_estimate_local"))
            val actualDateTime = ScheduleDateTime()
            actualDateTime.utc =
                cursor.getString(cursor.getColumnIndex("origin_actual_utc"))
            actualDateTime.local =
                cursor.getString(cursor.getColumnIndex("origin_actual_local"))

            originOperatingTimes.scheduled = scheduleDateTime
            originOperatingTimes.estimated = estimatedDateTime
            originOperatingTimes.actual = actualDateTime

            return originOperatingTimes
        }


        /**
         * Flattens a FlightInfo into column values for an insert or update. The arrival decision
         * is recomputed from destIataRef rather than read from a stored flag. A null destIataRef
         * gives null, which is written as 0 and sends flightScheduleDate to the origin time.
         * Status message arrays are newline-joined and left out entirely when null, so an update
         * leaves those columns as they were.
         */
        fun parseToContentValue(flightInfo: FlightInfo): ContentValues {
            val contentValue = ContentValues()
            val isArrivalFlight = flightInfo.destIataRef?.let { Flight.isArrivalFlight(it) }
            contentValue.put(
                "flightNumber",
                flightInfo.flightDate
            )
            contentValue.put(
                "airlineIataRef",
                flightInfo.flightTime
            )
            contentValue.put(
                "status_text_color",
                flightInfo.statusTextColor
            )
            contentValue.put(
                "status_text_color_design_token",
                flightInfo.statusTextColorDesignToken
            )
            contentValue.put(
                "airlineName",
                flightInfo.airlineName
            )
            contentValue.put(
                "flightDuration",
                flightInfo.flightDuration
            )
            contentValue.put(
                "flightIdentifier",
                flightInfo.flightNumber
            )
            contentValue.put(
                "flag_isArrivalFlight",
                if (isArrivalFlight == true) 1 else 0
            )
            contentValue.put(
                "flightDuration",
                flightInfo.flightDuration
            )

            contentValue.put(
                "origin_airportIataRef",
                flightInfo.originIataRef
            )
            contentValue.put(
                "origin_city",
                flightInfo.originCity
            )
            contentValue.put(
                "origin_utc_time",
                flightInfo.originTime
            )
            contentValue.put(
                "origin_airportName",
                flightInfo.originAirportName
            )
            contentValue.put(
                "origin_airportNameFull",
                flightInfo.originAirportNameFull
            )
            contentValue.put(
                "origin_terminalCode",
                flightInfo.originTerminalCode
            )
            contentValue.put(
                "origin_terminalMapUrl",
                flightInfo.originTerminalMapUrl
            )
            contentValue.put(
                "origin_innerTerminalMap",
                flightInfo.originInnerTerminalMapUrl
            )
            contentValue.put(
                "origin_generalTerminalMap",
                flightInfo.originGeneralTerminalMapUrl
            )
            contentValue.put(
                "origin_onwardTravelMap",
                flightInfo.originOnwardTravelMapUrl
            )
            contentValue.put(
                "origin_departureLoungeMapUrl",
                flightInfo.originDepartureLoungeMapUrl
            )
            contentValue.put(
                "origin_terminal_facility_number",
                flightInfo.originTerminalFacilityNumber
            )
            contentValue.put("origin_localDateTime", flightInfo.originLocalDateTime)
            // Scheduled times go in as millis and day offsets as Int, in the same columns
            // parse(cursor) reads with getLong and getInt.
            contentValue.put("origin_utc_datetime", flightInfo.originScheduledMillis)
            contentValue.put("origin_schedule_offset", flightInfo.originDayOffset)
            if (flightInfo.originStatusMessages != null) {
                // Joining with newlines is the inverse of the split in parse(cursor). A message
                // that itself contains a newline therefore comes back as two entries.
                contentValue.put(
                    "origin_statusMessages",
                    TextUtils.join("\n", flightInfo.originStatusMessages!!)
                )
            }
            // gate_no and belt_no are written even when null, so an update clears any earlier
            // value.
            contentValue.put("gate_no", flightInfo.gateNo)
            contentValue.put(
                "origin_localised_status",
                flightInfo.originLocalisedStatusMessages
            )
            contentValue.put(
                "originTerminalCheckingZone",
                flightInfo.originTerminalCheckingZone
            )

            contentValue.put(
                "destination_airportIataRef",
                flightInfo.destIataRef
            )
            contentValue.put(
                "destination_city",
                flightInfo.destCity
            )
            contentValue.put(
                "destination_utc_time",
                flightInfo.destTime
            )
            contentValue.put(
                "destination_airportName",
                flightInfo.destAirportName
            )
            contentValue.put(
                "destination_airportNameFull",
                flightInfo.destAirportNameFull
            )
            contentValue.put(
                "destination_terminalCode",
                flightInfo.destTerminalCode
            )
            contentValue.put(
                "destination_terminalMapUrl",
                flightInfo.destTerminalMapUrl
            )
            contentValue.put(
                "destination_innerTerminalMap",
                flightInfo.destInnerTerminalMapUrl
            )
            contentValue.put(
                "destination_generalTerminalMap",
                flightInfo.destGeneralTerminalMapUrl
            )
            contentValue.put(
                "destination_onwardTravelMap",
                flightInfo.destOnwardTravelMapUrl
            )
            contentValue.put(
                "destination_localDateTime",
                flightInfo.destLocalDateTime
            )
            contentValue.put("destination_utc_datetime", flightInfo.destScheduledMillis)
            contentValue.put("destination_schedule_offset", flightInfo.destDayOffset)


            if (flightInfo.destStatusMessages != null) {
                contentValue.put(
                    "destination_statusMessages",
                    TextUtils.join("\n", flightInfo.destStatusMessages!!)
                )
            }
            contentValue.put("belt_no", flightInfo.beltNo)
            contentValue.put(
                "destination_localised_status",
                flightInfo.destLocalisedStatusMessages
            )
            contentValue.put(
                "destinationTerminalCheckingZone",
                flightInfo.destTerminalCheckingZone
            )

            // flightScheduleDate holds the arrival time for arrivals and the departure time
            // otherwise. Example: with destScheduledMillis 2000 and originScheduledMillis 1000, an
            // arrival stores 2000, and a null destIataRef stores 1000.
            if (isArrivalFlight == true) {
                contentValue.put(
                    "flightScheduleDate",
                    flightInfo.destScheduledMillis
                )
            } else {
                contentValue.put(
                    "flightScheduleDate",
                    flightInfo.originScheduledMillis
                )
            }

            return contentValue
        }

        // Sets color codes from the cursor; a missing column or null value keeps the existing value
        fun setColorCodesFromCursor(cursor: Cursor, flightInfo: FlightInfo) {
            // The five lookups are independent, so a row that has only some of the color columns
            // updates just those fields.
            val colorCodeValue = getColorCode(cursor, "status_color_code")
            if (colorCodeValue != null) {
                flightInfo.colorCode = colorCodeValue
            }
            
            val designTokenValue = getColorCode(cursor, "status_color_code_design_token")
            if (designTokenValue != null) {
                flightInfo.statusColorDesignToken = designTokenValue
            }
            
            val textColorDesignTokenValue = getColorCode(cursor, "status_text_color_design_token")
            if (textColorDesignTokenValue != null) {
                flightInfo.statusTextColorDesignToken = textColorDesignTokenValue
            }
            
            val watchDetailColor = getColorCode(cursor, "watch_flight_detail_status_color_code")
            if (watchDetailColor != null) {
                flightInfo.watchDetailColorCode = watchDetailColor
            }
            
            val watchMyFlightColor = getColorCode(cursor, "watch_my_flight_status_color_code")
            if (watchMyFlightColor != null) {
                flightInfo.watchMyFlightColorCode = watchMyFlightColor
            }
        }
    }
}
