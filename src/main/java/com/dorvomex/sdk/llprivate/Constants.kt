/*
 * Collects the shared constants of the SDK's private layer: geographic bounds and zoom values,
 * JSON keys and literal JSON punctuation, analytics event and value names, map style source, layer
 * and theme keys, resource-name prefixes, regexes, timings and progress fractions. Nearly all
 * entries are const val strings or numbers that the compiler inlines at each use, so a changed
 * value reaches a caller only when that caller is recompiled. The remaining top-level vals are
 * lists, maps, regexes, int arrays and empty path objects, and they are created once, when the
 * file's top-level values are first initialized. Several strings appear under two names or are
 * repeated as literals inside lists, so a renamed value must be changed in each place that holds
 * it.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLSegment

/**
 * Latitude is bounded to ±90 degrees, while longitude is bounded to ±180 below. A range check must
 * therefore pair LAT_MIN and LAT_MAX with latitude, and lngMin() and LNG_MAX with longitude. A
 * latitude of 120.0 is out of range even though it would pass the longitude bounds.
 */
const val LAT_MAX = 90.0

const val LAT_MIN = -90.0

/**
 * Negates LNG_MAX on each call and returns -180.0. Because it is a function rather than a const
 * val, its result is not a compile-time constant, so it cannot initialize another const val or
 * appear as an annotation argument.
 */
fun lngMin(): Double {
    return LNG_MAX * -1
}

/**
 * lngMin() reads this value even though it is declared earlier. Top-level declaration order does
 * not matter for a const val, which is inlined as 180.0.
 */
const val LNG_MAX = 180.0

/**
 * If this ratio is applied to LL_MAXIMUM_ZOOM it gives 0.95 × 20.0 = 19.0. Both are plain Doubles,
 * so any such product is computed at run time.
 */
const val MAX_ZOOM_THRESHOLD_RATIO = 0.95

const val LL_MAXIMUM_ZOOM = 20.0

// Approximate number of meters in one degree of separation.
const val CONVERSION_FACTOR_DEGREES_SEPARATION_TO_METERS = 111139

/**
 * Alpha is given on the 0–1 float scale. Multiplied by 255 for an 8-bit channel, 0.05f gives about
 * 12.75 and the 0.1f value below gives about 25.5, so the rounding used decides the final integer.
 */
const val ALPHA_ALMOST_TRANSPARENT = 0.05f

const val ALPHA_ALMOST_BUT_NOT_QUITE_TRANSPARENT = 0.1f

/**
 * Both names hold the same lowercase text, so comparing against either gives the same result.
 */
const val DORVOMEX = "dorvomex"
const val DORVOMEX_LOWERCASE = "dorvomex"

/**
 * Computed at compile time as a Float division, so the value is 0.33333334f, the nearest Float to
 * one third, not an exact third.
 */
const val ONE_THIRD = 1.0f / 3.0f

const val FIVE_FOURTHS = 1.25f

const val FINITE_ANIMATIONS_REPEAT_COUNT = 3

const val LL_FONT_WEIGHT_NORMAL = "normal"

const val LL_FONT_WEIGHT_BOLD = "bold"

/**
 * These two values match Android resource type names, as accepted by the defType argument of
 * Resources.getIdentifier.
 */
const val RESOURCE_STRING = "string"

const val RESOURCE_DRAWABLE = "drawable"

/**
 * The string prefix ends with an underscore and the drawable prefix does not. Appending the same
 * name to both therefore gives different separators: "x" becomes ll_poi_amenity_x but
 * ll_poi_icon_amenityx.
 */
const val AMENITY_STRING_PREFIX = "ll_poi_amenity_"

const val AMENITY_DRAWABLE_PREFIX = "ll_poi_icon_amenity"

const val SUBID_SUFFIX = "a"

const val FILE_PROTOCOL = "file://"

const val ASSET_PROTOCOL = "asset://"

const val JSON_EXT = ".json"

const val PNG_EXT = ".png"

/**
 * This is a zone id accepted by java.util.TimeZone.getTimeZone, which falls back to GMT for ids it
 * does not recognize.
 */
const val UTC_CODE = "UTC"

const val KEY_LOCALE = "locale"

const val LL_ACCOUNTS = "accounts"

const val LL_ANDROID = "Android"

const val KEY_UUID = "uuid"

const val LL_ASSET_FORMAT_VERSION = "v5"

/**
 * Joined from two const strings at compile time, giving "v5.json". Changing
 * LL_ASSET_FORMAT_VERSION changes this file name as well.
 */
const val LL_VENUES_LIST_FILE_NAME = "${LL_ASSET_FORMAT_VERSION}${JSON_EXT}"

const val KEY_DATA = "data"

const val KEY_SHORT_ACCOUNT_ID = "shortAccountId"

const val KEY_VENUE_ID = "venueId"

const val KEY_ASSET_VERSION = "assetVersion"

const val KEY_FILES = "files"


/**
 * These single-character fragments are for building JSON by string concatenation. They add no
 * escaping, so a key or value containing a double quote or backslash must be escaped before it is
 * placed between JSON_DQ marks.
 */
const val JSON_OBJ_OPEN = "{"

const val JSON_OBJ_CLOSE = "}"

