/*
 * Base class for home-screen journey tiles. It inflates one tile layout, holds the flight and
 * journey data that callers push in, and keeps a minute-tick broadcast receiver in step with the
 * pause, resume and destroy overrides. It also offers helpers that subclasses share for formatting
 * times, colouring countdown text, styling link rows and opening browsers, web views and reward
 * screens. setupViews must run before setIndicatorPosition or the body container does anything,
 * because the view fields stay null until it inflates the layout. Subclasses hook in through
 * handleMainStatusView, which fills the body, and onClockTick, which runs each minute after
 * startTickMonitoring is called.
 */
package com.alterio.heathrow.doortogate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.airbnb.paris.Paris
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.db.FlightInfo
import com.alterio.heathrow.home.GeneralHomeInfoUpdater
import com.alterio.heathrow.home.container.HomeTab
import com.alterio.heathrow.intent.HomeIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.SecurityQueueWaitTime
import com.alterio.heathrow.json.UserJourneyLinks
import com.alterio.heathrow.json.UserJourneyResponse
import com.alterio.heathrow.reward.joinhr.JoinHRActivity
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.FlightStatusColor
import com.dorvomex.sdk.llpublic.LLLatLng
import app.analytics.AnalyticsLogger
import app.storage.SessionStore
import com.alterio.heathrow.util.extensions.hideView
import com.alterio.heathrow.util.extensions.inflate
import com.alterio.heathrow.util.extensions.showView
import styling.ImageStyler
import styling.LayoutStyler
import styling.TextStyler
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * The context may be null. View inflation, receiver registration and activity launches that go
 * through context?. are then skipped and do not fail.
 */
