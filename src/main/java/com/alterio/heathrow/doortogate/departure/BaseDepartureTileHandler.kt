/*
 * Departure tile handlers inherit helpers from this base that locate a check-in zone's POI by name
 * and its seating-area redirection in the user journey response, plus a RefreshEvent broadcast
 * over RxBus.
 */
package com.alterio.heathrow.doortogate.departure

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.json.LLMapRedirectionPoisList
import com.alterio.heathrow.locuslab.DorvoMexPOI
import com.alterio.heathrow.util.RxBus
import events.RefreshEvent

open class BaseDepartureTileHandler(context: Context?, lifecycle: Lifecycle) : BaseTileHandler(context, lifecycle) {
    //region Protected Methods

    protected fun findPoiByZoneName(mDorvoMexPOIList: List<DorvoMexPOI>, originTerminalCheckingZone: String?): DorvoMexPOI? {
        // An empty or null zone, or an empty POI list, returns null without scanning.
        if (!TextUtils.isEmpty(originTerminalCheckingZone) && mDorvoMexPOIList.isNotEmpty()) {
            // Takes the first POI whose name contains "Zone " plus the zone, ignoring case; zone
            // "A" matches "zone a check-in" but also "Zone AB", so list order decides which one is
            // returned.
            return mDorvoMexPOIList.asSequence()
                    .filter { it.name!!.contains("Zone $originTerminalCheckingZone", ignoreCase = true) }
                    .firstOrNull()
        }
        return null
    }

    protected fun findSeatingRedirection(terminalCode: String, checkInZone: String?): LLMapRedirectionPoisList? {
        if (checkInZone.isNullOrEmpty()) {
            return null
        }

        val response = getUserJourneyResponse()

        response?.let {
            val redirectionPoisList = it.mLLMapRedirectionPoisList
            if (redirectionPoisList != null) {
                // Terminal and category ignore case, while the zone must appear in zones exactly
                // as given.
                val filteredList = redirectionPoisList.filter { nRedirection ->
                    nRedirection.terminal.equals(terminalCode, ignoreCase = true) &&
                            !nRedirection.zones.isNullOrEmpty() && nRedirection.zones.contains(checkInZone) &&
                            !nRedirection.category.isNullOrEmpty() &&
                            nRedirection.category.equals("Seating area", ignoreCase = true)
                }

                // Zero or several matches both yield null.
                return filteredList.singleOrNull()
            }
        }

        return null
    }

    protected fun postUpdateEvent() {
        RxBus.getInstance().send(RefreshEvent())
    }
    //endregion

    companion object {
        /**
         * provides the name of the class
         */
        @JvmStatic protected val tag: String = BaseDepartureTileHandler::class.java.simpleName
    }
}
