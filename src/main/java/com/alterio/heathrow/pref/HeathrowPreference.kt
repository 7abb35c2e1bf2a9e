/*
 * Keeps the app's small pieces of state in one private SharedPreferences file: flags, counters,
 * timestamps, last-modified markers and cached server responses. Each entry is exposed as a Kotlin
 * property or a get/set pair that reads with a fixed default and writes through edit()...apply(),
 * so the in-memory value changes at once and the disk write happens later. Structured values such
 * as lists, configuration, banners, weather and notifications become JSON strings through Gson on
 * write and are parsed again on every read, so each read builds fresh objects. The key strings in
 * the companion object are the stored identity of the data. A few accessors combine entries, such
 * as the notification opt-out check, the run history check and the location reset.
 */
package com.alterio.heathrow.pref

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.alterio.heathrow.application.HeathrowApplication
import com.alterio.heathrow.banner.Banners
import com.alterio.heathrow.db.SuggestionItem
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.json.ActiveTerminalsModelRequest
import com.alterio.heathrow.json.AppConfigurationDataClass
import com.alterio.heathrow.json.NotificationCentreResponse
import com.alterio.heathrow.json.PermissionsModelRequest
import com.alterio.heathrow.json.WeatherForeCast
import com.alterio.heathrow.util.DateTimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alterio.heathrow.intent.data.FlightOperation

import java.lang.reflect.Type
import java.util.UUID

/**
 * Holds no state besides the preferences handle. Android returns the same SharedPreferences
 * instance for the same file name within a process, so a value written through one instance of
 * this class is seen by reads through any other.
 */
class HeathrowPreference {

    /**
     * Assigned once in the constructor and never reassigned; lateinit only lets the secondary
     * constructor assign it.
     */
    private lateinit var mSharePreferences: SharedPreferences

