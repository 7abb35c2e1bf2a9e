/*
 * Drives the footer area of journey screens. It sends journey requests to a
 * BaseFooterProviderPresenter, answers that presenter's View callbacks, and reports footer state
 * through LocalBroadcastManager. Call order matters: initialize creates the presenter,
 * showInContext must supply the preference store before onResume or updateJourneyState read it,
 * and mFlowInternals must be set before updateJourneyState dispatches. The lifecycle callbacks
 * manage two receivers. A local one calls onUserAtAirport while the stored state says the user is
 * away. A system minute-tick one calls onClockTick while monitoring is requested. Helpers compare
 * HH:mm strings with London time.
 */
package com.alterio.heathrow.doortogate

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.home.GeneralHomeInfoUpdater
import com.alterio.heathrow.intent.FlierStateBroadcastIntent
import com.alterio.heathrow.intent.UpdateUserAirportStateBroadcastIntent
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.DateTimeUtil
import com.alterio.heathrow.util.extensions.TagUtils
import com.alterio.heathrow.util.extensions.ViewUtils
import com.alterio.heathrow.util.extensions.detachFromParent
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

/**
 * Subclasses supply onUserAtAirport and may override the open members. mContext is nullable, so UI
 * and broadcast steps are skipped when it is null; initialize is the exception and requires it.
 */
