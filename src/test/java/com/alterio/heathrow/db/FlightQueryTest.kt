package com.alterio.heathrow.db

import com.alterio.heathrow.json.Flight
import com.alterio.heathrow.json.ScheduleDateTime
import com.alterio.heathrow.json.parser.FlightInfoParser
import com.alterio.heathrow.util.DateTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class FlightQueryTest {
    private val helper = HeathrowDatabaseHelper(RuntimeEnvironment.getApplication())

    /**
     * Column index 1 of a table_info row is the column name. generateSequence stops at the first
     * null, which is when the cursor has no rows left, and use closes the cursor. A table that
     * does not exist gives no rows, so the result is an empty list.
     */
    private fun columns(table: String): List<String> =
        helper.readableDatabase.rawQuery("PRAGMA table_info($table)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList()
        }

    private fun departure(number: String, inHours: Int) = Flight().apply {
        flightIdentifier = number
        flightNumber = number
        airlineIataRef = "BA"
        origin.airportIataRef = "LHR"
        origin.terminalCode = "5"
        destination.airportIataRef = "JFK"
        origin.scheduledDateTime = ScheduleDateTime().apply {
            // UTC time with no zone suffix: inHours 5 gives now plus 18,000,000 ms, and -72 gives
            // three days ago.
            utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(System.currentTimeMillis() + inHours * 3_600_000L)
        }
    }

    @Test
    fun createsTablesFromSchemaAnnotations() {
        val flightColumns = columns("MyFlightSchema")
        // containsAll, so further columns in MyFlightSchema do not fail the test; AirportSchema,
        // by contrast, must have exactly these four.
        assertTrue(flightColumns.containsAll(listOf("_id", "flightIdentifier", "origin_utc_datetime", "gate_no")))
        assertEquals(listOf("_id", "airport_iataCode", "airport_name", "airport_city").sorted(), columns("AirportSchema").sorted())
        for (table in listOf("AirlineSchema", "JsonCacheSchema", "CmsSchema", "GeofenceSchema", "TrackerRequestSchema", "FlightContentSchema")) {
            assertTrue(table, columns(table).isNotEmpty())
        }
    }

    @Test
    fun upgradesAVersion17Database() {
        // the tables the upgrade from 17 alters, as an older install left them
        RuntimeEnvironment.getApplication().openOrCreateDatabase("heathrow-db", 0, null).use { db ->
            for (table in listOf("MyFlightSchema", "AirlineSchema", "AirportSchema")) db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY)")
            // A bare database marked version 17 makes the helper's next open run its upgrade path,
            // which must add the listed columns to the existing tables.
            db.version = 17
        }
        assertTrue(columns("MyFlightSchema").containsAll(listOf("wait_time_message", "origin_localised_status", "originTerminalCheckingZone")))
        assertTrue(columns("AirportSchema").contains("airport_city"))
        // The helper is expected to report version 23 after the upgrade.
        assertEquals(23, helper.readableDatabase.version)
    }

    @Test
    fun savesFlightAndReadsItBackOnce() {
        val query = FlightQuery(helper)
        val info = FlightInfoParser().parse(departure("BA0117", 5)).apply { isMyFlight = true }
        // departure sets only origin scheduling, so the parsed flight is expected to be a
        // departure.
        assertTrue(!info.isArrivalFlight())
        query.saveFlight(info)
        // Saving the same flight twice must not produce a second row.
        query.saveFlight(info)
        // A departure 72 hours in the past is saved too but must not be returned by getMyFlights,
        // which is why exactly one flight is expected.
        query.saveFlight(FlightInfoParser().parse(departure("BA0001", -72)).apply { isMyFlight = true })

        val mine = query.getMyFlights()
        assertEquals(1, mine.size)
        assertEquals("BA0117", mine[0].flightNumber)
        assertEquals("JFK", mine[0].destIataRef)
        assertEquals("5", mine[0].originTerminalCode)
        // The scheduled millis must survive the round trip through the database unchanged.
        assertEquals(info.originScheduledMillis, mine[0].originScheduledMillis)
    }
}
