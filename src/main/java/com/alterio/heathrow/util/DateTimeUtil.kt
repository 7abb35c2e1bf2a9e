/*
 * Formats and parses dates and times for display and API use, each function choosing the device
 * zone, UTC or Europe/London. The formatting and parsing functions build their SimpleDateFormat or
 * DateTimeFormatter inside the call, so no formatter state is shared between calls. String parsing
 * mostly goes through parseDateWithZone, which logs a failure to Crashlytics and returns the
 * fallback date the caller passed. The London day checks parse a "dd MMM yyyy" string and compare
 * it with getLondonDateString, which is built from a London Calendar and US month abbreviations.
 */
package com.alterio.heathrow.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import timber.log.Timber

object DateTimeUtil {

const val TAG = "DateTimeUtil"

const val ISO_DATE_PATTERN = "yyyy-MM-dd"

/**
 * Example:
 * Apr 28, 2017
 */
const val MEDIUM_DATE_PATTERN = "MMM dd, yyyy"

private const val DAY_MONTH_YEAR_PATTERN = "dd MMM yyyy"

/**
 * Example:
 * 12:00
 */
private const val TIME_PATTERN = "HH:mm"

/**
 * Example:
 * 12:00 PM|Wednesday
 */
private const val TIME_AND_WEEKDAY_PATTERN = "h:mm a|EEEE"

const val SHORT_DAY_MONTH_PATTERN = "dd MMM"

/**
 * Example:
 * Apr 28, 2017 - 12:00 PM
 */
private const val DATE_TIME_PATTERN = "MMM dd, yyyy - hh:mm a"

private const val ISO_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

private const val ISO_DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"

const val WEEKDAY_DAY_MONTH_PATTERN = "EEE d MMM"

const val API_DATE_PATTERN = "yyyy-MM-dd"


private const val LONDON_TIME_ZONE_ID = "Europe/London"

private const val GMT_TIME_ZONE_ID = "GMT"

/**
 * An Int equal to 24 × 60 × 60 × 1000; dividing a Long by it in millisToDays still yields a Long.
 */
const val MILLIS_PER_DAY = 86400000

private const val MILLIS_PER_MINUTE = 60_000L

/**
 * Uses the device zone and 24-hour time, so an afternoon instant prints as 14:05 rather than 2:05
 * PM.
 */
fun formatTimeOfDay(date: Date): String {
    val simpleDateFormat = SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }
    return simpleDateFormat.format(date)
}

/**
 * Zero parts are dropped: (1, 5) gives "1h 5m", (2, 0) gives "2h", (0, 7) gives "7m", and only (0,
 * 0) gives "0m".
 */
fun formatHoursMinutes(hours: Int, minutes: Int): CharSequence {
    return when {
        hours == 0 && minutes == 0 -> {
            "0m"
        }
        hours == 0 -> {
            String.format("%dm", minutes)
        }
        minutes == 0 -> {
            String.format("%dh", hours)
        }
        else -> {
            String.format("%dh %dm", hours, minutes)
        }
    }
}

/**
 * The London zone makes the text follow GMT or BST whatever the device zone is.
 */
fun formatTimeOfDayLondon(date: Date): String {
    val simpleDateFormat = SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(LONDON_TIME_ZONE_ID)
    }
    return simpleDateFormat.format(date)
}

fun formatLondonDate(date: Date): String {
    val simpleDateFormat = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(LONDON_TIME_ZONE_ID)
    }
    return simpleDateFormat.format(date)
}

fun formatIsoDateUtc(timeMillis: Long): String {
    val simpleDateFormat = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return simpleDateFormat.format(Date(timeMillis))
}

fun formatMillisWithPattern(timeMillis: Long, pattern: String): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getDefault()
    }
    return simpleDateFormat.format(Date(timeMillis))
}

/**
 * timeInMillis counts from the epoch whatever the Calendar's zone, so this is timeMillis minus the
 * current instant; a positive result is in the future.
 */
fun offsetFromGmtNow(timeMillis: Long): Long {
    return timeMillis - Calendar.getInstance(TimeZone.getTimeZone(GMT_TIME_ZONE_ID)).timeInMillis
}

@JvmOverloads
fun formatUtcWithOrdinal(timeMillis: Long, pattern: String, ordinalPlaceHolder: String? = null): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val formatted = simpleDateFormat.format(Date(timeMillis))
    return if (!ordinalPlaceHolder.isNullOrEmpty()) formatted
        .replace(ordinalPlaceHolder, getDayOrdinalSuffix(timeMillis)) else formatted
}

fun getLondonCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone(LONDON_TIME_ZONE_ID))
}

fun parseUtcDateTime(dateTime: String): Long {
    // Passing Date() as the fallback means a string that does not match returns the current time
    // instead of throwing.
    return parseDateWithZone(dateTime, ISO_DATE_TIME_PATTERN, TimeZone.getTimeZone("UTC"), Date())!!.time
}