abstract class BaseFooterProvider(
    protected val mContext: Activity?,
    val lifecycle: Lifecycle,
    val fragmentManager: FragmentManager?
) : GeneralHomeInfoUpdater(lifecycle),
    BaseFooterProviderContract.View {

    // Journey Guidance Model/Presenter
    private var presenter: BaseFooterProviderPresenter? = null

    // Currently Viewed Flight Details
    protected var mFlightInfo: FlightInfo? = null

    // Where are we in the JourneyFlow
    protected var mFlowInternals: HeathrowConstants.JourneyType? = null

    // Local Broadcast Manager
    private var mLocalBroadcastManager: LocalBroadcastManager? = null

    // Broadcast Receiver for User State
    private var mUserAirportStateBroadcastReceiver: BroadcastReceiver? = null

    // Stored preferences
    private lateinit var mHeathrowPreference: HeathrowPreference

    // Parent Linear Layout to Inflate items into
    private var mParentLinearLayout: LinearLayout? = null

    // Card View for the weather info
    protected var mWeatherInfoCard: CardView? = null

    // These are variables used with flow
    private var userStateReceiverRegistered = false
    /**
     * Records whether tick monitoring is wanted. Unlike isTickMonitoringOngoing, it survives
     * onPause, so onResume can register the tick receiver again.
     */
    private var shouldMonitorTick = false

    override fun onCreate() {
        Timber.tag(TagUtils.getTag(this)).d("onCreate")
    }

    /**
     * The presenter stays null until this runs, and every presenter call is null-safe, so earlier
     * calls are dropped silently. This throws NullPointerException if mContext is null.
     */
    open fun initialize(
        linearLayout: LinearLayout,
        subletsList: Array<String>,
        weatherInfoCard: CardView?
    ) {
        this.mParentLinearLayout = linearLayout
        this@BaseFooterProvider.mWeatherInfoCard = weatherInfoCard
        presenter = BaseFooterProviderPresenter(this, mContext!!.applicationContext)
        presenter?.onCreate()
    }

    fun addViewToParent(view: View) {
        // Detaching first lets a view that already has a parent be moved here; addView throws
        // IllegalStateException for a child that still has a parent.
        ViewUtils.detachFromParent(view)
        mParentLinearLayout?.addView(view)
    }


    /**
     * isFirstProperLoadDone stays true until the first updateJourneyState call, and onDestroy sets
     * it true again. Only that first call takes screenLoad as given.
     */
    protected var isFirstScreenVisible = false
    protected var isFirstProperLoadDone = true

    open fun updateJourneyState(
        flightInfo: FlightInfo,
        screenLoad: Boolean,
        terminal: String,
        flightDate: String,
        isCardRemovalRequired: Boolean
    ) {
        mFlightInfo = flightInfo
        isFirstScreenVisible = screenLoad
        // Example: a first call with screenLoad=false leaves isFirstScreenVisible false. A second
        // call with screenLoad=false sets it true, because the flag is now false.
        if (!isFirstProperLoadDone) {// After the first proper load it is true irrespective of the screen load
            isFirstScreenVisible =
                true
        } else {
            isFirstScreenVisible = screenLoad
        }
        isFirstProperLoadDone = false
        dispatchJourneyApiCall(terminal, flightDate, isCardRemovalRequired)
        // Each new journey state cancels tick monitoring, and shouldMonitorTick is cleared as
        // well; startReceiver must be called again to resume it.
        stopReceiver()
    }

    protected fun stopReceiver() {
        shouldMonitorTick = false
        unregisterTimeTickReceiver()
    }

    protected fun startReceiver() {
        shouldMonitorTick = true
        // This guard matters because registerTimeTickReceiver replaces mTimeTickReceiver. A second
        // registration would orphan the first receiver, which could then never be unregistered.
        if (!isTickMonitoringOngoing)
            registerTimeTickReceiver()
        else
            Timber.tag(TagUtils.getTag(this)).w("startReceiver Already Monitoring")
    }

    /**
     * Nothing is sent when mContext or stringResId is null. stringResId is a String here and goes
     * into the broadcast as is, together with the footer_message text.
     */
    override fun showFooterMessage(stringResId: String?, drawableResId: Int) {
        mContext?.let {
            val callingFlightClass =
                it.getString(AppResources.StringRes.footer_message)
            callingFlightClass?.let {
                if (stringResId != null) {
                    broadcastFlierStateMessage(callingFlightClass, stringResId, drawableResId)
                }
            }
        }
    }

    /**
     * Supplies the broadcast manager and the lateinit preference store. onResume and
     * dispatchJourneyApiCall read mHeathrowPreference, so this must run first or the access
     * throws.
     */
    override fun showInContext(context: Context) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(
            context
        )
        mHeathrowPreference = HeathrowPreference(
            context
        )
    }

    override fun showError() {
        hideLoading()
    }

    /**
     * Errors and the end of loading are handled alike: both send a FlierStateBroadcastIntent with
     * show=false.
     */
    override fun hideLoading() {
        broadcastFlierState()
    }


    override fun showEmptyState() {
        Timber.d(TagUtils.getTag(this),"checkForGeoLocation BaseFooterProvider")
    }

    override fun showRetry() {

    }

    override fun showJourneyDetails(userJourneyResponse: UserJourneyResponse) {
        // Throws NullPointerException when no flight is stored, that is before updateJourneyState
        // or after onDestroy.
        onFlightJourneyLoaded(mFlightInfo!!, userJourneyResponse)
    }

    /**
     * The default only logs the flight and calls presenter.onFooterClicked; it is open for
     * subclasses.
     */
    open fun onFlightJourneyLoaded(
        flightInfo: FlightInfo,
        userJourneyResponse: UserJourneyResponse
    ) {
        Timber.tag(TagUtils.getTag(this)).d(flightInfo.toString())
        presenter?.onFooterClicked()
    }

    override fun onResume() {
        Timber.tag(TagUtils.getTag(this)).d("onResume")
        presenter?.onResume()
        //To Handle the state if user not at airport
        if (mUserAirportStateBroadcastReceiver == null) {
            mUserAirportStateBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        Timber.d("Is user at airport : True")
                        onUserAtAirport()
                    }
                }
            }
        }

        //Broadcast Notifications
        if (!mHeathrowPreference.isUserAtAirport) {
            // This flag ensures onPause unregisters only a receiver that was actually registered,
            // that is one registered while the user was stored as away from the airport.
            userStateReceiverRegistered = true
            mLocalBroadcastManager?.registerReceiver(
                mUserAirportStateBroadcastReceiver!!, UpdateUserAirportStateBroadcastIntent.createIntentFilter()
            )
        }
        // shouldJourneyRefreshed is false during the first onResume, so this branch runs only on
        // later resumes, and only when a flight is loaded; it then cancels tick monitoring
        // outright. Otherwise a tick receiver dropped by onPause is restored if monitoring is
        // still wanted.
        if (shouldJourneyRefreshed && mFlightInfo != null) {
            isFirstScreenVisible = true
            stopReceiver()
        } else if (shouldMonitorTick && !isTickMonitoringOngoing) {
            registerTimeTickReceiver()
        }
        shouldJourneyRefreshed = true
    }

    abstract fun onUserAtAirport()

    override fun onPause() {
        Timber.tag(TagUtils.getTag(this)).d("onPause")

        hideLoading()


        presenter?.onPause()



        // onPause releases both receivers but leaves shouldMonitorTick unchanged, which is what
        // lets onResume restore tick monitoring.
        if (userStateReceiverRegistered) {
            userStateReceiverRegistered = false
            mUserAirportStateBroadcastReceiver?.let {
                mLocalBroadcastManager?.unregisterReceiver(
                    mUserAirportStateBroadcastReceiver!!
                )
            }
        }
        // Cleared so that the next onResume builds a fresh receiver.
        mUserAirportStateBroadcastReceiver = null

        unregisterTimeTickReceiver()
    }


    /**
     * Returns fields to their initial values, including isFirstProperLoadDone=true, so a reused
     * instance treats its next updateJourneyState as the first. It unregisters no receiver itself;
     * that is done in onPause.
     */
    override fun onDestroy() {
        Timber.tag(TagUtils.getTag(this)).d("onDestroy")
        presenter?.onDestroy()
        mParentLinearLayout = null
        mFlightInfo = null
        presenter = null
        shouldMonitorTick = false
        isTickMonitoringOngoing = false
        mTimeTickReceiver = null
        isFirstScreenVisible = false
        isFirstProperLoadDone = true
        mWeatherInfoCard = null
        mFlowInternals = null
    }

    /**
     * True from registerTimeTickReceiver until unregisterTimeTickReceiver. It is set even when
     * mContext is null and nothing was registered.
     */
    private var isTickMonitoringOngoing = false

    // Broadcast Receiver for when the Clock Ticks : Timetick
    private var mTimeTickReceiver: BroadcastReceiver? = null

    private fun unregisterTimeTickReceiver() {
        if (isTickMonitoringOngoing) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered. That exception and any other are logged and swallowed, and the flag
            // is cleared either way.
            try {
                mTimeTickReceiver?.let {
                    mContext?.unregisterReceiver(mTimeTickReceiver)
                }
            } catch (e: java.lang.IllegalArgumentException) {
                Timber.d(
                    TagUtils.getTag(this),
                    "No Receiver Subscribed. App has no Internet to begin with. Rare case of app launch and stop"
                )
            } catch (e: Exception) {
                Timber.tag(TagUtils.getTag(this)).d("Unknown error.")
            }
        }
        isTickMonitoringOngoing = false
    }

    /**
     * Runs once a minute while the tick receiver is registered; subclasses can override it to
     * refresh time-based content.
     */
    protected open fun onClockTick() {
        Timber.tag(TagUtils.getTag(this)).d("Clock has ticked")
    }

    private fun registerTimeTickReceiver() {
        // Every call replaces the stored reference with a new instance. ACTION_TIME_TICK is
        // delivered each minute, and only to receivers registered at runtime like this one.
        mTimeTickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onClockTick()
            }
        }
        mContext?.registerReceiver(
            mTimeTickReceiver,
            IntentFilter(Intent.ACTION_TIME_TICK)
        )
        isTickMonitoringOngoing = true
    }

    /**
     * show defaults to false, and hideLoading, the only caller, relies on that default.
     */
    private fun broadcastFlierState(show: Boolean = false) {
        mContext?.run {
            LocalBroadcastManager.getInstance(this)
        }?.let {
            it.sendBroadcast(
                FlierStateBroadcastIntent(
                    show
                )
            )
        }
    }

    private fun broadcastFlierStateMessage(
        message: String,
        stringResId: String,
        drawableResId: Int
    ) {
        mContext?.run {
            LocalBroadcastManager.getInstance(this)
        }?.let {
            it.sendBroadcast(
                FlierStateBroadcastIntent(
                    message,
                    stringResId,
                    drawableResId
                )
            )
        }
    }

    /**
     * All three strings must be two-digit HH:mm, or LocalTime.parse throws DateTimeParseException.
     * Wrap example: for 23:30→00:10, 23:45 and 00:05 return true, while 12:00 and exactly 23:30
     * return false. When start equals end, every minute except that one returns true.
     */
    fun isWithinJourneyWindow(startTime: String, endTime: String): Boolean {
        val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale.UK)
        val startTimeInstant = LocalTime.parse(startTime, formatter)
        val endTimeInstant = LocalTime.parse(endTime, formatter)
        val currentTimeInstant = LocalTime.parse(DateTimeUtil.getLondonTimeString(), formatter)
        // Same-day example, 11:30→13:00: 12:00 is true. 11:30 is true only through the string
        // match, since toString of a seconds-free LocalTime gives "11:30". 13:00 is false, so the
        // start is inclusive and the end exclusive.
        return if (endTimeInstant.isAfter(startTimeInstant)) {
            //endTime is after startTime - same day for example 11:30 ->13:00
            (startTimeInstant.isBefore(currentTimeInstant) && endTimeInstant.isAfter(
                currentTimeInstant
            )) || startTime == currentTimeInstant.toString()
        } else {
            //endTime is before startTime - new day . Eg 23:30 -> 00:10
            currentTimeInstant.isAfter(startTimeInstant) || currentTimeInstant.isBefore(
                endTimeInstant
            )
        }
    }

    /**
     * Equal times give false. This is the same test isWithinJourneyWindow uses to choose its
     * branch.
     */
    fun isEndAfterStart(startTime: String, endTime: String): Boolean {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.UK)
        val startTimeInstant: LocalTime = LocalTime.parse(startTime, formatter)
        val endTimeInstant: LocalTime = LocalTime.parse(endTime, formatter)
        return endTimeInstant.isAfter(startTimeInstant)
    }

    /**
     * False until the first onResume ends, then true for good; onDestroy does not reset it.
     */
    private var shouldJourneyRefreshed = false


    /**
     * mFlowInternals must be set beforehand: if it is null, ?.equals yields null and !! throws
     * NullPointerException. A non-null type that matches none of the four cases is logged, and the
     * host Activity is finished.
     */
    private fun dispatchJourneyApiCall(
        terminal: String,
        flightDate: String,
        isCardRemovalRequired: Boolean
    ) {
        // Location is passed on only when card removal is requested and all three stored values
        // are set. An iaLat or iaLong of "0.0" or an empty iaFloorId means unset, so the
        // no-argument presenter calls are used instead.
        if (!isCardRemovalRequired || mHeathrowPreference.iaLat == "0.0" || mHeathrowPreference.iaLong == "0.0" || mHeathrowPreference.iaFloorId.isEmpty()) {
            // Without location, DEPARTURE calls loadUserJourney, ARRIVAL calls refreshJourney,
            // GREET calls openMap and CONNECTION calls showLoading.
            if (mFlowInternals?.equals(HeathrowConstants.JourneyType.DEPARTURE)!!) {
                Timber.d(HeathrowConstants.JourneyType.DEPARTURE.toString() + " API called")
                presenter?.loadUserJourney()
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.ARRIVAL)!!) {
                Timber.d(HeathrowConstants.JourneyType.ARRIVAL.toString() + " API called")
                presenter?.refreshJourney()
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.GREET)!!) {
                Timber.d(HeathrowConstants.JourneyType.GREET.toString() + " API called")
                presenter?.openMap()
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.CONNECTION)!!) {
                Timber.d(HeathrowConstants.JourneyType.CONNECTION.toString() + " API called")
                presenter?.showLoading()
            } else {
                Timber.tag(TagUtils.getTag(this)).d("Incorrect State of Journey Internals")
                mContext?.finish()
            }
        } else {
            // With location, DEPARTURE calls showGateDetails, ARRIVAL calls showFooterLinks, GREET
            // calls showTerminalDetails and CONNECTION calls showDoorDetails. Each gets terminal,
            // flightDate and the three stored location values.
            if (mFlowInternals?.equals(HeathrowConstants.JourneyType.DEPARTURE)!!) {
                Timber.d(
                    HeathrowConstants.JourneyType.DEPARTURE.toString() + " API called " + terminal + " , " + flightDate + " ," + mHeathrowPreference.iaLat + ", " + mHeathrowPreference.iaLong + ", " + mHeathrowPreference.iaFloorId
                )
                presenter?.showGateDetails(
                    terminal,
                    flightDate,
                    mHeathrowPreference.iaLat,
                    mHeathrowPreference.iaLong,
                    mHeathrowPreference.iaFloorId
                )
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.ARRIVAL)!!) {
                Timber.d(
                    HeathrowConstants.JourneyType.ARRIVAL.toString() + " API called " + terminal + " , " + flightDate + " ," + mHeathrowPreference.iaLat + ", " + mHeathrowPreference.iaLong + ", " + mHeathrowPreference.iaFloorId
                )
                presenter?.showFooterLinks(
                    terminal,
                    flightDate,
                    mHeathrowPreference.iaLat,
                    mHeathrowPreference.iaLong,
                    mHeathrowPreference.iaFloorId
                )
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.GREET)!!) {
                Timber.d(
                    HeathrowConstants.JourneyType.GREET.toString() + " API called " + terminal + " , " + flightDate + " ," + mHeathrowPreference.iaLat + ", " + mHeathrowPreference.iaLong + ", " + mHeathrowPreference.iaFloorId
                )
                presenter?.showTerminalDetails(
                    terminal,
                    flightDate,
                    mHeathrowPreference.iaLat,
                    mHeathrowPreference.iaLong,
                    mHeathrowPreference.iaFloorId
                )
            } else if (mFlowInternals?.equals(HeathrowConstants.JourneyType.CONNECTION)!!) {
                Timber.d(
                    HeathrowConstants.JourneyType.CONNECTION.toString() + " API called " + terminal + " , " + flightDate + " ," + mHeathrowPreference.iaLat + ", " + mHeathrowPreference.iaLong + ", " + mHeathrowPreference.iaFloorId
                )
                presenter?.showDoorDetails(
                    terminal,
                    flightDate,
                    mHeathrowPreference.iaLat,
                    mHeathrowPreference.iaLong,
                    mHeathrowPreference.iaFloorId
                )
            } else {
                Timber.tag(TagUtils.getTag(this)).d("Incorrect State of Journey Internals")
                mContext?.finish()
            }
        }
    }


}