const val JSON_ARR_OPEN = "["

const val JSON_ARR_CLOSE = "]"

const val JSON_COMMA = ","

const val JSON_COLON = ":"

const val JSON_DQ = "\""

const val KEY_NAME = "name"

const val KEY_TYPE = "type"

const val KEY_POI_ID = "poiId"

const val KEY_ENTITY_ID = "entityId"

const val KEY_ID = "id"

const val KEY_SUBID = "subid"

const val KEY_ORDINAL = "ordinal"

const val KEY_ORDINAL_ID = "ordinalId"

const val KEY_VENUEDATA = "venueData"

const val KEY_URL = "url"

const val KEY_IMAGE_URLS = "imageURLs"

const val KEY_IMAGES = "images"

const val KEY_PHONE = "phone"

const val KEY_BUILDING_ID = "buildingID"

const val KEY_LEVEL_ID = "levelID"

const val KEY_CATEGORY = "category"

const val KEY_HOURS = "hours"

const val KEY_LAT_LNG = "latLng"

const val KEY_PROPERTIES = "properties"

const val KEY_FEATURES = "features"

const val KEY_METADATA = "metadata"

const val KEY_LAT = "lat"

const val KEY_LNG = "lng"

const val KEY_S = "s"

const val KEY_D = "d"

const val KEY_L = "l"

const val KEY_T = "t"

const val KEY_O = "o"

const val KEY_X = "x"

const val KEY_Y = "y"

const val KEY_H = "h"

const val KEY_P = "p"

const val KEY_I = "i"

const val KEY_E = "e"

const val KEY_LINKS = "links"

const val KEY_NEARBY_LANDMARK = "nearbyLandmark"

const val KEY_KEYWORDS = "keywords"

const val KEY_QUEUE_TYPE = "queueType"

const val KEY_QUEUE = "queue"

const val KEY_PRIMARY_QUEUE_ID = "primaryQueueId"

/**
 * The constant's name and its text differ. The JSON key actually read or written is
 * routedThroughQueues, and only that spelling matters to the data.
 */
const val KEY_ROUTED_THROUGH_SECURITIES = "routedThroughQueues"

const val KEY_ISQUEUETIMEDEFAULT = "isQueueTimeDefault"

const val KEY_ISTEMPORARILYCLOSED = "isTemporarilyClosed"

const val KEY_QUEUETIME = "queueTime"

const val KEY_IS_DISPLAYED = "isDisplayed"

const val KEY_TIMESTAMP = "timestamp"

const val KEY_EXPIRATION = "expiration"

const val KEY_HIDDEN_TAGS = "hiddenTags"

const val KEY_DISPLAY_TAGS = "displayTags"

const val KEY_CUSTOM_BADGE = "customBadge"

const val KEY_BADGE = "badge"

const val KEY_DETAILS = "details"

const val KEY_FLOOR_ID = "floorId"

const val KEY_VALUE = "value"

const val KEY_AIRPORT_CODE = "airportCode"

const val KEY_ISOPEN = "isOpen"

const val KEY_OPENCLOSED = "openClosed"

const val KEY_CAPACITY = "capacity"

const val KEY_SUBTYPES = "subtypes"

const val KEY_QUEUE_SUBTYPE = "queueSubtype"

const val KEY_DESCRIPTION = "description"

const val KEY_DYNAMIC_DATA = "dynamicData"

const val KEY_QUEUE_TYPES = "queueTypes"

const val KEY_SHOULD_DISPLAY = "shouldDisplay"

const val KEY_SHOW_WINDOW = "showWindow"

const val KEY_RADIUS = "radius"

const val KEY_TEXT = "text"

const val VENUE_CATEGORY_CASINO = "casino"

const val KEY_HOST_APP_ID = "hostAppId"

const val KEY_HOST_APP_VERSION = "hostAppVersion"

const val VALUE_PRODUCT_NAME = "Acme Android SDK"

const val KEY_PRODUCT_NAME = "productName"

const val KEY_PRODUCT_VERSION = "productVersion"

const val KEY_INSTALL_ID = "installId"

const val KEY_URL_REFERRER = "urlReferrer"

const val KEY_REFERRER_INSTALL_ID = "referrerInstallId"

const val KEY_REMOTE = "remote"

const val KEY_VENUE_VERSION = "venueVersion"

const val KEY_DEVICE_OS_NAME = "deviceOSName"

const val KEY_DEVICE_OS_VERSION = "deviceOSVersion"

const val KEY_UI_LOCALE = "uiLocale"

const val KEY_BROWSER_NAME = "browserName"

const val KEY_BROWSER_VERSION = "browserVersion"

const val KEY_REFERRER = "referrer"

const val KEY_INITIATION = "initiation"

const val KEY_SEARCH_METHOD = "searchMethod"

const val KEY_ENABLEGRAB = "enableGrab"

const val KEY_IS_NAVIGABLE = "isNavigable"

const val KEY_SELECTOR_ORDER = "selectorOrder"

const val KEY_ACCESSIBLE_ROUTE = "accessibleRoute"

const val KEY_DEFAULT_LEVEL_ID = "defaultLevelId"

const val KEY_LEVELS = "levels"

const val KEY_CENTER = "center"

const val KEY_ZOOM_LEVEL = "zoomLevel"

