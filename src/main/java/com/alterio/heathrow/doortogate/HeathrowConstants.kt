/*
 * Collects the fixed strings, numbers and tile-key lists that the door-to-gate journey code
 * shares: tags, UI label text, bracketed template tokens, format patterns, time factors and screen
 * keys. The constants sit in a companion object, so callers read them as HeathrowConstants.NAME
 * and never need an instance. Four private arrays group the tile keys for each journey flow in a
 * fixed order, and getter functions hand them out. Three nested enums name tile positions, journey
 * types and user roles.
 */
package com.alterio.heathrow.doortogate

import android.annotation.SuppressLint
import timber.log.Timber

/**
 * The constructor is private, so only code inside this class can create an instance, and the shown
 * code never does; every member is reached through the companion object or the nested enums.
 */
class HeathrowConstants private constructor() {

    /**
     * Logs a debug line under LOG_TAG through Timber each time an instance is built, which from
     * the shown code never happens.
     */
    init {
        Timber.tag(LOG_TAG).d("Class INIT")
    }

    /**
     * Naming the companion TileKeyProvider lets callers write
     * HeathrowConstants.TileKeyProvider.getArrivalTileKeys() as well as the shorter
     * HeathrowConstants.getArrivalTileKeys().
     */
    companion object TileKeyProvider {

        /**
         * This is a val rather than a const because simpleName is read by reflection at runtime;
         * it resolves to "HeathrowConstants".
         */
        private val LOG_TAG = HeathrowConstants::class.java.simpleName

        const val ADDITIONAL_CARD_TAG = "ADDITIONAL_CARD"
        const val SOCIAL_MEDIA_TAG = "SOCIAL_MEDIA"
        const val ADDITIONAL_SERVICES_TAG = "ADDITIONAL_SERVICES"
        const val INT_ZERO = 0
        const val LONG_TWO = 2L
        const val LONG_TWO_ALT = 2L
        const val LONG_ONE = 1L
        const val LONG_ZERO = 0L
        const val FIVE_LONG = 5L
        const val HOURS_PER_DAY = 24L
        const val TEN = 10
        const val THIRTY = 30
        const val SPACE = " "
        /**
         * Uses 24-hour time with an unpadded hour and padded minutes, so 9:05 in the morning
         * formats as "9:05" and 14:30 as "14:30".
         */
        const val TIME_PATTERN = "H:mm"
        const val BROWSER_REDIRECT_EXTERNAL = "BROWSER_REDIRECTION_EXTERNAL"
        const val BROWSER_REDIRECT_INTERNAL = "BROWSER_REDIRECTION_INTERNAL"
        const val APP_REDIRECT = "APP_REDIRECTION"
        /**
         * These bracketed tokens are matched as literal text, brackets included, so any template
         * that carries them must spell them exactly as written here.
         */
        const val FLIGHT_NUMBER_PLACEHOLDER = "[FLIGHT_NUMBER]"
        const val FLIGHT_STATUS_PLACEHOLDER = "[FLIGHT_STATUS]"
        const val TERMINAL_PLACEHOLDER = "[TERMINAL]"
        const val CODE_SHARE_FLIGHT_NUMBERS_PLACEHOLDER = "[CODE_SHARE_FLIGHT_NUMBERS]"
        const val GATE_NUMBER_PLACEHOLDER = "[GATE_NUMBER]"
        const val CHECK_IN_OPEN_REMAINING_TIME_PLACEHOLDER = "[CHECK_IN_OPEN_REMAINING_TIME]"
        const val CITY_PLACEHOLDER = "[CITY]"
        const val COUNT_DOWN_TIMER_PLACEHOLDER = "[COUNT_DOWN_TIMER]"
        const val REMAINING_DAYS_PLACEHOLDER = "[REMAINING_DAYS]"
        const val ON_TIME_LABEL = "On time"
        const val EXPECTED_LABEL = "Expected"
        const val ESTIMATED_LABEL = "Estimated"
        const val BAGS_DELIVERED_ON = "Bags delivered on"
        const val INTERNATIONAL_LABEL = "International"
        const val DOMESTIC_LABEL = "Domestic"
        const val TERMINAL_MAP_LABEL = "Terminal Map"
        const val MEETING_POINT_LABEL = "Meeting Point"
        const val DEPARTED_LABEL = "Departed"
        const val CANCELLED_LABEL = "Cancelled"
        const val DELAYED_LABEL = "Delayed"
        const val EAT_KEY = "EAT"
        const val EAT_LOWER_KEY = "eat"
        const val SHOP_KEY = "SHOP"
        const val SHOP_LOWER_KEY = "shop"
        const val TRAVEL_KEY = "TRAVEL"
        const val RELAX_KEY = "RELAX"
        const val VIEW_ALL_KEY = "VIEW_ALL"
        const val TERMINAL_DROP_OFF_CARD_KEY = "TERMINAL_DROP_OFF_CARD"
        const val JOURNEY_PLANNER_KEY = "JOURNEY_PLANNER"
        /**
         * This is a bare format specifier, so String.format(STRING_FORMAT, x) returns x as text.
         */
        const val STRING_FORMAT = "%s"
        const val EXPECTED_STATUS = "expected"
        const val ESTIMATED_STATUS = "estimated"
        const val SCHEDULED_STATUS = "scheduled"
        const val DARK_THEME = "dark"
        const val LIGHT_THEME = "light"
        /**
         * String.format(TERMINAL_FORMAT, "5") gives "Terminal 5".
         */
        const val TERMINAL_FORMAT = "Terminal %s"
        const val COMMA_SEPARATOR = ", "
        const val ZONE_PREFIX = "Zone "
        const val DEPARTED_PREFIX = "Departed, "
        const val MISHANDLED_BAGGAGE_LABEL = "Mishandled Case of Tiles"
        const val NEARBY_SERVICES_LABEL = "Nearby Services"
        const val LETTER_I = "I"
        const val BAGS_ARRIVING_ON = "Bags arriving on"
        const val GATE_CLOSED_LABEL = "Gate closed"
        const val CLOSING_LABEL = "Closing."
        const val BELT_SEPARATOR = " Belt "
        const val LANDED_LABEL = "Landed,"
        /**
         * The pattern has no zone offset and no fractional seconds, so it describes local
         * timestamps to the whole second with a literal T between date and time.
         */
        const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        /**
         * The two leading spaces are part of the value, and trimming them changes the text that is
         * shown.
         */
        const val CHAT_WITH_US_LABEL = "  Chat with us"
        const val TRANSPORTATION_LABEL = "Transportation"
        const val MEET_YOUR_GUEST_LABEL = "Meet your guest"
        const val DEPARTURE_LABEL = "Departure"
        const val ROLE_PASSENGER_KEY = "ROLE_PASSENGER"
        const val ROLE_GREETER_KEY = "ROLE_GREETER"
        const val LL_MAP_REDIRECT = "LL_MAP_REDIRECTION"
        const val STRONG_TAG = "strong"
        const val SEATING_AREA_LABEL = "Seating area"
        /**
         * The compiler folds this to 60000L, so the value stays a Long and multiplying it by a
         * minute count does not overflow Int.
         */
        const val MILLIS_PER_MINUTE = 1000L * 60
        const val SECONDS_PER_MINUTE = 60L
        const val DROP_OF_CHARGE_KEY = "DROP_OF_CHARGE"
        const val CHECK_IN_OPEN_LABEL = "Check-in open"
        const val CODE_SHARE_FLIGHTS_KEY = "CODE_SHARE_FLIGHTS"
        /**
         * Unlike the other keys, this one is lowercase and dotted, so comparisons must use this
         * exact spelling.
         */
        const val CONNECTION_CENTRE_KEY = "connection.centre"
        const val CONNECTION_CENTRE_LABEL = "Connection Centre"
        const val INTERNAL_TYPE = "INTERNAL"
        const val EXTERNAL_TYPE = "EXTERNAL"

        const val SECURITY_KEY = "SECURITY"
        const val DEPARTED_KEY = "DEPARTED"
        const val ENJOY_HEATHROW_KEY = "ENJOY_HEATHROW"
        const val HEATHROW_DASHBOARD_KEY = "HEATHROW_DASHBOARD"
        const val HEATHROW_LOGIN_PAGE_KEY = "HEATHROW_LOGIN_PAGE"
        const val DEPARTURE_KEY = "DEPARTURE"
        const val DEPARTURE_LIVE_CHAT_KEY = "DEPARTURE_LIVE_CHAT"
        const val ARRIVAL_LIVE_CHAT_KEY = "ARRIVAL_LIVE_CHAT"
        const val CHECK_IN_BAG_DROP_OFF_KEY = "CHECK_IN_BAG_DROP_OFF"
        const val BOARDING_KEY = "BOARDING"
        /**
         * Being private, this key reaches callers only as the first element of the array returned
         * by getConnectionTileKeys.
         */
        private const val CONNECTION_FLIGHT_LIVE_CHAT_KEY = "CONNECTION_FLIGHT_LIVE_CHAT"
        const val FAQ_INFORMATION_KEY = "FAQ_INFORMATION"
        const val ARRIVAL_FAQ_INFORMATION_KEY = "ARRIVAL_FAQ_INFORMATION"
        const val GO_TO_HEATHROW_KEY = "GO_TO_HEATHROW"
        const val ARRIVAL_ADD_RETURNING_FLIGHT_KEY = "ARRIVAL_ADD_RETURNING_FLIGHT"
        const val ARRIVAL_TO_LONDON_KEY = "ARRIVAL_TO_LONDON"
        const val ARRIVAL_LAND_AT_HEATHROW_KEY = "ARRIVAL_LAND_AT_HEATHROW"
        const val ARRIVAL_CUSTOMS_SECURITY_KEY = "ARRIVAL_CUSTOMS_SECURITY"
        const val ARRIVAL_BAGGAGE_RECLAIM_KEY = "ARRIVAL_BAGGAGE_RECLAIM"
        const val ARRIVAL_ENJOY_HEATHROW_KEY = "ARRIVAL_ENJOY_HEATHROW"
        const val ARRIVAL_LEAVING_HEATHROW_KEY = "ARRIVAL_LEAVING_HEATHROW"
        const val DEPARTURE_CHECK_IN_BAG_DROP_OFF_DIRECTION_KEY = "DEPARTURE_CHECK_IN_BAG_DROP_OFF_GET_DIRECTION"
        const val DEPARTURE_SECURITY_DIRECTION_KEY = "DEPARTURE_SECURITY_GET_DIRECTION"
        const val MEET_N_GREET_LANDING = "MEET_N_GREET_LANDING"
        const val MEET_N_GREET_CUSTOMS_SECURITY = "MEET_N_GREET_CUSTOMS_SECURITY"
        const val MEET_N_GREET_ENJOY_HEATHROW_CARD = "MEET_N_GREET_ENJOY_HEATHROW"
        const val MEET_N_GREET_FAQ_INFORMATION_KEY = "MEET_N_GREET_FAQ_INFORMATION"
        const val MEET_N_GREET_CUSTOMS_SECURITY_GUEST_KEY = "MEET_N_GREET_CUSTOMS_SECURITY_MEET_YOUR_GUEST"
        const val MEET_N_GREET_GO_TO_HEATHROW_KEY = "MEET_N_GREET_GO_TO_HEATHROW"
        const val CONNECTION_FLIGHT_DEPARTED_KEY = "CONNECTION_FLIGHT_DEPARTED"
        const val CONNECTION_FLIGHT_DEPARTURE_KEY = "CONNECTION_FLIGHT_DEPARTURE"
        const val CONNECTION_FLIGHT_TRANSFER_TERMINALS_KEY = "CONNECTION_FLIGHT_TRANSFER_TERMINALS"
        const val CONNECTION_FLIGHT_CUSTOMS_SECURITY_KEY = "CONNECTION_FLIGHT_CUSTOMES_AND_SECURITY"
        const val CONNECTION_FLIGHT_ENJOY_HEATHROW_KEY = "CONNECTION_FLIGHT_ENJOY_HEATHROW"
        const val CONNECTION_FLIGHT_BOARD_YOUR_FLIGHT_KEY = "CONNECTION_FLIGHT_BOARD_YOUR_FLIGHT"
        const val CONNECTION_FLIGHT_ARRIVAL_HEATHROW_KEY = "CONNECTION_FLIGHT_ARRIVAL_AT_HEATHEOW"
        const val CONNECTION_FLIGHT_HEATHROW_LOGIN_PAGE_CTA_KEY = "CONNECTION_FLIGHT_HEATHROW_LOGIN_PAGE_CTA"
        const val CONNECTION_FLIGHT_HEATHROW_DASHBOARD_CTA_KEY = "CONNECTION_FLIGHT_HEATHROW_DASHBOARD_CTA"
        const val CONNECTION_FLIGHT_ARRIVAL_TERMINAL_GUIDE_CTA_KEY = "CONNECTION_FLIGHT_ARRIVAL_AT_HEATHEOW_VIEW_TERMINAL_GUIDE_CTA"
        const val CONNECTION_FLIGHT_RESERVE_AND_COLLECT_INFO_CTA_KEY = "CONNECTION_FLIGHT_RESERVE_AND_COLLECT_RESERVE_AND_COLLECT_INFO_CTA"
        const val CONNECTION_FLIGHT_CUSTOMS_SECURITY_DIRECTION_CTA_KEY = "CONNECTION_FLIGHT_CUSTOMS_AND_SECURITY_GET_DIRECTION_CTA"
        const val CONNECTION_FLIGHT_CUSTOMS_SECURITY_RULE_CTA_KEY = "CONNECTION_FLIGHT_CUSTOM_AND_SECURITY_RULE_CTA"
        /**
         * This holds the same text as CODE_SHARE_FLIGHTS_KEY, so the two compare equal and either
         * one matches the same key.
         */
        const val CODE_SHARE_FLIGHTS_ALT_KEY = "CODE_SHARE_FLIGHTS"
        const val WHILE_YOU_WAIT = "WHILE_YOU_WAIT"

        /**
         * These are the departure tiles in order, starting with the live chat and FAQ keys and
         * ending with DEPARTURE_KEY, eight entries in all.
         */
        private val DEPARTURE_TILE_KEYS =
            arrayOf(
                DEPARTURE_LIVE_CHAT_KEY,
                FAQ_INFORMATION_KEY,
                GO_TO_HEATHROW_KEY,
                CHECK_IN_BAG_DROP_OFF_KEY,
                SECURITY_KEY,
                ENJOY_HEATHROW_KEY,
                BOARDING_KEY,
                DEPARTURE_KEY
            )

        /**
         * These are the eight connection-flight tiles in order, running from live chat through
         * arrival, terminal transfer, security and boarding to the departure and departed keys.
         */
        private val CONNECTION_TILE_KEYS =
            arrayOf(
                CONNECTION_FLIGHT_LIVE_CHAT_KEY,
                CONNECTION_FLIGHT_ARRIVAL_HEATHROW_KEY,
                CONNECTION_FLIGHT_TRANSFER_TERMINALS_KEY,
                CONNECTION_FLIGHT_CUSTOMS_SECURITY_KEY,
                CONNECTION_FLIGHT_ENJOY_HEATHROW_KEY,
                CONNECTION_FLIGHT_BOARD_YOUR_FLIGHT_KEY,
                CONNECTION_FLIGHT_DEPARTURE_KEY,
                CONNECTION_FLIGHT_DEPARTED_KEY
            )

        /**
         * These are the eight arrival tiles in order, from live chat and FAQ through landing,
         * customs, baggage reclaim and enjoy to leaving the airport.
         */
        private val ARRIVAL_TILE_KEYS =
            arrayOf(
                ARRIVAL_LIVE_CHAT_KEY,
                ARRIVAL_FAQ_INFORMATION_KEY,
                ARRIVAL_TO_LONDON_KEY,
                ARRIVAL_LAND_AT_HEATHROW_KEY,
                ARRIVAL_CUSTOMS_SECURITY_KEY,
                ARRIVAL_BAGGAGE_RECLAIM_KEY,
                ARRIVAL_ENJOY_HEATHROW_KEY,
                ARRIVAL_LEAVING_HEATHROW_KEY
            )

        /**
         * These five keys mix general, arrival and meet-and-greet entries and end with
         * WHILE_YOU_WAIT, so the list shares several keys with the departure and arrival lists.
         */
        private val WAITING_TILE_KEYS =
            arrayOf(
                FAQ_INFORMATION_KEY,
                GO_TO_HEATHROW_KEY,
                ARRIVAL_LAND_AT_HEATHROW_KEY,
                MEET_N_GREET_CUSTOMS_SECURITY,
                WHILE_YOU_WAIT
            )

        /**
         * This returns the same array object on every call rather than a copy, and Kotlin arrays
         * are mutable, so a caller that writes into the result changes what every later caller
         * gets; the same holds for the other three getters.
         */
        fun getDepartureTileKeys(): Array<String> {
            return DEPARTURE_TILE_KEYS
        }

        fun getConnectionTileKeys(): Array<String> {
            return CONNECTION_TILE_KEYS
        }

        fun getArrivalTileKeys(): Array<String> {
            return ARRIVAL_TILE_KEYS
        }

        fun getWaitingTileKeys(): Array<String> {
            return WAITING_TILE_KEYS
        }
    }

    /**
     * This suppresses every Android lint check on the enum. The ordinals follow the declaration
     * order, so POSITION_TOP is 0 and POSITION_SINGULAR is 3.
     */
    @SuppressLint("all")
    enum class TilePosition {
        POSITION_TOP,
        POSITION_MIDDLE,
        POSITION_END,
        POSITION_SINGULAR
    }
    /**
     * JourneyType.valueOf needs the exact uppercase constant name, so valueOf("DEPARTURE") works
     * but "Departure" throws IllegalArgumentException.
     */
    enum class JourneyType {
        DEPARTURE,
        ARRIVAL,
        GREET,
        CONNECTION
    }

    /**
     * The names here lack the ROLE_ prefix used by ROLE_PASSENGER_KEY and ROLE_GREETER_KEY, so
     * UserRole.valueOf on those key strings throws IllegalArgumentException unless the prefix is
     * removed first.
     */
    enum class UserRole {
        PASSENGER,
        GREETER
    }
}
