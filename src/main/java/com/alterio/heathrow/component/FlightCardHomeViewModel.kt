/*
 * Turns a FlightInfo into display strings for a flight card, using isArrivalFlight to choose which
 * side's fields each label reads. Most methods return a Pair of shown text and a second string,
 * such as a spoken form or fuller description. The getters keep no state. updateCard additionally
 * hands a FlightStatusColor to cardData, which getCardData exposes. getArrivalCard and
 * getDepartureCard return three pairs: time text with a style key, the server time with a style
 * key, and a day offset with a description.
 */
package com.alterio.heathrow.component

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import java.util.Date

class FlightCardHomeViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Read through getCardData as LiveData; nothing here reads it back.
     */
    private val cardData = h0_2<FlightStatusColor>()

    /**
     * Only the name can be null, when airlineName is null or empty; the code falls back to "".
     */
    fun getAirlineLabel(flightInfo: FlightInfo): Pair<String?, String> {
        val name = flightInfo.airlineName.takeUnless { it.isNullOrEmpty() }
        val code = flightInfo.airlineCode.takeUnless { it.isNullOrEmpty() } ?: ""
        return Pair(name, code)
    }

    /**
     * Arrivals show the origin city, departures the destination city. A null or empty city falls
     * back to the full airport name, then to "". A blank but non-empty city is kept. Both elements
     * are the same string.
     */
    fun getPlaceLabel(flightInfo: FlightInfo): Pair<String, String> {
        val name = if (flightInfo.isArrivalFlight) flightInfo.originCity else flightInfo.destCity
        val fallbackName = if (name.isNullOrEmpty()) {
            if (flightInfo.isArrivalFlight) flightInfo.originAirportNameFull else flightInfo.destAirportNameFull
        } else name

        return Pair(fallbackName ?: "", fallbackName ?: "")
    }

    /**
     * Arrivals use the destination terminal, departures the origin terminal; both elements hold
     * the same code, or null when it is null or empty.
     */
    fun getTerminalLabel(flightInfo: FlightInfo): Pair<String?, String?> {
        val code =
            if (flightInfo.isArrivalFlight) flightInfo.destTerminalCode else flightInfo.originTerminalCode
        return Pair(code.takeUnless { it.isNullOrEmpty() }, code.takeUnless { it.isNullOrEmpty() })
    }

    /**
     * Built from flightNumber; the second element lists each character separated by ", ", so
     * "BA123" gives ("BA123", "B, A, 1, 2, 3"). A null or empty number gives two empty strings.
     */
    fun getGateNames(flightInfo: FlightInfo): Pair<String, String> {
        val gate = flightInfo.flightNumber.orEmpty()
        val letters = if (gate.isEmpty()) "" else gate.toCharArray().joinToString(separator = ", ")
        return Pair(gate, letters)
    }

    fun getCardData(): LiveData<FlightStatusColor> = cardData

    /**
     * Arrivals format destScheduledMillis, departures originScheduledMillis, both with "dd MMM".
     * The pattern is passed positionally for the first label and by the name output for the
     * second.
     */
    fun getDateLabels(flightInfo: FlightInfo): Pair<String, String> {
        val ms = if (flightInfo.isArrivalFlight) {
            flightInfo.destScheduledMillis
        } else {
            flightInfo.originScheduledMillis
        }
        val label = DateTimeUtil.formatUtcOptionalOrdinal(ms, "dd MMM")
        val fallback = DateTimeUtil.formatUtcOptionalOrdinal(ms, output = "dd MMM")
        return Pair(label, fallback)
    }

    /**
     * The same resource text fills both elements.
     */
    fun getStatusLabel(flightInfo: FlightInfo): Pair<String, String> {

        val statusTextId =
            if (flightInfo.isArrivalFlight) AppResources.StringRes.arrivalLabel else AppResources.StringRes.departureLabel
        val text = application.resources.getString(statusTextId)

        val statusFreeText = text
        return Pair(text, statusFreeText)
    }

    /**
     * Returns ((status, free text), (colour token, text colour token)) and passes a
     * FlightStatusColor for this flight to cardData first.
     */
    fun updateCard(flightInfo: FlightInfo): Pair<Pair<String, String>, Pair<String, String>> {
        cardData.r(FlightStatusColor(flightInfo))

        // Both branches read the same fields, so arrival and departure cards get the same tokens
        // here.
        val statusColorToken = if (flightInfo.isArrivalFlight) {
            flightInfo.statusColorDesignToken
        } else {
            flightInfo.statusColorDesignToken
        }

        val statusColorTextToken = if (flightInfo.isArrivalFlight) {
            flightInfo.statusTextColorDesignToken
        } else {
            flightInfo.statusTextColorDesignToken
        }

        val statusFromServer = if (flightInfo.isArrivalFlight) {
            flightInfo.destLocalisedStatusMessages
        } else {
            flightInfo.originLocalisedStatusMessages
        }

        // A null or empty server status gives ("--", "information not available"). Otherwise the
        // server text fills both.
        val status = if (statusFromServer.isNullOrEmpty()) "--" else statusFromServer
        val statusFreeText = if (statusFromServer.isNullOrEmpty()) {
            "information not available"
        } else {
            statusFromServer
        }

        return Pair(Pair(status, statusFreeText), Pair(statusColorToken, statusColorTextToken))
    }

    /**
     * Arrivals show the origin IATA code and terminal, departures the destination ones; null
     * fields become "".
     */
    fun getRouteLabel(flightInfo: FlightInfo): Pair<String, String> {
        val routeInformation =
            if (flightInfo.isArrivalFlight) {
                Pair(
                    flightInfo.originIataRef ?: "",
                    flightInfo.originTerminalCode ?: ""
                )
            } else {
                Pair(
                    flightInfo.destIataRef ?: "",
                    flightInfo.destTerminalCode ?: ""
                )
            }

        val routeName = routeInformation.first ?: ""
        val terminalCode = routeInformation.second ?: ""

        // isNotBlank treats whitespace-only values as missing. Example: "JFK" and "4" give "JFK /
        // T4"; only "JFK" gives "JFK"; only "4" gives "T4"; neither gives "".
        val format = when {
            routeName.isNotBlank() && terminalCode?.isNotBlank() == true -> "$routeName / T$terminalCode"
            routeName.isNotBlank() -> routeName
            terminalCode?.isNotBlank() == true -> "T$terminalCode"
            else -> ""
        }

        // The spoken form spaces out the route letters: "JFK" and "4" give "J F K Terminal 4".
        // Only "4" gives " T 4", with a leading space. Only "JFK" gives "J F K".
        val contentDescriptionFormat = when {
            routeName.isNotBlank() && terminalCode?.isNotBlank() == true -> "${
                routeName.toCharArray().joinToString(" ")
            } Terminal ${terminalCode}"

            routeName.isBlank() && terminalCode?.isNotBlank() == true -> " T ${terminalCode}"
            routeName.isNotBlank() -> "${routeName.toCharArray().joinToString(" ")}"
            else -> ""
        }

        return Pair(format, contentDescriptionFormat)
    }

    /**
     * Takes the digits of the first "+<n>d" match, so "10:20 +1d" gives 1. No match, or a number
     * too large for Int, gives 0.
     */
    private fun parseDelayDays(delayDayFromServer: String): Int {

        val regex = "\\+([0-9]+)d".toRegex()

        return regex.find(delayDayFromServer)?.groupValues?.get(1)?.toIntOrNull() ?: 0
    }

    /**
     * A null destTime returns the defaults: ("--", ""), ("", ""), ("", "information not
     * available").
     */
    fun getArrivalCard(flightInfo: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        var freeArrivalTimeText = "--"
        var multipleArrivalTimeText = ""
        var offset = ""
        var freeOrMultipleText = "information not available"

        val withColor = if (flightInfo.destTime == null) {
            Triple(Pair(freeArrivalTimeText, multipleArrivalTimeText), Pair(multipleArrivalTimeText, ""), Pair(offset, freeOrMultipleText))
        } else {
            val destOperatingTimes = Pair(
                flightInfo.destOperatingTimes?.getActual(),
                flightInfo.destOperatingTimes?.getEstimated()
            )

            val actualTime = destOperatingTimes.first
            val estimatedTime = destOperatingTimes.second
            // When an actual local time exists it is formatted; otherwise the estimated one is.
            val originalTime = flightInfo.destOperatingTimes?.getActual()?.getLocal()
            val isActualTimeAvailable = originalTime != null

            // The offset is the day difference with a leading space, so 1 gives " 1"; with no day
            // difference it is "".
            val offsetText = if (flightInfo.dayDifference != null) " ${flightInfo.dayDifference}" else ""

            when {
                // Taken when either the actual or the estimated time has a local value.
                actualTime?.getLocal() != null || estimatedTime?.getLocal() != null -> {
                    val fromServer = flightInfo.destTime

                    // Formatted against the current Date, with a trailing space appended. That
                    // trailing space is also in the string passed to compareTimes below.
                    val formattedTime = DateTimeUtil.formatTimeOfDayFromString(
                        (if (isActualTimeAvailable) flightInfo.destOperatingTimes?.getActual()
                        else flightInfo.destOperatingTimes?.getEstimated())?.getLocal(),
                        Date()
                    ).let { "$it " }

                    val log =
                        "arrival time updated to $formattedTime from $fromServer "

                    // A result containing "null" is shown as empty text.
                    freeArrivalTimeText = if (formattedTime.contains("null")) "" else formattedTime
                    // The style key depends on how the shown time compares with destTime. The
                    // second pair carries the server time unchanged.
                    multipleArrivalTimeText =
                        if (DateTimeUtil.compareTimes(formattedTime, fromServer) > 0) {
                            // means the arrival time is greater
                            "lhr_text_free_text_error"
                        } else {
                            "lhr_text_free_text_success"
                        }

                    offset = offsetText
                    // For example "arrival time updated to 14:05  from 13:50 ", where the double
                    // space comes from the appended trailing space.
                    freeOrMultipleText = log
                    Triple(Pair(freeArrivalTimeText, multipleArrivalTimeText), Pair(fromServer, ""), Pair(offset, freeOrMultipleText))
                }

                else -> {
                    // Taken when neither actual nor estimated local time is present, so only the
                    // server time can be shown.
                    val fromServer = flightInfo.destTime

                    // With no usable time, the text is "--".
                    val timeText = fromServer
                        ?.takeIf { it.isNotEmpty() }
                        ?: "--"
                    offset = offsetText
                    freeOrMultipleText = when {
                        !fromServer.isNullOrEmpty() -> "arrival time $fromServer "
                        else -> "information not available"
                    }
                    // A cancelled flight shows its time in the second pair, with the error style
                    if (flightInfo.destLocalisedStatusMessages?.startsWith(
                            "Cancelled",
                            ignoreCase = true
                        ) == true
                    ) {
                        freeArrivalTimeText = ""
                        multipleArrivalTimeText = ""
                        // The first pair is cleared, and the time moves to the second pair with
                        // the error key.
                        Triple(Pair(freeArrivalTimeText, multipleArrivalTimeText), Pair(timeText, "lhr_text_free_text_error"), Pair(offset, freeOrMultipleText))
                    } else {
                        // Otherwise the server time is the main text with the secondary style, and
                        // the second pair is empty.
                        freeArrivalTimeText = timeText
                        multipleArrivalTimeText = "lhr_text_free_text_secondary"
                        Triple(Pair(freeArrivalTimeText, multipleArrivalTimeText), Pair("", ""), Pair(offset, freeOrMultipleText))
                    }
                }
            }
        }

        return withColor
    }

    /**
     * Same steps as getArrivalCard, using origin fields. The day offset is always "" in every
     * branch.
     */
    fun getDepartureCard(flightInfo: FlightInfo): Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>> {
        var freeDepartureTimeText = "--"
        var multipleDepartureTimeText = ""
        var offset = ""
        var freeOrMultipleText = "information not available"

        // A null originTime returns the defaults: ("--", ""), ("", ""), ("", "information not
        // available").
        val withColor = if (flightInfo.originTime == null) {
            Triple(Pair(freeDepartureTimeText, multipleDepartureTimeText),Pair(multipleDepartureTimeText,""), Pair(offset, freeOrMultipleText))
        } else {
            val originOperatingTimes = Pair(
                flightInfo.originOperatingTimes?.getActual(),
                flightInfo.originOperatingTimes?.getEstimated()
            )

            val actualTime = originOperatingTimes.first
            val estimatedTime = originOperatingTimes.second
            val originalTime = flightInfo.originOperatingTimes?.getActual()?.getLocal()
            val isActualTimeAvailable = originalTime != null

            when {
                actualTime?.getLocal() != null || estimatedTime?.getLocal() != null -> {
                    val fromServer = flightInfo.originTime

                    val formattedTime = DateTimeUtil.formatTimeOfDayFromString(
                        (if (isActualTimeAvailable) flightInfo.originOperatingTimes?.getActual()
                        else flightInfo.originOperatingTimes?.getEstimated())?.getLocal(),
                        Date()
                    ).let { "$it " }

                    val log = "departure time updated to $formattedTime from $fromServer "

                    freeDepartureTimeText = if (formattedTime.contains("null")) "" else formattedTime
                    // The same split as the arrival card, written the other way round: a
                    // comparison result of zero or below gives the success key.
                    multipleDepartureTimeText =
                        if (DateTimeUtil.compareTimes(formattedTime, fromServer) <= 0) {
                            "lhr_text_free_text_success"
                        } else {
                            "lhr_text_free_text_error"
                        }

                    offset = ""
                    freeOrMultipleText = log
                    // The third pair's first element is "" here, not offset.
                    Triple(Pair(freeDepartureTimeText, multipleDepartureTimeText), Pair(fromServer,""), Pair("", freeOrMultipleText))
                }

                else -> {
                    val fromServer = flightInfo.originTime

                    val timeText = fromServer
                        ?.takeIf { it.isNotEmpty() }
                        ?: "--"
                    offset = ""
                    freeOrMultipleText = when {
                        !fromServer.isNullOrEmpty() -> "departure time $fromServer "
                        else -> "information not available"
                    }
                    // A cancelled flight shows its time in the second pair, with the error style
                    if (flightInfo.originLocalisedStatusMessages?.startsWith(
                            "Cancelled",
                            ignoreCase = true
                        ) == true
                    ) {
                        freeDepartureTimeText = ""
                        multipleDepartureTimeText = ""
                        // Cancelled departures move the time to the second pair with the error key
                        // and clear the first pair.
                        Triple(Pair(freeDepartureTimeText, multipleDepartureTimeText), Pair(timeText, "lhr_text_free_text_error"), Pair("", freeOrMultipleText))
                    } else {
                        freeDepartureTimeText = timeText
                        multipleDepartureTimeText = "lhr_text_free_text_secondary"
                        Triple(Pair(freeDepartureTimeText, multipleDepartureTimeText), Pair("",""), Pair("", freeOrMultipleText))
                    }
                }
            }
        }

        return withColor
    }
}