const val KEY_HEADING = "heading"

const val KEY_PITCH = "pitch"

const val KEY_HOST_APP_PROPERTIES = "hostAppProperties"

const val KEY_BUILDING_ID_TO_SHOW = "buildingIdToShow"

const val KEY_DEFAULT_STRUCTURE_ID = "defaultStructureId"

const val KEY_ZOOM_RADIUS = "zoomRadius"

const val KEY_IS_USER_SEARCHABLE = "isUserSearchable"

const val KEY_IS_QUEUE_TIME_DYNAMIC = "isQueueTimeDynamic"

const val KEY_AI_LAYER = "aiLayer"

const val AI_LAYER_POI = "poi"

const val KEY_BOUNDS_POLYGON = "boundsPolygon"

const val KEY_SPRITESHEET = "spritesheet"

const val KEY_SPRITE = "sprite"

const val KEY_FONTS = "fonts"

const val KEY_H1_Regular = "H1_Regular"

const val KEY_H1_Medium = "H1_Medium"

const val KEY_H2_Light = "H2_Light"

const val KEY_H2_Regular = "H2_Regular"

const val KEY_H2_Medium = "H2_Medium"

const val KEY_H2_Bold = "H2_Bold"

const val KEY_H3_Regular = "H3_Regular"

const val KEY_H3_Medium = "H3_Medium"

const val KEY_H3_Bold = "H3_Bold"

const val KEY_H4_Regular = "H4_Regular"

const val KEY_H4_Medium = "H4_Medium"

const val KEY_H5_Regular = "H5_Regular"

const val KEY_H5_Medium = "H5_Medium"

const val KEY_H6_Regular = "H6_Regular"

const val KEY_H6_Medium = "H6_Medium"

const val KEY_COLORS = "colors"

const val KEY_globalPrimary = "globalPrimary"

const val KEY_globalPrimaryText = "globalPrimaryText"

const val KEY_globalPrimaryButton = "globalPrimaryButton"

const val KEY_globalPrimaryButtonHover = "globalPrimaryButtonHover"

const val KEY_globalPrimaryButtonText = "globalPrimaryButtonText"

const val KEY_globalSecondary = "globalSecondary"

const val KEY_globalSecondaryText = "globalSecondaryText"

const val KEY_globalSecondaryButton = "globalSecondaryButton"

const val KEY_globalSecondaryButtonHover = "globalSecondaryButtonHover"

const val KEY_globalSecondaryButtonText = "globalSecondaryButtonText"

const val KEY_globalBackground = "globalBackground"

const val KEY_globalOverlay = "globalOverlay"

const val KEY_mapNavBackground = "mapNavBackground"

const val KEY_mapNavText = "mapNavText"

const val KEY_mapNavSearchResults = "mapNavSearchResults"

const val KEY_mapNavSearchResultsText = "mapNavSearchResultsText"

const val KEY_widgetBackground = "widgetBackground"

const val KEY_widgetText = "widgetText"

const val KEY_widgetIcons = "widgetIcons"

const val KEY_myLocationPrimaryButton = "myLocationPrimaryButton"

const val KEY_myLocationPrimaryButtonHover = "myLocationPrimaryButtonHover"

const val KEY_statusWaitTimeBackground = "statusWaitTimeBackground"

const val KEY_statusWaitTimeText = "statusWaitTimeText"

const val KEY_statusOnTimeAndOpenBackground = "statusOnTimeAndOpenBackground"

const val KEY_statusOnTimeAndOpenText = "statusOnTimeAndOpenText"

const val KEY_statusClosedDepartedArrivedOccupiedBackground = "statusClosedDepartedArrivedOccupiedBackground"

const val KEY_statusClosedDepartedArrivedOccupiedText = "statusClosedDepartedArrivedOccupiedText"

const val KEY_statusSuccessBackground = "statusSuccessBackground"

const val KEY_IS_USER_POSITION = "isUserPosition"

const val KEY_TYPE_SEARCH_RESULT_POI = "SearchResultPOI"

const val KEY_TYPE_SEARCH_SUGGESTION = "SearchSuggestion"

const val KEY_SELECTED = "selected"

const val KEY_NOT_SELECTED = "notSelected"

const val VALUE_PIN_GRAB_ORDERING = "pin.grabordering"

const val VALUE_BASEMAP_VENUE = "basemap.venue"

/**
 * Holds the same text as VALUE_BASEMAP_VENUE, so this key and that value compare equal.
 */
const val KEY_BASEMAP_VENUE = "basemap.venue"

const val KEY__EVENT_ID = "_eventId"

const val KEY__EVENT_TYPE = "_eventType"

const val KEY__EVENT_VERSION = "_eventVersion"

const val VALUE_ANALYTICS_EVENT_TYPE_APP_AND_USER_PROPERTIES = "appAndUserProperties"

const val VALUE_ANALYTICS_EVENT_TYPE_USER_POSITION = "userPosition"

const val VALUE_ANALYTICS_EVENT_TYPE_VENUE_LOAD = "venueLoad"

const val VALUE_ANALYTICS_EVENT_TYPE_MAP_IMPRESSION = "mapImpression"

const val VALUE_ANALYTICS_EVENT_TYPE_ENTITY_VIEW = "entityView"

