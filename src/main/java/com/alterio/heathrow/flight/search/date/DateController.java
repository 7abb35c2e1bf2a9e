/*
 * Holds the UTC calendar day a flight search runs on and answers questions about it for the search
 * screen. The calendar comes from DateTimeUtil. When a previous flight's time is given, the
 * constructor moves the calendar to that time once. After that, only a caller holding the instance
 * returned by getCalendar can change it, and every other getter reads that same shared instance.
 * The day checks compare year and day of year against fresh UTC calendars.
 */
package com.alterio.heathrow.flight.search.date;

import com.alterio.heathrow.intent.data.FlightOperation;
import com.alterio.heathrow.util.DateTimeUtil;

import java.util.Calendar;

/**
 * The day a flight search runs on (UTC): today, or the previous flight's day when a connecting or
 * returning flight is searched.
 */
public class DateController {
    private final Long dateOfPreviousFlight;
    private final FlightOperation flightOperation;
    private final Calendar calendar = DateTimeUtil.INSTANCE.getUtcCalendar();

    public DateController(Long dateOfPreviousFlight, FlightOperation flightOperation) {
        this.dateOfPreviousFlight = dateOfPreviousFlight;
        this.flightOperation = flightOperation;
        if (dateOfPreviousFlight != null) {
            calendar.setTimeInMillis(dateOfPreviousFlight);
        }
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public FlightOperation getFlightOperation() {
        return flightOperation;
    }

    public boolean hasPreviousFlight() {
        return dateOfPreviousFlight != null;
    }

    public Long getDateOfPreviousFlight() {
        return dateOfPreviousFlight;
    }

    public boolean isToday() {
        return isSameDay(DateTimeUtil.INSTANCE.getUtcCalendar());
    }

    public boolean isTomorrow() {
        Calendar tomorrow = DateTimeUtil.INSTANCE.getUtcCalendar();
        // Adding to DAY_OF_YEAR rolls over into the next year, so on 31 December this compares
        // against 1 January.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(tomorrow);
    }

    public String getFormattedDate() {
        return DateTimeUtil.INSTANCE.formatUtcWithOrdinal(calendar.getTimeInMillis(), DateTimeUtil.WEEKDAY_DAY_MONTH_PATTERN);
    }

    private boolean isSameDay(Calendar other) {
        return other.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && other.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }
}
