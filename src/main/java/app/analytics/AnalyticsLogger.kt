/*
 * Wraps one FirebaseAnalytics instance, obtained from the Context given to the constructor, and
 * forwards events and user properties to it. The two helpers build a Bundle of parameters and
 * route it through logEventWithParams, so every event with parameters reaches the SDK along that
 * one method. logEvent sends an event with no parameters. The companion object holds compile-time
 * string and integer constants for screen names, event names and parameter keys and values, and
 * logBluetoothPermission takes its key and event names from them. The logger keeps no state
 * besides the analytics handle, so its methods can be called in any order once it is constructed.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Simple utility to log Firebase analytics events. It exposes basic event,
 * user property and screen view logging methods and holds the screen, event
 * and parameter names used with them.
 */
class AnalyticsLogger(context: Context) {

    /**
     * Looked up once at construction; every method below logs through this same handle.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Passes a null Bundle, so the event is recorded with no parameters at all.
     */
    fun logEvent(eventName: String) {
        analytics.logEvent(eventName, null)
    }

    /**
     * Shared sink for events with parameters: both logBluetoothPermission and logScreenView end
     * here. A null bundle behaves like logEvent.
     */
    fun logEventWithParams(eventName: String, bundle: Bundle?) {
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Sets a property on the user rather than on a single event, so it is not tied to any one
     * logEvent call.
     */
    fun setUserProperty(propertyName: String, propertyValue: String) {
        analytics.setUserProperty(propertyName, propertyValue)
    }

    /**
     * Logs the result of the bluetooth permission prompt.
     *
     * @param buttonText Code of the tapped button.
     * @param source Context indicating where the permission was requested.
     */
    fun logBluetoothPermission(buttonText: Int, source: String?) {
        // The keys come from the companion constants button and source. Passing buttonPositive (1)
        // with source "settings" yields the parameters button=1 and source="settings". A null
        // source is stored as a null string value rather than being left out.
        val params = Bundle().apply {
            putInt(AnalyticsLogger.button, buttonText)
            putString(AnalyticsLogger.source, source)
        }
        // The event name resolves to "bluetooth_permission".
        logEventWithParams(AnalyticsLogger.bluetoothPermission, params)
    }

    /**
     * Sends a screen_view event for the given activity.
     */
    fun logScreenView(activity: FragmentActivity, screenName: String) {
        // screen_class is the runtime class's simple name, not a declared type. For an activity of
        // class HomeActivity it is "HomeActivity", so subclasses report their own names.
        val params = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", activity.javaClass.simpleName)
        }
        // Uses the literal name "screen_view" and the literal keys above instead of companion
        // constants, and goes through the same parameter path as the other events.
        logEventWithParams("screen_view", params)
    }