const val VALUE_ANALYTICS_EVENT_TYPE_DIRECTIONS = "directions"

const val VALUE_ANALYTICS_EVENT_TYPE_SEARCH = "search"

const val VALUE_ANALYTICS_EVENT_TYPE_EXTERNAL_ACTION = "externalAction"

const val KEY_GEO_JSON = "geoJson"

const val VALUE_GEO_JSON_ID = "geoJsonId"

const val ABOUT_COLON = "about:"

const val VALUE_ANALYTICS_USER_POSITION_SOURCE_UNKNOWN = "Unknown"

const val VALUE_ANALYTICS_INITIATION_USER = "user"

const val VALUE_ANALYTICS_INITIATION_PROG = "prog"

const val VALUE_ANALYTICS_REFERRER_MAP = "map"

const val VALUE_ANALYTICS_REFERRER_DIRECTIONS_BUTTON = "directionsButton"

const val VALUE_ANALYTICS_REFERRER_ENTITY_VIEW = "entityView"

const val VALUE_ANALYTICS_REFERRER_CUSTOM_ACTIONS = "customActions"

const val VALUE_ANALYTICS_REFERRER_SEARCH_INPUT = "searchInput"

const val VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST = "searchResultList"

const val VALUE_ANALYTICS_SEARCH_METHOD_TYPING = "typing"

const val VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD = "keyword"

const val VALUE_ANALYTICS_SEARCH_METHOD_TAG = "tag"

const val VALUE_ANALYTICS_SEARCH_METHOD_CUSTOM_ACTION = "customAction"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_GRAB = "grab"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_SHOP = "shop"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_MENU = "menu"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_PHONE = "phone"

const val VALUE_ANALYTICS_EXTERNAL_ACTION_WEBSITE = "website"

const val VALUE_MISSING_POIS = "MISSING_POIS_FILE"

const val KEY_DYNAMIC_LABEL_BUILDING = "building"

const val KEY_DYNAMIC_LABEL = "dynamicLabel"

const val VALUE_POINT = "point"

const val CUSTOM_ACTION_VALUE_DELIMITER = ","

const val INT_NOT_SET = -123456789

/**
 * FLOAT_NOT_SET is a Float literal. Widened to Double it becomes about -11.12345695, not
 * -11.123457, so compare it against Float values, or convert both sides the same way.
 */
const val FLOAT_NOT_SET = -11.123457f

const val DOUBLE_NOT_SET = -22.123456789

const val COLOR_NOT_SET = "#ff00ff"

/**
 * Both groups are greedy and need at least one character. "a:b:c" therefore splits into "a:b" and
 * "c", while ":b" and "a:" do not match at all.
 */
const val CATEGORY_SEARCH_TERM_REGEX_PATTERN = "(.+):(.+)"

const val JSON_KEY_TYPE = "type"

const val JSON_KEY_VALUE = "value"

const val KEY_PLACES = "places"

const val KEY_SELECTION = "selection"

/**
 * Holds the same text as SOURCE_ID_BACKGROUND, LAYER_ID_BACKGROUND and VAL_BACKGROUND, so a
 * contains check against this list matches each of them.
 */
val SOURCE_IDS_TO_IGNORE = listOf("background")

const val SOURCE_LL_BUILDING_LABELS_SOURCE = "llBuildingLabelsSource"

const val SOURCE_LL_ANIMATED_NAV_SOURCE = "llAnimatedNavSource"

const val SOURCE_LL_ORDINAL_SOURCE = "llOrdinalSource"

const val SOURCE_LL_BACKGROUND_SOURCE = "llBackgroundSource"

/**
 * Each entry repeats the text of one SOURCE_LL_* constant; llNavSource is the text of
 * SOURCE_LL_NAV_SOURCE. Renaming any of those constants means editing this list too.
 */
val SOURCES_LL = listOf("llNavSource",
                    "llBuildingLabelsSource",
                    "llAnimatedNavSource",
                    "llOrdinalSource",
                    "llBackgroundSource")

/**
 * With ".*" on each side, a whole-string match works as a substring test: this one needs "-nav-",
 * the ordinal regex needs at least two hyphens, and the background regex needs at least one. The
 * three overlap: "a-nav-b" matches all three and "a-b-c" matches the last two. A caller that takes
 * the first match must test nav, then ordinal, then background.
 */
val SOURCE_LEGACY_LAYER_NAV_REGEX = Regex(".*-nav-.*")

val SOURCE_LEGACY_LAYER_ORDINAL_REGEX = Regex(".*-.*-.*")

val SOURCE_LEGACY_LAYER_BACKGROUND_REGEX = Regex(".*-.*")

const val PROPERTY_ACCESSOR = "."

/**
 * This list runs parallel by index with THEME_DARK_ATTRIBUTES. Each dark entry is KEY_PREFIX_DARK
 * plus the light name with its first letter upper-cased, so "fillColor" at index 0 pairs with
 * "darkFillColor". Both lists have six entries, and an addition to one needs a matching entry at
 * the same index in the other.
 */
val THEME_ATTRIBUTES = listOf("fillColor",
                        "fillColorOpacity",
                        "haloColor",
                        "strokeColor",
                        "textColor",
                        "selectedTextColor")