    /**
     * A null context falls back to the context exposed by HeathrowApplication, so callers with no
     * Context at hand can still build this class.
     */
    constructor(context: Context?) {
        // Both branches open the same file name in MODE_PRIVATE, so the choice of context only
        // changes which Context object performs the lookup, not which data is read.
        mSharePreferences = context?.getSharedPreferences(PREFERENCE_NAME,
            Context.MODE_PRIVATE
        ) ?: HeathrowApplication.context.getSharedPreferences(
            PREFERENCE_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * to set the previous date
     * @param date date
     */
    var previousDate: String?
        get() = mSharePreferences.getString(PREVIOUS_DATE, DateTimeUtil.getCurrentDateString())
        set(date) {
            // The getter's default is computed on every read, so until a date is stored,
            // previousDate equals the current date string from DateTimeUtil and moves as days
            // pass. Passing null removes the entry, because Android treats putString with null as
            // remove, and that brings the default back.
            mSharePreferences.edit()?.putString(PREVIOUS_DATE, date)?.apply()
        }

    /**
     * keeps the App Version information.
     */
    var appVersion: Int
        get() = mSharePreferences.getInt(APP_VERSION, Int.MIN_VALUE)
        set(appVersion) = mSharePreferences.edit().putInt(APP_VERSION, appVersion).apply()

    /**
     * record the last time we've sent adobe metrics
     * @param lastSentTime the time
     */
    var adobeLastSentTime: Long
        get() = mSharePreferences.getLong(ADOBE_LAST_SENT_TIME, 0)
        set(lastSentTime) = mSharePreferences.edit().putLong(ADOBE_LAST_SENT_TIME, lastSentTime)
            .apply()

    /**
     * keeps the GCM Register Id
     * @param gcmRegisterId registered gcm id
     */
    var gcmRegisterId: String?
        get() = mSharePreferences.getString(GCM_REGISTER_ID, null)
        set(gcmRegisterId) = mSharePreferences.edit().putString(GCM_REGISTER_ID, gcmRegisterId)
            .apply()

    /**
     * returns the stored app UUID, creating and storing a random one when none is kept yet
     */
    val appUuid: String?
        get() {
            // The first read that finds no value, or an empty one, generates a random UUID and
            // stores it; later reads return that same string.
            var appUUID = mSharePreferences.getString(APP_UUID, null)
            if (TextUtils.isEmpty(appUUID)) {
                // UUID.randomUUID gives a version-4 random identifier in the usual 36-character
                // hyphenated text form.
                appUUID = UUID.randomUUID().toString()
                // apply() updates the in-memory map straight away, so a second read right after
                // this one returns the same UUID even before it reaches disk.
                mSharePreferences.edit()?.putString(APP_UUID, appUUID)?.apply()
            }
            // Never null or empty on return despite the nullable type, since both cases are
            // replaced above.
            return appUUID
        }

    /**
     * Defaults to false, so a fresh install reads as no push token created.
     */
    var isPushTokenCreated: Boolean
        get() = mSharePreferences.getBoolean(PUSH_TOKEN_CREATED, false)
        set(status) = mSharePreferences.edit().putBoolean(PUSH_TOKEN_CREATED, status).apply()

    /**
     * keeps the current latitude information.
     *
     * @param value latitude
     */
    var iaLat: String
        get() = mSharePreferences.getString(IA_LAT, "0.0").toString()
        set(value) {
            // Latitude is stored as text, not as a number. "0.0" is both the unset default and
            // what resetLocation writes, so a reset reads the same as a stored reading of exactly
            // 0.0.
            mSharePreferences.edit()?.putString(IA_LAT, value)?.apply()
        }


    /**
     * keeps the current longitude information.
     *
     * @param value longitude
     */
    var iaLong: String
        get() = mSharePreferences.getString(IA_LONG, "0.0").toString()
        set(value) {
            // Same text storage and "0.0" default as iaLat; the two are written by separate
            // apply() calls, not as one pair.
            mSharePreferences.edit()?.putString(IA_LONG, value)?.apply()
        }


    /**
     * keeps the airport floor id information.
     *
     * @param value airport floor id
     */
    var iaFloorId: String
        get() = mSharePreferences.getString(IA_FLOOR_ID, "").toString()
        set(value) {
            // An empty string is the unset value and is also what resetLocation writes back.
            mSharePreferences.edit()?.putString(IA_FLOOR_ID, value)?.apply()
        }

    /**
     * Reads never return null even though the type is nullable; a missing entry reads as 0.
     */
    var iaLocationTimeStamp: Long?
        get() = mSharePreferences.getLong(IA_LOCATION_TIME_STAMP, 0)
        set(timeStamp) {
            // A null assignment is ignored and leaves the previous timestamp in place rather than
            // clearing it.
            if (timeStamp != null) {
                mSharePreferences.edit().putLong(IA_LOCATION_TIME_STAMP, timeStamp).apply()
            }
        }

    /**
     * Puts the four indoor-location entries back to the same defaults their getters use, so
     * afterwards reads look as if nothing had been stored. Each assignment runs its own apply(),
     * so these are four separate edits applied in order, not one transaction.
     */
    fun resetLocation() {
        iaLat = "0.0"
        iaLong = "0.0"
        iaFloorId = ""
        // 0L is non-null, so the setter writes it instead of skipping it the way it skips null.
        iaLocationTimeStamp = 0L
    }

    /**
     * Defaults to true, so the animation counts as due until false is stored.
     */
    var isShowOnboardingAnimation: Boolean
        get() = mSharePreferences.getBoolean(SHOW_ONBOARDING_ANIMATION, true)
        set(showAnimation) = mSharePreferences.edit().putBoolean(SHOW_ONBOARDING_ANIMATION, showAnimation).apply()

    /**
     * marks the on-boarding location flow as presented
     */
    fun setOnBoardingLocationFlowPresented() =
        mSharePreferences.edit().putBoolean(ON_BOARDING_LOCATION_FLOW_PRESENTED, true).apply()

    /**
     * check is on-boarding location flow presented
     */
    fun isOnBoardingLocationFlowPresented(): Boolean =
        mSharePreferences.getBoolean(ON_BOARDING_LOCATION_FLOW_PRESENTED, false)

    /**
     * Defaults to false when the key has never been written.
     */
    var isAppFreshInstall: Boolean
        get() = mSharePreferences.getBoolean(APP_FRESH_INSTALL, false)
        set(freshInstall) = mSharePreferences.edit().putBoolean(APP_FRESH_INSTALL, freshInstall)
            .apply()

    var isAppRelaunch: Boolean
        get() = mSharePreferences.getBoolean(APP_RELAUNCH, false)
        set(appRelaunch) = mSharePreferences.edit().putBoolean(APP_RELAUNCH, appRelaunch).apply()

    /**
     * isNotificationCategoryFlightStatus also reads this flag to pick its default, so changing it
     * can change isNotificationOptedOut while the flight status category key has never been
     * stored.
     */
    var isAppUpdate: Boolean
        get() = mSharePreferences.getBoolean(APP_UPDATE, false)
        set(appUpdate) = mSharePreferences.edit().putBoolean(APP_UPDATE, appUpdate).apply()

    /**
     * The annotation only marks the getter. Nothing here checks that the stored Int is one of the
     * ONBOARDING_STATUS_0..3 constants, and an unset entry reads as ONBOARDING_STATUS_0.
     */
    @get:OnboardingFlowStatus
    var onboardingFlowStatus: Int
        get() = mSharePreferences.getInt(ONBOARDING_FLOW_STATUS, ONBOARDING_STATUS_0)
        set(onboardingFlowStatus) = mSharePreferences.edit()
            .putInt(ONBOARDING_FLOW_STATUS, onboardingFlowStatus).apply()

    /**
     * Defaults to false, so an unset entry reads as not at the airport.
     */
    var isUserAtAirport: Boolean
        get() = mSharePreferences.getBoolean(USER_AT_AIRPORT, false)
        set(isUserAtAirport) = mSharePreferences.edit().putBoolean(USER_AT_AIRPORT, isUserAtAirport)
            .apply()

    /**
     * Returns null when nothing is cached, because Gson parses a null input string to null. The
     * setter stores the whole configuration as one JSON string, replacing the previous one.
     */
    var cachedAppConfigurationResponse: AppConfigurationDataClass.AppConfiguration?
        get() = Gson().fromJson(
            mSharePreferences.getString(APP_CONFIGURATION_RESPONSE, null),
            object : TypeToken<AppConfigurationDataClass.AppConfiguration>() {}.type
        )
        set(appConfiguration) = mSharePreferences.edit()
            .putString(APP_CONFIGURATION_RESPONSE, Gson().toJson(appConfiguration)).apply()

    /**
     * number of recorded app runs
     */
    val appRunCounter: Long
        get() = mSharePreferences.getLong(APP_RUN_COUNTER, 0)

    /**
     * Increase the app run counter.
     */
    fun incrementAppRunCounter() {
        // Reads the current value, then writes it back plus one: the first call stores 1, the next
        // stores 2, and so on. appRunCounter sees the new value at once through the in-memory map.
        val appRunCounter = mSharePreferences.getLong(APP_RUN_COUNTER, 0)
        mSharePreferences.edit()?.putLong(APP_RUN_COUNTER,
            appRunCounter + 1)?.apply()
    }

    /**
     * We keep last reminded user time.
     */
    var lastRemindedLaunchTime: Long
        get() = mSharePreferences.getLong(LAST_REMINDED_LAUNCH_TIME, 0)
        set(launchTime) = mSharePreferences.edit().putLong(LAST_REMINDED_LAUNCH_TIME, launchTime)
            .apply()

    /**
     * true if an app run or a last reminded time has been recorded.
     */
    fun hasRunBefore(): Boolean {
        // Either signal counts as prior use. For example, a counter of 0 with a stored reminder
        // time of 1 returns true, while both unset (read as 0) returns false.
        val appRunCounter =
            mSharePreferences.getLong(APP_RUN_COUNTER, 0)
        val lastRemindUpdated =
            mSharePreferences.getLong(LAST_REMINDED_LAUNCH_TIME, 0)
        // Only positive values count, so a stored 0 or a negative value in either entry is treated
        // as no run.
        return appRunCounter > 0 || lastRemindUpdated > 0
    }


    /**
     * Check if the user have seen the overlay or not
     */
    var isOverlayVisible: Boolean
        get() = mSharePreferences.getBoolean(OVERLAY_VISIBLE, false)
        set(isVisible) = mSharePreferences.edit().putBoolean(OVERLAY_VISIBLE, isVisible).apply()


    /**
     * keeps location permission status information
     * @param status location permission status
     */
    var isLocationPermissionGranted: Boolean
        get() = mSharePreferences.getBoolean(LOCATION_PERMISSION_GRANTED, false)
        set(status) = mSharePreferences.edit().putBoolean(LOCATION_PERMISSION_GRANTED, status)
            .apply()

    /**
     * Unlike isLocationPermissionGranted, this flag records a denial rather than a grant; both
     * default to false.
     */
    var isBluetoothPermissionDenied: Boolean
        get() = mSharePreferences.getBoolean(BLUETOOTH_PERMISSION_DENIED, false)
        set(status) = mSharePreferences.edit().putBoolean(BLUETOOTH_PERMISSION_DENIED, status)
            .apply()

    /**
     * keeps the disclaimer message
     * @param disclaimerMessage message
     */
    var disclaimerMessage: List<PermissionsModelRequest.PermissionsModelSubtype>?
        get() = Gson().fromJson(mSharePreferences.getString(DISCLAIMER_MESSAGE, null),
            object : TypeToken<List<PermissionsModelRequest.PermissionsModelSubtype>>() {}.type)
        set(disclaimerMessage) = mSharePreferences.edit()
            .putString(DISCLAIMER_MESSAGE, Gson().toJson(disclaimerMessage)).apply()

    /**
     * keeps the disclaimer message view auto expand status
     * @param expand value
     */
    var isAutoExpandDisclaimerView: Boolean
        get() = mSharePreferences.getBoolean(AUTO_EXPAND_DISCLAIMER_VIEW, false)
        set(expand) = mSharePreferences.edit().putBoolean(AUTO_EXPAND_DISCLAIMER_VIEW, expand)
            .apply()

    /**
     * keeps the notification permission status
     * @param status permission status
     */
    var isNotificationEnabled: Boolean
        get() = mSharePreferences.getBoolean(NOTIFICATION_ENABLED, false)
        set(status) = mSharePreferences.edit().putBoolean(NOTIFICATION_ENABLED, status).apply()

    /**
     * true when both the flight status notification category and notifications are off
     */
    val isNotificationOptedOut: Boolean
        get() = !isNotificationCategoryFlightStatus() && !isNotificationEnabled

    /**
     * keeps the notification category response information
     * @param notificationCategoryResponse response
     */
    fun setNotificationCategoryResponse(notificationCategoryResponse: ArrayList<PermissionsModelRequest.PermissionsModelSubtype>) =
        mSharePreferences.edit()
            .putString(NOTIFICATION_CATEGORY_RESPONSE, Gson().toJson(notificationCategoryResponse))
            .apply()

    /**
     * returns the kept notification category response information
     */
    fun getNotificationCategoryResponse(): ArrayList<PermissionsModelRequest.PermissionsModelSubtype> {
        // A new Gson instance per call. The TypeToken keeps the list's element type, which a plain
        // class literal would lose to generic type erasure.
        val gson = Gson()
        val json = mSharePreferences.getString(NOTIFICATION_CATEGORY_RESPONSE, null)
        val arrayList = gson.fromJson<ArrayList<PermissionsModelRequest.PermissionsModelSubtype>>(
            json,
            object : TypeToken<ArrayList<PermissionsModelRequest.PermissionsModelSubtype>>() {}.type)
        // Missing data gives a fresh empty ArrayList, so callers never get null. Changes to the
        // returned list are not saved unless it is passed back to setNotificationCategoryResponse.
        return arrayList ?: ArrayList()
    }

    /**
     * keeps the app rating months count
     */
    var appRatingMonthsCount: Int
        get() = mSharePreferences.getInt(APP_RATING_MONTHS_COUNT, Int.MIN_VALUE)
        set(appRatingMonthsCount) = mSharePreferences.edit()
            .putInt(APP_RATING_MONTHS_COUNT, appRatingMonthsCount).apply()

    /**
     * keeps the background activity class name.
     * @param activity background activity class name
     */
    var lastGoneBackgroundActivity: String?
        get() = mSharePreferences.getString(LAST_GONE_BACKGROUND_ACTIVITY, null)
        set(activity) = mSharePreferences.edit().putString(LAST_GONE_BACKGROUND_ACTIVITY, activity)
            .apply()


    /**
     * Defaults to false when the key has never been written.
     */
    var isWaitForAppUpdate: Boolean
        get() = mSharePreferences.getBoolean(WAIT_FOR_APP_UPDATE, false)
        set(flag) = mSharePreferences.edit().putBoolean(WAIT_FOR_APP_UPDATE, flag).apply()

    /**
     * flight status notification category; when never stored it defaults to the app update flag
     */
    private fun isNotificationCategoryFlightStatus(): Boolean {
        // This line only chooses the default. When the key has never been written, the result
        // follows isAppUpdate; once the key exists, the stored value wins. Example: no key and
        // isAppUpdate true gives true, while a stored false gives false whatever isAppUpdate
        // holds.
        val defaultValue = !mSharePreferences.contains(NOTIFICATION_CATEGORY_FLIGHT_STATUS) && isAppUpdate
        return mSharePreferences.getBoolean(NOTIFICATION_CATEGORY_FLIGHT_STATUS, defaultValue)
    }

    /**
     * Writing any value here, even false, creates the key, which ends the fallback to isAppUpdate
     * in isNotificationCategoryFlightStatus.
     */
    fun setNotificationCategoryFlightStatus(flag: Boolean) =
        mSharePreferences.edit().putBoolean(NOTIFICATION_CATEGORY_FLIGHT_STATUS, flag)
            .apply()

    /**
     * is account deleted
     * @return boolean
     */
    var isAccountDeleted: Boolean
        get() = mSharePreferences.getBoolean(ACCOUNT_DELETED, false)
        set(flag) = mSharePreferences.edit().putBoolean(ACCOUNT_DELETED, flag).apply()


    /**
     * Stored as a string rather than an Int, with "" when unset.
     */
    var selectedCategoryPosition: String?
        get() = mSharePreferences.getString(SELECTED_CATEGORY_POSITION, "")
        set(value) = mSharePreferences.edit().putString(SELECTED_CATEGORY_POSITION, value).apply()

    /**
     * set to store the last time user has viewed the app rating dialog
     */
    var lastViewAppRatingDialog: Long
        get() = mSharePreferences.getLong(LAST_VIEW_APP_RATING_DIALOG, 0)
        set(value) {
            // Removes the existing entry, then writes the new one, as two separate apply() edits
            // applied in order; the net stored result is just the new value.
            clearLastViewAppRatingDialog()
            mSharePreferences.edit().putLong(LAST_VIEW_APP_RATING_DIALOG, value).apply()
        }


    /**
     * clear last viewed date
     */
    private fun clearLastViewAppRatingDialog() {
        // Only issues a remove when the key exists, so the first assignment makes no extra edit.
        if (mSharePreferences.contains(LAST_VIEW_APP_RATING_DIALOG)) mSharePreferences.edit()
            ?.remove(LAST_VIEW_APP_RATING_DIALOG)?.apply()
    }

    /**
     * cms if-modified-since time
     */
    var cmsIfModifiedSince: Long
        get() = mSharePreferences.getLong(CMS_IF_MODIFIED_SINCE, 0)
        set(value) {
            // Every assignment also deletes the separate "cmsIfModified" entry before storing the
            // value under CMS_IF_MODIFIED_SINCE; the getter reads only the latter and returns 0
            // when it is unset.
            clearCmsIfModified()
            mSharePreferences.edit().putLong(CMS_IF_MODIFIED_SINCE, value).apply()
        }

    /**
     * removes the legacy "cmsIfModified" entry
     */
    private fun clearCmsIfModified() {
        // Uses a literal key rather than a companion constant. Within this class, that entry is
        // only ever removed, never written.
        if (mSharePreferences.contains("cmsIfModified")) mSharePreferences.edit()
            ?.remove("cmsIfModified")?.apply()
    }


    /**
     * returns the list of animation flight ids which is stored in sharedPreferences
     * @param value  flightId
     */
    var animatedFlightId: MutableList<String>?
        get() {
            // Returns null, not an empty list, when nothing is stored, so callers must handle null
            // before adding ids.
            val gson = Gson()
            val type: Type =
                object : TypeToken<MutableList<String>>() {}.type
            return gson.fromJson(
                mSharePreferences.getString(ANIMATED_FLIGHT_ID, null),
                type)
        }
        set(value) {
            val gson = Gson()
            // The whole list is rewritten on every assignment, so adding one id means reading the
            // list, changing it and assigning it back. Assigning null stores the JSON text "null",
            // which Gson parses back to null.
            val json = gson.toJson(value)
            mSharePreferences.edit().putString(ANIMATED_FLIGHT_ID, json).apply()
        }

    /**
     * Return count of DTG location permissions sessions count
     */
    var locationPermissionCount: Long
        // defaults to 16 days before now
        get() = mSharePreferences.getLong(LOCATION_PERMISSION_COUNT,
            DateTimeUtil.getCurrentTimeMillis() - 1382400000)
        set(value) = mSharePreferences.edit().putLong(LOCATION_PERMISSION_COUNT, value).apply()

    /**
     * returns the session count from sharedPreferences; values above 3 are not stored
     * @param value  SessionCount
     */
    var sessionCount: Int
        get() = mSharePreferences.getInt(SESSION_COUNT, 0)
        set(value) {
            // Values above 3 are dropped without an error: assigning 4 while 3 is stored leaves 3.
            // Zero and negative values pass this check and are stored.
            if (value <= 3) {
                mSharePreferences.edit().putInt(SESSION_COUNT, value).apply()
            }
        }

    /**
     * returns can start session irrespective to session count from sharedPreferences
     * @param value  canStartSessionCount
     */
    var canStartSessionCount: Boolean
        get() = mSharePreferences.getBoolean(CAN_START_SESSION_COUNT, false)
        set(value) {
            // Defaults to false; it is stored apart from sessionCount, and the 3 limit does not
            // affect it.
            mSharePreferences.edit().putBoolean(CAN_START_SESSION_COUNT, value).apply()
        }

    /**
     * Text flag with "" as the unset value; passing null removes the entry, and reads then return
     * "" again.
     */
    var flowFromHomeFragment: String?
        get() = mSharePreferences.getString(FLOW_FROM_HOME_FRAGMENT, "")
        set(value) = mSharePreferences.edit().putString(FLOW_FROM_HOME_FRAGMENT, value).apply()


    /**
     * keeps the emergency registration status
     */
    var isEmergencyRegistrationStatus: Boolean
        get() = mSharePreferences.getBoolean(EMERGENCY_REGISTRATION_STATUS, false)
        set(flag) = mSharePreferences.edit().putBoolean(EMERGENCY_REGISTRATION_STATUS, flag)
            .apply()

    /**
     * Triggered we received coming from home screen
     */
    fun setComingFromHomeScreen(flag: Boolean) =
        mSharePreferences.edit().putBoolean(COMING_FROM_HOME_SCREEN, flag).apply()

    /**
     * to check is coming from home screen
     */
    fun isComingFromHomeScreen(): Boolean =
        mSharePreferences.getBoolean(COMING_FROM_HOME_SCREEN, false)


    /**
     * keeps the searched flight text
     * @param searchFlightSearchedText searched text
     */
    var searchFlightSearchedText: String?
        get() = mSharePreferences.getString(SEARCH_FLIGHT_SEARCHED_TEXT, "")
        set(searchFlightSearchedText) = mSharePreferences.edit()
            .putString(SEARCH_FLIGHT_SEARCHED_TEXT, searchFlightSearchedText)
            .apply()

    /**
     * keeps the searched flight date
     * @param searchFlightSearchedDate searched date
     */
    var searchFlightSearchedDate: Long?
        get() = mSharePreferences.getLong(SEARCH_FLIGHT_SEARCHED_DATE,
             System.currentTimeMillis())
        set(searchFlightSearchedDate) {
            // As with iaLocationTimeStamp, null is ignored. The getter's default is
            // System.currentTimeMillis() taken at call time, so an unset date always reads as the
            // current time.
            if (searchFlightSearchedDate != null) {
                mSharePreferences.edit()?.putLong(SEARCH_FLIGHT_SEARCHED_DATE, searchFlightSearchedDate)?.apply()
            }
        }

    /**
     * keeps whether the flight search api call is required
     * @param searchFlightApiCallRequired value
     */
    var searchFlightApiCallRequired: Boolean
        get() = mSharePreferences.getBoolean(SEARCH_FLIGHT_API_CALL_REQUIRED, true)
        set(searchFlightApiCallRequired) = mSharePreferences.edit()
            .putBoolean(SEARCH_FLIGHT_API_CALL_REQUIRED, searchFlightApiCallRequired).apply()

    /**
     * The enum is stored by its name and rebuilt with valueOf. An unset entry reads as
     * FlightOperation.NONE, while a stored name that matches no constant makes valueOf throw
     * IllegalArgumentException, so renaming a constant makes stored values unreadable.
     */
    var flightOperation: FlightOperation
        get() = FlightOperation.valueOf(
            mSharePreferences.getString(SEARCH_FLIGHT_OPERATION, "NONE").toString())
        set(flightOperation) = mSharePreferences.edit()
            .putString(SEARCH_FLIGHT_OPERATION, flightOperation.name)
            .apply()


    /**
     * keeps the selected terminal of my flight
     * @param myFlightSelectedTerminal selected terminal
     */
    var myFlightSelectedTerminal: String?
        get() = mSharePreferences.getString(MY_FLIGHT_SELECTED_TERMINAL, null)
        set(myFlightSelectedTerminal) = mSharePreferences.edit()
            .putString(MY_FLIGHT_SELECTED_TERMINAL, myFlightSelectedTerminal).apply()

    /**
     * keeps the selected time of my flight
     * @param myFlightSelectedTime selected time
     */
    var myFlightSelectedTime: String?
        get() = mSharePreferences.getString(MY_FLIGHT_SELECTED_TIME, null)
        set(myFlightSelectedTime) = mSharePreferences.edit()
            .putString(MY_FLIGHT_SELECTED_TIME, myFlightSelectedTime).apply()

    /**
     * keeps the search flight suggestion
     * @param searchFlightSuggestionInfo value
     */
    var searchFlightSuggestionInfo: SuggestionItem?
        get() = mSharePreferences.getString(SEARCH_FLIGHT_SUGGESTION_INFO, null)
            ?.let {
                // Parsed with a class literal because SuggestionItem is not generic. The let skips
                // parsing when no string is stored, which gives null.
                Gson().fromJson(
                    it,
                    SuggestionItem::class.java)
            }
        set(searchFlightSuggestionInfo) = mSharePreferences.edit()
            .putString(SEARCH_FLIGHT_SUGGESTION_INFO, Gson().toJson(searchFlightSuggestionInfo))
            .apply()

    /**
     * Defaults to false, so an unset entry reads as never requested.
     */
    var isBackgroundLocationServiceRequested: Boolean
        get() = mSharePreferences.getBoolean(BACKGROUND_LOCATION_SERVICE_REQUESTED, false)
        set(value) = mSharePreferences.edit().putBoolean(BACKGROUND_LOCATION_SERVICE_REQUESTED, value).apply()

    /**
     * Defaults to false when the key has never been written.
     */
    var isKeepApproximateLocationSelected: Boolean
        get() = mSharePreferences.getBoolean(KEEP_APPROXIMATE_LOCATION_SELECTED, false)
        set(value) = mSharePreferences.edit().putBoolean(KEEP_APPROXIMATE_LOCATION_SELECTED, value).apply()

    /**
     * Defaults to false, so the screen counts as not yet shown on a fresh install.
     */
    var isFirstTimeBluetoothScreenShown: Boolean
        get() = mSharePreferences.getBoolean(FIRST_TIME_BLUETOOTH_SCREEN_SHOWN, false)
        set(value) = mSharePreferences.edit().putBoolean(FIRST_TIME_BLUETOOTH_SCREEN_SHOWN, value).apply()

    var isNotificationSettingsReflectValue: Boolean
        get() = mSharePreferences.getBoolean(SETTINGS_REFLECTIVE_NOTIFICATIONS_VALUE, false)
        set(value) = mSharePreferences.edit().putBoolean(SETTINGS_REFLECTIVE_NOTIFICATIONS_VALUE, value).apply()

    /**
     * Defaults to false, so an unset entry reads as not yet checked.
     */
    var checkedInstallReferrer: Boolean
        get() = mSharePreferences.getBoolean(CHECKED_INSTALL_REFERRER, false)
        set(value) = mSharePreferences.edit().putBoolean(CHECKED_INSTALL_REFERRER, value).apply()

    var isLocationServiceRequested: Boolean
        get() = mSharePreferences.getBoolean(LOCATION_SERVICE_REQUESTED, false)
        set(value) = mSharePreferences.edit().putBoolean(LOCATION_SERVICE_REQUESTED, value).apply()

    /**
     * Defaults to false, so no badge is asked for until true is stored.
     */
    var needToShowBadgeIcon: Boolean
        get() = mSharePreferences.getBoolean(NEED_TO_SHOW_BADGE_ICON, false)
        set(value) = mSharePreferences.edit().putBoolean(NEED_TO_SHOW_BADGE_ICON, value).apply()

    var isNotificationServiceRequested: Boolean
        get() = mSharePreferences.getBoolean(NOTIFICATION_SERVICE_REQUESTED, false)
        set(value) = mSharePreferences.edit().putBoolean(NOTIFICATION_SERVICE_REQUESTED, value).apply()

    /**
     * One of the few flags here that defaults to true, along with isShowOnboardingAnimation and
     * searchFlightApiCallRequired.
     */
    var shouldDoRewardsRemind: Boolean
        get() = mSharePreferences.getBoolean(SHOULD_DO_REWARDS_REMIND, true)
        set(value) = mSharePreferences.edit().putBoolean(SHOULD_DO_REWARDS_REMIND, value).apply()

    /**
     * keeps the salesforce push notifications
     * @param response value
     */
    var salesForcePushNotification: ArrayList<NotificationCentreResponse>?
        get() = Gson().fromJson(
            mSharePreferences.getString(STORE_SALESFORCE_PUSH_NOTIFICATION, null),
            object : TypeToken<ArrayList<NotificationCentreResponse>>() {}.type
        )
        set(response) = mSharePreferences.edit()
            .putString(STORE_SALESFORCE_PUSH_NOTIFICATION, Gson().toJson(response))
            .apply()

    /**
     * Returns "" rather than null when unset; the value is handed back exactly as stored.
     */
    fun getBannerLastModified(): String? =
        mSharePreferences.getString(BANNER_LAST_MODIFIED, "")

    /**
     * Passing null removes the entry, after which getBannerLastModified returns "" again.
     */
    fun setBannerLastModified(bannerLastModified: String?) =
        mSharePreferences.edit().putString(BANNER_LAST_MODIFIED, bannerLastModified).apply()


    /**
     * cached banner information
     */
    var cachedBannerResponse: ArrayList<HomeScreenDTO.GuideList>?
        get() = Gson().fromJson<ArrayList<HomeScreenDTO.GuideList>>(
            mSharePreferences.getString(CACHED_BANNER_RESPONSE, null),
            object : TypeToken<ArrayList<HomeScreenDTO.GuideList>>() {}.type
        ) ?: ArrayList()
        set(response) = mSharePreferences.edit()
            .putString(CACHED_BANNER_RESPONSE, Gson().toJson(response)).apply()

    /**
     * Stored apart from the cached banner list; nothing here ties the two together, so each must
     * be written on its own.
     */
    var cachedBannerTerminal: String?
        get() = mSharePreferences.getString(CACHED_BANNER_TERMINAL, "")
        set(value) = mSharePreferences.edit().putString(CACHED_BANNER_TERMINAL, value).apply()

    /**
     * Unlike cachedBannerResponse, this getter has no empty fallback and returns null when nothing
     * is cached. The Banners JSON lives under the key constant CACHED_HOME_SCREEN_BANNER_TERMINAL.
     */
    var cachedHomeScreenBannerResponse: Banners?
        get() = Gson().fromJson(
            mSharePreferences.getString(CACHED_HOME_SCREEN_BANNER_TERMINAL, null),
            object : TypeToken<Banners>() {}.type
        )
        set(banners) = mSharePreferences.edit()
            .putString(CACHED_HOME_SCREEN_BANNER_TERMINAL, Gson().toJson(banners)).apply()

    /**
     * The elvis fallback returns an empty list instead of null when nothing is cached, so callers
     * can iterate at once. The nullable type still lets the setter accept null, which stores the
     * text "null".
     */
    var cachedWeatherResponse: ArrayList<WeatherForeCast>?
        get() = Gson().fromJson<ArrayList<WeatherForeCast>>(
            mSharePreferences.getString(CACHED_WEATHER_RESPONSE, null),
            object : TypeToken<ArrayList<WeatherForeCast>>() {}.type
        ) ?: ArrayList()
        set(response) = mSharePreferences.edit()
            .putString(CACHED_WEATHER_RESPONSE, Gson().toJson(response)).apply()

    /**
     * Marker text defaults to "" when unset; the airport marker below is kept under a separate
     * key.
     */
    var suggestionLastModifiedAirline: String?
        get() = mSharePreferences.getString(SUGGESTION_LAST_MODIFIED_AIRLINE, "")
        set(value) = mSharePreferences.edit().putString(SUGGESTION_LAST_MODIFIED_AIRLINE, value).apply()


    /**
     * Defaults to false when the key has never been written.
     */
    var isFromEnjoyHrLogin: Boolean
        get() = mSharePreferences.getBoolean(FROM_ENJOY_HR_LOGIN, false)
        set(value) = mSharePreferences.edit().putBoolean(FROM_ENJOY_HR_LOGIN, value).apply()

    var isFromConnectingFlow: Boolean
        get() = mSharePreferences.getBoolean(FROM_CONNECTING_FLOW, false)
        set(value) = mSharePreferences.edit().putBoolean(FROM_CONNECTING_FLOW, value).apply()

    var isFromNotificationNoInternet: Boolean
        get() = mSharePreferences.getBoolean(FROM_NOTIFICATION_NO_INTERNET, false)
        set(value) = mSharePreferences.edit().putBoolean(FROM_NOTIFICATION_NO_INTERNET, value).apply()

    /**
     * Defaults to "" when unset and is written independently of suggestionLastModifiedAirline.
     */
    var suggestionLastModifiedAirport: String?
        get() = mSharePreferences.getString(SUGGESTION_LAST_MODIFIED_AIRPORT, "")
        set(lastModified) = mSharePreferences.edit().putString(SUGGESTION_LAST_MODIFIED_AIRPORT, lastModified).apply()


    /**
     * keeps the cancelled flight ids
     * @param cancelledFlightId flight ids
     */
    var cancelledFlightId: ArrayList<String>?
        get() {
            // Like animatedFlightId, returns null rather than an empty list when nothing is
            // stored.
            val gson = Gson()
            val type: Type = object : TypeToken<ArrayList<String>>() {}.type
            return gson.fromJson(mSharePreferences.getString(CANCELLED_FLIGHT_ID, null), type)
        }
        set(cancelledFlightId) {
            // Replaces the whole stored list on each assignment; a single id cannot be added or
            // removed without writing the full list.
            val json = Gson().toJson(cancelledFlightId)
            mSharePreferences.edit().putString(CANCELLED_FLIGHT_ID, json).apply()
        }


    /**
     * The only cached list here typed as non-null; the elvis fallback ensures an empty list when
     * nothing is stored.
     */
    var cachedOpenTerminalResponse: ArrayList<ActiveTerminalsModelRequest>
        get() = Gson().fromJson<ArrayList<ActiveTerminalsModelRequest>>(
            mSharePreferences.getString(CACHED_OPEN_TERMINAL_RESPONSE, null),
            object : TypeToken<ArrayList<ActiveTerminalsModelRequest>>() {}.type
        ) ?: ArrayList()
        set(cachedOpenTerminalResponse) = mSharePreferences.edit()
            .putString(CACHED_OPEN_TERMINAL_RESPONSE, Gson().toJson(cachedOpenTerminalResponse)).apply()

    /**
     * Stored independently of cachedOpenTerminalResponse and reads as 0 when unset. Writing the
     * list does not update this value, so both must be set to stay in step.
     */
    var cachedOpenTerminalResponseTimestamp: Long
        get() = mSharePreferences.getLong(CACHED_OPEN_TERMINAL_RESPONSE_TIMESTAMP, 0)
        set(timestamp) {
            mSharePreferences.edit().putLong(CACHED_OPEN_TERMINAL_RESPONSE_TIMESTAMP, timestamp).apply()
        }

    /**
     * This class only reads the flag; it is false when the key is absent.
     */
    val shouldShowDtgDepartureOnBoardingFlow: Boolean
        get() = mSharePreferences.getBoolean(SHOULD_SHOW_DTG_DEPARTURE_ON_BOARDING_FLOW, false)

    /**
     * Pairs with isMayBeLaterClicked below, which reads the same key and defaults to false.
     */
    fun setMayBeLaterClicked(mayBeLaterClicked: Boolean) =
            mSharePreferences.edit().putBoolean(MAY_BE_LATER_CLICKED, mayBeLaterClicked).apply()

    fun isMayBeLaterClicked(): Boolean = mSharePreferences.getBoolean(MAY_BE_LATER_CLICKED, false)

    /**
     * Defaults to false; setting it back to false is allowed, as nothing here makes the flag
     * one-way.
     */
    var isEverOnceDeniedCameraPermission: Boolean
        get() = mSharePreferences.getBoolean(EVER_ONCE_DENIED_CAMERA_PERMISSION, false)
        set(value) = mSharePreferences.edit().putBoolean(EVER_ONCE_DENIED_CAMERA_PERMISSION, value).apply()

    /**
     * Navigation card positions
     */
    var travelCardPosition: Int
        get() = mSharePreferences.getInt(TRAVEL_CARD_POSITION, 0)
        set(value) = mSharePreferences.edit().putInt(TRAVEL_CARD_POSITION, value).apply()

    /**
     * Card positions default to 0 when unset; each card has its own key, so positions are not
     * checked against each other.
     */
    var bannerCardPosition: Int
        get() = mSharePreferences.getInt(BANNER_CARD_POSITION, 0)
        set(value) = mSharePreferences.edit().putInt(BANNER_CARD_POSITION, value).apply()

    var eatCardPosition: Int
        get() = mSharePreferences.getInt(EAT_CARD_POSITION, 0)
        set(value) = mSharePreferences.edit().putInt(EAT_CARD_POSITION, value).apply()

    var shopCardPosition: Int
        get() = mSharePreferences.getInt(SHOP_CARD_POSITION, 0)
        set(value) = mSharePreferences.edit().putInt(SHOP_CARD_POSITION, value).apply()

    /**
     * Defaults to -1 rather than 0, which separates "nothing stored" from a stored position of 0.
     */
    var shopOrEatPopupPosition: Int
        get() = mSharePreferences.getInt(SHOP_OR_EAT_POPUP_POSITION, -1)
        set(value) = mSharePreferences.edit().putInt(SHOP_OR_EAT_POPUP_POSITION, value).apply()


    /**
     * Has no parameters and no meta-annotations, so applying it marks intent, but no value range
     * is enforced at compile time or at run time.
     */
    annotation class OnboardingFlowStatus

    /**
     * Keys and status values shared by all instances; the private keys can be reached only through
     * the accessors above.
     */
    companion object {

        /**
         * onboarding flow status values
         */
        const val ONBOARDING_STATUS_0 = 0
        /**
         * The onboarding status values run from 0 to 3, and ONBOARDING_STATUS_0 is the value read
         * when nothing is stored.
         */
        const val ONBOARDING_STATUS_1 = 1
        const val ONBOARDING_STATUS_2 = 2
        const val ONBOARDING_STATUS_3 = 3

        /**
         * Each key must stay unique in this file, because two accessors sharing one key would
         * overwrite each other's values, and often with a different type.
         */
        private const val PREVIOUS_DATE = "previous_date"
        private const val APP_VERSION = "appVersion"
        private const val ADOBE_LAST_SENT_TIME = "AdobeLastSentTime"
        private const val APP_UUID = "appUUID"
        private const val PUSH_TOKEN_CREATED = "push_token_created"
        private const val GCM_REGISTER_ID = "gcm_register_id"
        private const val APP_FRESH_INSTALL = "is_app_fresh_install"
        private const val CHECKED_INSTALL_REFERRER = "checkedInstallReferrer"
        private const val APP_RELAUNCH = "is_app_relaunch"
        private const val APP_UPDATE = "is_app_update"
        private const val WAIT_FOR_APP_UPDATE = "waitForAppUpdate"
        private const val NEED_TO_SHOW_BADGE_ICON = "is_need_to_show_badge_icon"
        private const val LAST_GONE_BACKGROUND_ACTIVITY = "lastGoneBackgroundActivty"
        private const val LOCATION_SERVICE_REQUESTED = "isLocationServiceRequested"
        private const val NOTIFICATION_SERVICE_REQUESTED = "isNotificationServiceRequested"
        private const val BACKGROUND_LOCATION_SERVICE_REQUESTED = "isBackgroundLocationServiceRequested"
        private const val IA_LAT = "ia_lat"
        private const val IA_LONG = "ia_long"
        /**
         * The key text must stay exactly as it is to keep reading floor ids that are already
         * stored.
         */
        private const val IA_FLOOR_ID = "ia_flood_id"
        private const val IA_LOCATION_TIME_STAMP = "ia_location_time_stamp"
        private const val MY_FLIGHT_SELECTED_TERMINAL = "my_flight_selected_terminal"
        private const val MY_FLIGHT_SELECTED_TIME = "my_flight_selected_time"
        private const val LAST_REMINDED_LAUNCH_TIME = "last_reminded_launch_time"
        private const val APP_RUN_COUNTER = "app_run_counter"
        private const val LAST_VIEW_APP_RATING_DIALOG = "lastViewAppRatingDialog"
        private const val SESSION_COUNT = "sessionCount"
        private const val CAN_START_SESSION_COUNT = "canStartSessionCount"
        private const val OVERLAY_VISIBLE = "is_overlay_visible"
        private const val LOCATION_PERMISSION_GRANTED = "is_location_permission_granted"
        private const val BLUETOOTH_PERMISSION_DENIED = "is_bluetooth_permission_denied"
        private const val DISCLAIMER_MESSAGE = "disclaimerMessage"
        private const val AUTO_EXPAND_DISCLAIMER_VIEW = "autoExpandDisclaimerView"

        /**
         * notification category response
         */
        private const val NOTIFICATION_CATEGORY_RESPONSE = "notification_category_response"
        private const val USER_AT_AIRPORT = "is_user_at_airport"
        private const val FLOW_FROM_HOME_FRAGMENT = "is_flow_from_homefragment"
        private const val APP_RATING_MONTHS_COUNT = "appRatingMonthsCount"
        private const val ONBOARDING_FLOW_STATUS = "onboarding_flow_status"
        private const val ON_BOARDING_LOCATION_FLOW_PRESENTED = "is_on_boarding_location_flow_presented"

        /**
         * emergency registration status
         */
        private const val EMERGENCY_REGISTRATION_STATUS = "emergency_registration_status"

        private const val COMING_FROM_HOME_SCREEN = "is_coming_from_home_screen"

        /**
         * Flight search
         */
        private const val SEARCH_FLIGHT_SEARCHED_TEXT = "search_flight_searched_text"
        private const val SEARCH_FLIGHT_OPERATION = "search_flight_operation"
        private const val SEARCH_FLIGHT_SUGGESTION_INFO = "search_flight_suggestion_info"
        private const val SEARCH_FLIGHT_SEARCHED_DATE = "search_flight_searched_date"
        private const val SEARCH_FLIGHT_API_CALL_REQUIRED = "search_flight_api_call_required"

        /**
         * Bluetooth info
         */
        private const val FIRST_TIME_BLUETOOTH_SCREEN_SHOWN = "is_first_time_bluetooth_screen_shown"

        /**
         * Navigation card position
         */
        private const val SHOP_CARD_POSITION = "shop_card_position"
        private const val EAT_CARD_POSITION = "eat_card_position"
        private const val TRAVEL_CARD_POSITION = "travel_card_position"
        private const val BANNER_CARD_POSITION = "banner_card_position"
        private const val SELECTED_CATEGORY_POSITION = "selected_category_position"
        private const val SHOP_OR_EAT_POPUP_POSITION = "shop_or_eat_popup_position"

        /**
         * on boarding animation info
         */
        private const val SHOW_ONBOARDING_ANIMATION = "show_onboarding_animation"

        private const val ANIMATED_FLIGHT_ID = "animated_flight_id"

        private const val CMS_IF_MODIFIED_SINCE = "cmsIfModifiedSince"

        /**
         * cancelled flight id
         */
        private const val CANCELLED_FLIGHT_ID = "cancelled_flight_id"

        /**
         * From Enjoy HR login screen flag
         */
        private const val FROM_ENJOY_HR_LOGIN = "is_from_enjoy_hr_login"

        private const val FROM_CONNECTING_FLOW = "is_from_connecting_flow"

        private const val FROM_NOTIFICATION_NO_INTERNET = "is_from_notification_no_internet"

        /**
         * File name passed to getSharedPreferences in the constructor; changing it opens an empty
         * file and leaves all earlier values unread.
         */
        private const val PREFERENCE_NAME = "sharePreferenceHeathrow"

        private const val APP_CONFIGURATION_RESPONSE = "app_configuration_response"

        /**
         * salesforce push notifications
         */
        private const val STORE_SALESFORCE_PUSH_NOTIFICATION = "store_salesforce_push_notification"

        /**
         * cached banner response
         */
        private const val CACHED_BANNER_RESPONSE = "cached_banner_response"

        private const val SETTINGS_REFLECTIVE_NOTIFICATIONS_VALUE = "SETTINGS_REFLECTIVE_NOTIFICATIONS_VALUE"

        private const val CACHED_HOME_SCREEN_BANNER_TERMINAL = "cached_home_screen_banner_terminal"

        /**
         * cached open terminal response keys
         */
        private const val CACHED_OPEN_TERMINAL_RESPONSE = "CACHED_OPEN_TERMINAL_RESPONSE"

        /**
         * Upper-case key strings like this one are stored as written, so their case is part of the
         * key.
         */
        private const val CACHED_OPEN_TERMINAL_RESPONSE_TIMESTAMP = "CACHED_OPEN_TERMINAL_RESPONSE_TIMESTAMP"


        private const val CACHED_BANNER_TERMINAL = "cached_banner_terminal"

        private const val BANNER_LAST_MODIFIED = "banner_last_modified"
        private const val SUGGESTION_LAST_MODIFIED_AIRLINE = "suggestion_last_modified_airline"
        private const val SUGGESTION_LAST_MODIFIED_AIRPORT = "suggestion_last_modified_airport"

        /**
         * cached weather response
         */
        private const val CACHED_WEATHER_RESPONSE = "cached_weather_response"

        /**
         * permission info
         */
        private const val NOTIFICATION_CATEGORY_FLIGHT_STATUS = "notification_category_flight_status"

        private const val NOTIFICATION_ENABLED = "notification_enabled"
        private const val ACCOUNT_DELETED = "account_deleted"

        /**
         * Backs locationPermissionCount, whose getter default is computed from the current time.
         */
        private const val LOCATION_PERMISSION_COUNT = "locationPermissionCount"
        private const val KEEP_APPROXIMATE_LOCATION_SELECTED = "isKeepApproximateLocationSelected"

        private const val EVER_ONCE_DENIED_CAMERA_PERMISSION = "ever_once_denied_camera_permission"

        private const val SHOULD_SHOW_DTG_DEPARTURE_ON_BOARDING_FLOW = "should_show_dtg_departure_on_boarding_flow"

        private const val SHOULD_DO_REWARDS_REMIND = "should_do_rewards_remind"

        private const val MAY_BE_LATER_CLICKED = "is_may_be_later_clicked"
    }

}