    /**
     * Every member is const, so each use site is inlined at compile time. Changing a value here
     * requires recompiling the callers rather than just swapping this class.
     */
    companion object {
        // Screen names
        const val splash = "Splash"
        /**
         * Screen names are human-readable strings with spaces and ampersands. They are sent as
         * values, not used as event names.
         */
        const val home = "Home"
        const val airportMap = "Airport Map"
        const val flightDetails = "Flight Details"
        const val scanBarcode = "Scan Barcode"
        const val homeFlightsScanPass = "home_flights_scan_pass"
        const val rewardsWelcome = "Rewards Welcome"
        const val rewardsLogin = "Rewards Login"
        const val shopping = "Shopping"
        const val foodAndDrink = "Food & Drink"
        const val preOrder = "Pre-Order"
        const val settings = "Settings"
        const val airportAlerts = "Airport Alerts"
        const val findFlights = "Find Flights"
        const val myFlights = "My Flights"
        const val today = "Today"
        const val allServices = "All Services"
        const val airportGuide = "Airport Guide"
        const val rewardsPage = "Rewards Page"
        const val flightDetailsDtgMeet = "Flight Details DTG Meet"
        const val flightDetailsDtgDeparture = "Flight Details DTG Departure"
        const val flightDetailsDtgArrival = "Flight Details DTG Arrival"
        const val flightDetailsDtgArrivalsMeet = "Flight Details DTG Arrivals Meet"
        const val shoppingStoresList = "Shopping Stores List"
        const val foodDrinkStoresList = "Food & Drink Stores List"
        const val preOrderFoodDrinkStoresList = "Pre Order Food & Drink Stores List"

        // Event keys
        const val bluetoothPermission = "bluetooth_permission"
        /**
         * Event keys are lower-case snake_case names that are passed as the eventName argument.
         * The Kotlin names do not always mirror the values; eventBiometricSignIn, for example,
         * resolves to "reward_biometric_signin".
         */
        const val rewardViewLarger = "reward_view_larger"
        const val rewardNewsAndOffers = "reward_news_and_offers"
        const val rewardMyReward = "reward_my_reward"
        const val rewardHistory = "reward_history"
        const val rewardSignin = "reward_signin"
        const val dismissAddFlight = "dismiss_add_flight"
        const val flightDetailShare = "flight_detail_share"
        const val locationPermission = "location_permission"
        const val shopItem = "shop_item"
        const val foodItem = "food_item"
        const val preOrderItem = "pre_order_item"
        const val viewFlightDetail = "view_flight_detail"
        const val bannerSwipe = "banner_swipe"
        const val bannerClick = "banner_click"
        const val addFlight = "add_flight"
        const val addSuccess = "add_success"
        const val searchFlight = "search_flight"
        const val watchInstalled = "watch_installed"
        const val refreshBalance = "refresh_balance"
        const val viewCodeshareInfo = "view_codeshare_info"
        /**
         * The value "all_services" is the event name. allServicesName, the parameter key, and
         * allServicesLabel, a display value, are separate constants.
         */
        const val allServicesEvent = "all_services"
        const val allServicesTab = "all_services_tab"
        const val filterTerminal = "filter_terminal"
        const val filterTime = "filter_time"
        const val appRating = "app_rating"
        const val appRatingIfNegative = "app_rating_if_negative"
        const val settingNotification = "setting_notification"
        const val settingLocation = "setting_location"
        const val notificationOpened = "notification_opened"
        const val onboardingNotificationsPermission = "onboarding_notifications_permission"
        const val onboardingLocationPermission = "onboarding_location_permission"
        const val inSessionFlightNotificationPermission = "insession_flight_notification_permission"
        const val preOrderFood = "pre_order_food"
        const val preOrderPopup = "pre_order_popup"
        const val preOrderRestaurants = "pre_order_restaurants"
        const val closeWebView = "close_webview"
        const val openMap = "open_map"
        const val tapFeaturePromotion = "tap_feature_promotion"
        const val contactAirline = "contact_airline"
        const val serviceInteraction = "service_interaction"
        const val refreshFlightView = "refresh_flight_view"
        const val changeViewerType = "change_viewer_type"
        const val viewTypeOptions = "view_type_options"
        const val trackJourneyType = "track_journey_type"
        const val selectViewerType = "select_viewer_type"
        const val eventBiometricSignIn = "reward_biometric_signin"
        const val eventBiometricMethod = "reward_biometric_method"
        const val onboardingAddFlight = "onboarding_addflight"
        const val backgroundLocationPermission = "background_location_permission"

        // Parameter names and values
        const val liveChat = "Live_chat"
        /**
         * This group mixes parameter keys such as status and flight_number with parameter values
         * such as success and failure. Which role a constant plays depends on whether a caller
         * uses it as a Bundle key or value.
         */
        const val allServicesName = "all_services_name"
        const val status = "status"
        const val success = "success"
        const val failure = "failure"
        const val originAndDestinationcodeshare = "codeshare"
        /**
         * Used as the Bundle key in logBluetoothPermission. buttonLabel holds the same string, so
         * either constant produces the same parameter key.
         */
        const val button = "button"
        const val eventAllow = "allow"
        const val eventDeny = "deny"
        const val action = "action"
        const val expand = "expand"
        const val collapse = "collapse"
        const val call = "call"
        const val location = "location"
        const val menu = "menu"
        const val reserveAndCollect = "reserve and collect"
        const val grab = "grab"
        const val name = "name"
        const val flightNumber = "flight_number"
        const val arrivalFlight = "arrival_flight"
        const val flightType = "flight_type"
        const val returningFlight = "returning flight"
        const val connectingFlight = "connecting flight"
        const val normalFlight = "normal flight"
        const val link = "link"
        const val resultCount = "result_count"
        const val forKey = "for"
        const val deviceModel = "device_model"
        const val osVersion = "os_version"
        const val originalPoint = "original_point"
        const val updatedPoint = "updated_point"
        const val myFlight = "my_flight"
        const val codeshareType = "codeshare_type"
        const val userClickCodeshare = "user_click_codeshare"
        const val flightDate = "flight_date"
        const val departureAirportCode = "departure_airport_code"
        const val arrivalAirportCode = "arrival_airport_code"
        const val departureTime = "departure_time"
        const val arrivalTime = "arrival_time"
        const val airportTerminal = "lhr_terminal"
        const val relatedFlights = "related_flights"
        const val tabNameKey = "tab_name"
        const val terminal = "terminal"
        const val time = "time"
        const val on = "on"
        const val off = "off"
        const val type = "type"
        const val flightStatusNormal = "flight status"
        const val airportAlert = "airport alert"
        const val promotions = "promotions"
        const val preOrderSource = "pre_order_source"
        const val restaurantNameKey = "restaurant_name"
        const val webViewTitle = "webview_title"
        const val secondSpentInWebView = "second_spent_in_webview"
        const val webViewUrl = "web_view_url"
        const val minutesRemaining = "minutes_remaining"
        const val minutesSinceArrival = "minutes_since_arrival"
        const val isDtg = "is_dtg"
        const val openMapPoiType = "open_map_poi_type"
        const val isNearbyServices = "is_nearby_services"
        const val title = "title"
        const val subTitle = "sub_title"
        const val url = "url"
        const val position = "position"
        const val channel = "channel"
        const val intent = "intent"
        const val airline = "airline"
        const val flightStatus = "flight_status"
        const val refreshScreenName = "refresh_screen_name"
        const val isArrival = "is_arrival"
        const val isMeetGreet = "is_meetgreet"
        const val viewerTypeFrom = "viewer_type_from"
        const val viewerTypeTo = "viewer_type_to"
        const val viewerTypeActive = "viewer_type_active"
        /**
         * Bundle key for the nullable source argument in logBluetoothPermission.
         */
        const val source = "source"
        const val flightId = "flight_id"
        const val origin = "origin"
        const val timeOfDay = "time_of_day"
        const val secondaryFlightType = "secondary_flight_type"
        const val chatWithUsLabel = "Chat with us"
        const val onboarding = "Onboarding"
        const val map = "map"
        const val dtgSuffix = " DTG"
        const val serviceName = "Service_Name"
        /**
         * The index, position and choice groups overlap in value: firstIndex, firstPosition,
         * firstChoice and defaultValue are all 0. Comparing across groups therefore cannot tell
         * them apart.
         */
        const val firstIndex = 0
        const val secondIndex = 1
        const val thirdIndex = 2
        const val firstPosition = 0
        const val secondPosition = 1
        const val thirdPosition = 2
        const val fourthPosition = 3
        const val firstChoice = 0
        const val secondChoice = 1
        const val defaultValue = 0
        /**
         * stateOff and stateOn encode a toggle as 0 and 1, matching the negative and positive
         * pairs further down.
         */
        const val stateOff = 0
        const val stateOn = 1
        const val allServicesLabel = "All services"
        const val orderNow = "Order now"
        const val maybeLater = "Maybe later"
        const val yes = "yes"
        const val no = "no"
        const val checkIn = "check-in"
        const val security = "security"
        const val baggageReclaim = "baggage reclaim"
        const val gate = "Gate"
        const val goToAirport = "Go to Eastfield"
        const val getToAirport = "Get to Eastfield"
        const val phone = "phone"
        const val web = "web"
        const val general = "general"
        const val specialAssistance = "special assistance"
        const val customerService = "customer service"
        const val searchFlights = "Search Flights"
        const val flightPreview = "Flight Preview"
        const val todaysFlights = "Today\u2019s Flights"
        /**
         * onboarding, onboardingScreen and onboardingLabel all hold "Onboarding" and are
         * interchangeable as values.
         */
        const val onboardingScreen = "Onboarding"
        const val returning = "returning"
        const val connecting = "connecting"
        const val passenger = "Passenger"
        const val meetAndGreet = "Meet & Greet"
        const val terminalLabel = "Terminal"
        const val onboardingLabel = "Onboarding"
        /**
         * Key names prefixed with custom_ are plain strings here. Nothing in this class registers
         * them with the SDK.
         */
        const val customBuildVersion = "custom_build_version"
        const val customLanguageCode = "custom_language_code"
        const val buttonLabel = "button"
        const val method = "method"
        /**
         * Each positive and negative pair maps to 1 and 0. buttonPositive and buttonNegative fit
         * the Int buttonText parameter of logBluetoothPermission.
         */
        const val buttonPositive = 1
        const val buttonNegative = 0
        const val methodPositive = 1
        const val methodNegative = 0
        const val resultPositive = 1
        const val resultNegative = 0
        const val selectionPositive = 1
        /**
         * selectionNegative is 0, like every other negative constant, so any of them logged as a
         * parameter value reads identically in the reports.
         */
        const val selectionNegative = 0
    }

}