val THEME_DARK_ATTRIBUTES = listOf("darkFillColor",
                                    "darkFillColorOpacity",
                                    "darkHaloColor",
                                    "darkStrokeColor",
                                    "darkTextColor",
                                    "darkSelectedTextColor")

const val SOURCE_ID_NAV_LINE_ANIMATION = "nav - line animation"

const val SOURCE_ID_BUILDING_LABELS = "building labels"

const val SOURCE_ID_BACKGROUND = "background"

const val LAYER_ID_BACKGROUND = "background"

/**
 * The first id here equals LAYER_ID_POLYGONS.
 */
val POLYGON_LAYER_IDS = listOf("polygons", "polygons - counters")

const val LAYER_ID_P2_POI = "p2 - poi"

const val LAYER_ID_POLYGONS = "polygons"

const val SHARED_PREFERENCES_VERSION = "2"

const val KEY_TEXT_FONT = "text-font"

const val SPRITE_SHEET_FILES_BASE_NAME = "spritesheet"

const val SPRITE_SHEET_FILE_SUFFIX = "@2x"

const val PNG_SUFFIX = ".png"

const val KEY_GLYPHS = "glyphs"

/**
 * The braces are placeholders in the style's glyph URL form. They are replaced with a font stack
 * name, such as FONT_GLYPH_NOTO_SANS_REGULAR, and a glyph range.
 */
const val GLYPHS_FILES_BASE_NAME = "{fontstack}/{range}.pbf"

const val FONT_GLYPH_NOTO_SANS_REGULAR = "Noto Sans Regular"

const val FONT_GLYPH_NOTO_SANS_BOLD = "Noto Sans Bold"

const val KEY_LIST_KEY_THEME = "theme"

const val KEY_LIST_ABBREVIATED_KEY_POIS = "pois"

/**
 * Built at compile time as "pois-3.0-"; the two prefixes below become "nav-" and "venueData-". A
 * key such as "nav-12" starts with the nav prefix, while the abbreviated keys without the hyphen
 * are separate values.
 */
const val KEY_LIST_KEY_POIS_PREFIX = "${KEY_LIST_ABBREVIATED_KEY_POIS}-3.0-"

const val KEY_LIST_ABBREVIATED_KEY_NAV = "nav"

const val KEY_LIST_KEY_NAV_PREFIX = "${KEY_LIST_ABBREVIATED_KEY_NAV}-"

const val KEY_LIST_ABBREVIATED_KEY_VENUEDATA = "venueData"

const val KEY_LIST_KEY_VENUEDATA_PREFIX = "${KEY_LIST_ABBREVIATED_KEY_VENUEDATA}-"

const val KEY_LIST_KEY_ANDROID_VENUE_FILES = "android-venue-files"

const val KEY_LIST_KEY_STYLE = "style"

const val KEY_NAV = "nav"

const val KEY_POIS = "pois"

const val KEY_STYLE = "style"

const val KEY_THEME = "theme"

const val KEY_KIOSK_NAME = "kioskName"

const val KEY_KIOSK_LOCATION = "kioskLocation"

/**
 * Finds a bracketed run of decimal digits, and group 1 holds just the digits, so "id [42]" yields
 * "42". Text such as "[a1]" or "[]" does not match. The closing bracket stands outside a character
 * class, so it is literal.
 */
val HIDDEN_POI_ID_QUERY_REGEX = Regex("\\[(\\d+)]")

const val KEY_ENTITIES = "entities"

const val KEY_VENUE_FORMAT = "venueFormat"

const val KEY_FROM_POSITION = "fromPosition"

const val KEY_TO_POSITION = "toPosition"

const val KEY_VENUE_CENTER = "venueCenter"

const val KEY_SIM_POSITION = "simPosition"

const val KEY_USER_POSITION = "userPosition"

const val KEY_USER_POSITION_SOURCE = "userPositionSource"

const val KEY_VENUE_RADIUS = "venueRadius"

const val KEY_IS_AFTER_SECURITY = "isAfterSecurity"

const val KEY_OPERATION_HOURS = "operationHours"

const val KEY_PREFIX_DARK = "dark"

const val KEY_DARK_FILL_COLOR = "darkFillColor"

const val KEY_DARK_FILL_COLOR_OPACITY = "darkFillColorOpacity"

const val KEY_DARK_HALO_COLOR = "darkHaloColor"

const val KEY_DARK_STROKE_COLOR = "darkStrokeColor"

const val KEY_DARK_TEXT_COLOR = "darkTextColor"

const val KEY_DARK_SELECTED_TEXT_COLOR = "darkSelectedTextColor"

const val KEY_FILL_COLOR = "fillColor"

const val KEY_FILL_COLOR_OPACITY = "fillColorOpacity"

const val KEY_HALO_COLOR = "haloColor"

const val KEY_STROKE_COLOR = "strokeColor"

const val KEY_TEXT_COLOR = "textColor"

const val KEY_SELECTED_TEXT_COLOR = "selectedTextColor"

const val KEY_HAS_DYNAMIC_POIS = "hasDynamicPOIs"

const val KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS = "hasDynamicSecurityWaitTimePOIs"

const val KEY_BEACON_REGIONS = "beaconRegions"

