/*
 * Supplies the connection flow's tiles to JourneyTilesFooterProvider, which builds them once in
 * initialize and forwards journey and flight updates to each in list order.
 */
package com.alterio.heathrow.doortogate.connection

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.doortogate.BaseTileHandler
import com.alterio.heathrow.doortogate.HeathrowConstants
import com.alterio.heathrow.doortogate.JourneyTilesFooterProvider
import com.alterio.heathrow.doortogate.arrival.arrivalinternals.ArrivalLiveChatTileHandler
import com.alterio.heathrow.doortogate.connection.internalcard.CheckInBaggageTileHandler
import com.alterio.heathrow.doortogate.departure.departureinternals.DepartureLiveChatTileHandler
import com.alterio.heathrow.doortogate.enjoyheathrow.EnjoyHeathrowTileHandler

/** The journey tiles of a connection at Heathrow: the arriving leg's, then the departing leg's. */
class ConnectionFooterProvider(activity: Activity?, lifecycle: Lifecycle, fragmentManager: FragmentManager?) :
    JourneyTilesFooterProvider(activity, lifecycle, fragmentManager, HeathrowConstants.JourneyType.CONNECTION) {

    /**
     * Four tiles, so positions run top, middle, middle, end: arrival live chat, the connection
     * package's own check-in baggage tile (not the departure package's), the enjoy-the-airport
     * tile keyed by CONNECTION_FLIGHT_ENJOY_HEATHROW_KEY, and departure live chat.
     */
    override fun createTiles(): List<BaseTileHandler> =
        listOf(
            ArrivalLiveChatTileHandler(mContext, lifecycle), CheckInBaggageTileHandler(mContext, lifecycle),
            EnjoyHeathrowTileHandler(mContext, lifecycle, fragmentManager, HeathrowConstants.CONNECTION_FLIGHT_ENJOY_HEATHROW_KEY),
            DepartureLiveChatTileHandler(mContext, lifecycle)
        )
}
