/*
 * Sends the app's analytics to the Adobe Mobile Core SDK along two paths. Page views go through
 * trackPage. It drops a repeat of the same page name and derives a section and up to three
 * subsections from the colon-separated name, prefixing each with the platform. It then adds
 * default and push parameters before calling trackState. Actions go through track, which passes a
 * caller-built map straight to trackAction with no defaults or duplicate check. The object keeps
 * shared mutable state across calls: the last accepted time per page name, the flight intro text
 * read by trackAddFlight, and the last screen name.
 */
package com.alterio.heathrow.util

import android.text.TextUtils
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID
import com.alterio.heathrow.application.HeathrowApplication
import timber.log.Timber
import java.util.Date

object AdobeAnalyticsGateway {
    const val PAGE_NAME_FORMAT = "%s:%s"
    const val MY_FLIGHTS_UPCOMING_PAGE = "myflights:upcoming:connectingflight:departingdetails"
    const val TODAYS_FLIGHT_SCHEDULE_PAGE = "today's flight schedule"
    const val FIND_FLIGHT_PAGE = "find your flight"
    const val SCAN_ACTION = "scan"
    const val CAMPAIGN_ALHR03_SUFFIX = "?cmp=ALHR03"
    const val CAMPAIGN_ALHR04_SUFFIX = "?cmp=ALHR04"
    const val COVID_TEST_WEB_VIEW = "covid test web view tracking"
    const val GENERAL_WEB_VIEW = "general web view tracking"
    private const val LOG_TAG = "AdobeAnalytics"
    private const val PLATFORM_ANDROID = "android"
    private const val APP_SITE_NAME = "skyport android app"
    private const val SUBSECTION1_KEY = "page.subsection1"
    private const val SUBSECTION2_KEY = "page.subsection2"
    private const val SUBSECTION3_KEY = "page.subsection3"
    private const val CRM_ID_KEY = "my_crm_id"
    /**
     * Read only by trackAddFlight, where null or empty falls back to FIND_FLIGHT_PAGE; it changes
     * only through setFlightIntro and is never reset, so it carries over to every later add.
     */
    private var flightIntroText: String? = null
    private const val MY_FLIGHTS_CODE_KEY = "myflights.code"
    /**
     * Keyed by the raw page name and never cleared, so it holds one entry for each distinct page
     * name tracked.
     */
    private val lastTrackedTimes = HashMap<String, Date>()

    // Rejects a repeated tracking call for the same key within one second.
    private fun assertNotDuplicate(key: String) {
        val lastTrackedTime = lastTrackedTimes[key]
        if (lastTrackedTime != null) {
            // A first call for a key skips the check. The throw is caught in trackPage, which logs
            // it and drops the page view.
            if (!hasTrackingIntervalPassed(key)) {
                throw RuntimeException("Duplicate tracking call detected.")
            }
        }

        // Stored only when the call is accepted, so a rejected repeat does not move the window
        // forward.
        lastTrackedTimes[key] = Date()
    }