open class BaseTileHandler(private val context: Context?, lifecycle: Lifecycle) :
    GeneralHomeInfoUpdater(lifecycle) {

    /**
     * Flight Info
     */
    private var flightInfo: FlightInfo? = null

    /**
     *  Journey Info
     */
    private var userJourneyResponse: UserJourneyResponse? = null

    /**
     * Main Common Used Tile Items View
     */
    private var createdView: View? = null

    /**
     * Progress Indicator Progress Line View
     */
    private var progressIndicatingView: LinearLayout? = null

    /**
     * Body Container of the tile
     */
    protected var mainContentBodyView: LinearLayout? = null


    /**
     * Used to determine if this view is ready to be visible
     */
    private var markedForVisible: Boolean = false

    protected fun getContext(): Context? {
        return context
    }

    fun isMarkedForVisible(): Boolean {
        return markedForVisible
    }

    fun setMarkedForVisible(value: Boolean) {
        markedForVisible = value
    }

    /**
     * Built once, at construction. It is null when the context is null, and setRewardClickListener
     * then takes the Join HR branch.
     */
    private val rewardPreferences: SessionStore? = context?.let { SessionStore(it) }

    /**
     * Set by setLocation. In this class the location and floor are only read by that method's log
     * line.
     */
    private var mLatLng: LLLatLng? = null
    private var mFloorId: String? = null
    /**
     * Use this to only show/hide progress indicators.
     */
    fun setIndicatorPosition(indicator: HeathrowConstants.TilePosition) {
        progressIndicatingView?.removeAllViews()

        when (indicator) {
            HeathrowConstants.TilePosition.POSITION_SINGULAR -> {
                progressIndicatingView?.addView(inflateView(R.layout.view_progress_indicator_singular))
            }
            HeathrowConstants.TilePosition.POSITION_TOP -> {
                progressIndicatingView?.addView(inflateView(R.layout.view_progress_indicator_top))
            }
            HeathrowConstants.TilePosition.POSITION_MIDDLE -> {
                progressIndicatingView?.addView(inflateView(R.layout.view_progress_indicator_middle))
            }
            HeathrowConstants.TilePosition.POSITION_END -> {
                progressIndicatingView?.addView(inflateView(R.layout.view_progress_indicator_bottom))
            }
        }
    }

    /**
     * Use this to handle Main Status Views for individual Tiles
     */
    protected open fun handleMainStatusView(mainContentBodyView: LinearLayout?) {
        Timber.tag(TAG).i("handleMainStatusView")
    }

    open fun updateFlightInfo(flightInfo: FlightInfo) {
        this.flightInfo = flightInfo
    }

    open fun updateJourneyResponse(journeyResponse: UserJourneyResponse) {
        this.userJourneyResponse = journeyResponse
    }

    fun setLocation(
        mLatLng: LLLatLng,
        mFloorId: String
    ) {
        this.mLatLng = mLatLng
        this.mFloorId = mFloorId
        Timber.i("02 latitude:" + mLatLng?.latitude + ",longitude: " + mLatLng?.longitude + ", levelID: " + mFloorId)

    }

    /**
     * Each call inflates a new tile and repoints all three view fields. Calling setupViews twice
     * therefore drops the first tile and any body content a subclass added to it.
     */
    private fun initViews() {
        createdView = context?.inflate(R.layout.hp_view_body_tile)
        progressIndicatingView = createdView?.findViewById<LinearLayout>(R.id.ll_progress_indicator)
        mainContentBodyView = createdView?.findViewById<LinearLayout>(R.id.ll_main_content_body)
    }



    override fun onCreate() {
        Timber.tag(TAG).i("onCreate")
    }

    /**
     * Clears every view and data reference. It also resets both tick flags, so a later onResume
     * will not register a receiver again until startTickMonitoring is called.
     */
    override fun onDestroy() {
        Timber.tag(TAG).i("onDestroy")

        flightInfo = null
        userJourneyResponse = null
        createdView = null
        progressIndicatingView = null
        mainContentBodyView = null
        markedForVisible = false
        shouldMonitorTick = false
        isTickMonitoringOngoing = false
        mTimeTickReceiver = null
    }

    override fun onPause() {
        Timber.tag(TAG).i("onPause")
        // The receiver is unregistered, but shouldMonitorTick is kept. This lets onResume restart
        // ticks for a tile that asked for them. This handler's hashCode is then passed to the
        // request manager's dispose.
        stopTickReceiver()
        getRequestManager().dispose(hashCode())
    }

    override fun onResume() {
        Timber.tag(TAG).i("onResume")

        // Restarts only when ticks were requested and no receiver is active. The second check
        // stops a duplicate registration.
        if (shouldMonitorTick && !isTickMonitoringOngoing) {
            startTickReceiver()
        }
    }

    fun getCreatedView(): View? {
        return createdView
    }

    /**
     * Used internally to setup inflated payload views
     */
    fun setupViews() {
        // initViews must run first, because the next two steps use the views it looks up. The
        // hidden placeholder goes into the progress column before the subclass fills the body.
        initViews()
        addPlaceholderView()
        handleMainStatusView(mainContentBodyView)
    }

    protected fun getResources(): Resources? {
        return context?.resources
    }

    /**
     * Use this method if you want the view to be inflated as the body content.
     */
    protected fun inflateView(layoutResourceId: Int): View? {
        return context?.inflate(layoutResourceId)
    }

    protected fun getFlightInfo(): FlightInfo? {
        return flightInfo
    }

    protected fun setFlightInfo(flightInfo: FlightInfo?) {
        this.flightInfo = flightInfo
    }

    protected fun getUserJourneyResponse(): UserJourneyResponse? {
        return userJourneyResponse
    }

    protected fun setUserJourneyResponse(response: UserJourneyResponse?) {
        userJourneyResponse = response
    }

    /**
     * Tries the actual, estimated and scheduled local arrival strings in that order, and the first
     * that parses wins. A null string or a format mismatch throws inside the try and moves on to
     * the next source. Both formats use the default zone, so the wall-clock time is re-emitted
     * unchanged: hour 07 and minute 05 become "7:05". Returns null when all three fail.
     */
    protected fun getFlightTime(flightData: FlightInfo): String? {
        var timerText: String? = null
        //Try landed
        try {
            val pattern = "yyyy-MM-dd'T'HH:mm:ss"
            val simpleDateFormat =
                SimpleDateFormat(pattern, Locale.getDefault()) //in current default timezone
            // DateFormat.parse(String) only needs the start of the text to match, so any
            // characters after the seconds are ignored.
            val date = simpleDateFormat.parse(flightData.destOperatingTimes?.actual?.local)
            //Create the formatter based on the local default timezone
            val dateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
            timerText = date?.let { dateFormat.format(it) }
        } catch (e: Exception) {
            Timber.tag(TAG).d(e.localizedMessage)
        }

        //Try estimated
        if (timerText == null) {
            try {
                val pattern = "yyyy-MM-dd'T'HH:mm:ss"
                val simpleDateFormat =
                    SimpleDateFormat(pattern, Locale.getDefault()) //in current default timezone
                val date = simpleDateFormat.parse(
                    flightData.destOperatingTimes?.estimated?.local
                )
                //Create the formatter based on the local default timezone
                val dateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                timerText = date?.let { dateFormat.format(it) }
            } catch (e: Exception) {
                Timber.tag(TAG).d(e.localizedMessage)
            }
        }

        //Try scheduled
        if (timerText == null) {
            try {
                val pattern = "yyyy-MM-dd'T'HH:mm:ss"
                val simpleDateFormat =
                    SimpleDateFormat(pattern, Locale.getDefault()) //in current default timezone
                val date = simpleDateFormat.parse(
                    flightData.destOperatingTimes?.scheduled?.local
                )
                //Create the formatter based on the local default timezone
                val dateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
                timerText = date?.let { dateFormat.format(it) }
            } catch (ex: Exception) {
                Timber.tag(TAG).d(ex.localizedMessage)
            }
        }

        return timerText
    }

    /**
     * Helper method to Add progress line indicator view if needed
     */
    private fun addPlaceholderView() {
        val linearLayout = progressIndicatingView
        linearLayout?.let {
            val placeholderView = inflateView(R.layout.view_progress_indicator_singular)
            placeholderView?.visibility = View.GONE
            linearLayout.addView(placeholderView)
        }
    }

    /**
     * A new anonymous receiver is created on every start, and the previous reference is
     * overwritten.
     */
    private var mTimeTickReceiver: BroadcastReceiver? = null

    /**
     * Records whether ticks are wanted, separately from whether a receiver is registered. This
     * lets a pause unregister without forgetting the request.
     */
    private var shouldMonitorTick: Boolean = false

    private var isTickMonitoringOngoing: Boolean = false

    /**
     * Called from the receiver's onReceive on each ACTION_TIME_TICK, which the system sends once a
     * minute. Subclasses override it to refresh countdowns.
     */
    protected open fun onClockTick() {
        Timber.tag(TAG).i("Clock has ticked")
    }

    /**
     * ACTION_TIME_TICK can only be received by a receiver registered at runtime, hence
     * registerReceiver rather than a manifest entry. Callers check isTickMonitoringOngoing first.
     * Without that check, a second receiver would be registered and the first reference lost.
     */
    private fun startTickReceiver() {
        mTimeTickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                onClockTick()
            }
        }

        context?.registerReceiver(mTimeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        // Set even when context is null and nothing was registered. stopTickReceiver then hits the
        // caught exception path or skips.
        isTickMonitoringOngoing = true
    }

    private fun stopTickReceiver() {
        if (isTickMonitoringOngoing) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is logged and swallowed.
            try {
                mTimeTickReceiver?.let { context?.unregisterReceiver(it) }
            } catch (e: IllegalArgumentException) {
                Timber.d(
                    TAG,
                    "No Receiver Subscribed. " +
                            "App has no Internet to begin with. Rare case of app launch and stop"
                )
            } catch (e: Exception) {
                Timber.tag(TAG).d("Unknown error.")
            }
        }
        // Cleared whatever the outcome, so the next start registers afresh.
        isTickMonitoringOngoing = false
    }

    /**
     * A second call while already registered only logs a warning.
     */
    protected fun startTickMonitoring() {
        shouldMonitorTick = true

        if (!isTickMonitoringOngoing) {
            startTickReceiver()
        } else {
            Timber.tag(TAG).w("startReceiver Already Monitoring")
        }
    }

    /**
     * Clears the request first, so neither onResume nor later code restarts the receiver.
     */
    protected fun stopTickMonitoring() {
        shouldMonitorTick = false
        stopTickReceiver()
    }

    /**
     * The inconvenience message takes priority over the error message. When both are null or
     * empty, the view's text and visibility are left unchanged.
     */
    fun showQueueWaitTime(
        txtInconvenience: TextView?,
        flightInfoData: FlightInfo,
        index: Int,
        securityQueueWaitTime: SecurityQueueWaitTime,
    ) {
        if (!securityQueueWaitTime.inconvenienceMessage.isNullOrEmpty()) {
            txtInconvenience?.showView()
            txtInconvenience?.text = securityQueueWaitTime.inconvenienceMessage

        } else if (!securityQueueWaitTime.errorMessage.isNullOrEmpty()) {
            txtInconvenience?.showView()
            txtInconvenience?.text = securityQueueWaitTime.errorMessage
        }
    }

    /**
     * Puts the toggle into its collapsed look: the container is hidden and the arrow points left.
     * animateExpand reverses both.
     */
    fun setToggleArrowIcon(llToggler: LinearLayoutCompat?, ivToggleArow: ImageView?) {
        llToggler?.hideView()
        ivToggleArow?.setImageResource(R.drawable.left_arrow_white)
    }

    /**
     * index must be within linkItems, or the lookup throws IndexOutOfBoundsException.
     */
    fun bindLinkItem(
        rlCta: RelativeLayout?,
        tvCta: TextView?,
        linkItems: ArrayList<UserJourneyLinks>,
        index: Int,
        ivCta: ImageView?,
        divTop: View?,
        divBottom: View?,
    ) {
        // Only the exact theme name "light" selects the light styles. Any other name gets the dark
        // styles and also hides both dividers.
        if (linkItems[index].theme.name == "light") {
            rlCta?.let { LayoutStyler.applyStyle(it, R.style.LightLinkLayoutStyle) }
            tvCta?.let { TextStyler.applyStyle(it, R.style.LightLinkTextStyle) }
            ivCta?.let { ImageStyler.applyStyle(it, R.style.LightLinkImageStyle) }
        } else {
            rlCta?.let { LayoutStyler.applyStyle(it, R.style.DarkLinkLayoutStyle) }
            tvCta?.let { TextStyler.applyStyle(it, R.style.DarkLinkTextStyle) }
            ivCta?.let { ImageStyler.applyStyle(it, R.style.DarkLinkImageStyle) }
            divTop?.let { it.hideView() }
            divBottom?.let { it.hideView() }
        }

        rlCta?.visibility = View.VISIBLE
        tvCta?.text = linkItems[index].name
        // Set the tag for the index
        rlCta?.tag = index

    }

    /**
     * Identifiers other than the two handled strings are ignored, so the click does nothing.
     */
    fun onLinkClicked(linkItems: ArrayList<UserJourneyLinks>, index: Int, firebaseScreenName: String?) {
        when (linkItems[index].linkIdentifier) {
            "BROWSER_REDIRECTION_INTERNAL" -> {
                // A null or empty screen name is passed on as an empty string.
                this.openWebView(
                    linkItems[index].webViewTitle,
                    linkItems[index].url,
                    if(firebaseScreenName.isNullOrEmpty()) "" else firebaseScreenName as String,
                    "general web view tracking"
                )
            }
            "BROWSER_REDIRECTION_EXTERNAL" -> {
                this.openUrl(linkItems[index].url, context)
            }
        }

    }

    /**
     * URLUtil.isValidUrl mainly checks for a known scheme prefix. Failing URLs produce a toast
     * instead of an intent.
     */
    private fun openUrl(url: String, context: Context?) {
        try {
            if (!URLUtil.isValidUrl(url)) {
                Toast.makeText(
                    context,
                    context?.resources?.getString(R.string.tp_error_message_invalid_url), Toast.LENGTH_LONG
                )
                    .show()
            } else {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = Uri.parse(url)
                context?.startActivity(viewIntent)
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            Toast.makeText(
                context, context?.resources?.getString(R.string.tp_error_message_other),
                Toast.LENGTH_LONG
            ).show()
        }
    }
    /**
     * Returns null whenever the context is not a TransitionTimerActivity. The private val context
     * allows the smart cast.
     */
    protected fun getFirebaseTracker(): AnalyticsLogger? {
        return if (context is TransitionTimerActivity) {
            context.firebaseTracker
        } else null
    }

    protected fun applyLayoutStyle(showNoBottomLineStyle: Boolean, rlSingularBodyContainer: RelativeLayout?) {
        if (rlSingularBodyContainer == null) return
        // true selects the style without a bottom divider line, and false selects the style with
        // one.
        if (showNoBottomLineStyle) {
            Paris.style(rlSingularBodyContainer)
                .apply(R.style.LightLayoutWOBottomLine)
        } else
            Paris.style(rlSingularBodyContainer)
                .apply(R.style.LightLayoutWithBottomLine)
    }

    protected fun openWebView(heading: String, urlString: String, firebaseScreenName: String, webViewTrackingCodeType : String) {
        //get and add trackingCodeValue as suffix to be passed to webview
        val url = urlString + AdobeAnalyticsGateway.getCampaignSuffix(webViewTrackingCodeType)

        Timber.tag(TAG).i("Link to open in Browser $url")

        context?.startActivity(
            WebViewIntent(
                context,
                heading,
                url,
                false,
                firebaseScreenName
            )
        )
    }

    /**
     * The colour is chosen from the remaining time, and then every occurrence of word is made bold
     * and coloured. Examples: 1 hour and any minutes gives greenjourney; 0 hours and 45 minutes
     * gives greenjourney; 0 and 20 gives orange; 0 and 10 gives orange, because the orange test is
     * checked first; 0 and 5, or negative minutes, gives negative_nav_button_color.
     */
    protected fun highlightWord(text: String, word: String, hours: Long, minutes: Long): Spannable {
        val span: Spannable = SpannableString(text)
        val countHours = hours.toInt()
        val countHourMinutes = minutes.toInt()
        val color =
            if (countHours > 0 || (countHours <= 0 && countHourMinutes > 30)) {
                ContextCompat.getColor(context!!, R.color.greenjourney)
            } else if (countHours <= 0 && countHourMinutes <= 30 && countHourMinutes >= 10) {
                ContextCompat.getColor(context!!, R.color.orange)
            } else if (countHours <= 0 && countHourMinutes <= 30 && countHourMinutes <= 10) {
                ContextCompat.getColor(context!!, R.color.negative_nav_button_color)
            } else {
                ContextCompat.getColor(context!!, R.color.greenjourney)
            }
        var i = 0
        // Moving i past each match makes the search non-overlapping. The loop ends when indexOf
        // returns -1.
        while (i > -1) {
            i = text.indexOf(word, i)
            if (i > -1) {
                span.setSpan(ForegroundColorSpan(color), i, i + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    i,
                    i + word.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                i += word.length
            }
        }
        return span
    }

    /**
     * Zero or negative hours give an empty string. One or more hours give the min_to_board_heading
     * text plus a trailing space. For example, 2 becomes that text with 2 and a space, ready to be
     * joined with formatMinutes.
     */
    protected fun formatHours(countHours: Long): String {
        var hours = ""
        if (countHours <= 0) {
            Timber.tag(TAG).i("No Changes needed, Value Already Correct")
        } else if (countHours >= 1) {
            hours = getResources()?.getString(
                R.string.min_to_board_heading,
                countHours
            )!!
        } else {
            Timber.tag(TAG).d("Hrs have inconsistent value, going with default")
        }
        if (hours != "") {
            hours = "$hours "
        }
        return hours
    }

    protected fun formatMinutes(countMins: Long): String {
        // Both branches produce the same text, so zero and negative minutes are formatted too. For
        // example, 0 becomes countdown_mins with 0.
        val hours = when {
            countMins <= 0 -> {
                getResources()?.getString(
                    R.string.countdown_mins,
                    countMins
                )!!
            }
            countMins >= 1 -> {
                getResources()?.getString(
                    R.string.countdown_mins,
                    countMins
                )!!
            }
            else -> {
                Timber.tag(TAG).d("Mins have inconsistent value, going with default")
                ""
            }
        }
        return hours
    }

    /**
     * The gate or facility number comes from a FlightStatusColor built from the same flight.
     */
    protected fun getFormattedFlightInfo(flightData: FlightInfo): String? {
        val formatFlightInfo = FlightStatusColor(flightData)
        return formatFlightInfo.gateFacilityNumber
    }

    /**
     * The activity receives the Join HR result under request code 302 in its onActivityResult.
     */
    private fun openJoinHrForResult(activity: Activity?, view: View?) {
        activity?.startActivityForResult(
            Intent(activity, JoinHRActivity::class.java),
            302
        )
    }

    /**
     * The reward tab is opened through HomeIntent with FLAG_ACTIVITY_NEW_TASK.
     */
    private fun openRewardHome(activity: Activity?, view: View?) {
        activity?.let {
            activity.startActivity(HomeIntent(activity, HomeTab.REWARD).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    // Opens Join HR when no customer is stored, otherwise the reward tab
    fun setRewardClickListener(activity: Activity?, linkMHRLayout: RelativeLayout?) {
        // The customer is checked only when the listener is attached. Signing in later does not
        // change this listener until the method is called again.
        if (rewardPreferences?.customer == null) {
            linkMHRLayout?.setOnClickListener {
                openJoinHrForResult(activity, it)
            }

        } else {
            linkMHRLayout?.setOnClickListener {
                openRewardHome(activity, it)
            }
        }

    }


    /**
     * Helper method to expand the views with animation
     */
    fun animateExpand(llToggle: LinearLayoutCompat?, iv_toggle_arow: ImageView?) {

        // Does nothing when llToggle is null, because both the listener and the animator are then
        // null.
        val listener: AnimationEndListener? = llToggle?.let {
            AnimationEndListener(
                it,
                iv_toggle_arow
            )
        }
        val animation =
            llToggle?.animate()

        // Fades the container's alpha to 1 over 500 ms with an accelerating curve. The view is
        // only made visible, and the arrow turned down, when the end listener runs.
        animation?.apply {
            alpha(1f)
            duration = 500L
            interpolator = AccelerateInterpolator()
            setListener(listener)
            start()
        }
    }

    /**
     * A plain nested class, not inner, so it keeps only the two views and no reference to the tile
     * handler.
     */
    private class AnimationEndListener(
        private val view: LinearLayoutCompat,
        private val iv_toggle_arow: ImageView?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            view.showView()
            iv_toggle_arow?.setImageResource(R.drawable.down_arrow_white)
        }
    }

    companion object {
        /**
         * Taken from BaseTileHandler itself, so every subclass logs under this same tag.
         */
        private val TAG: String = BaseTileHandler::class.java.simpleName

        protected fun getTag(): String {
            return TAG
        }
    }


}
