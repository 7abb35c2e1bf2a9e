package com.alterio.heathrow.flight.myflight

import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.DateTimeUtil
import java.util.Calendar

class UpcomingAndPastFlightComparator : Comparator<FlightInfo?> {

    override fun compare(first: FlightInfo?, second: FlightInfo?): Int {
        val flight1Date = if (first != null) getFlightScheduledDate(first) else null
        val flight2Date = if (second != null) getFlightScheduledDate(second) else null
        // Past or upcoming is judged for each flight; upcoming flights sort before past ones, and
        // within one group the second flight sets the sort direction.
        val isFirstPast = if (first != null) isPastFlight(first) else null
        val isCompareToToday = if (second != null) isPastFlight(second) else null

        // A null flight compares as equal rather than throwing.
        if (flight1Date == null || flight2Date == null || isCompareToToday == null) {
            return 0
        }

        if (isFirstPast != isCompareToToday) {
            return if (isCompareToToday) -1 else 1
        }

        // Ascending by date when the second flight is upcoming, descending when it is past.
        if (flight1Date > flight2Date) {
            return if (isCompareToToday) -1 else 1
        } else if (flight1Date < flight2Date) {
            return if (isCompareToToday) 1 else -1
        } else {
            return 0
        }
    }

    private fun isPastFlight(flightInfo: FlightInfo): Boolean {
        val today = todayCalendar()
        val scheduledDate = scheduledCalendar(flightInfo)
        // Both calendars are cleared to midnight UTC, so a flight scheduled today still counts as
        // upcoming.
        return today > scheduledDate
    }

    private fun scheduledCalendar(flightInfo: FlightInfo): Calendar {
        return DateTimeUtil.clearTimeOfDay(DateTimeUtil.getUtcCalendarAt(flightInfo.scheduledUTCDateTime))
    }

    private fun todayCalendar(): Calendar {
        return DateTimeUtil.clearTimeOfDay(DateTimeUtil.getUtcCalendar())
    }

    fun getFlightScheduledDate(flightInfo: FlightInfo): Long {
        // A past flight is dated by its connected flight when it has one, otherwise by its own
        // schedule.
        return if (isPastFlight(flightInfo)) flightInfo.connectedFlight?.scheduledUTCDateTime
            ?: flightInfo.scheduledUTCDateTime else flightInfo.scheduledUTCDateTime
    }
}
