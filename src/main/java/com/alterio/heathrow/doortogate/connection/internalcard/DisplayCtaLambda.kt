/*
 * Holds the arguments for a deferred call that reads the handler's flight data when invoked and
 * adds a connected-flight tile, titled from the link at index.
 */
package com.alterio.heathrow.doortogate.connection.internalcard

import android.widget.RelativeLayout

import com.alterio.heathrow.json.UserJourneyLinks

class DisplayCtaLambda(
    private val handler: GetToHeathrowTileHandler,
    private val layout: RelativeLayout,
    private val list: ArrayList<UserJourneyLinks>,
    private val index: Int
) {
    fun invoke() {
        // Adds nothing when flight info or its connected flight is null; index must lie within
        // list.
        val flightInfo = handler.flightInfo ?: return
        val connectedFlight = flightInfo.connectedFlight ?: return
        val userJourneyResponse = handler.userJourneyResponse
        handler.addTileToLayout(
            connectedFlight,
            userJourneyResponse?.getMLLMapRedirectionPoisList(),
            layout,
            list[index].getWebViewTitle()
        )
    }
}