const val KEY_EXTERNAL_IDS = "externalIds"

const val KEY_EDGES = "edges"

const val KEY_IS_GRAB_ENABLED = "isGrabEnabled"

const val KEY_NODES = "nodes"

const val KEY_POSITIONING_SUPPORTED = "positioningSupported"

const val KEY_BEHAVIOR = "behavior"

const val KEY_AMENITIES = "amenities"

const val KEY_VISIBLE_ENTITIES = "visibleEntities"

const val KEY_ACTION_TYPE = "actionType"

const val KEY_ACTION_TYPES = "actionTypes"

const val KEY_ACTION_VALUE = "actionValue"

const val KEY_ADDITIONAL_ATTRIBUTES = "additionalAttributes"

const val KEY_QUERY = "query"

const val KEY_DISPLAY_TEXT = "displayText"

const val KEY_DEVICE_TIME_ZONE = "deviceTimezone"

const val KEY_LATITUDE = "latitude"

const val KEY_LONGITUDE = "longitude"

/**
 * A StateListDrawable picks the first state set that matches, and an empty set matches every
 * state. The pressed entry must therefore be added before this one, or it is never chosen.
 */
val STATE_LIST_DRAWABLE_NORMAL = intArrayOf()

val STATE_LIST_DRAWABLE_PRESSED = intArrayOf(android.R.attr.state_pressed)

const val KEY_PAINT = "paint"

const val KEY_ICON = "icon"

const val KEY_SOURCES = "sources"

const val KEY_SOURCE = "source"

const val KEY_LAYERS = "layers"

const val KEY_LAYOUT = "layout"

const val KEY_BACKGROUND_COLOR = "background-color"

const val KEY_STRUCTURE_ID = "structureId"

const val KEY_STRUCTURES = "structures"

const val KEY_DEFAULT = "default"

const val UNITS_SP = "sp"

const val KEY_FONT_SIZE = "fontSize"

const val KEY_FONT_WEIGHT = "fontWeight"

const val KEY_WIDTH = "width"

const val KEY_HEIGHT = "height"

const val HASH_CHAR = "#"

const val URL_HTTP_PREFIX = "http://"

const val URL_HTTPS_PREFIX = "https://"

/**
 * The percent-encoded form of a space, so "a b" becomes "a%20b" when each space is replaced.
 */
const val URL_SPACE_CHAR = "%20"

/**
 * Keyed by the queue subtype ids declared further down. ID_QUEUE_SUBTYPE_GENERAL has no entry, so
 * looking it up returns null in this map and in the dark-mode map.
 */
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP = mapOf(
    ID_QUEUE_SUBTYPE_CLEAR to R.drawable.ll_poi_icon_security_lane_clear,
    ID_QUEUE_SUBTYPE_TSAPRE to R.drawable.ll_poi_icon_security_lane_tsapre
)

/**
 * Uses the same keys as the map above but points to dark-mode drawables. A subtype added to one
 * map needs an entry in the other.
 */
val SECURITY_ID_TO_RESOURCE_IMAGE_ID_MAP_DARK_MODE = mapOf(
    ID_QUEUE_SUBTYPE_CLEAR to R.drawable.ll_poi_icon_security_lane_clear_dark_mode,
    ID_QUEUE_SUBTYPE_TSAPRE to R.drawable.ll_poi_icon_security_lane_tsapre_dark_mode
)

/**
 * Ordered Sunday first, at indices 0 to 6. This lines up with java.util.Calendar's 1-based
 * DAY_OF_WEEK only after subtracting one.
 */
val WEEKDAY_2_LETTER_ABBREVIATIONS = listOf("su", "mo", "tu", "we", "th", "fr", "sa")

/**
 * Each first{} call returns the list element equal to its literal, so every key is that literal.
 * If one of these abbreviations were removed from the list, first would throw
 * NoSuchElementException while the top-level values initialize. mapOf keeps insertion order, so
 * iteration runs from Sun to Sat, and "we" maps to "Wed".
 */
val WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER = mapOf(
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "su" } to "Sun",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "mo" } to "Mon",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "tu" } to "Tue",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "we" } to "Wed",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "th" } to "Thu",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "fr" } to "Fri",
    WEEKDAY_2_LETTER_ABBREVIATIONS.first { it == "sa" } to "Sat"
)

const val KEY_POSITION = "position"

const val KEY_SOURCE_LAYER = "source-layer"

const val BADGE_WAYFINDING_PREFIX = "wayfinding."

/**
 * The fractions rise 0.0, 0.1912, 0.5798, 1.0 in stage order, so reporting them stage by stage
 * gives non-decreasing progress. A new stage needs a value between its neighbours.
 */
const val INITIALIZATION_FRACTION_START = 0.0

const val INITIALIZATION_FRACTION_VENUE_COMPONENTS_EXTRACTED = 0.1912

const val INITIALIZATION_FRACTION_MAPBOX_BASEMAP_AND_STYLING_LOADED = 0.5798

const val INITIALIZATION_FRACTION_RENDER_DONE = 1.0

const val KEY_LABEL = "label"

const val KEY_NORMAL_COLOR = "normalColor"

