/*
 * Connection tile handlers inherit two helpers from this base: one picks the seating-area
 * redirection for a terminal and check-in zone out of the user journey response, and the other
 * broadcasts a RefreshEvent over RxBus so subscribers refresh.
 */
package com.alterio.heathrow.doortogate.connection

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.json.LLMapRedirectionPoisList
import com.alterio.heathrow.util.RxBus
import events.RefreshEvent

open class BaseConnectionTileHandler(context: Context?, lifecycle: Lifecycle) : BaseTileHandler(context, lifecycle) {
    //region Protected Methods

    protected fun findSeatingRedirection(terminalCode: String, checkInZone: String?): LLMapRedirectionPoisList? {
        // A null or empty zone returns null before the journey response is read.
        if (checkInZone.isNullOrEmpty()) {
            return null
        }

        val response = getUserJourneyResponse()

        response?.let {
            val redirectionPoisList = it.mLLMapRedirectionPoisList
            if (redirectionPoisList != null) {
                // Terminal and category are matched ignoring case, while the zone must appear in
                // zones exactly as given.
                val filteredList = redirectionPoisList.filter { nRedirection ->
                    nRedirection.terminal.equals(terminalCode, ignoreCase = true) &&
                            !nRedirection.zones.isNullOrEmpty() && nRedirection.zones.contains(checkInZone) &&
                            !nRedirection.category.isNullOrEmpty() &&
                            nRedirection.category.equals("Seating area", ignoreCase = true)
                }

                // Null unless exactly one entry matches, so two seating entries for the same
                // terminal and zone also give null.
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
        protected val tag: String = BaseConnectionTileHandler::class.java.simpleName
    }
}
