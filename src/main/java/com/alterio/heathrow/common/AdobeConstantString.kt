/*
 * Gathers the string constants for screen and event tracking in one object, split into three
 * kinds. Dot-separated keys name screens and event fields, such as app.home.screen or
 * flight.status. Space-separated phrases name actions, such as My Flights Additions. Fixed values
 * fill those fields, such as yes or no, 1 or 0, and Arrival or Departure. Each is a const val, so
 * its value is copied into every place that reads it at compile time, and a change takes effect
 * only after those places are recompiled.
 */
package com.alterio.heathrow.common

object AdobeConstantString {
    /**
     * Screen keys follow app.<area>, with one more dotted segment per subsection, for example
     * app.airportguide.parking under app.airportguide.
     */
    const val homeScreen = "app.home.screen"


    // all services

    const val appShopping = "app.shopping"
    const val appFoodanddrink = "app.foodanddrink"
    const val appAirportalerts = "app.airportalerts"
    const val appAirportGuide = "app.airportguide"
    const val appAirportguideWherecanifind = "app.airportguide.wherecanifind"
    const val appAirportguideParking = "app.airportguide.parking"
    const val appAirportguideAssistance = "app.airportguide.assistance"
    const val appAirportguideAboutus = "app.airportguide.aboutus"
    const val appAirportguideSecurityandbaggage = "app.airportguide.securityandbaggage"
    const val appAirportguideFaqheathrow = "app.airportguide.faqheathrow"
    const val appAirportguideContactus = "app.airportguide.contactus"
    /**
     * These keys sit under app.allservices, apart from the app.shopping and app.airportguide keys
     * above.
     */
    const val appAllservicesShopandeat = "app.allservices.shopandeat"
    const val appAllservicesAssistance = "app.allservices.assistance"
    const val appAllservicesTransport = "app.allservices.transport"
    const val appHeathrowrewardsSignin = "app.heathrowrewards.signin"
    /**
     * The value is all lower case (signup) although the name capitalises Up.
     */
    const val appHeathrowrewardsSignUp = "app.heathrowrewards.signup"
    const val appHeathrowrewardsNewsandoffers = "app.heathrowrewards.newsandoffers"
    const val appShoppingOurshops = "app.shopping.ourshops"
    const val appShoppingReserveandcollect = "app.shopping.reserveandcollect"
    const val appHeathrowrewardsMyrewards = "app.heathrowrewards.myrewards"
    const val appHeathrowrewardsMyhistory = "app.heathrowrewards.myhistory"
    const val appHeathrowrewardsSettings = "app.heathrowrewards.settings"
    const val appSettingsPrivacypolicy = "app.settings.privacypolicy"
    const val appSettingsTermsandconditions = "app.settings.termsandconditions"
    const val appSettingsPushnotifications = "app.settings.pushnotifications"
    /**
     * Unlike its neighbours this is a plain phrase, not a dotted key.
     */
    const val actionHRLogout = "Logout Successful"
    const val appSettings = "app.settings"
    /**
     * These titles pair with the app.airportguide keys above, one per section. The first one ends
     * with a single ellipsis character, not three dots, so a comparison against typed dots will
     * not match.
     */
    const val wherecanifind = "Where can I find…?"
    const val parking = "Heathrow Parking"
    const val assistance = "Assistance"
    const val aboutus = "About us"
    const val securityandbaggage = "Security & baggage"
    const val faqheathrow = "Heathrow Frequently Asked Questions (FAQs)"
    const val contactus = "Contact us"


    // Flights
    const val appFlightsSearch = "app.flights.search"
    /**
     * The value ends in todaysfligths, spelled differently from the name, so refer to the constant
     * rather than retyping the string.
     */
    const val appFlightsTodaysFlight = "app.flights.todaysfligths"
    const val appFlightsMyFlight = "app.flights.myflights"
    const val appPreorder = "app.preorder"
    const val homeFlightSearch = "app.home.flights.search"
    const val homeTodaysFlights = "app.home.todaysflights"
    const val homeScanpass = "app.home.scanpass"
    /**
     * Action names are readable phrases with spaces, not dotted keys.
     */
    const val actionNameMyFlightSearch = "My Flights Searches"
    const val actionMyFlightsDeletions = "My Flights Deletions"
    const val actionMyFlightsAdditions = "My Flights Additions"

    // login event Name

    const val eventNameLogin = "app.login"

    /**
     * eventNameLogin above and eventNameLogout below both hold app.login, so a string comparison
     * cannot tell them apart.
     */
    const val actionLogin = "Login"
    const val eventNameHrId = "hr.id"

    // login

    const val eventNameLogout = "app.login"
    const val actionGivePermission = "Give permission"
    /**
     * These are the onboarding permission keys, one each for location and notifications.
     */
    const val eventNameGiveLocationPermission = "onboarding.location.permission"
    const val eventNameGiveNotificationPermission = "onboarding.notifications.permission"