    /**
     * Returns the text before the first colon, so "myflights:upcoming:details" gives "myflights".
     * A name without a colon comes back whole. Trailing empty pieces are dropped first, so "home:"
     * splits to one piece and "home:" is returned with its colon, which trackPage strips
     * afterwards. An empty name or one made only of colons leaves no pieces and throws
     * IllegalArgumentException.
     */
    private fun extractSection(pageName: String?): String? {
        if (pageName == null) {
            return null
        }

        val array = pageName.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size == 1) {
            return pageName
        }
        return when (array.size) {
            1 -> {
                pageName
            }
            else -> {
                if (array.size > 1) {
                    return array[0]
                }

                throw IllegalArgumentException("Could not exract section from page name: %s".format(pageName))
            }
        }
    }

    /**
     * Builds cumulative subsection values from the pieces after the first: "a:b:c:d" gives b, b:c
     * and b:c:d, and "a:b" gives just b. Pieces from the fifth on are ignored, and a one-piece
     * name returns itself whole. An empty name leaves no pieces and throws.
     */
    private fun splitPageName(pageName: String): Array<String> {
        val array = pageName.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (array.size == 1) {
            return arrayOf(pageName)
        }
        return when (array.size) {
            1 -> {
                arrayOf(pageName)
            }
            2 -> {
                arrayOf(array[1])
            }
            3 -> {
                arrayOf(array[1], "%s:%s".format(array[1], array[2]))
            }
            4 -> {
                arrayOf(
                    array[1],
                    "%s:%s".format(array[1], array[2]),
                    "%s:%s:%s".format(array[1], array[2], array[3])
                )
            }
            else -> {
                if (array.size >= 4) {
                    return arrayOf(
                        array[1],
                        "%s:%s".format(array[1], array[2]),
                        "%s:%s:%s".format(array[1], array[2], array[3])
                    )
                }

                throw IllegalArgumentException("Page name format is wrong: %s".format(pageName))
            }
        }
    }

    @JvmStatic
    fun emptyValue(): String {
        return ""
    }

    @JvmStatic
    fun doNothing() {}

    // True when more than one second has passed since the key was last tracked.
    private fun hasTrackingIntervalPassed(key: String): Boolean {
        val lastTrackedTime = lastTrackedTimes[key]
        // With no stored time the start is 0, so the interval always counts as passed.
        var lastTrackedTimeLong: Long = 0
        if (lastTrackedTime != null) {
            lastTrackedTimeLong = lastTrackedTime.time
        }
        val currentDate = Date()
        // Integer division truncates to whole seconds before comparing. A gap of 1500 ms gives 1
        // and fails, while 2000 ms gives 2 and passes.
        return ((currentDate.time - lastTrackedTimeLong) / 1000) > 1
    }

    /**
     * Overwrites these keys in the given map, so a caller's values under the same keys are
     * replaced.
     */
    private fun addDefaultParams(paramMap: HashMap<String, String?>) {
        paramMap["time.parting"] = DateTimeUtil.formatNowTimeAndWeekday()
        paramMap["page.server"] = "app.skyport.example"
        paramMap["page.site"] = APP_SITE_NAME
        paramMap["profile.platform"] = "mobile app"
        paramMap["profile.language"] = "en"
        paramMap["profile.currency"] = "GBP"
    }

    private fun addPushNotificationParam(paramMap: HashMap<String, String?>) {
        // Read at send time, so each page view reports the push setting current when it is sent.
        val pushStatus: String = if (!HeathrowApplication.isPushDisabled()) {
            "enabled"
        } else {
            "disabled"
        }
        paramMap["profile.pushnotifications"] = pushStatus
    }

    /**
     * Fills all three keys whatever the depth by repeating the deepest value. One section s gives
     * android:s three times, and sections a and b give android:a, android:b, android:b. Any other
     * count leaves the keys unset.
     */
    private fun addSubsectionParams(paramMap: HashMap<String, String?>, vararg sections: String) {
        stripEachTrailingColon(*sections)
        if (sections.size == 1) {
            paramMap[SUBSECTION1_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[0])
            paramMap[SUBSECTION2_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[0])
            paramMap[SUBSECTION3_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[0])
        } else if (sections.size == 2) {
            paramMap[SUBSECTION1_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[0])
            paramMap[SUBSECTION2_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[1])
            paramMap[SUBSECTION3_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[1])
        } else if (sections.size == 3) {
            paramMap[SUBSECTION1_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[0])
            paramMap[SUBSECTION2_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[1])
            paramMap[SUBSECTION3_KEY] = "%s:%s".format(PLATFORM_ANDROID, sections[2])
        }
    }

    /**
     * Removes one trailing colon, so "a::" becomes "a:"; null and empty values come back
     * unchanged.
     */
    private fun stripTrailingColon(value: String?): String? {
        var returnValue = value
        if (TextUtils.isEmpty(returnValue)) {
            return returnValue
        }
        if (returnValue!!.endsWith(":")) {
            returnValue = returnValue.substring(0, returnValue.length - 1)
        }
        return returnValue
    }

    private fun stripEachTrailingColon(vararg strings: String?) {
        for (value in strings) {
            stripTrailingColon(value)
        }
    }

    /**
     * trackPage is its only caller, so only page views carry the default and push parameters. The
     * map is changed in place, then sent with the page name as the state name.
     */
    private fun sendEvent(eventName: String?, data: HashMap<String, String?>) {
        addDefaultParams(data)
        addPushNotificationParam(data)
        MobileCore.trackState(eventName, data)
    }

    @JvmStatic
    fun setFlightIntro(flightIntroText: String?) {
        this.flightIntroText = flightIntroText
    }

    /**
     * Syncs the login as a visitor identifier under CRM_ID_KEY, marked as authenticated.
     */
    private fun identifyUser(loginName: String) {
        Identity.syncIdentifier(CRM_ID_KEY, loginName, VisitorID.AuthenticationState.AUTHENTICATED)
    }

    @JvmStatic
    fun trackContactBusiness(businessIdentifier: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["business.identifier"] = businessIdentifier
        track("Contact business", paramMap)
    }

    /**
     * Sends a single pair as an action: eventName becomes the map key and action the action name.
     */
    @JvmStatic
    fun trackEvent(action: String?, eventName: String, paramValue: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap[eventName] = paramValue
        track(action, paramMap)
    }

    @JvmStatic
    fun trackFlightScan(flightCode: String) {
        val paramMap = HashMap<String, String?>()
        paramMap[MY_FLIGHTS_CODE_KEY] = flightCode
        paramMap["myflights.scan"] = "1"
        track("My Flights: scan success", paramMap)
    }

    fun trackLogin(hrId: String?, login: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["app.login"] = login
        paramMap["hr.id"] = hrId
        track("Login", paramMap)
    }

    @JvmStatic
    fun trackPageView(pageName: String) {
        // A null map makes trackPage start from an empty map.
        trackPage(null, pageName)
    }

    fun trackContactAirline(airlineName: String?, code: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["flight.airlineName"] = airlineName
        paramMap[MY_FLIGHTS_CODE_KEY] = code
        track("Contact Airline", paramMap)
    }

    fun trackNotificationPermissionResponse(response: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["permission.type"] = "notification"
        paramMap["permission.popupResponse"] = response
        track("Permissions Popup Response", paramMap)
    }

    fun trackLocationPermissionResponse(response: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["permission.type"] = "location"
        paramMap["permission.popupResponse"] = response
        track("Permissions Popup Response", paramMap)
    }

    /**
     * Each constant overrides toString, so string conversion gives "passenger" or "meet&greet"
     * rather than the constant name.
     */
    enum class PassengerType {
        PASSENGER {
            override fun toString(): String {
                return "passenger"
            }
        },
        GREETER {
            override fun toString(): String {
                return "meet&greet"
            }
        }
    }

    /**
     * The map must carry "page.name". The map itself becomes the page data, so its other entries
     * are sent too, and page.name is overwritten with the android-prefixed form.
     */
    fun trackContext(paramMap: HashMap<String, String?>?) {
        if (paramMap == null || paramMap["page.name"] == null) {
            throw IllegalArgumentException("Context object does not contain required page name variable")
        }
        val pageName = paramMap["page.name"]
        if (pageName != null) {
            trackPage(paramMap, pageName)
        }
    }

    /**
     * Only the duplicate check is caught; the split helpers can still throw for an empty name. For
     * "myflights:upcoming:details" it sends page.name "android:myflights:upcoming:details" and
     * section "android:myflights". The subsections are "android:upcoming", then
     * "android:upcoming:details" twice.
     */
    fun trackPage(paramMap: HashMap<String, String?>?, pageName: String) {
        try {
            // Keyed on the raw name, so "home" and "home:" count as different pages.
            assertNotDuplicate(pageName)
        } catch (e: RuntimeException) {
            Timber.tag(LOG_TAG).e(e.localizedMessage)
            return
        }

        val section = extractSection(pageName)
        val subsections: Array<String> = splitPageName(pageName)
        // A caller's map is filled in place rather than replaced.
        val data = paramMap ?: HashMap()
        data["page.name"] = "%s:%s".format(PLATFORM_ANDROID, stripTrailingColon(pageName))
        data["page.section"] = "%s:%s".format(PLATFORM_ANDROID, stripTrailingColon(section))
        addSubsectionParams(data, *subsections)
        sendEvent(data["page.name"], data)
    }

    /**
     * identifyUser runs even when the page view is dropped as a duplicate, because trackPage only
     * returns early.
     */
    fun trackRewardsSummary(uuid: String) {
        val paramMap = HashMap<String, String?>()
        paramMap["page.name"] = "skyportrewards:mysummary"
        paramMap["profile.login"] = "1"
        trackContext(paramMap)
        identifyUser(uuid)
    }

    /**
     * Only the COVID test web view tag gets CAMPAIGN_ALHR04_SUFFIX; any other tag, null included,
     * gets CAMPAIGN_ALHR03_SUFFIX.
     */
    fun getCampaignSuffix(tag: String?): String {
        return if (tag == COVID_TEST_WEB_VIEW) {
            CAMPAIGN_ALHR04_SUFFIX
        } else {
            CAMPAIGN_ALHR03_SUFFIX
        }
    }

    /**
     * Actions skip the duplicate check and the default parameters; the map reaches trackAction as
     * given.
     */
    fun track(action: String?, data: HashMap<String, String?>?) {
        MobileCore.trackAction(action, data)
    }

    /**
     * Numbers are sent as decimal strings, so id 42 at position 3 becomes "42" and "3".
     */
    fun trackAdClick(adId: Long, adPos: Int) {
        val paramMap = HashMap<String, String?>()
        paramMap["ad.id"] = adId.toString()
        paramMap["ad.pos"] = adPos.toString()
        paramMap["ad.click"] = "1"
        track("Ad Click", paramMap)
    }

    fun trackAddFlight(flightCode: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap[MY_FLIGHTS_CODE_KEY] = flightCode
        // Uses the stored intro text only when it is non-empty; otherwise it sends
        // FIND_FLIGHT_PAGE.
        if (flightIntroText != null) {
            if (flightIntroText !== null && !flightIntroText!!.isEmpty()) {
                paramMap["myflights.intro"] = flightIntroText
            } else {
                paramMap["myflights.intro"] = FIND_FLIGHT_PAGE
            }
        } else {
            paramMap["myflights.intro"] = FIND_FLIGHT_PAGE
        }
        paramMap["myflights.add"] = "1"
        track("My Flights: Add", paramMap)
    }

    fun trackDeleteFlight(flightCode: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap[MY_FLIGHTS_CODE_KEY] = flightCode
        paramMap["myflights.delete"] = "1"
        track("My Flights: Delete", paramMap)
    }

    /**
     * Each constant's toString gives a readable label instead of the constant name.
     */
    enum class BiometricLoginState {
        ENABLE {
            override fun toString(): String {
                return "Enabled Biometric Login"
            }
        },
        DISABLE {
            override fun toString(): String {
                return "Disabled Biometric Login"
            }
        }
    }

    fun trackBiometricPermission(action: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["reward.biometric.permission"] = action
        track("Grant Biometric Permission", paramMap)
    }

    fun trackFlightAlertAction(flightCode: String?, isAcknowledged: Boolean) {
        val paramMap = HashMap<String, String?>()
        if (isAcknowledged) {
            paramMap["myflights.alertaction"] = "Acknowledged"
        } else {
            paramMap["myflights.alertaction"] = "Dismissed"
        }
        paramMap[MY_FLIGHTS_CODE_KEY] = flightCode
        track("My Flights: Alert Action", paramMap)
    }

    fun trackFlightShare(flightCode: String) {
        val paramMap = HashMap<String, String?>()
        paramMap[MY_FLIGHTS_CODE_KEY] = flightCode
        paramMap["myflights.share"] = "1"
        track("My Flights: Social share", paramMap)
    }

    fun trackWebView(url: String?, viewName: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["webview.url"] = url
        // The action name joins the view name and a fixed suffix with a pipe, so a null viewName
        // yields "null|WebViewLoaded".
        val pageName = "%s|%s".format(viewName, "WebViewLoaded")
        track(pageName, paramMap)
    }

    private const val VIEWER_TYPE_ACTION = "Change Flight Viewer Type"
    private const val VIEWER_TYPE_KEY = "flight.viewerType"
    fun trackViewerType(viewerType: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap[VIEWER_TYPE_KEY] = viewerType
        track(VIEWER_TYPE_ACTION, paramMap)
    }

    private const val BIOMETRIC_PERMISSION_ACTION = "Grant Biometric Permission"
    private const val BIOMETRIC_PERMISSION_KEY = "reward.biometric.permission"

    /** The category of a shop listing opened from the services ("shopping", "restaurant", "fooddrink"). */
    fun trackListingCategory(category: String?) {
        val paramMap = HashMap<String, String?>()
        paramMap["listing.category"] = category
        track("Listing Category", paramMap)
    }

    /** The page last tracked through [trackScreenView]; transport screens prefix their keys with it. */
    @JvmStatic
    var screenName: String? = null
        /**
         * The setter is private, so the value changes only through trackScreenView.
         */
        private set

    @JvmStatic
    fun trackScreenView(pageName: String) {
        // Stored before tracking, so it updates even when the page view is then dropped as a
        // duplicate.
        screenName = pageName
        trackPageView(pageName)
    }
}