/**
 * Six hex digits with no leading HASH_CHAR. android.graphics.Color.parseColor rejects a string
 * without "#", so HASH_CHAR has to be prepended before parsing.
 */
const val GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING = "71983E"

const val GRAB_ORDERING_PNG = "ll_places_icon_grabordering.png"

const val CATEGORY_AIRPORT = "airport"

const val CATEGORY_DYNAMIC_LABEL = "dynamicLabel"

const val POI_CATEGORY_SECTION_PREFIX = "section."

/**
 * Maps each accented character to a base character of the same case, so 'É' becomes 'E' and 'é'
 * becomes 'e'. The ordinal marks also map to letters, and the superscript digits map to digits. A
 * character with no key, such as 'ß' or 'd', gets null from get. With mapped characters replaced
 * and others kept, "Łódź" becomes "Lodz".
 */
val MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS = mapOf(
        'À' to 'A', 'Á' to 'A', 'Â' to 'A', 'Ã' to 'A', 'Ä' to 'A', 'Ą' to 'A', 'È' to 'E', 'É' to 'E', 'Ê' to 'E',
        'Ë' to 'E', 'Ę' to 'E', 'Í' to 'I', 'Ì' to 'I', 'Î' to 'I', 'Ï' to 'I', 'Ù' to 'U', 'Ú' to 'U', 'Û' to 'U',
        'Ü' to 'U', 'Ò' to 'O', 'Ó' to 'O', 'Ô' to 'O', 'Õ' to 'O', 'Ö' to 'O', 'Ñ' to 'N', 'Ç' to 'C', 'Ć' to 'C',
        'Ł' to 'L', 'Ń' to 'N', 'Ś' to 'S', 'Ź' to 'Z', 'Ż' to 'Z', 'ª' to 'A', 'º' to 'O', '§' to 'S', '³' to '3',
        '²' to '2', '¹' to '1', 'à' to 'a', 'á' to 'a', 'â' to 'a', 'ã' to 'a', 'ä' to 'a', 'ą' to 'a', 'è' to 'e',
        'é' to 'e', 'ê' to 'e', 'ë' to 'e', 'ę' to 'e', 'í' to 'i', 'ì' to 'i', 'î' to 'i', 'ï' to 'i', 'ù' to 'u',
        'ú' to 'u', 'û' to 'u', 'ü' to 'u', 'ò' to 'o', 'ó' to 'o', 'ô' to 'o', 'õ' to 'o', 'ö' to 'o', 'ñ' to 'n',
        'ç' to 'c', 'ć' to 'c', 'ł' to 'l', 'ń' to 'n', 'ś' to 's', 'ź' to 'z', 'ż' to 'z'
)

const val ID_QUEUE_SUBTYPE_CLEAR = "clear"

const val ID_QUEUE_SUBTYPE_TSAPRE = "tsapre"

/**
 * Of the three subtype ids, only CLEAR and TSAPRE have icons in the security image maps above.
 */
const val ID_QUEUE_SUBTYPE_GENERAL = "general"

/**
 * Both badge values start with BADGE_WAYFINDING_PREFIX, so a startsWith test on the prefix accepts
 * either one.
 */
const val BADGE_WAYFINDING_START = "wayfinding.start"

const val BADGE_WAYFINDING_END = "wayfinding.end"

const val BADGE_SECURITY = "security"

// region NAV_EDGE Constants

const val NAV_CATEGORY_SECURE = "nav.secure"

const val NAV_CATEGORY_TRANSIT = "nav.transit"

const val NAV_CATEGORY_TRAIN = "nav.train"

const val NAV_CATEGORY_ALTERNATIVE = "nav.alternative"

const val NAV_CATEGORY_PRIMARY = "nav.primary"

const val NAV_EDGE_TYPE_SHUTTLE = "shuttle"

// endregion

const val HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES = 999.0

/**
 * Positive infinity is greater than every finite Double, so a distance <= this check accepts any
 * finite distance. Only NaN, which compares false with everything, fails it.
 */
const val MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS = Double.POSITIVE_INFINITY

/**
 * A single shared NavPath built from an empty list, so every reference gets the same object.
 */
val EMPTY_NAV_PATH = NavPath(emptyList())

/**
 * emptyMap and emptyList return read-only empty collections, so no new collection is allocated for
 * each use.
 */
val EMPTY_LLLOCATION_TO_NAV_PATH = emptyMap<LLLocation, NavPath>()

val EMPTY_SEGMENT_LIST = emptyList<LLSegment>()

/**
 * Similarities are on a 0–1 scale, while the cutoffs below use a 0 to FUZZY_SEARCH_MAX (100)
 * scale. A similarity of 0.86 corresponds to 86 on the second scale, which is below both the 89
 * and 90 cutoffs.
 */
const val FUZZY_SEARCH_STANDARD_SIMILARITY = 0.86

const val FUZZY_SEARCH_EXACT_SIMILARITY = 1.0

const val FUZZY_SEARCH_EXACT_MATCH_EXPANSION_CUTOFF = 90

/**
 * The exact-match expansion cutoff sits one above this cutoff: 90 against 89, both out of 100.
 */
const val FUZZY_SEARCH_CUTOFF = 89

const val FUZZY_SEARCH_MAX = 100

const val KEYBOARD_DISPLAY_RATIO = 0.45

