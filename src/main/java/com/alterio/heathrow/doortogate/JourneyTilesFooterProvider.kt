package com.alterio.heathrow.doortogate

import android.app.Activity
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.json.UserJourneyResponse

/**
 * A footer provider that shows a fixed list of journey tiles (the arrival, departure or connection
 * ones), fills them with the flight and its journey and reloads the journey once the user is at
 * the airport.
 */
abstract class JourneyTilesFooterProvider(
    activity: Activity?,
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager?,
    private val journeyType: HeathrowConstants.JourneyType
) : BaseFooterProvider(activity, lifecycle, fragmentManager) {

    var tiles: List<BaseTileHandler> = emptyList()
        private set
    private var terminal = ""
    private var flightDate = ""

    protected abstract fun createTiles(): List<BaseTileHandler>

    override fun initialize(linearLayout: LinearLayout, subletsList: Array<String>, weatherInfoCard: CardView?) {
        super.initialize(linearLayout, subletsList, weatherInfoCard)
        mFlowInternals = journeyType
        tiles = createTiles()
        tiles.forEachIndexed { index, tile ->
            tile.setupViews()
            tile.setIndicatorPosition(when {
                tiles.size == 1 -> HeathrowConstants.TilePosition.POSITION_SINGULAR
                index == 0 -> HeathrowConstants.TilePosition.POSITION_TOP
                index == tiles.size - 1 -> HeathrowConstants.TilePosition.POSITION_END
                else -> HeathrowConstants.TilePosition.POSITION_MIDDLE
            })
            tile.getCreatedView()?.let { addViewToParent(it) }
        }
    }

    override fun updateJourneyState(flightInfo: FlightInfo, screenLoad: Boolean, terminal: String, flightDate: String, isCardRemovalRequired: Boolean) {
        this.terminal = terminal
        this.flightDate = flightDate
        super.updateJourneyState(flightInfo, screenLoad, terminal, flightDate, isCardRemovalRequired)
    }

    /** As the greet footer does: each tile gets the journey's cards first, then the flight it fills them with. */
    override fun onFlightJourneyLoaded(flightInfo: FlightInfo, userJourneyResponse: UserJourneyResponse) {
        tiles.forEach { tile ->
            tile.updateJourneyResponse(userJourneyResponse)
            tile.updateFlightInfo(flightInfo)
        }
        super.onFlightJourneyLoaded(flightInfo, userJourneyResponse)
    }

    override fun showJourney(code: String?, details: UserJourneyResponse) = Unit

    /** At the airport the journey is asked for again, with the user's position in the terminal. */
    override fun onUserAtAirport() {
        mFlightInfo?.let { updateJourneyState(it, false, terminal, flightDate, true) }
    }
}
