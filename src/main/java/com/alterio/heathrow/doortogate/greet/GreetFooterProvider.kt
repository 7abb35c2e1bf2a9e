/*
 * Runs the meet-and-greet footer. It builds up to five tile handlers from the sublet identifiers,
 * adds their views to the footer parent, and keeps each tile's visibility in step with the
 * flight's actual arrival time and status. showJourneyDetails fills removalTimeMap from the
 * journey's card list. The countdown then re-marks tiles through updateTileVisibility, first in
 * startCountdown and then in each onClockTick. The marks are then matched against the real view
 * state: marked tiles that are hidden are shown, and shown tiles that are unmarked fade out one
 * after another. Indicator positions are recomputed and the weather card is shown only when that
 * chain ends.
 */
package com.alterio.heathrow.doortogate.greet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.doortogate.BaseFooterProvider
import com.alterio.heathrow.doortogate.HeathrowConstants.JourneyType
import com.alterio.heathrow.doortogate.HeathrowConstants.TilePosition
import com.alterio.heathrow.doortogate.greet.greetinternals.CustomsAndSecurityTileHandler
import com.alterio.heathrow.doortogate.greet.greetinternals.GeneralInfoGreetTileHandler
import com.alterio.heathrow.doortogate.greet.greetinternals.GreeterToHeathrowTileHandler
import com.alterio.heathrow.doortogate.greet.greetinternals.LandingTileHandler
import com.alterio.heathrow.doortogate.greet.greetinternals.WhileYouWaitTileHandler
import com.alterio.heathrow.flight.detail.service.UserJourneyCallback
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.FlightStatusColor
import com.alterio.heathrow.util.extensions.ViewUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The callback passed in here gets every user journey that showJourney receives.
 */