/**
 * 5000 ms is five seconds.
 */
const val SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS: Long = 5000

/**
 * A loop that waits this long between checks runs at most 20 times per second.
 */
const val STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS: Long = 50

const val STRUCTURE_ID_SUFFIX_DEFAULT = "-default"

const val STRUCTURE_ID_SUFFIX_GLOBAL = "-global"

const val LL_MAPVIEW = "llMapView"

const val CURRENT_LOCATION_RADIUS = 5

/**
 * The two entries repeat the text of QUEUE_TYPE_ID_SECURITY_LANE and
 * QUEUE_TYPE_ID_IMMIGRATION_LANE. List lookups are case-sensitive, so "securitylane" is not found.
 */
val SUPPORTED_QUEUE_TYPES = listOf("SecurityLane","ImmigrationLane")

const val QUEUE_TYPE_ID_SECURITY_LANE = "SecurityLane"

const val QUEUE_TYPE_ID_IMMIGRATION_LANE = "ImmigrationLane"

/**
 * Like the initialization fractions, these rise 0.0, 0.5, 1.0 in stage order.
 */
const val LEVEL_CHANGE_FRACTION_START = 0.0

const val LEVEL_CHANGE_FRACTION_LOAD_FEATURE_COLLECTIONS = 0.5

const val LEVEL_CHANGE_FRACTION_RENDER_DONE = 1.0

/**
 * An Int with no L suffix, unlike the Long delays in this file, so passing it where a Long is
 * required needs toLong().
 */
const val EXIT_FADE_DURATION = 400

const val KEYWORD_LAST_FLIGHT = "lastflight"

const val INITIALIZE_PEEK_HEIGHT_AFTER_CHILD_HEIGHT_KNOWN_DELAY_MILLISECONDS = 50L

const val OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS = -0.00002

const val CATEGORY_SMARTCAMPUS = "smartcampus"

/**
 * The horizontal padding is 100 on each side. The bottom padding of 380 is more than twice the
 * top's 180, so more room is left below the fitted box than above it.
 */
const val MAPBOX_BOUNDING_BOX_PADDING_LEFT = 100

const val MAPBOX_BOUNDING_BOX_PADDING_TOP = 180

const val MAPBOX_BOUNDING_BOX_PADDING_RIGHT = 100

const val MAPBOX_BOUNDING_BOX_PADDING_BOTTOM = 380

const val MAPBOX_CUSTOM_MARKER_IMAGE_ID_PREFIX = "llMapboxCustomMarkersImageID-"

const val DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS = 0

/**
 * A 300 m route takes 300 / 60 = 5 minutes. With Int division by this value the result is
 * truncated, so 90 m gives 1 minute, not 1.5.
 */
const val DEFAULT_WALKING_SPEED_M_PER_MIN = 60 // About 3.6 km/hour, which is slower than 5 km/hour.

/**
 * Two string literals joined with + still form a compile-time constant.
 */
const val NAVIGATION_DIJKSTRAS_ALGORITHM_LOG_PREFIX = "Navigation path calculation: " +
        "Dijkstra's Algorithm for finding shortest path"

const val VALUE_ANALYTICS_EVENT_VERSION_1 = "1"

// region Search

const val DEBOUNCE_SEARCH_TIME_MILLIS = 1000L

/**
 * Both search debounces are one second, half of the 2_000 ms map impression debounce.
 */
const val DEBOUNCE_SEARCH_ANALYTICS_EVENT_TIME_MILLIS = 1000L

// endregion

const val DEBOUNCE_MAP_IMPRESSION_ANALYTICS_EVENT_TIME_MILLIS = 2_000L

const val MINIMUM_DISTANCE_FOR_LOGGING_ANALYTICS_EVENT_FOR_USER_POSITION_CHANGE_IN_METERS = 2.0

const val UPDATE_SEARCH_BOTTOM_SPACER_DELAY_MILLISECONDS = 500L

/**
 * At most ten properties, each up to 128 characters, so a 129-character value exceeds the length
 * limit.
 */
const val ANALYTICS_USER_PROPERTIES_MAX_COUNT = 10

const val ANALYTICS_USER_PROPERTY_MAX_LENGTH = 128

const val BEARER_PREFIX = "bearer"

/**
 * 15 000 ms is 15 seconds, which is four polls per minute.
 */
const val DYNAMIC_POIS_SYNCHRONIZER_POLLING_FREQUENCY_MILLIS = 15000L

const val VAL_BACKGROUND = "background"

/**
 * Ends with a colon, so removePrefix(CUSTOM_BADGE_PREFIX) on "llcustom:name" leaves "name".
 */
const val CUSTOM_BADGE_PREFIX = "llcustom:"

const val KEY_CUSTOM_MARKER_IMAGE = "custom-marker-image"

const val KEY_CUSTOM_MARKER_ID = "custom-marker-id"

const val LAYER_LL_CUSTOM_MARKERS = "llCustomMarkersLayer"

const val SOURCE_COMPOSITE = "composite"

const val SOURCE_LL_CUSTOM_MARKERS = "llCustomMarkersSource"

const val SOURCE_LL_NAV_SOURCE = "llNavSource"

const val KEY_MAP_LABEL = "mapLabel"