fun parseLondonDateTime(dateTime: String): Long {
    return parseDateWithZone(dateTime, ISO_DATE_TIME_PATTERN, TimeZone.getTimeZone(LONDON_TIME_ZONE_ID), Date())!!.time
}

/**
 * Mutates and returns the same Calendar, moving it to midnight in that Calendar's own zone.
 */
fun clearTimeOfDay(calendar: Calendar): Calendar {
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    return calendar
}

private fun getDayOrdinalSuffix(timeMillis: Long): String {
    val currentDateRaw = Date(timeMillis)
    val currentDate = SimpleDateFormat("d", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(currentDateRaw)
    // Tests the last digit but excludes the teens: "1" and "21" give st, "11" gives th, "22" gives
    // nd, "13" gives th. The day is read in UTC to match formatUtcWithOrdinal.
    return if (currentDate.endsWith("1") && !currentDate.endsWith("11")) "st"
    else if (currentDate.endsWith("2") && !currentDate.endsWith("12")) "nd"
    else if (currentDate.endsWith("3") && !currentDate.endsWith("13")) "rd"
    else "th"
}

/**
 * Unlike parseUtcDateTime, a mismatch here throws ParseException from parse.
 */
fun parseIsoDateTimeUtc(textBasedDate: String): Long {
    val simpleDateFormat = SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.getDefault())
    simpleDateFormat.apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val parsedDate = simpleDateFormat.parse(textBasedDate)
    return parsedDate!!.time
}

fun getUtcCalendar(): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}

fun getUtcCalendarAt(timeMillis: Long): Calendar {
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        this.timeInMillis = timeMillis
    }
}

/** The current London date, read from its English-month string. */
private fun getLondonLocalDate(): LocalDate =
    LocalDate.parse(getLondonDateString(), DateTimeFormatter.ofPattern(DAY_MONTH_YEAR_PATTERN, Locale.US))

/**
 * @param date in string format is compared with the current London date
 * @return true if the date differs from the current London date, false if it is the same day or cannot be parsed
 */
fun isToday(date: String): Boolean {
    return try {
        // The input's month abbreviation is read in the device locale, while the London date is
        // read with Locale.US. Any parse failure is caught and yields false. The return inside let
        // exits isToday directly.
        val sdf = DateTimeFormatter.ofPattern(DAY_MONTH_YEAR_PATTERN, Locale.getDefault())
        val currentDate = LocalDate.parse(date, sdf)
        val dateLondon = getLondonLocalDate()
        dateLondon?.let {
            return dateLondon.isBefore(currentDate) || dateLondon.isAfter(currentDate)
        } ?: false
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * @return true if the journey date is at least seven days after the current London date
 */
fun isWithinLastWeek(journeyDate: String): Boolean {
    return try {
        val sdf = DateTimeFormatter.ofPattern(DAY_MONTH_YEAR_PATTERN, Locale.getDefault())
        val currentDate = LocalDate.parse(journeyDate, sdf)
        // Example: for journey day D, a London date of D − 7 gives compareTo 0 and true, and D − 6
        // gives false.
        val oneWeekAgo = currentDate.minusDays(7)
        val dateLondon = getLondonLocalDate()
        dateLondon?.let {
            oneWeekAgo.compareTo(dateLondon) >= 0
        } ?: false
    } catch (ex: Exception) {
        ex.printStackTrace()
        false
    }
}

/**
 * @param journeyDate in string format is compared with the current London date
 * @return true if the current London date is before the journey date
 */
fun isBeforeToday(journeyDate: String): Boolean {
    // There is no try here, so a malformed journeyDate throws DateTimeParseException to the
    // caller, unlike the two checks above.
    val sdf = DateTimeFormatter.ofPattern(DAY_MONTH_YEAR_PATTERN, Locale.getDefault())
    val currentDate = LocalDate.parse(journeyDate, sdf)
    val dateLondon = getLondonLocalDate()
    return dateLondon.isBefore(currentDate)
}

/**
 * Single digits gain a leading zero (7 → "07"); values from 10 up, including a four-digit year,
 * pass through unchanged.
 */
fun padTwoDigits(value: Int) = if (value > 9) "$value" else "0$value"

fun compareTimes(time1: String, time2: String): Int {
    return try {
        // LocalTime.parse takes ISO times such as "09:30" or "09:30:15". An unparseable input
        // returns 0, the same result as equal times.
        val localTime1 = LocalTime.parse(time1.trim())
        val localTime2 = LocalTime.parse(time2.trim())
        localTime1.compareTo(localTime2)
    } catch (e: DateTimeParseException) {
        e.printStackTrace()
        0
    }
}

fun millisToDays(durationMillis: Long): Long {
    // Integer division truncates, so 1.5 days of millis gives 1, and a negative duration rounds
    // toward zero.
    return durationMillis / MILLIS_PER_DAY
}

fun minutesUntil(departureTimeMillis: Long): Int {
    return try {
        // Adding a minute before toMinutes truncates turns a partial minute into a whole one. A
        // departure 90 s away is 150000 ms, which gives 2. A departure 30 s away gives 1.
        val diff = departureTimeMillis - getLondonCalendar().timeInMillis + MILLIS_PER_MINUTE
        TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
    } catch (e: Exception) {
        Timber.tag(TAG).e(e.localizedMessage)
        0
    }
}

fun minutesSince(targetedDateTime: String): Int {
    return try {
        // The current instant is read before parsing. A string that fails to parse falls back to a
        // Date() taken slightly later, so the difference is at most one minute and the result is 0
        // or 1.
        val diff =
            getLondonCalendar().timeInMillis - parseLondonDateTime(targetedDateTime) + MILLIS_PER_MINUTE
        TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
    } catch (e: Exception) {
        Timber.tag(TAG).e(e.localizedMessage)
        0
    }
}

@Throws(ParseException::class)
private fun parseDateWithZone(dateString: String, dateFormatPattern: String, zone: TimeZone, defaultTime: Date? = null): Date? {
    return try {
        val simpleDateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault()).apply {
            timeZone = zone
        }
        simpleDateFormat.parse(dateString)
    } catch (e: ParseException) {
        FirebaseCrashlytics.getInstance().log("Error DateTime format : $dateString - $e")
        defaultTime
    }
}

fun formatNowTimeAndWeekday(): String {
    // Non-letter characters such as the pipe are copied literally, so the time and the weekday
    // name arrive in one string.
    val simpleDateFormat = SimpleDateFormat(TIME_AND_WEEKDAY_PATTERN, Locale.getDefault())

    simpleDateFormat.apply {
        timeZone = TimeZone.getDefault()
    }
    return simpleDateFormat.format(Date())
}

/**
 * Gives today's London day as yyyy-MM-dd; Calendar.getInstance().getTime() is just the current
 * instant.
 */
fun getLondonDate() = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone(LONDON_TIME_ZONE_ID) }.format(Calendar.getInstance().getTime())

