/*
 * Builds the text and spoken-label pairs a flight card shows from one FlightInfo, picking
 * destination-side or origin-side fields through isArrivalFlight. Most getters fall back to "--"
 * for the visible text and "information not available" for the accessibility label when a field is
 * null or empty. The time-status methods return three pairs: a time with a colour token name, a
 * second time slot with its token, and day-offset text with the accessibility label. updateCard is
 * the only method that changes state, posting a FlightStatusColor to cardState. The application is
 * kept only to read string resources.
 */
package com.alterio.heathrow.component

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import java.util.Date

/**
 * Exposed state is cardState; all other methods are pure reads of the FlightInfo passed in, plus
 * string resources or the current time.
 */
class FlightCardViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Used by getTimeLabel and getDateLabels to resolve string resources.
     */
    private val application = application
    /**
     * A custom getter rather than an initializer, so the reference to cards, which is declared
     * below, is resolved at read time and not during construction.
     */
    val cardState: LiveData<FlightStatusColor> get() = cards
    private val cards = MutableLiveData<FlightStatusColor>()

    /**
     * Returns ((status text, accessibility label), (text colour token, background token)). It sets
     * cards.value through LiveData.setValue, so it must run on the main thread. For example, an
     * empty status message gives ("--", "information not available").
     */
    fun updateCard(flight: FlightInfo): Pair<Pair<String, String>, Pair<String?, String?>> {
        cards.value = FlightStatusColor(flight)
        // Arrivals show the destination's status message and departures the origin's.
        val destMsg = if (flight.isArrivalFlight()) flight.destLocalisedStatusMessages else flight.originLocalisedStatusMessages
        val txt = destMsg?.takeIf { it.isNotEmpty() } ?: "--"
        val accLbl = destMsg?.takeIf { it.isNotEmpty() } ?: "information not available"
        val fg = flight.statusTextColorDesignToken
        val bg = flight.statusColorDesignToken
        return Pair(Pair(txt, accLbl), Pair(fg, bg))
    }

    /**
     * Arrivals show the belt number unchanged; departures wrap the check-in zone, so "B" becomes
     * "Zone B". A null or empty result on either side yields the placeholders.
     */
    fun getZoneInfo(flight: FlightInfo): Pair<String, String> {
        val zone = if (flight.isArrivalFlight()) {
            flight.beltNo
        } else {
            flight.originTerminalCheckingZone?.takeIf { it.isNotEmpty() }?.let { "Zone $it" }
        }
        val txt = if (zone.isNullOrEmpty()) "--" else zone
        val accLbl = if (zone.isNullOrEmpty()) "information not available" else zone
        return Pair(txt, accLbl)
    }

    /**
     * Arrivals read the origin city and departures the destination city, falling back to the full
     * airport name when the city is null or empty. When both are missing, both halves are ""
     * rather than "--".
     */
    fun getGateInfo(flight: FlightInfo): Pair<String, String> {
        val gate = (if (flight.isArrivalFlight()) flight.originCity else flight.destCity)
            ?.takeIf { it.isNotEmpty() }
            ?: if (flight.isArrivalFlight()) flight.originAirportNameFull else flight.destAirportNameFull
        val label = if (gate.isNullOrEmpty()) "" else gate
        return Pair(label, label)
    }

    /**
     * Reads the origin facility number for both directions.
     */
    fun getRegistration(flight: FlightInfo): Pair<String, String> {
        val reg = flight.originTerminalFacilityNumber?.takeIf { it.isNotEmpty() } ?: "--"
        val accLbl = flight.originTerminalFacilityNumber?.takeIf { it.isNotEmpty() } ?: "information not available"
        return Pair(reg, accLbl)
    }

    /**
     * Both leg variants read origin schedule and operating times. They differ only in which status
     * message decides cancellation.
     */
    fun getLegTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        return if (flight.isArrivalFlight()) arrivalLegTimeStatus(flight) else departureLegTimeStatus(flight)
    }

    /**
     * Parses the formatter's text by its "h" and "m" markers. "2h 5m" splits into "2" and " 5",
     * giving ("2", "5", "2 hours 5 minutes"). "1h" gives ("1", "0", "1 hour 0 minute"). "45m"
     * gives ("0", "45", "45 minutes"). A string with neither marker gives ("-1", "-1",
     * "information not available"). A non-numeric piece makes toInt throw.
     */
    fun getDuration(flight: FlightInfo): Triple<String, String, String> {
        val rawDuration = DateTimeUtil.formatLabeledDuration(durationMin = flight.flightDuration)
        val split = Regex("[hm]").split(rawDuration, 0)
        var hours = 0
        val mins: Int
        val winAcc: String
        if (rawDuration.contains("h") && rawDuration.contains("m")) {
            hours = split[0].trim().toInt()
            mins = split[1].trim().toInt()
            winAcc = "$hours ${(if (hours != 1) "hours" else "hour")} $mins ${(if (mins != 1) "minutes" else "minute")}"
        } else if (rawDuration.contains("h")) {
            hours = split[0].trim().toInt()
            winAcc = "$hours ${(if (hours != 1) "hours" else "hour")} 0 minute"
            mins = 0
        } else if (rawDuration.contains("m")) {
            mins = split[0].trim().toInt()
            winAcc = "$mins ${(if (mins != 1) "minutes" else "minute")}"
        } else {
            hours = -1
            winAcc = "information not available"
            mins = -1
        }
        return Triple(hours.toString(), mins.toString(), winAcc)
    }

    /**
     * Arrivals use destination-side times and status; departures use origin-side ones.
     */
    fun getTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        return if (flight.isArrivalFlight()) arrivalTimeStatus(flight) else departureTimeStatus(flight)
    }

    fun getTimeLabel(flight: FlightInfo): Pair<String, String> {
        val resId = if (flight.isArrivalFlight()) AppResources.StringRes.arrival_label else AppResources.StringRes.departure_label
        val label = application.resources.getString(resId)
        return Pair(label, label)
    }

    /**
     * The second value separates every character with a space, so "BA123" becomes "B A 1 2 3". A
     * null or empty number gives "" for both values.
     */
    fun getSpacedCode(flight: FlightInfo): Pair<String, String> {
        val code = flight.flightNumber?.takeIf { it.isNotEmpty() } ?: ""
        val spaced = flight.flightNumber?.takeIf { it.isNotEmpty() }?.toList()?.joinToString(" ") ?: ""
        return Pair(code, spaced)
    }

    /**
     * Both values come from the same call, so they are always identical; arrivals use the
     * destination's scheduled millis.
     */
    fun getFormattedDate(flight: FlightInfo): Pair<String, String> {
        val millis = if (flight.isArrivalFlight()) flight.destScheduledMillis else flight.originScheduledMillis
        val label = DateTimeUtil.formatUtcWithOrdinal(millis, "dd MMM")
        val accLabel = DateTimeUtil.formatUtcWithOrdinal(millis, "dd MMM")
        return Pair(label, accLabel)
    }

    /**
     * The spoken form inserts the word "time" between the label and the time of day.
     */
    fun getDateLabels(date: Date): Pair<String, String> {
        val label = application.resources.getString(AppResources.StringRes.timestamp_label)
        val time = DateTimeUtil.formatTimeOfDay(date)
        val text = "$label $time"
        val acc = "$label time $time"
        return Pair(text, acc)
    }

    /**
     * Returns the terminal facility code (destination for arrivals, origin for departures), with
     * the usual placeholders when it is missing.
     */
    fun getStatusLabel(flight: FlightInfo): Pair<String, String> {
        val code = if (flight.isArrivalFlight()) flight.destTerminalFacilityCode else flight.originTerminalFacilityCode
        val txt = code?.takeIf { it.isNotEmpty() } ?: "--"
        val acc = code?.takeIf { it.isNotEmpty() } ?: "information not available"
        return Pair(txt, acc)
    }

    /**
     * Shows the other end of the journey. Unlike the other getters, it treats blank strings as
     * missing. Airport "JFK" with terminal "4" gives "JFK / T4" and the spoken form "J F K
     * Terminal 4". A terminal alone gives "T4" and " T 4". Neither gives "" for both.
     */
    fun getTerminalLabel(flight: FlightInfo): Pair<String, String> {
        val isArr = flight.isArrivalFlight()
        val airportCode = if (isArr) flight.originIataRef else flight.destIataRef
        val terminal = if (isArr) flight.originTerminalCode else flight.destTerminalCode
        val text = when {
            !airportCode.isNullOrBlank() && !terminal.isNullOrBlank() -> "$airportCode / T$terminal"
            !airportCode.isNullOrBlank() -> airportCode
            !terminal.isNullOrBlank() -> "T$terminal"
            else -> ""
        }
        val acc = when {
            !airportCode.isNullOrBlank() && !terminal.isNullOrBlank() -> "${airportCode.toList().joinToString(" ")} Terminal $terminal"
            !airportCode.isNullOrBlank() -> "${airportCode.toList().joinToString(" ")}"
            !terminal.isNullOrBlank() -> " T $terminal"
            else -> ""
        }
        return Pair(text, acc)
    }

    /**
     * The logo URL stays null when missing, while the airline name falls back to "".
     */
    fun getAirlineLogo(flight: FlightInfo): Pair<String?, String> {
        val logoUrl = flight.airline?.tailfinLogoUrl?.takeIf { it.isNotEmpty() }
        val accLbl = flight.airlineName?.takeIf { it.isNotEmpty() } ?: ""
        return Pair(logoUrl, accLbl)
    }

    /**
     * Has three outcomes. With no schedule, it returns placeholders. With no actual or estimated
     * local time, it shows the schedule alone. Otherwise it shows the updated time, coloured
     * against the schedule, with the schedule in the second slot.
     */
    private fun departureTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        val schedule = flight.originTime
        val act = flight.originOperatingTimes?.actual
        val est = flight.originOperatingTimes?.estimated
        // Prefers the actual time whenever its local value exists. In the third branch this
        // guarantees rec holds a non-null local value, since one of the two must have one.
        val rec = when {
            flight.originOperatingTimes?.actual?.local != null -> flight.originOperatingTimes?.actual
            else -> flight.originOperatingTimes?.estimated
        }
        return if (schedule == null) {
            Triple("--" to "", "" to "", "" to "information not available")
        } else if (act?.local == null && est?.local == null) {
            val timeTxt = schedule.takeUnless { it.isEmpty() } ?: "--"
            var timeAcc = schedule.takeUnless { it.isEmpty() }?.let { "time $it " } ?: "information not available"
            val status = flight.originLocalisedStatusMessages
            // Cancellation is a case-insensitive substring match on the status message. It moves
            // the time into the second slot with the error token and empties the first slot.
            val (timePair, compPair) = if (status != null && status.contains("Cancelled", ignoreCase = true)) {
                ("" to "") to (timeTxt to "lhr_text_free_text_error")
            } else {
                (timeTxt to "lhr_text_free_text_primary") to ("" to "")
            }
            val dayPart = flight.dayDifference
            // Adds the day count to the spoken label: "+1d" adds " +1 day" and "+2d" adds " +2
            // days". Text without a "+Nd" match adds " +0 days".
            if (!dayPart.isNullOrEmpty()) {
                val daysNum = parseDayOffset(dayPart)
                timeAcc += " +$daysNum ${(if (daysNum != 1) "days" else "day")}"
            }
            // The visible offset keeps its raw form with a leading space, for example " +1d".
            val dayTxt = flight.dayDifference?.let { " $it" } ?: ""
            Triple(timePair, compPair, dayTxt to timeAcc)
        } else {
            // The trailing space is part of both the shown text and the spoken label.
            val displayTime = DateTimeUtil.formatTimeOfDayFromString(rec?.local, Date()) + " "
            var accLbl = "time updated from $schedule to $displayTime "
            // The visible time is blanked when the formatted string contains "null".
            val timeTxt = if (!displayTime.contains("null")) displayTime else ""
            // An updated time that compareTimes ranks at or before the schedule gets the success
            // token; a later one gets the error token.
            val fg = if (DateTimeUtil.compareTimes(displayTime, schedule) <= 0) "lhr_text_free_text_success" else "lhr_text_free_text_error"
            val dayPart = flight.dayDifference
            if (!dayPart.isNullOrEmpty()) {
                val daysNum = parseDayOffset(dayPart)
                accLbl += " +$daysNum ${(if (daysNum != 1) "days" else "day")}"
            }
            val dayTxt = flight.dayDifference?.let { " $it" } ?: ""
            // The second slot carries the raw schedule with no colour token.
            Triple(timeTxt to fg, "$schedule" to "", dayTxt to accLbl)
        }
    }

    /**
     * Same three-way logic as departureTimeStatus, but it reads destination time, operating times
     * and status message.
     */
    private fun arrivalTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        val schedule = flight.destTime
        val act = flight.destOperatingTimes?.actual
        val est = flight.destOperatingTimes?.estimated
        val rec = when {
            flight.destOperatingTimes?.actual?.local != null -> flight.destOperatingTimes?.actual
            else -> flight.destOperatingTimes?.estimated
        }
        return if (schedule == null) {
            Triple("--" to "", "" to "", "" to "information not available")
        } else if (act?.local == null && est?.local == null) {
            val timeTxt = schedule.takeUnless { it.isEmpty() } ?: "--"
            var accLbl = schedule.takeUnless { it.isEmpty() }?.let { "time $it " } ?: "information not available"
            val status = flight.destLocalisedStatusMessages
            val (timePair, compPair) = if (status != null && status.contains("Cancelled", ignoreCase = true)) {
                ("" to "") to (timeTxt to "lhr_text_free_text_error")
            } else {
                (timeTxt to "lhr_text_free_text_primary") to ("" to "")
            }
            val dayPart = flight.dayDifference
            if (!dayPart.isNullOrEmpty()) {
                val daysNum = parseDayOffset(dayPart)
                accLbl += " +$daysNum ${(if (daysNum != 1) "days" else "day")}"
            }
            val dayTxt = flight.dayDifference?.let { " $it" } ?: ""
            Triple(timePair, compPair, dayTxt to accLbl)
        } else {
            val displayTime = DateTimeUtil.formatTimeOfDayFromString(rec?.local, Date()) + " "
            var accLbl = "time updated from $schedule to $displayTime "
            val timeTxt = if (!displayTime.contains("null")) displayTime else ""
            val fg = if (DateTimeUtil.compareTimes(displayTime, schedule) <= 0) "lhr_text_free_text_success" else "lhr_text_free_text_error"
            val dayPart = flight.dayDifference
            if (!dayPart.isNullOrEmpty()) {
                val daysNum = parseDayOffset(dayPart)
                accLbl += " +$daysNum ${(if (daysNum != 1) "days" else "day")}"
            }
            val dayTxt = flight.dayDifference?.let { " $it" } ?: ""
            Triple(timeTxt to fg, "$schedule" to "", dayTxt to accLbl)
        }
    }

    /**
     * Uses origin schedule and operating times but checks the destination's status for
     * cancellation. It never appends a day offset, and its third visible text is always "".
     */
    private fun arrivalLegTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        val schedule = flight.originTime
        val act = flight.originOperatingTimes?.actual
        val est = flight.originOperatingTimes?.estimated
        val rec = when {
            flight.originOperatingTimes?.actual?.local != null -> flight.originOperatingTimes?.actual
            else -> flight.originOperatingTimes?.estimated
        }
        return if (schedule == null) {
            Triple("--" to "", "" to "", "" to "information not available")
        } else if (act?.local == null && est?.local == null) {
            val timeTxt = schedule.takeUnless { it.isEmpty() } ?: "--"
            val timeAcc = schedule.takeUnless { it.isEmpty() }?.let { "time $it " } ?: "information not available"
            val status = flight.destLocalisedStatusMessages
            if (status != null && status.contains("Cancelled", ignoreCase = true)) {
                Triple("" to "", timeTxt to "lhr_text_free_text_error", "" to timeAcc)
            } else {
                Triple(timeTxt to "lhr_text_free_text_primary", "" to "", "" to timeAcc)
            }
        } else {
            val displayTime = DateTimeUtil.formatTimeOfDayFromString(rec?.local, Date()) + " "
            val accLbl = "time updated from $schedule to $displayTime "
            val timeTxt = if (!displayTime.contains("null")) displayTime else ""
            val fg = if (DateTimeUtil.compareTimes(displayTime, schedule) <= 0) "lhr_text_free_text_success" else "lhr_text_free_text_error"
            Triple(timeTxt to fg, "$schedule" to "", "" to accLbl)
        }
    }

    /**
     * Same origin-side logic as departureTimeStatus, without the day-offset handling, so its third
     * visible text is always "".
     */
    private fun departureLegTimeStatus(flight: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        val schedule = flight.originTime
        val act = flight.originOperatingTimes?.actual
        val est = flight.originOperatingTimes?.estimated
        val rec = when {
            flight.originOperatingTimes?.actual?.local != null -> flight.originOperatingTimes?.actual
            else -> flight.originOperatingTimes?.estimated
        }
        return if (schedule == null) {
            Triple("--" to "", "" to "", "" to "information not available")
        } else if (act?.local == null && est?.local == null) {
            val timeTxt = schedule.takeUnless { it.isEmpty() } ?: "--"
            val accLbl = schedule.takeUnless { it.isEmpty() }?.let { "time $it " } ?: "information not available"
            val status = flight.originLocalisedStatusMessages
            if (status != null && status.contains("Cancelled", ignoreCase = true)) {
                Triple("" to "", timeTxt to "lhr_text_free_text_error", "" to accLbl)
            } else {
                Triple(timeTxt to "lhr_text_free_text_primary", "" to "", "" to accLbl)
            }
        } else {
            val displayTime = DateTimeUtil.formatTimeOfDayFromString(rec?.local, Date()) + " "
            val accLbl = "time updated from $schedule to $displayTime "
            val timeTxt = if (!displayTime.contains("null")) displayTime else ""
            val fg = if (DateTimeUtil.compareTimes(displayTime, schedule) <= 0) "lhr_text_free_text_success" else "lhr_text_free_text_error"
            Triple(timeTxt to fg, "$schedule" to "", "" to accLbl)
        }
    }

    // Reads the day count N out of a "+Nd" offset, 0 when absent.
    private fun parseDayOffset(dayPart: String): Int = Regex("\\+([0-9]+)d").find(dayPart)?.groupValues?.get(1)?.toIntOrNull() ?: 0

}
