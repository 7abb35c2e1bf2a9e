/*
 * Supplies the departure flow's tiles to JourneyTilesFooterProvider, which creates them once in
 * initialize and forwards each journey and flight update to them.
 */
package com.alterio.heathrow.doortogate.departure

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.doortogate.JourneyTilesFooterProvider
import com.alterio.heathrow.doortogate.departure.departureinternals.CheckInBaggageTileHandler
import com.alterio.heathrow.doortogate.departure.departureinternals.DepartureLiveChatTileHandler
import com.alterio.heathrow.doortogate.enjoyheathrow.EnjoyHeathrowTileHandler

/** The journey tiles of a flight departing from Heathrow. */
class DepartureFooterProvider(activity: Activity?, lifecycle: Lifecycle, fragmentManager: FragmentManager?) :
    JourneyTilesFooterProvider(activity, lifecycle, fragmentManager, HeathrowConstants.JourneyType.DEPARTURE) {

    /**
     * Three tiles placed top, middle and end: check-in and baggage, the enjoy-the-airport tile
     * keyed by ENJOY_HEATHROW_KEY, then departure live chat.
     */
    override fun createTiles(): List<BaseTileHandler> = listOf(
        CheckInBaggageTileHandler(mContext, lifecycle), EnjoyHeathrowTileHandler(mContext, lifecycle, fragmentManager, HeathrowConstants.ENJOY_HEATHROW_KEY),
        DepartureLiveChatTileHandler(mContext, lifecycle)
    )
}
