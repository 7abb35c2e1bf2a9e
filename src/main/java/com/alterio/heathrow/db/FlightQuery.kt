/*
 * Reads and writes the user's saved flights in the MyFlightSchema table through
 * HeathrowDatabaseHelper, joining AirlineSchema rows for airline data. Writes find their row by
 * the pair flightIdentifier and flightScheduleDate, where the date is the text form of a scheduled
 * UTC value, so every finder and writer must build that text the same way. Flights link to one
 * another through connected_id: loadFlightById follows a link from a flight to its partner, and
 * loadConnectedFlight finds the row that points back at a flight. getMyFlights uses these links to
 * fold linked flights into their partner. The single-field setters and saveFlight first look the
 * flight up, then update or insert, then read it back through findExistingFlight, while
 * saveFlights only updates rows that already exist.
 */
package com.alterio.heathrow.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import com.alterio.heathrow.db.schema.AirlineSchema
import com.alterio.heathrow.db.schema.MyFlightSchema
import com.alterio.heathrow.json.Airline
import com.alterio.heathrow.json.Flight
import com.alterio.heathrow.json.FlightDetail
import com.alterio.heathrow.json.Flights
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.util.DateTimeUtil
import java.util.Calendar
import java.util.TimeZone
import timber.log.Timber

/**
 * Holds no state besides the helper. Each call gets its database from that helper and takes every
 * table name from HeathrowDatabaseHelper.tableName, so the SQL text follows the schema classes.
 */
open class FlightQuery(private val databaseHelper: HeathrowDatabaseHelper) {

    /**
     * Gives callers a non-null array. A missing status, a null message list and an empty one all
     * become an empty array, so TextUtils.join in saveFlights stores an empty string rather than
     * failing.
     */
    private fun getStatusMessages(detail: FlightDetail): Array<String> {
        val status = detail.status
        val messages = if (status == null) null else status.processedMessages
        return if (messages == null || messages.isEmpty()) {
            arrayOf()
        } else messages.toTextArray()
    }

    /**
     * Builds the flightScheduleDate key that saveFlights uses to find a row for a parsed Flight.
     */
    private fun getScheduledUtcMillis(flight: Flight): String {
        val destinationIataRef = flight.destination.airportIataRef
        // The destination's airport reference decides the direction. If Flight.isArrivalFlight
        // accepts it, the destination's scheduled time is used, otherwise the origin's. A null
        // reference always falls back to the origin.
        val scheduledDateTime = if (destinationIataRef != null && Flight.isArrivalFlight(destinationIataRef)) flight.destination.scheduledDateTime else flight.origin.scheduledDateTime
        val utc = scheduledDateTime?.utc
        val scheduledUtcMillis = if (utc != null) DateTimeUtil.parseUtcDateTime(utc) else null
        // This key text must match the form stored in flightScheduleDate
        // (scheduledUTCDateTime.toString() in the other methods), or the update in saveFlights
        // matches no row. When the utc time is absent, scheduledUtcMillis is null and the key
        // becomes the text "null".
        return scheduledUtcMillis.toString()
    }

    /**
     * Load the connected flight associated with the given connected id.
     *
     * @param connectedId
     * @return flightinfo
     */
    private fun loadConnectedFlight(connectedId: Long): FlightInfo? {
        val flightInfo: FlightInfo?
        var cursor: Cursor?
        val db = databaseHelper.readableDatabase
        val schemaNames = HeathrowDatabaseHelper
        val myFlightTable = schemaNames.tableName(MyFlightSchema::class.java)
        val airlineTable = schemaNames.tableName(AirlineSchema::class.java)

        // Selects only the flight columns. The LEFT JOIN adds no airline column, so the airline is
        // filled in afterwards by findAirline. The WHERE clause matches on connected_id, which
        // finds the flight that points at the given id, not the flight with that id.
        val sb = StringBuilder()
            .append("SELECT ").append(myFlightTable).append(".* FROM ").append(myFlightTable)
            .append(" LEFT JOIN ").append(airlineTable).append(" ON airlineIataRef = ")
            .append(airlineTable).append(".airline_iataCode")
            .append(" WHERE ").append(myFlightTable).append(".connected_id")
            .append(" = ?")

        // A failing query is logged and treated like an empty result, so the method returns null
        // and does not throw.
        try {
            cursor = db.rawQuery(sb.toString(), arrayOf(connectedId.toString()))
        } catch (e: Exception) {
            Timber.e(e)
            cursor = null
        }

        // Only the first matching row is parsed. The cursor is closed on both paths, including
        // when moveToFirst finds no row.
        if (cursor != null && cursor.moveToFirst()) {
            flightInfo = FlightInfoParser.parse(cursor)
            cursor.close()
        } else {
            cursor?.close()
            flightInfo = null
        }

        if (null != flightInfo) {
            // Load the connected flight
            val fcid = flightInfo.connectedId
            // A connected id of 0 means no link. Any other value, negative ones included, triggers
            // a lookup by row id.
            if (fcid != 0L) {
                flightInfo.connectedFlight = loadFlightById(fcid)
            }
            // The airline is looked up with flightTime as the airline code, and it replaces any
            // airline set by the parser. A null code leaves airline null.
            val iataCode = flightInfo.flightTime
            flightInfo.airline = if (iataCode != null) {
                findAirline(iataCode)
            } else {
                null
            }
            return flightInfo
        }
        return null
    }

