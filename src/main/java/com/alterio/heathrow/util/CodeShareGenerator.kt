/*
 * Builds code-share display text for one flight. getCodeShareText fills a localized template with
 * the airline name and code shares. For the user's own flights, when the network is available, the
 * chosen entry becomes an HTML link built by buildCodeShareLinks. formatSuggestionCodeShares lists
 * matching suggestion airline names, one line per code-share detail.
 */
package com.alterio.heathrow.util

import com.alterio.heathrow.intent.data.FirebaseFlightType
import android.content.Context
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import com.alterio.heathrow.R
import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.json.CodeShareDetail
import timber.log.Timber

class CodeShareGenerator(val flightInfo: FlightInfo) {

    /**
     * Returns null when there are no interpreted code shares, and a missing name or code share
     * shows as "--". For the user's flights, position must index the comma-split list, or the
     * lookup throws.
     */
    fun getCodeShareText(context: Context, position: Int): CharSequence? {
        val codeShares = when {
            flightInfo.interpretedCodeShares != null -> flightInfo.interpretedCodeShares!!
            else -> return null
        }

        val flightNumberStr = HeathrowApplication.context.getString(R.string.code_share_flight_format)
        var flightNameStr = "--"
        var codeShareStr = "--"

        flightInfo.airline?.let {
            if (!TextUtils.isEmpty(it.name))
                flightNameStr = it.name.toString()

            if (flightInfo.isMyFlight) {
                // Trailing empty entries are dropped, so "XY1,ZZ2," gives ["XY1", "ZZ2"].
                val codeShareList = codeShares.split(",").dropLastWhile { it.isEmpty() }
                val codeShareListWithClicks = arrayOfNulls<CharSequence>(codeShareList.size)

                if (NetworkUtils.isNetworkAvailable(context)) {
                    // An empty entry leaves its slot null, so it shows as "--".
                    if (codeShareList[position].length > 0) {
                        codeShareListWithClicks[position] = buildCodeShareLinks(codeShareList[position], flightInfo)
                    }
                } else {
                    codeShareListWithClicks[position] = codeShareList[position]
                }
                codeShareStr = codeShareListWithClicks[position]?.toString() ?: codeShareStr

            } else {
                // Other flights show every code share, one per line, so "XY1,ZZ2" becomes
                // "XY1\nZZ2".
                codeShareStr = codeShares.replace(",", "\n")
            }
        }

        val codeShareText = flightNumberStr
                .replace("{flight_name}", flightNameStr, true)
                .replace("{flight_number}", codeShareStr, true)

        // Only the user's flights are parsed as HTML, which turns the anchor into a link.
        return if (flightInfo.isMyFlight) {
            HtmlCompat.fromHtml(codeShareText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            codeShareText
        }

    }

    /**
     * Returns one anchor whose custom-scheme URL carries the code share as flightId, the scheduled
     * UTC time, 1 for arrivals or 0 otherwise, a door-to-gate flag of true and the search type.
     * The link text is the code share itself.
     */
    private fun buildCodeShareLinks(codeShare: String, flightInfo: FlightInfo): String {
        var codeShareLinks:String =""
        Timber.d("clickable code share ")

        val flightDetailProvider = "com.alterio.heathrow.flightdetail"
        val flightIdKey = "flightId"
        val flightDateKey = "flightSchedule"
        val flightTypeKey = "flightType"
        val IS_DOOR_TO_GATE = "IS_DOOR_TO_GATE"
        // This value is formatted with %d, so it must be a whole number.
        val flightDate = flightInfo.scheduledUTCDateTime
        val flightId = codeShare
        val flightType = if (flightInfo.isArrivalFlight()) 1 else 0

        val searchType = getSearchType(flightInfo)

        val codeShareEvent = String.format(
                "<a href='%s://flightdetail?%s=%s&%s=%d&%s=%d&%s=%s&%s=%s'>%s</a>",
                flightDetailProvider, flightIdKey, flightId,
                flightDateKey, flightDate,
                flightTypeKey, flightType,
                IS_DOOR_TO_GATE,true,
                "EXTRA_FIREBASE_FLIGHT_TYPE", searchType, flightId)

        codeShareLinks=codeShareLinks + codeShareEvent

        return codeShareLinks
    }

    /**
     * For each code-share detail in order, appends the name of every suggestion whose IATA code
     * matches, then a newline unless the detail is last. Without a match only the newline is
     * added, which keeps one line per detail. Details XY, QQ and ZZ, with suggestions for XY and
     * ZZ, give "Alpha\n\nZeta", and no details give "".
     */
    fun formatSuggestionCodeShares(listSuggestionInfo: MutableList<SuggestionItem>): CharSequence {
        var airlineNames = ""
        val codeShareDetails = flightInfo.codeShareDetails ?: ArrayList<CodeShareDetail>()
        for (index in codeShareDetails.indices) {
            var newLineAdded = false
            for(suggestionItem in listSuggestionInfo) {
                if(codeShareDetails[index].airlineIataRef == suggestionItem.iataCode) {
                    val isLast = index == codeShareDetails.size - 1
                    airlineNames = airlineNames + suggestionItem.name + (if (isLast) "" else "\n")
                    newLineAdded = true
                }
            }
            if(!newLineAdded)
            airlineNames = airlineNames + (if (index == codeShareDetails.size - 1) "" else "\n")
        }
        return airlineNames
    }

    private fun getSearchType(flightInfo: FlightInfo): FirebaseFlightType =
            when {
                flightInfo.isMyFlight -> FirebaseFlightType.MY_FLIGHT
                else -> FirebaseFlightType.SEARCH_FLIGHT
            }
}