fun formatDateDayMonthYear(dateTime: String?): String? {
    val outputDefaultDate: Date? = Date()
    // A string that fails to parse yields today's date, because Date() is the fallback; a null
    // input yields null.
    return formatParsedDate(dateTime, ISO_DATE_TIME_PATTERN, DAY_MONTH_YEAR_PATTERN, TimeZone.getDefault(), outputDefaultDate)
}

fun formatDateMonthDayYear(dateTime: String?): String? {
    val outputDefaultDate: Date? = Date()
    return formatParsedDate(dateTime, ISO_DATE_TIME_PATTERN, MEDIUM_DATE_PATTERN, TimeZone.getDefault(), outputDefaultDate)
}

/**
 * The output formatter keeps the device zone. Callers here pass the device zone for input as well,
 * so the wall-clock fields are unchanged. It returns null for null input, or when parsing fails
 * with no default.
 */
private fun formatParsedDate(dateTime: String?, inputPattern: String, outputPattern: String, timeZone: TimeZone, outputDefaultDate: Date? = null): String? {
    return dateTime?.let {
        parseDateWithZone(dateTime, inputPattern, timeZone, outputDefaultDate)?.let {
            SimpleDateFormat(outputPattern, Locale.getDefault()).format(it)
        }
    }
}

fun formatLabeledDuration(label: String? = null, durationMin: Int): String {
    val stringBuilder = StringBuilder()
    val hours = durationMin / 60
    // Example: 125 minutes gives 2 and 5, producing " 2h 05m"; "%2d" pads hours under ten with a
    // space. 60 minutes gives " 1h " with a trailing space. A zero duration gives only the label
    // and its space, or "".
    val minutes = durationMin % 60

    label?.takeUnless { it.isBlank() }?.let {
        stringBuilder.append(it).append(" ")
    }
    // Append hour label only if hours > 0
    if (hours > 0) {
        if (hours < 10) {
            stringBuilder.append(String.format("%2d", hours)).append("h ")
        } else {
            stringBuilder.append(String.format("%02d", hours)).append("h ")
        }
    }
    // Append minute label only if minutes > 0
    if (minutes > 0) {
        stringBuilder.append(String.format("%02d", minutes)).append("m")
    }
    return stringBuilder.toString()
}

fun formatDateAndTimeLondon(date: Date): String? {
    // Combines into "dd MMM yyyy, HH:mm" shown in London time; any formatting exception is logged
    // and turned into null.
    val serviceDateTimeFormat = "$DAY_MONTH_YEAR_PATTERN, $TIME_PATTERN"
    try {
        return SimpleDateFormat(serviceDateTimeFormat, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(LONDON_TIME_ZONE_ID)
        }.format(date)
    } catch (exception: Exception) {
        Timber.tag(TAG).e("Unable to format date|$date|$exception")
        return null
    }
}