    private fun loadFlightByIdentifier(flightIdentifier: String, scheduleDate: String): FlightInfo? {
        val flightInfo: FlightInfo?
        var cursor: Cursor?
        val db = databaseHelper.readableDatabase
        val schemaNames = HeathrowDatabaseHelper
        val myFlightTable = schemaNames.tableName(MyFlightSchema::class.java)
        val airlineTable = schemaNames.tableName(AirlineSchema::class.java)

        // Unlike findFlight, this query does not filter on flag_isMyFlight, so it can return any
        // stored row with this identifier and schedule text. It also brings back airline_name from
        // the joined table. The schedule date is matched as text, so it must be formed the same
        // way the row was saved.
        val sb = StringBuilder()
            .append("SELECT ").append(myFlightTable).append(".*").append(", ")
            .append(airlineTable).append(".airline_name")
            .append(" FROM ").append(myFlightTable)
            .append(" LEFT JOIN ").append(airlineTable)
            .append(" ON airlineIataRef = ").append(airlineTable).append(".airline_iataCode")
            .append(" WHERE ").append(myFlightTable).append(".flightIdentifier = ?")
            .append(" AND flightScheduleDate = ?")

        try {
            cursor = db.rawQuery(sb.toString(), arrayOf(flightIdentifier, scheduleDate))
        } catch (e: Exception) {
            Timber.e(e)
            cursor = null
        }

        // If the query throws or finds no row, the result is null.
        if (cursor != null && cursor.moveToFirst()) {
            flightInfo = FlightInfoParser.parse(cursor)
            cursor.close()
        } else {
            cursor?.close()
            flightInfo = null
        }

        if (null != flightInfo) {
            val iataCode = flightInfo.flightTime
            flightInfo.airline = if (iataCode != null) {
                findAirline(iataCode)
            } else {
                null
            }
            return flightInfo
        }
        return null
    }

    private fun loadFlightById(flightId: Long): FlightInfo? {
        val flightInfo: FlightInfo?
        var cursor: Cursor?
        val db = databaseHelper.writableDatabase
        val schemaNames = HeathrowDatabaseHelper
        val myFlightTable = schemaNames.tableName(MyFlightSchema::class.java)
        val airlineTable = schemaNames.tableName(AirlineSchema::class.java)

        // Looks a row up by its _id. It has the same columns and airline join as
        // loadFlightByIdentifier, and it does not load this flight's own connected flight, so
        // following links stops after one step.
        val sb = StringBuilder()
            .append("SELECT ").append(myFlightTable).append(".*").append(", ")
            .append(airlineTable).append(".airline_name")
            .append(" FROM ").append(myFlightTable)
            .append(" LEFT JOIN ").append(airlineTable)
            .append(" ON airlineIataRef = ").append(airlineTable).append(".airline_iataCode")
            .append(" WHERE ").append(myFlightTable).append("._id = ?")


        try {
            cursor = db.rawQuery(sb.toString(), arrayOf(flightId.toString()))
        } catch (e: Exception) {
            Timber.e(e, "Error: %s", e.message)
            cursor = null
        }

        // If the query throws or finds no row, the result is null.
        if (cursor != null && cursor.moveToFirst()) {
            flightInfo = FlightInfoParser.parse(cursor)
            cursor.close()
        } else {
            cursor?.close()
            flightInfo = null
        }

        if (null != flightInfo) {
            val iataCode = flightInfo.flightTime
            flightInfo.airline = if (iataCode != null) {
                findAirline(iataCode)
            } else {
                null
            }
            return flightInfo
        }
        return null
    }

