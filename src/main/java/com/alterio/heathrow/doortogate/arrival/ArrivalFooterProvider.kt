/*
 * Supplies the arrival flow's tiles to JourneyTilesFooterProvider, which builds them once in
 * initialize, sets each one up, marks its place in the list and forwards every journey and flight
 * update to it.
 */
package com.alterio.heathrow.doortogate.arrival

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.doortogate.JourneyTilesFooterProvider
import com.alterio.heathrow.doortogate.arrival.arrivalinternals.ArrivalLiveChatTileHandler
import com.alterio.heathrow.doortogate.arrival.arrivalinternals.BaggagePickUpTileHandler
import com.alterio.heathrow.doortogate.arrival.arrivalinternals.LandAtHeathrowTileHandler
import com.alterio.heathrow.doortogate.enjoyheathrow.EnjoyHeathrowTileHandler

/** The journey tiles of a flight arriving at Heathrow. */
class ArrivalFooterProvider(activity: Activity?, lifecycle: Lifecycle, fragmentManager: FragmentManager?) :
    JourneyTilesFooterProvider(activity, lifecycle, fragmentManager, HeathrowConstants.JourneyType.ARRIVAL) {

    /**
     * List order is display order: landing at Heathrow first (top), then baggage pick-up, the
     * enjoy-the-airport tile keyed by ARRIVAL_ENJOY_HEATHROW_KEY to pick its card title, and live
     * chat last (end).
     */
    override fun createTiles(): List<BaseTileHandler> = listOf(
        LandAtHeathrowTileHandler(mContext, lifecycle), BaggagePickUpTileHandler(mContext, lifecycle),
        EnjoyHeathrowTileHandler(mContext, lifecycle, fragmentManager, HeathrowConstants.ARRIVAL_ENJOY_HEATHROW_KEY),
        ArrivalLiveChatTileHandler(mContext, lifecycle)
    )
}