fun formatDateTimeLong(date: Date): String {
    // Formats in the device zone through formatMillisWithPattern.
    return formatMillisWithPattern(date.time, DATE_TIME_PATTERN)
}

fun formatTimeOfDayFromString(timeString: String?, outputDefaultTime: Date?): String? {
    // On a parse failure, outputDefaultTime is formatted in its place, or null is returned if it
    // is null too.
    return formatParsedDate(timeString, ISO_DATE_TIME_PATTERN, TIME_PATTERN, TimeZone.getDefault(), outputDefaultTime)
}

@Throws(ParseException::class)
fun formatRelativeDay(place: String, date: String): String {
    // The date is parsed as midnight in the device zone, and parse throws ParseException on a
    // mismatch. Year plus day-of-year is compared with today and tomorrow. Any other date, past or
    // future, is named by its weekday.
    val dateFormat = SimpleDateFormat(ISO_DATE_PATTERN, Locale.getDefault())
    val parsedDate = dateFormat.parse(date)
    val calendarValue = Calendar.getInstance().apply { time = parsedDate as Date }
    val calendarToday = Calendar.getInstance()
    val calendarTomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }

    return when {
        !(calendarValue[Calendar.YEAR] == calendarToday[Calendar.YEAR] && calendarValue[Calendar.DAY_OF_YEAR] == calendarToday[Calendar.DAY_OF_YEAR]) -> {
            when {
                calendarValue[Calendar.YEAR] == calendarTomorrow[Calendar.YEAR] && calendarValue[Calendar.DAY_OF_YEAR] == calendarTomorrow[Calendar.DAY_OF_YEAR] -> "Tomorrow"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.MONDAY -> "Monday"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY -> "Tuesday"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY -> "Wednesday"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY -> "Thursday"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY -> "Friday"
                calendarValue[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY -> "Saturday"
                else -> "Sunday"
            }
        }
        else -> "Today in $place"
    }
}


fun parseLenientCalendar(textBasedDate: String): Calendar? {
    var date: Calendar? = null
    try {
        // DateFormat.parse(String) may stop before the end of the text, so a string with ".SSS"
        // can succeed here with its milliseconds ignored. The second pattern is tried only when
        // this one fails, and null is returned when both fail.
        val simpleDateFormat = SimpleDateFormat(ISO_DATE_TIME_PATTERN, Locale.getDefault())
        date = Calendar.getInstance().apply { time = (simpleDateFormat.parse(textBasedDate)) as Date }
    } catch (ex: Exception) {
        // falls back to the pattern with milliseconds below
    }
    return if (date == null) try {
        val simpleDateFormat = SimpleDateFormat(ISO_DATE_TIME_MILLIS_PATTERN, Locale.getDefault())
        date = Calendar.getInstance().apply { time = (simpleDateFormat.parse(textBasedDate)) as Date }
        date
    } catch (ex: Exception) {
        date
    } else date
}

/**
 * Calendar.MONTH is zero-based and indexes shortMonths directly. For example, day 5 of month index
 * 3 starts "05 Apr", in the shape getLondonLocalDate parses.
 */
fun getLondonDateString() = getLondonCalendar().let { londonCalendar ->
    padTwoDigits(londonCalendar.get(Calendar.DAY_OF_MONTH)) + " " +
            DateFormatSymbols(Locale.US).shortMonths[londonCalendar.get(Calendar.MONTH)] + " " +
            padTwoDigits(londonCalendar.get(Calendar.YEAR))
}

/**
 * The London wall-clock time, as two-digit hours and minutes.
 */
fun getLondonTimeString() = getLondonCalendar().let { londonCalendar ->
    padTwoDigits(londonCalendar.get(Calendar.HOUR_OF_DAY)) + ":" +
            padTwoDigits(londonCalendar.get(Calendar.MINUTE))
}

fun getCurrentTimeMillis() = getCurrentCalendar().timeInMillis

/**
 * Same shape as getLondonDateString but in the device's default zone.
 */
fun getCurrentDateString() = getCurrentCalendar().let { currentCalendar ->
    padTwoDigits(currentCalendar.get(Calendar.DAY_OF_MONTH)) + " " +
            DateFormatSymbols(Locale.US).shortMonths[currentCalendar.get(Calendar.MONTH)] + " " +
            padTwoDigits(currentCalendar.get(Calendar.YEAR))
}

fun getCurrentCalendar(): Calendar {
    // Uses the default zone and locale, unlike getLondonCalendar and getUtcCalendar.
    return Calendar.getInstance()
}
}