    /**
     * Keeps saved flights scheduled after the 48-hour cutoff, plus every row that has a positive
     * connected_id whatever its date, oldest first. The cutoff is built into the SQL as a number.
     * For example, with the clock at 1,700,000,000,000 ms the clause reads flightScheduleDate >
     * 1699827200000.
     */
    private fun buildMyFlightsQuery(): String {
        return "SELECT * FROM " + HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java) +
                " WHERE (flag_isMyFlight = 1 AND flightScheduleDate > " +
                getTimeWindowStart().timeInMillis +
                ") OR connected_id > 0" +
                " ORDER BY flightScheduleDate ASC"
    }



    /**
     * Returns a UTC calendar moved back 48 hours from now, which is 172,800,000 ms. It is a fresh
     * instance on each call, so callers may change it.
     */
    private fun getTimeWindowStart(): Calendar {
        val cal = DateTimeUtil.getUtcCalendar()
        cal.add(Calendar.HOUR_OF_DAY, -48)
        return cal
    }



    /**
     * Delete the given flight from user flights.
     *
     * @param flight
     */
    fun deleteFlight(flight: FlightInfo) {
        // Rows are matched on _id using the flight's flightDateMillis value, and zero or more rows
        // are removed without a result being reported.
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        db.delete(myFlightTable, "_id = ? ", arrayOf(flight.flightDateMillis.toString()))
    }

    /**
     * Find the Airline for the given iataCode
     *
     * @param iataCode
     * @return airline
     */
    fun findAirline(iataCode: String): Airline? {
        val airline: Airline?
        val db = databaseHelper.writableDatabase
        val airlineTable = HeathrowDatabaseHelper.tableName(AirlineSchema::class.java)

        // This query has no try block, so a database error reaches the caller. If several airlines
        // share the code, only the first row is used.
        val cursor = db.query(
            airlineTable, null,
            "airline_iataCode = ? ",
            arrayOf(iataCode), null, null, null
        )

        if (cursor.moveToFirst()) {
            airline = Airline.fromCursor(cursor)
        } else {
            airline = null
        }
        cursor.close()

        return airline
    }


    /**
     * Does a flight in the queries format already exist in the database
     * Flight details are checked between flight number and scheduled datetime.
     *
     * @param flightInfo
     * @return flight info
     */
    fun findExistingFlight(flightInfo: FlightInfo): FlightInfo? {
        // Without a flight number there is no key to search by, so a null or empty number counts
        // as not found.
        if (flightInfo.flightNumber == null || flightInfo.flightNumber!!.isEmpty()) {
            return null
        }

        // The schedule key is the text of scheduledUTCDateTime, the same form the setters and
        // saveFlight use in their update clauses.
        return findFlight(
            flightInfo.flightNumber!!,
            flightInfo.scheduledUTCDateTime.toString()
        )

    }

    /**
     * Find flight
     *
     * @param flightId
     * @param hostScheduleDate
     * @return flight info
     */
    fun findFlight(flightId: String, hostScheduleDate: String): FlightInfo? {
        val flightInfo: FlightInfo?
        var cursor: Cursor?
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        // Only rows flagged as the user's flights match. The flag is bound as the string "1"
        // because rawQuery takes only string arguments.
        val sb = StringBuilder()
            .append("SELECT ").append(myFlightTable).append(".*")
            .append(" FROM ").append(myFlightTable)
            .append(" WHERE ").append(myFlightTable).append(".flightIdentifier = ?")
            .append(" AND ").append("flag_isMyFlight = ?")
            .append(" AND ").append("flightScheduleDate = ?")

        try {
            cursor = db.rawQuery(
                sb.toString(),
                arrayOf(flightId, "1", hostScheduleDate)
            )
        } catch (e: Exception) {
            Timber.e(e)
            cursor = null
        }

        if (cursor != null && cursor.moveToFirst()) {
            flightInfo = FlightInfoParser.parse(cursor)
            cursor.close()
        } else {
            cursor?.close()
            flightInfo = null
        }

        if (null != flightInfo) {
            // Load the connected flight
            val fcid = flightInfo.connectedId
            // Follows the forward link once, so a flight found here carries its partner but not
            // the partner's partner.
            if (fcid != 0L) {
                flightInfo.connectedFlight = loadFlightById(fcid)
            }
            val iataCode = flightInfo.flightTime
            flightInfo.airline = if (iataCode != null) {
                findAirline(iataCode)
            } else {
                null
            }
            return flightInfo
        }

        return null
    }

    /**
     * Gets my flights
     *
     */
    fun getMyFlights(): FlightInfoList {
        // Builds the list in two passes. First it collects eligible rows and the connected ids it
        // attached. Then, if any links were attached, it drops the rows those links point at, so
        // each partner shows only inside the flight that links to it.
        val db = databaseHelper.readableDatabase
        val myFlights = FlightInfoList()
        val filteredFlights = FlightInfoList()

        val connectedIds = ArrayList<Long>()
        val cursor = db.rawQuery(buildMyFlightsQuery(), null)
        // The name now is misleading: this is the cutoff 48 hours in the past, the same one
        // buildMyFlightsQuery used.
        val cal = getTimeWindowStart()
        val now = cal.timeInMillis
        var fcid: Long

        while (cursor.moveToNext()) {
            val flightInfo = FlightInfoParser.parse(cursor)

            fcid = flightInfo.connectedId

            // A linked row is kept only when its partner still exists and is scheduled after the
            // cutoff. A missing or older partner drops the linking row itself, even though the SQL
            // matched it through connected_id > 0.
            if (fcid > 0) {
                val connectedFlightInfo = loadFlightById(fcid)
                if (connectedFlightInfo != null) {
                    if (connectedFlightInfo.scheduledUTCDateTime > now) {
                        flightInfo.setConnectedFlight(connectedFlightInfo)
                        myFlights.add(flightInfo)
                        // Records which ids were attached as partners, for the removal pass below.
                        connectedIds.add(flightInfo.connectedId)
                    }
                }
            } else {
                // Rows with connected_id of 0 or less are kept as they are, with no partner
                // loaded.
                myFlights.add(flightInfo)
            }
        }

        cursor.close()

        // When nothing was linked, the first list is returned unchanged and the filter pass is
        // skipped.
        if (myFlights.isEmpty() || connectedIds.isEmpty()) {
            return myFlights
        } else for (flightInfo in myFlights) {
            // A row is dropped when its flightDateMillis equals one of the attached connected ids.
            // For example, if flight A has connected_id 7 and row B has flightDateMillis 7, B
            // appears only as A's connected flight. Entries whose flightDateMillis is null are
            // dropped as well.
            if (flightInfo?.flightDateMillis != null && !connectedIds.contains(flightInfo.flightDateMillis.toLong()))
                filteredFlights.add(flightInfo)
        }

        return filteredFlights
    }

    /**
     * Get user's recent flights
     */
    fun getRecentFlights(): FlightInfoList {
        val db = databaseHelper.readableDatabase
        val allFlights = FlightInfoList()

        // Computes the same 48-hour cutoff from a separate GMT calendar instead of
        // getTimeWindowStart.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        cal.add(Calendar.HOUR_OF_DAY, -48)

        val now = cal.timeInMillis

        val cursor = db.rawQuery(buildMyFlightsQuery(), null)
        while (cursor.moveToNext()) {
            val connectedFlight = FlightInfoParser.parse(cursor)
            // Filters again in memory, so rows the SQL let through only because connected_id > 0
            // are kept only if they are scheduled after the cutoff. No partners or airlines are
            // loaded here.
            if (connectedFlight.scheduledUTCDateTime > now) {
                allFlights.add(connectedFlight)
            }
        }

        cursor.close()
        return allFlights
    }

    /**
     * Refresh the flight info
     *
     * @param flightInfo
     * @return flight info
     */
    fun refreshFlight(flightInfo: FlightInfo): FlightInfo? {
        // load the existing flight
        var currentFlight: FlightInfo? = if (flightInfo.flightNumber != null) loadFlightByIdentifier(
            flightInfo.flightNumber!!,
            flightInfo.scheduledUTCDateTime.toString()
        ) else null

        // Returns null when the flight number is null or no stored row matches its identifier and
        // schedule text.
        if (null != currentFlight) {
            val existingConnectedId = currentFlight.connectedId
            val refreshedFlight: FlightInfo?
            if (existingConnectedId != 0L) {
                currentFlight.connectedFlight = loadFlightById(existingConnectedId)
                refreshedFlight = currentFlight
            } else {
                // load any connected flights
                refreshedFlight = loadConnectedFlight(currentFlight.flightDateMillis)
                if (null != refreshedFlight) {
                    refreshedFlight.connectedFlight = currentFlight
                }
            }

            // The airline is looked up again on whichever flight is returned. If no linking row
            // was found, the flight from loadFlightByIdentifier is returned as loaded.
            if (null != refreshedFlight) {
                val iataCode = refreshedFlight.flightTime
                refreshedFlight.airline = if (iataCode != null) {
                    findAirline(iataCode)
                } else {
                    null
                }
                currentFlight = refreshedFlight
            }

        }

        return currentFlight
    }

    /**
     * Set popup dismissed.
     *
     * @param flightInfo  the flight info
     * @param popDismised
     */
    fun setPopupDismissed(flightInfo: FlightInfo, popDismised: Boolean): FlightInfo? {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        // The existence check runs before the write and decides whether to update or insert. It
        // requires a non-empty flight number and a row flagged as the user's.
        val exists = findExistingFlight(flightInfo) != null

        val values = ContentValues()
        // The Boolean is stored through ContentValues, which SQLite keeps as 1 or 0.
        values.put("flight_detail_popup_dismiss", popDismised)

        try {
            // Updates match on flightIdentifier and the schedule text without the flag_isMyFlight
            // filter, so they can also reach rows that findExistingFlight would not return.
            if (exists) {
                val flInfo = flightInfo.scheduledUTCDateTime
                db.update(
                    myFlightTable, values,
                    "flightIdentifier = ? AND flightScheduleDate = ?",
                    arrayOf(flightInfo.flightNumber, flInfo.toString())
                )
            } else {
                // When no match exists, a row holding only this column is inserted, and a
                // constraint conflict skips the insert without raising an error.
                db.insertWithOnConflict(
                    myFlightTable, null, values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }

            // Reads the flight back through findExistingFlight, so the result is null if no row
            // with the flag set matches afterwards.
            return findExistingFlight(flightInfo)
        } catch (e: SQLiteException) {
            Timber.e(e)
            return null
        }

    }

    /**
     * Save the flight information to import the information into the database.
     *
     * @param flightInfo - flight information
     * @return flight info
     */
    fun saveFlight(flightInfo: FlightInfo): FlightInfo? {
        val db = databaseHelper. writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)

        // This check runs before the values are built and before the write. It picks update when a
        // flagged row with the same number and schedule text exists.
        val exists = findExistingFlight(flightInfo) != null

        // Perform update of the actual flight data
        val values = FlightInfoParser.parseToContentValue(flightInfo)
        // Every save marks the row as one of the user's flights. This is what later lets
        // findExistingFlight and buildMyFlightsQuery see it.
        values.put("flag_isMyFlight", 1)
        values.put("status_color_code", flightInfo.colorCode)
        values.put("status_color_code_design_token", flightInfo.statusColorDesignToken)

        var color = flightInfo.statusTextColor
        // A null or empty status text colour is stored as "#ffffff". The design token below uses
        // the same default.
        if (color.isNullOrEmpty()) color = "#ffffff"
        values.put("status_text_color", color)

        var textColorDesignToken = flightInfo.statusTextColorDesignToken
        if (textColorDesignToken.isNullOrEmpty()) textColorDesignToken = "#ffffff"
        values.put("status_text_color_design_token", textColorDesignToken)
        values.put("watch_flight_detail_status_color_code", flightInfo.watchDetailColorCode)
        values.put("watch_my_flight_status_color_code", flightInfo.watchMyFlightColorCode)

        values.put("flight_detail_day_difference", flightInfo.dayDifference)
        values.put(
            "origin_terminal_facility_code",
            flightInfo.originTerminalFacilityCode
        )
        values.put(
            "origin_terminal_zone_identifier",
            flightInfo.originTerminalCheckingZone
        )
        values.put(
            "origin_terminal_facility_number",
            flightInfo.originTerminalFacilityNumber
        )
        values.put(
            "origin_terminal_facility_start_time_utc",
            flightInfo.originTerminalFacilityStartTimeUTC
        )
        values.put(
            "origin_terminal_facility_start_time_local",
            flightInfo.originTerminalFacilityStartTimeLocal
        )
        values.put(
            "origin_terminal_facility_end_time_utc",
            flightInfo.originTerminalFacilityEndTimeUTC
        )
        values.put(
            "origin_terminal_facility_end_time_local",
            flightInfo.originTerminalFacilityEndTimeLocal
        )
        values.put(
            "origin_terminal_facility_gate_shown_time_utc",
            flightInfo.originTerminalGateShownTimeUTC
        )
        values.put(
            "origin_terminal_facility_gate_shown_time_local",
            flightInfo.originTerminalGateShownTimeLocal
        )

        values.put(
            "departure_terminal_facility_code",
            flightInfo.destTerminalFacilityCode
        )
        values.put(
            "departure_terminal_zone_identifier",
            flightInfo.destTerminalCheckingZone
        )
        values.put(
            "departure_terminal_facility_number",
            flightInfo.destTerminalFacilityNumber
        )
        values.put(
            "departure_terminal_facility_start_time_utc",
            flightInfo.destTerminalFacilityStartTimeUTC
        )
        values.put(
            "departure_terminal_facility_start_time_local",
            flightInfo.destTerminalFacilityStartTimeLocal
        )
        values.put(
            "departure_terminal_facility_end_time_utc",
            flightInfo.destTerminalFacilityEndTimeUTC
        )
        values.put(
            "departure_terminal_facility_end_time_local",
            flightInfo.destTerminalFacilityEndTimeLocal
        )
        values.put(
            "departure_terminal_facility_gate_shown_time_utc",
            flightInfo.destTerminalGateShownTimeUTC
        )
        values.put(
            "departure_terminal_facility_gate_shown_time_local",
            flightInfo.destTerminalGateShownTimeLocal
        )

        val originOperatingTimes = flightInfo.originOperatingTimes

        values.put("origin_schedule_utc", originOperatingTimes?.scheduled?.utc)
        values.put("origin_schedule_local", originOperatingTimes?.scheduled?.local)
        values.put("origin_estimate_utc", originOperatingTimes?.estimated?.utc)
        values.put("origin_estimate_local", originOperatingTimes?.estimated?.local)
        values.put("origin_actual_utc", originOperatingTimes?.actual?.utc)
        values.put("origin_actual_local", originOperatingTimes?.actual?.local)

        val destOperatingTimes = flightInfo.destOperatingTimes

        values.put("destination_schedule_utc", destOperatingTimes?.scheduled?.utc)
        values.put("destination_schedule_local", destOperatingTimes?.scheduled?.local)
        values.put("destination_estimate_utc", destOperatingTimes?.estimated?.utc)
        values.put("destination_estimate_local", destOperatingTimes?.estimated?.local)
        values.put("destination_actual_utc", destOperatingTimes?.actual?.utc)
        values.put("destination_actual_local", destOperatingTimes?.actual?.local)
        values.put("tailfinImageUrlLarge", flightInfo.tailfinImageUrlLarge)

        // The security-queue columns are written only for non-arrival flights that carry a
        // securityQueueWaitTime. Otherwise they are left out of the values, so an update keeps
        // whatever the row already had.
        if (!flightInfo.isArrivalFlight()) {
            if (flightInfo.securityQueueWaitTime != null) {
                if (flightInfo.getConnectedFlight() == null) {
                    values.put(
                        "wait_time_message",
                        flightInfo.securityQueueWaitTime?.waitTimeMessage
                    )
                    values.put(
                        "data_stale",
                        if (flightInfo.securityQueueWaitTime?.dataStale!!) 1 else 0
                    )
                    values.put(
                        "inconvenience_message",
                        flightInfo.securityQueueWaitTime?.inconvenienceMessage
                    )
                    values.put(
                        "error_message",
                        flightInfo.securityQueueWaitTime?.errorMessage
                    )
                } else {
                    // The wait time and stale flag come from the connected flight
                    values.put(
                        "wait_time_message",
                        flightInfo.getConnectedFlight()?.securityQueueWaitTime?.waitTimeMessage
                    )
                    values.put(
                        "data_stale",
                        if (flightInfo.getConnectedFlight()?.securityQueueWaitTime?.dataStale == true) 1 else 0
                    )
                    // The inconvenience and error messages still come from this flight's own queue
                    // data, not from the connected flight.
                    values.put(
                        "inconvenience_message",
                        flightInfo.securityQueueWaitTime?.inconvenienceMessage
                    )
                    values.put(
                        "error_message",
                        flightInfo.securityQueueWaitTime?.errorMessage
                    )
                }
            }
        }

        try {
            // The update key is the same pair findExistingFlight searches by, so a row found by
            // the check above is the one rewritten.
            if (exists) {
                val flInfo = flightInfo.scheduledUTCDateTime
                db.update(
                    myFlightTable, values,
                    "flightIdentifier = ? AND flightScheduleDate = ?",
                    arrayOf(flightInfo .flightNumber, flInfo.toString())
                )
            } else {
                // A conflicting insert is skipped without an error. The read-back below then
                // returns whatever row is stored, or null.
                db.insertWithOnConflict(
                    myFlightTable, null, values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }

            // Return the existing flight information
            val existingFlight = findExistingFlight(flightInfo)

            // The row read back from the database lacks many values the caller holds in memory, so
            // they are copied from the input onto the result. The airline, weather, code-share
            // data, terminal times and queue data returned therefore reflect the input rather than
            // only the stored row.
            if (null != existingFlight) {
                existingFlight.originAirport = flightInfo.originAirport
                existingFlight.destAirport = flightInfo.getDestAirport()
                existingFlight.codeShareType = flightInfo.codeShareType
                existingFlight.interpretedCodeShares = flightInfo.interpretedCodeShares
                existingFlight.codeShareDetails = flightInfo.codeShareDetails
                existingFlight.immigrationWaitTime = flightInfo.immigrationWaitTime
                existingFlight.codeShareAirline = flightInfo.codeShareAirline

                // The facility codes are copied from originTerminalCode and destTerminalCode,
                // which are different properties from the FacilityCode ones written to the
                // database above.
                existingFlight.originTerminalFacilityCode = flightInfo.originTerminalCode
                existingFlight.originTerminalCheckingZone = flightInfo.originTerminalCheckingZone
                existingFlight.originTerminalFacilityNumber = flightInfo.originTerminalFacilityNumber

                existingFlight.destTerminalFacilityCode = flightInfo.destTerminalCode
                existingFlight.destTerminalCheckingZone = flightInfo.destTerminalCheckingZone
                existingFlight.destTerminalFacilityNumber = flightInfo.destTerminalFacilityNumber

                existingFlight.airline = flightInfo.airline
                existingFlight.destWeatherForeCast = flightInfo.destWeatherForeCast
                existingFlight.originWeatherForeCast = flightInfo.originWeatherForeCast

                existingFlight.originTerminalFacilityStartTimeUTC =
                    flightInfo.originTerminalFacilityStartTimeUTC
                existingFlight.originTerminalFacilityStartTimeLocal =
                    flightInfo.originTerminalFacilityStartTimeLocal
                existingFlight.originTerminalFacilityEndTimeUTC =
                    flightInfo.originTerminalFacilityEndTimeUTC
                existingFlight.originTerminalFacilityEndTimeLocal =
                    flightInfo.originTerminalFacilityEndTimeLocal
                existingFlight.originTerminalGateShownTimeUTC =
                    flightInfo.originTerminalGateShownTimeUTC
                existingFlight.originTerminalGateShownTimeLocal =
                    flightInfo.originTerminalGateShownTimeLocal
                existingFlight.originOperatingTimes = flightInfo.originOperatingTimes

                existingFlight.destTerminalFacilityStartTimeUTC =
                    flightInfo.destTerminalFacilityStartTimeUTC
                existingFlight.destTerminalFacilityStartTimeLocal =
                    flightInfo.destTerminalFacilityStartTimeLocal
                existingFlight.destTerminalFacilityEndTimeUTC =
                    flightInfo.destTerminalFacilityEndTimeUTC
                existingFlight.destTerminalFacilityEndTimeLocal =
                    flightInfo.destTerminalFacilityEndTimeLocal
                existingFlight.destTerminalGateShownTimeUTC =
                    flightInfo.destTerminalGateShownTimeUTC
                existingFlight.destTerminalGateShownTimeLocal =
                    flightInfo.destTerminalGateShownTimeLocal
                existingFlight.destOperatingTimes = flightInfo.destOperatingTimes

                existingFlight.flightRecordId = flightInfo.flightRecordId

                existingFlight.securityQueueWaitTime = flightInfo.securityQueueWaitTime
                existingFlight.tailfinImageUrlLarge = flightInfo.tailfinImageUrlLarge
            }

            // Returns null if no flagged row matches after the write, for example when the flight
            // number is null or empty, or when an SQLiteException is raised.
            return existingFlight
        } catch (e: SQLiteException) {
            Timber.e(e)
            return null
        }

    }

    /**
     * Set the persona role of the passenger
     *
     * @param flightInfo
     * @param mActualRole
     */
    fun setPassengerRole(flightInfo: FlightInfo, mActualRole: String): FlightInfo? {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        // Same pattern as setPopupDismissed: check, then update or insert, then read back.
        val exists = findExistingFlight(flightInfo) != null

        val values = ContentValues()
        values.put("flight_detail_passenger_role", mActualRole)

        try {
            if (exists) {
                val flInfo = flightInfo.scheduledUTCDateTime
                db.update(
                    myFlightTable, values, "flightIdentifier = ? AND flightScheduleDate = ?",
                    arrayOf(flightInfo.flightNumber, flInfo.toString())
                )
            } else {
                // When no match exists, a row holding only the role column is inserted, and a
                // constraint conflict skips the insert without raising an error.
                db.insertWithOnConflict(
                    myFlightTable, null, values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
            return findExistingFlight(flightInfo)

        } catch (e: SQLiteException) {
            Timber.e(e)
            return null
        }

    }

    /**
     * Clear all connections from the database for the given connected id.
     */
    fun clearConnection(connectedId: Long) {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)

        val values = ContentValues()
        // Zero is the value every loader here treats as no link: the != 0 checks and the
        // connected_id > 0 query both skip it.
        values.put("connected_id", 0)

        // Unlinks every row that points at the given id, not just one. If no row matches, nothing
        // changes.
        db.update(
            myFlightTable, values, "connected_id = ? ",
            arrayOf(connectedId.toString())
        )
    }

    /**
     * Set the connected id
     *
     * @param flightInfo
     * @param connectedId
     */
    fun setConnectedId(flightInfo: FlightInfo, connectedId: Long) {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        val values = ContentValues()
        values.put("connected_id", connectedId)

        // Update only: if no row has this identifier and schedule text, nothing is inserted and
        // the link is silently not stored.
        db.update(
            myFlightTable, values, "flightIdentifier = ? AND flightScheduleDate = ?",
            arrayOf(
                flightInfo.flightNumber,
                flightInfo.scheduledUTCDateTime.toString()
            )
        )
    }

    /**
     * Set the connection / returning status
     *
     * @param flightInfo
     * @param connecting
     * @param returning
     */
    fun setConnectingReturning(flightInfo: FlightInfo, connecting: Boolean, returning: Boolean): FlightInfo? {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)
        val exists = findExistingFlight(flightInfo) != null

        val values = ContentValues()
        values.put("flight_detail_connecting_returning", connecting)

        Timber.d("already added${returning}flight${flightInfo .flightNumber}")

        // The returning column is written only when the flag is true, so calling with returning
        // false leaves an existing stored value as it was.
        if (returning) {
            values.put(
                "flight_detail_returning_already_connecting",
                returning
            )
        }

        try {

            // Same check, then update or insert, then read back as the other setters; a failed
            // write returns null.
            if (exists) {
                val flInfo = flightInfo.scheduledUTCDateTime
                db.update(
                    myFlightTable, values, "flightIdentifier = ? AND flightScheduleDate = ?",
                    arrayOf(flightInfo.flightNumber, flInfo.toString())
                )
            } else {
                db.insertWithOnConflict(
                    myFlightTable, null, values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
            return findExistingFlight(flightInfo)
        } catch (e: SQLiteException) {
            Timber.e(e)
            return null
        }

    }



    /**
     * Save the flights to import the information into the database.
     *
     * @param flights
     */
    fun saveFlights(flights: Flights) {
        val db = databaseHelper.writableDatabase
        val myFlightTable = HeathrowDatabaseHelper.tableName(MyFlightSchema::class.java)

        val flightInfos = flights.flights

        // A null flight list does nothing. Each flight is handled on its own, with no transaction
        // around the loop.
        if (null != flightInfos) {
            for (flightInfo in flightInfos) {
                val originMessages = getStatusMessages(flightInfo.origin)
                val destinationMessages = getStatusMessages(flightInfo.destination)

                val values = ContentValues()
                // Messages are stored as one newline-joined string, and an empty message array is
                // stored as an empty string.
                values.put(
                    "origin_statusMessages",
                    TextUtils.join("\n", originMessages)
                )
                values.put(
                    "destination_statusMessages",
                    TextUtils.join("\n", destinationMessages)
                )
                values.put(
                    "status_color_code",
                    flightInfo.colorCode
                )
                values.put(
                    "status_color_code_design_token",
                    flightInfo.statusColorDesignToken
                )
                values.put(
                    "watch_flight_detail_status_color_code",
                    flightInfo.watchDetailColorCode
                )
                values.put(
                    "watch_my_flight_status_color_code",
                    flightInfo.watchMyFlightColorCode
                )
                // Unlike saveFlight, the status text colour and its token get no default here, so
                // a null value is written as null.
                values.put(
                    "status_text_color",
                    flightInfo.statusTextColor
                )
                values.put(
                    "status_text_color_design_token",
                    flightInfo.statusTextColorDesignToken
                )

                values.put(
                    "origin_terminal_facility_code",
                    flightInfo.origin.terminalFacility?.code
                )
                values.put(
                    "origin_terminal_zone_identifier",
                    flightInfo.origin.terminalFacility?.checkInZoneFacility?.identifier
                )
                values.put(
                    "origin_terminal_facility_number",
                    flightInfo.origin.terminalFacility?.gateFacility?.gateNumber
                )
                values.put(
                    "origin_terminal_facility_start_time_utc",
                    flightInfo.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime?.utc
                )
                values.put(
                    "origin_terminal_facility_start_time_local",
                    flightInfo.origin.terminalFacility?.checkInZoneFacility?.checkInStartTime?.local
                )
                values.put(
                    "origin_terminal_facility_end_time_utc",
                    flightInfo.origin.terminalFacility?.checkInZoneFacility?.checkInEndTime?.utc
                )
                values.put(
                    "origin_terminal_facility_end_time_local",
                    flightInfo.origin.terminalFacility?.checkInZoneFacility?.checkInEndTime?.local
                )
                values.put(
                    "origin_terminal_facility_gate_shown_time_utc",
                    flightInfo.origin.terminalFacility?.gateFacility?.gateShownFrom?.utc
                )
                values.put(
                    "origin_terminal_facility_gate_shown_time_local",
                    flightInfo.origin.terminalFacility?.gateFacility?.gateShownFrom?.local
                )

                values.put(
                    "departure_terminal_facility_code",
                    flightInfo.destination.terminalFacility?.code
                )
                values.put(
                    "departure_terminal_zone_identifier",
                    flightInfo.destination.terminalFacility?.checkInZoneFacility?.identifier
                )
                values.put(
                    "departure_terminal_facility_number",
                    flightInfo.destination.terminalFacility?.gateFacility?.gateNumber
                )
                values.put(
                    "departure_terminal_facility_start_time_utc",
                    flightInfo.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime?.utc
                )
                values.put(
                    "departure_terminal_facility_start_time_local",
                    flightInfo.destination.terminalFacility?.checkInZoneFacility?.checkInStartTime?.local
                )
                values.put(
                    "departure_terminal_facility_end_time_utc",
                    flightInfo.destination.terminalFacility?.checkInZoneFacility?.checkInEndTime?.utc
                )
                values.put(
                    "departure_terminal_facility_end_time_local",
                    flightInfo.destination.terminalFacility?.checkInZoneFacility?.checkInEndTime?.local
                )
                values.put(
                    "departure_terminal_facility_gate_shown_time_utc",
                    flightInfo.destination.terminalFacility?.gateFacility?.gateShownFrom?.utc
                )
                values.put(
                    "departure_terminal_facility_gate_shown_time_local",
                    flightInfo.destination.terminalFacility?.gateFacility?.gateShownFrom?.local
                )

                values.put(
                    "wait_time_message",
                    flightInfo.securityQueueWaitTime?.waitTimeMessage
                )
                // A missing queue object or a null stale flag is stored as 0. The message columns
                // become null in that case.
                values.put(
                    "data_stale",
                    if (flightInfo.securityQueueWaitTime?.dataStale == true) 1 else 0
                )
                values.put(
                    "inconvenience_message",
                    flightInfo.securityQueueWaitTime?.inconvenienceMessage
                )
                values.put(
                    "error_message",
                    flightInfo.securityQueueWaitTime?.errorMessage
                )

                // Only updates rows that already exist, matched by flightIdentifier and the key
                // from getScheduledUtcMillis. Flights with no stored row are skipped without an
                // error, and no connected, flag or role column is touched.
                db.update(
                    myFlightTable, values,
                    "flightIdentifier = ? AND flightScheduleDate = ?",
                    arrayOf(
                        flightInfo.flightIdentifier,
                        getScheduledUtcMillis(flightInfo)
                    )
                )
            }
        }

    }
}