class GreetFooterProvider(
    activity: Activity?,
    lifecycle: Lifecycle,
    supportFragmentManager: FragmentManager?,
    onUserJourneyResponseListener: UserJourneyCallback
) : BaseFooterProvider(
    activity,
    lifecycle,
    supportFragmentManager
) {

    /**
     * Each tile field stays null unless createTiles found its sublet identifier. Every later use
     * goes through ?. so tiles that were not created are skipped.
     */
    private var generalInfoTile: GeneralInfoGreetTileHandler? = null
    private var greeterToHeathrowTile: GreeterToHeathrowTileHandler? = null
    private var landingTile: LandingTileHandler? = null
    private var customsSecurityTile: CustomsAndSecurityTileHandler? = null
    private var whileYouWaitTile: WhileYouWaitTileHandler? = null
    private var userJourneyListener: UserJourneyCallback = onUserJourneyResponseListener
    /**
     * Maps a card identifier to its moduleRemovalTime. Only the FAQ entry's value is read, and it
     * is compared as whole minutes. For the other keys, only the presence of an entry matters.
     */
    private var removalTimeMap: HashMap<String, Int>? = null

    /**
     * Sets only the visibility marks; the views change later in animateCollapseTiles or
     * fadeOutVisibleTiles. timeMillis is now minus the actual arrival time plus one minute, so it
     * is negative until one minute before arrival.
     */
    private fun updateTileVisibility(
        timeMillis: Long,
        flightStatus: FlightStatusColor
    ) {

        // A null statusText counts as not cancelled.
        if (flightStatus.statusText?.startsWith("Cancelled", true) == true) {
            // Hides the views directly and returns before any mark is set, so every mark keeps its
            // value from the previous pass.
            removeAllCards()
            return
        }

        val generalListRemovalTime = removalTimeMap?.get("MEET_N_GREET_FAQ_INFORMATION")

        if (generalListRemovalTime != null) {
            // Marked while arrival is still ahead, which includes the -1 left when the arrival
            // time cannot be read. Also marked when the whole minutes since that point are at most
            // the removal time. With a removal time of 30, 20 minutes gives 20 <= 30 and keeps the
            // mark, while 45 minutes clears it. Exactly 0 ms falls in neither range and clears it.
            if (timeMillis < 0
                || timeMillis > 0
                && TimeUnit.MILLISECONDS.toMinutes(timeMillis).toInt() <= generalListRemovalTime
            ) {
                // Only Covid-19 cardInfo.
                Timber.tag(TAG).d("getCheckListVisibility We are in Only Covid-19 Card Region")
                generalInfoTile?.setMarkedForVisible(true)
            } else {
                generalInfoTile?.setMarkedForVisible(false)
            }
        } else {
            // With no FAQ entry in the map, the general tile is never marked.
            generalInfoTile?.setMarkedForVisible(false)
        }

        updateGoToHeathrowVisibility(flightStatus)

        val whileYouWaitTileRemovalTime = removalTimeMap?.get("MEET_N_GREET_ENJOY_HEATHROW")
        // For this tile and the next two, any removal time value marks the tile; the number itself
        // is never compared.
        whileYouWaitTile?.setMarkedForVisible(whileYouWaitTileRemovalTime != null)

        val landingCardRemovalTime = removalTimeMap?.get("MEET_N_GREET_LANDING")
        landingTile?.setMarkedForVisible(landingCardRemovalTime != null)

        val customsCardRemovalTime = removalTimeMap?.get("MEET_N_GREET_CUSTOMS_SECURITY")
        customsSecurityTile?.setMarkedForVisible(customsCardRemovalTime != null)
    }

    /**
     * Works on the views only and leaves every visibility mark as it was.
     */
    private fun removeAllCards() {
        Timber.tag(TAG).d("Flight Has been cancelled, Removing All Cards")

        generalInfoTile?.getCreatedView()?.let {
            ViewUtils.hide(it)
        }

        greeterToHeathrowTile?.getCreatedView()?.let {
            ViewUtils.hide(it)
        }

        landingTile?.getCreatedView()?.let {
            ViewUtils.hide(it)
        }

        customsSecurityTile?.getCreatedView()?.let {
            ViewUtils.hide(it)
        }

        whileYouWaitTile?.getCreatedView()?.let {
            ViewUtils.hide(it)
        }
    }

    /**
     * Sets indicator positions on a list of two or more tiles. When the general tile leads, it is
     * left out of the TOP/MIDDLE/END run. [Go, Landing, Customs] gives TOP, MIDDLE, END. [General,
     * Go, Landing] leaves General untouched and gives Go TOP and Landing END.
     */
    private fun setTilePositions(tileHandlerList: ArrayList<BaseGreetTileHandler>) {
        val listSize = tileHandlerList.size
        for (tilePosition in 0 until listSize) {
            // The test looks at index 0 on every pass, so the branch is the same for the whole
            // list.
            if (tileHandlerList[0] is GeneralInfoGreetTileHandler) {
                when {
                    // Index 1 is tested before the last index. So in [General, Landing], Landing
                    // becomes TOP, not END.
                    tilePosition == 1 -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_TOP)
                    }
                    tilePosition == tileHandlerList.size - 1 -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_END)
                    }
                    tilePosition == 0 -> {
                        // The general tile at index 0 keeps whatever indicator position it already
                        // had.
                        continue
                    }
                    else -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_MIDDLE)
                    }
                }
            } else {
                when {
                    tilePosition == 0 -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_TOP)
                    }
                    tilePosition == tileHandlerList.size - 1 -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_END)
                    }
                    else -> {
                        tileHandlerList[tilePosition].setIndicatorPosition(TilePosition.POSITION_MIDDLE)
                    }
                }
            }
        }
    }

    /**
     * An empty list leaves everything unchanged. A single tile, whatever its type, gets
     * POSITION_SINGULAR.
     */
    private fun updateTilePositions(tileHandlerList: ArrayList<BaseGreetTileHandler>) {
        if (tileHandlerList.isNotEmpty()) {
            if (tileHandlerList.size == 1) {
                tileHandlerList[0].setIndicatorPosition(TilePosition.POSITION_SINGULAR)
            } else {
                setTilePositions(tileHandlerList)
            }
        }
    }

    /**
     * The list follows the fixed order of the checks below, not the order of subletsList.
     * setTilePositions relies on the general tile coming first when it is present. Each call
     * replaces the tile fields. The sublet identifiers are not the card identifiers used in
     * removalTimeMap, except for customs and security.
     */
    @Suppress("NestedBlockDepth")
    private fun createTiles(subletsList: kotlin.Array<String>): ArrayList<BaseGreetTileHandler> {
        val tileHandlerList: ArrayList<BaseGreetTileHandler> = arrayListOf()
        if (subletsList.contains("FAQ_INFORMATION")) {
            //General Info
            generalInfoTile = GeneralInfoGreetTileHandler(mContext, lifecycle)
            generalInfoTile?.let {
                tileHandlerList.add(it)
            }
        }

        if (subletsList.contains("GO_TO_HEATHROW")) {
            // Go to Heathrow
            greeterToHeathrowTile = GreeterToHeathrowTileHandler(mContext, lifecycle)
            greeterToHeathrowTile?.let {
                tileHandlerList.add(it)
            }
        }

        if (subletsList.contains("ARRIVAL_LAND_AT_HEATHROW")) {
            // Landing
            landingTile = LandingTileHandler(mContext, lifecycle)
            landingTile?.let {
                tileHandlerList.add(it)
            }
        }

        if (subletsList.contains("MEET_N_GREET_CUSTOMS_SECURITY")) {
            customsSecurityTile = CustomsAndSecurityTileHandler(mContext, lifecycle)
            customsSecurityTile?.let {
                tileHandlerList.add(it)
            }
        }

        if (subletsList.contains("WHILE_YOU_WAIT")) {
            // Only this handler is also given the fragment manager.
            whileYouWaitTile =
                WhileYouWaitTileHandler(mContext, lifecycle, fragmentManager)
            whileYouWaitTile?.let {
                tileHandlerList.add(it)
            }
        }

        return tileHandlerList
    }

    /**
     * A tile that was not created counts as not marked for visibility.
     */
    private fun areAllTilesHidden(): Boolean {
        return !(generalInfoTile?.isMarkedForVisible() == true
            || greeterToHeathrowTile?.isMarkedForVisible() == true
            || landingTile?.isMarkedForVisible() == true
            || customsSecurityTile?.isMarkedForVisible() == true
            || whileYouWaitTile?.isMarkedForVisible() == true)
    }

    private fun updateGoToHeathrowVisibility(flightStatus: FlightStatusColor) {
        // Does nothing when the Go to Heathrow tile was not created. The "Landed," check ignores
        // case.
        greeterToHeathrowTile?.let { gotoTile ->
            val goHeathrowRemovalTime = removalTimeMap?.get("MEET_N_GREET_GO_TO_HEATHROW")
            // A removal time is required. When the flight has a status, it must also have no
            // belt number yet and not read "Landed,". With no status, the removal time alone
            // decides. A status without text counts as not landed.
            val shouldBecomeVisible = goHeathrowRemovalTime != null
                && (!flightStatus.hasStatus || !flightStatus.hasBeltNumber)
                && (!flightStatus.hasStatus || flightStatus.statusText
                ?.startsWith("Landed,", true) != true)
            gotoTile.setMarkedForVisible(shouldBecomeVisible)
        }
    }

    /**
     * Collects the tiles whose view is GONE or INVISIBLE but which are marked visible. These are
     * tiles waiting to appear, and they are collected in createTiles order.
     */
    private fun animateCollapseTiles() {
        val hiddenTileList = ArrayList<BaseGreetTileHandler>()

        if (generalInfoTile?.let { isTileHidden(it) } == true) {
            hiddenTileList.add(generalInfoTile!!)
        }
        if (greeterToHeathrowTile?.let { isTileHidden(it) } == true) {
            hiddenTileList.add(greeterToHeathrowTile!!)
        }
        if (landingTile?.let { isTileHidden(it) } == true) {
            hiddenTileList.add(landingTile!!)
        }
        if (customsSecurityTile?.let { isTileHidden(it) } == true) {
            hiddenTileList.add(customsSecurityTile!!)
        }
        if (whileYouWaitTile?.let { isTileHidden(it) } == true) {
            hiddenTileList.add(whileYouWaitTile!!)
        }
        if (hiddenTileList.isNotEmpty()) {
            // Starts at the last index and counts down. The sequence shows each tile, then the
            // weather card, then refreshes the layout.
            animateTileSequence(hiddenTileList, hiddenTileList.size - 1, false)
        } else {
            // With no tile waiting to appear, the weather card and layout refresh happen at once.
            mWeatherInfoCard?.let {
                ViewUtils.show(it)
            }
            refreshTileLayout()
        }
    }

    /**
     * Collects the tiles whose view is VISIBLE but which are no longer marked. These tiles must
     * go, and they fade out first to last.
     */
    private fun fadeOutVisibleTiles() {
        val visibleTileList = ArrayList<BaseGreetTileHandler>()

        if (generalInfoTile?.let { isTileVisible(it) } == true) {
            visibleTileList.add(generalInfoTile!!)
        }
        if (greeterToHeathrowTile?.let { isTileVisible(it) } == true) {
            visibleTileList.add(greeterToHeathrowTile!!)
        }
        if (landingTile?.let { isTileVisible(it) } == true) {
            visibleTileList.add(landingTile!!)
        }
        if (customsSecurityTile?.let { isTileVisible(it) } == true) {
            visibleTileList.add(customsSecurityTile!!)
        }
        if (whileYouWaitTile?.let { isTileVisible(it) } == true) {
            visibleTileList.add(whileYouWaitTile!!)
        }
        if (visibleTileList.isNotEmpty()) {
            // Starts at index 0 and counts up. Each tile waits for the previous fade to finish.
            fadeOutTileSequence(visibleTileList, 0)
        } else {
            refreshTileLayout()
        }
    }

    /**
     * Walks cardHandlerList from visibleListSize down to 0, showing one tile per step. At -1 it
     * shows the weather card and refreshes the layout. An index at or above the list size only
     * logs, so the chain stops without a refresh.
     */
    private fun animateTileSequence(
        cardHandlerList: ArrayList<BaseGreetTileHandler>,
        visibleListSize: Int,
        withFadeInAnimation: Boolean
    ) {
        if (withFadeInAnimation) {
            if (visibleListSize < cardHandlerList.size && visibleListSize >= 0) {
                // In fade mode, the next step starts from this animator's end callback, so the
                // tiles appear one after another.
                val fadeInAnimation = ObjectAnimator.ofFloat(
                    cardHandlerList[visibleListSize].getCreatedView(),
                    "alpha",
                    0f,
                    1f
                )
                // Each tile fades in over 2000 ms, so three tiles take about 6 s before the
                // refresh.
                fadeInAnimation.duration = 2000
                val animatorSet = AnimatorSet()
                animatorSet.play(fadeInAnimation)
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The view is read again at the end, and the tile is only shown then if
                        // its view is not null.
                        val view = cardHandlerList[visibleListSize].getCreatedView()
                        if (view != null) {
                            ViewUtils.show(view)
                        }
                        animateTileSequence(cardHandlerList, visibleListSize - 1, true)
                    }
                })
                animatorSet.start()
            } else if (visibleListSize < 0) {
                mWeatherInfoCard?.let {
                    ViewUtils.show(it)
                }
                refreshTileLayout()
            } else {
                Timber.tag(TAG).d("Mishandled Case of Tiles")
            }
        } else {
            // Without fading, each tile is shown and the recursion goes on at once. The whole list
            // and the refresh finish within this call.
            if (visibleListSize < cardHandlerList.size && visibleListSize >= 0) {
                cardHandlerList[visibleListSize].getCreatedView()?.let {
                    ViewUtils.show(it)
                }
                animateTileSequence(cardHandlerList, visibleListSize - 1, false)
            } else if (visibleListSize < 0) {
                mWeatherInfoCard?.let {
                    ViewUtils.show(it)
                }
                refreshTileLayout()
            } else {
                Timber.tag(TAG).d("Mishandled Case of Tiles")
            }
        }
    }

    /**
     * Fades the tiles out from visibleListSize up to the end of the list. It shows the weather
     * card and refreshes the layout only after the last fade ends. A negative index only logs.
     */
    private fun fadeOutTileSequence(
        visibleCardList: ArrayList<BaseGreetTileHandler>,
        visibleListSize: Int
    ) {
        if (visibleListSize < visibleCardList.size && visibleListSize >= 0) {
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.interpolator = AccelerateInterpolator()
            // Each tile waits 800 ms and then fades over 2000 ms, so three tiles take about 8.4 s
            // before the refresh.
            animation.startOffset = 800
            animation.duration = 2000
            // fillAfter holds the view at alpha 0 after the fade until onAnimationEnd hides it.
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                // The next tile's fade starts only from this callback, so the fades run one at a
                // time.
                override fun onAnimationEnd(animation: Animation?) {
                    visibleCardList[visibleListSize].getCreatedView()?.let {
                        ViewUtils.hide(it)
                    }
                    fadeOutTileSequence(visibleCardList, visibleListSize + 1)
                }
            })
            visibleCardList[visibleListSize].getCreatedView()?.startAnimation(animation)
        } else if (visibleListSize >= visibleCardList.size) {
            mWeatherInfoCard?.let {
                ViewUtils.show(it)
            }
            refreshTileLayout()
        } else {
            Timber.tag(TAG).d("Mishandled Case of Tiles")
        }
    }

    /**
     * Positions are worked out from the views that are really VISIBLE now, not from the marks.
     * super.showError runs the base version, not this class's override, so the countdown is not
     * restarted from here.
     */
    private fun refreshTileLayout() {
        val tileHandlerList = collectVisibleTiles()
        updateTilePositions(tileHandlerList)
        super.showError()
    }

    /**
     * Returns the tiles in createTiles order, which keeps the general tile first for
     * setTilePositions.
     */
    private fun collectVisibleTiles(): ArrayList<BaseGreetTileHandler> {
        val visibleCardList = ArrayList<BaseGreetTileHandler>()

        if (generalInfoTile?.getCreatedView()?.visibility == View.VISIBLE) {
            visibleCardList.add(generalInfoTile!!)
        }
        if (greeterToHeathrowTile?.getCreatedView()?.visibility == View.VISIBLE) {
            visibleCardList.add(greeterToHeathrowTile!!)
        }
        if (landingTile?.getCreatedView()?.visibility == View.VISIBLE) {
            visibleCardList.add(landingTile!!)
        }
        if (customsSecurityTile?.getCreatedView()?.visibility == View.VISIBLE) {
            visibleCardList.add(customsSecurityTile!!)
        }
        if (whileYouWaitTile?.getCreatedView()?.visibility == View.VISIBLE) {
            visibleCardList.add(whileYouWaitTile!!)
        }
        return visibleCardList
    }

    /**
     * True for a tile that is still on screen but no longer marked, which means it must be faded
     * out. A null view gives false.
     */
    private fun isTileVisible(view: BaseGreetTileHandler): Boolean {
        return (view.getCreatedView()?.visibility == View.VISIBLE
            && !view.isMarkedForVisible())
    }

    /**
     * True for a tile that is off screen but marked, which means it must be shown. A null view, or
     * any visibility other than GONE or INVISIBLE, gives false.
     */
    private fun isTileHidden(view: BaseGreetTileHandler): Boolean {
        return when {
            view.getCreatedView()?.visibility == View.GONE
                || view.getCreatedView()?.visibility == View.INVISIBLE ->
                view.isMarkedForVisible()
            else -> false
        }
    }

    override fun onUserAtAirport() {
        TODO("Complete task you want to do as user is in airport now")
    }

    /**
     * Runs the first visibility pass and decides whether the receiver keeps ticking. It returns
     * with only a log line when the flight info or its origin terminal facility start time is
     * null.
     */
    private fun startCountdown() {
        if (mFlightInfo != null && mFlightInfo?.originTerminalFacilityStartTimeUTC != null) {
            var timeMillis = -1L
            try {
                // Example: if now is 10:30 UTC and the actual arrival is 10:00 UTC, the result is
                // 30 + 1 = 31 minutes in ms. If parsing throws, the value stays at -1.
                timeMillis =
                    DateTimeUtil.getUtcCalendar().timeInMillis - DateTimeUtil.parseUtcDateTime(
                        mFlightInfo!!.destOperatingTimes?.actual?.utc
                            ?: ""
                    ) + TimeUnit.MINUTES.toMillis(1)
            } catch (e: Exception) {
                // Stays at -1 when the arrival time cannot be read.
            }
            try {
                val flightStatus = FlightStatusColor(mFlightInfo!!)

                // While the first screen shows, marked tiles are only brought in. Otherwise, all
                // marks are cleared and set again, tiles that are no longer marked fade out, and
                // the base error view is shown.
                if (isFirstScreenVisible) {
                    updateTileVisibility(timeMillis, flightStatus)
                    animateCollapseTiles()
                } else {
                    // Clearing the marks first means no tile keeps a mark from an earlier pass.
                    // For a cancelled flight, this leaves every mark false.
                    hideAllTiles()
                    updateTileVisibility(timeMillis, flightStatus)
                    fadeOutVisibleTiles()
                    super.showError()
                }

                // A cancelled status stops the receiver; any other status starts it so that
                // onClockTick keeps running.
                if (flightStatus.statusText?.startsWith("Cancelled", true) == true) {
                    stopReceiver()

                } else {
                    Timber.tag(TAG).d("Keep counting. Will Start monitoring ")
                    // Keep counting.
                    startReceiver()
                }
            } catch (e: Exception) {
                // Any failure, such as building FlightStatusColor, stops the receiver.
                Timber.tag(TAG).d(e.localizedMessage)
                stopReceiver()
            }
        } else {
            Timber.tag(TAG).d("Flight Info or Checking Start Time Null")
        }
    }

    /**
     * Repeats the startCountdown pass on every tick, without its null checks. If mFlightInfo is
     * null, the first try leaves -1 and the second throws. The throw is caught and reaches the
     * final stopReceiver.
     */
    override fun onClockTick() {
        super.onClockTick()

        var timeMillis = -1L
        try {
            timeMillis =
                DateTimeUtil.getUtcCalendar().timeInMillis - DateTimeUtil.parseUtcDateTime(
                    mFlightInfo!!.destOperatingTimes?.actual?.utc
                        ?: ""
                ) + TimeUnit.MINUTES.toMillis(1)
        } catch (e: Exception) {
            // Stays at -1 when the arrival time cannot be read.
        }
        try {
            val flightStatus = FlightStatusColor(mFlightInfo!!)

            if (isFirstScreenVisible) {
                updateTileVisibility(timeMillis, flightStatus)
                animateCollapseTiles()
            } else {
                hideAllTiles()
                updateTileVisibility(timeMillis, flightStatus)
                fadeOutVisibleTiles()
                super.showError()
            }

            if (flightStatus.statusText?.startsWith("Cancelled", true) == true) {
                // Flight Cancelled.
                stopReceiver()
            } else {
                if (timeMillis < 0) {
                    // Builds the time until arrival, shown as hours and then the leftover minutes.
                    // -5,400,000 ms gives "1:" and then 90 - 60 = 30, which logs as 1:30.
                    val hoursMinutes = TimeUnit.MILLISECONDS.toHours(-timeMillis).toString() + ":"
                    val minutes = (TimeUnit.MILLISECONDS.toMinutes(-timeMillis)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(-timeMillis)))
                    Timber.tag(TAG).d(
                        "%s%s",
                        "printPostTick. Time till No where...$hoursMinutes",
                        minutes
                    )
                }
            }
            // No tile is marked for visibility any more, so stop the timer.
            if (areAllTilesHidden()) {
                // Runs after the cancel check, so a cancelled flight may reach stopReceiver twice
                // in one tick.
                Timber.tag(TAG).d("Only Last Tile Visible, No point of Timer...")
                stopReceiver()
            }
            // A pass that finishes normally returns here, so only an exception reaches the
            // stopReceiver below.
            return
        } catch (e: Exception) {
            Timber.tag(TAG).d(e.localizedMessage)
        }
        stopReceiver()
    }

    /**
     * Clears the marks only; the views keep their current visibility.
     */
    private fun hideAllTiles() {
        generalInfoTile?.setMarkedForVisible(false)
        greeterToHeathrowTile?.setMarkedForVisible(false)
        landingTile?.setMarkedForVisible(false)
        customsSecurityTile?.setMarkedForVisible(false)
        whileYouWaitTile?.setMarkedForVisible(false)
    }

    /**
     * startCountdown runs before the flag is cleared, so it sees isFirstScreenVisible as it was on
     * entry. Later calls and ticks take the fade-out branch.
     */
    override fun showError() {
        startCountdown()
        isFirstScreenVisible = false
        isFirstProperLoadDone = true
    }

    /**
     * Rebuilds removalTimeMap from the card list and hands the response to each tile whose card is
     * listed. Tiles that were not created get nothing. Card identifiers that are not listed only
     * log.
     */
    @Suppress("NestedBlockDepth")
    override fun showJourneyDetails(userJourneyResponse: UserJourneyResponse) {
        if (removalTimeMap == null) {
            removalTimeMap = hashMapOf()
        }
        // Clearing the map drops entries from an earlier response. A card missing from the new
        // response therefore unmarks its tile on the next pass.
        removalTimeMap?.clear()
        // A null card list throws here, before the base class is told.
        for (cardInfo in userJourneyResponse.mUserJourneyCardInfoList!!) {
            when (cardInfo.cardIdentifier) {
                "MEET_N_GREET_FAQ_INFORMATION" -> {
                    // If the same identifier appears twice, the later card's removal time
                    // overwrites the earlier one, and the tile receives the response once per
                    // card.
                    removalTimeMap?.put(
                        "MEET_N_GREET_FAQ_INFORMATION",
                        cardInfo.moduleRemovalTime
                    )
                    generalInfoTile?.updateJourneyResponse(userJourneyResponse)
                }
                "MEET_N_GREET_GO_TO_HEATHROW" -> {
                    removalTimeMap?.put(
                        "MEET_N_GREET_GO_TO_HEATHROW",
                        cardInfo.moduleRemovalTime
                    )
                    greeterToHeathrowTile?.updateJourneyResponse(userJourneyResponse)
                }
                "MEET_N_GREET_ENJOY_HEATHROW" -> {
                    removalTimeMap?.put(
                        "MEET_N_GREET_ENJOY_HEATHROW",
                        cardInfo.moduleRemovalTime
                    )
                    whileYouWaitTile?.updateJourneyResponse(userJourneyResponse)
                }
                "MEET_N_GREET_LANDING" -> {
                    removalTimeMap?.put(
                        "MEET_N_GREET_LANDING",
                        cardInfo.moduleRemovalTime
                    )
                    landingTile?.updateJourneyResponse(userJourneyResponse)
                }
                "MEET_N_GREET_CUSTOMS_SECURITY" -> {
                    removalTimeMap?.put(
                        "MEET_N_GREET_CUSTOMS_SECURITY",
                        cardInfo.moduleRemovalTime
                    )
                    customsSecurityTile?.updateJourneyResponse(userJourneyResponse)
                }
                else -> Timber.tag(TAG).d("Removal Time inconsistent")
            }
        }
        // Called last, so the map is complete before the base class acts on the response.
        super.showJourneyDetails(userJourneyResponse)
    }

    override fun showJourney(departurePoint: String?, userJourneyResponse: UserJourneyResponse) {
        // Hands every loaded journey to the constructor's callback and does nothing else.
        userJourneyListener.onUserJourneyLoaded(userJourneyResponse)
    }

    /**
     * Passes the flight info only to the tiles whose card identifier appears in the response, then
     * lets the base class handle it.
     */
    @Suppress("NestedBlockDepth")
    override fun onFlightJourneyLoaded(
        flightInfo: FlightInfo,
        userJourneyResponse: UserJourneyResponse
    ) {
        // A null card list throws here, and the base class is never called.
        for (cardInfo in userJourneyResponse.mUserJourneyCardInfoList!!) {
            when (cardInfo.cardIdentifier) {
                "MEET_N_GREET_FAQ_INFORMATION" -> {
                    generalInfoTile?.updateFlightInfo(flightInfo)
                }
                "MEET_N_GREET_GO_TO_HEATHROW" -> {
                    greeterToHeathrowTile?.updateFlightInfo(flightInfo)
                }
                "MEET_N_GREET_ENJOY_HEATHROW" -> {
                    whileYouWaitTile?.updateFlightInfo(flightInfo)
                }
                "MEET_N_GREET_LANDING" -> {
                    landingTile?.updateFlightInfo(flightInfo)
                }
                "MEET_N_GREET_CUSTOMS_SECURITY" -> {
                    customsSecurityTile?.updateFlightInfo(flightInfo)
                }
                else -> Timber.tag(TAG).d("Removal Time inconsistent")
            }
        }
        super.onFlightJourneyLoaded(flightInfo, userJourneyResponse)
    }

    override fun initialize(
        tileParent: LinearLayout,
        subletsList: kotlin.Array<String>,
        weatherInfoCard: CardView?
    ) {
        Timber.tag(TAG).d("provideFooterParent")
        // Runs the base set-up first and then adds the tiles to the parent in createTiles order.
        super.initialize(tileParent, subletsList, weatherInfoCard)
        // 1. Create Base Tile List
        // 2. Setup Views with Data
        // 3. Add Them to layout
        val tileHandlerList = createTiles(subletsList)
        val iterator = tileHandlerList.iterator()
        while (iterator.hasNext()) {
            val baseGreetTileHandler = iterator.next()
            // getCreatedView is read after setupViews. A null view at this point throws, and the
            // remaining tiles are not added.
            baseGreetTileHandler.setupViews()
            val createdView = baseGreetTileHandler.getCreatedView()!!
            addViewToParent(createdView)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate, so this GREET value is the one that stays.
        mFlowInternals = JourneyType.GREET
    }

    override fun onDestroy() {
        // After this point, every ?. call on the tiles does nothing and removalTimeMap lookups
        // give null, until initialize and showJourneyDetails run again.
        super.onDestroy()
        generalInfoTile = null
        greeterToHeathrowTile = null
        landingTile = null
        customsSecurityTile = null
        whileYouWaitTile = null
        removalTimeMap?.clear()
        removalTimeMap = null
    }

    companion object {
        /**
         * The log tag used by every Timber call in this class.
         */
        private val TAG: String = GreetFooterProvider::class.java.simpleName
    }
}