    // Permission Event Names
    const val actionNamePermissionsPopupResponse = "Permissions Popup Response"
    /**
     * A popup event carries permission.type set to location or notification, and
     * permission.popupResponse set to yes or no, both lower case.
     */
    const val eventNamePermissionPopupResponse = "permission.popupResponse"
    const val eventNamePermissionType = "permission.type"
    const val eventValuePermissionTypeLocation = "location"
    const val eventValuePermissionTypeNotification = "notification"
    const val eventValueYes = "yes"
    const val eventValueNo = "no"

    // permission popup
    const val eventValueAllow = "Allow"
    const val eventValueContinue = "Continue"
    /**
     * The value is Discarded, not the words of the constant's name.
     */
    const val eventValueNotNow = "Discarded"
    const val eventValueSkipForNow = "Skip for Now"
    const val eventValueDismissed = "Dismissed"

    // Add Flight Popup
    const val eventValueAddReturningFlight = "Add Returning Flight"
    const val eventValueAllowLocation = "Allow Location Access"
    const val actionAddFlightPopupResponse = "Add Flight Popup Response"
    /**
     * The flight.* keys down to flight.type are field names for details of one flight.
     */
    const val eventNameAddFlightPopupResponse = "flight.addFlightPopupResp"
    const val eventFlightAirlineName = "flight.airlineName"
    const val eventFlightFrom = "flight.from"
    const val eventFlightTo = "flight.to"
    const val eventFlightStatus = "flight.status"
    const val eventFlightOriginDate = "flight.originDate"
    const val eventFlightDestinationDate = "flight.destinationDate"
    const val eventFlightTerminal = "flight.terminal"
    const val eventFlightType = "flight.type"

    // Menu View
    const val actionViewMenu = "View menu"
    const val eventRestaurantType = "restaurant.type"

    // Contact business
    const val actionContactBusiness = "Contact business"
    /**
     * Both this constant and the next hold business.identifier, so they are interchangeable
     * wherever only the value matters.
     */
    const val eventNameContactBusiness = "business.identifier"
    const val eventBusinessIdentifier = "business.identifier"
    const val eventShopType = "shop.type"

    // Feedback Email
    const val actionFeedbackRequestPopupResponse = "Feedback Request Popup Response"
    const val eventNameFeedbackRequestPopupResponse = "feedback.popupResponse"
    /**
     * These are the strings "1" and "0", not numbers.
     */
    const val eventValueOne = "1"
    const val eventValueZero = "0"
    const val actionFeedbackEmail = "Feedback email"

    const val eventValueILikeIt = "I like it"
    const val eventValueIdontLikeIt = "I don't like it"

    /**
     * The name is generic, but the value is specific: event.click.count.
     */
    const val eventName = "event.click.count"

    // Live Agent Chat
    const val actionLiveAgentChat = "Live Agent chat"

    // Contact airline
    const val actionContactAirline = "Contact Airline"
    /**
     * Same value as eventFlightAirlineName, flight.airlineName; the next key, myflights.code, uses
     * the myflights prefix instead.
     */
    const val evantNameContactAirlineFlightName = "flight.airlineName"
    const val evantNameContactAirlineFlightCode = "myflights.code"


    // My Flights Connected Flight Popup Response
    const val actionMyFlightsConnectedFlightPopupResponse =
        "My Flights Connected flight popup response"
    /**
     * The value calls it secondaryFlight, while the constant's name and action call it a connected
     * flight.
     */
    const val eventNameMyFlightsConnectedFlightPopupResponse =
        "flight.secondaryFlightPopupResp"
    const val eventValueAddConnectingFlight = "Add Connecting Flight"


    // Reserve & Collect Click Id
    const val actionClickReserveAndCollect = "Click reserve&collect"

    /**
     * The home.* keys here and below name the field; the action phrases name the click or scroll.
     */
    const val eventSectionCard = "home.sectionCard"

    const val actionCarParking = "Redirect To Parking"

    // View Business Details Click

    const val actionViewBusinessDetails = "View business details"

    // My Flight View My Journey
    const val actionMyFlightViewMyJourney = "My Flight View My Journey"

    // Home

    const val actionHomeViewAllFlightsClicks = "Home ViewAll Flights Clicks"
    /**
     * Every home action phrase begins with Home.
     */
    const val actionHomeSectionViewAllClicks = "Home Section ViewAll Clicks"
    const val actionHomeSocialMediaClicks = "Home SocialMedia Clicks"
    const val actionHomeSectionMapClicks = "Home Section Map Clicks"
    const val actionHomeSectionClicks = "Home Section Clicks"
    const val actionHomeViewDTGJourneyClicks = "Home ViewDTGJourney Clicks"
    const val actionHomeBannersClicks = "Home Banners Clicks"
    const val actionHomeJoinRewards = "Home Join Rewards"
    const val actionHomeBannersScroll = "Home Banners Scroll"
    const val actionHomeSectionScroll = "Home Section Scroll"
    /**
     * This key sits under banner, while the next two sit under home.
     */
    const val eventBannerTitle = "banner.title"
    const val eventHomeSection = "home.section"
    const val eventHomeSocialMedia = "home.socialMedia"

    /**
     * These capitalised values label a flight as arriving or departing.
     */
    const val arrivalFlight = "Arrival"
    const val departureFlight = "Departure"


}
