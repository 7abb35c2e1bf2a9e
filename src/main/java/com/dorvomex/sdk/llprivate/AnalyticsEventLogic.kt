/*
 * Builds analytics event payloads as JSON strings. Each public builder fixes an event type, sets
 * event version "1" and collects that event's fields into a map. It then hands the map to
 * createAnalyticsEventsJSONString, which adds the common fields and serializes everything with
 * org.json. The common fields are type, a generated event id, version, install id and timestamp.
 * Positions go through locationToJSONObject and makeLocationJSONObject, which produce floor, lat,
 * lng, ordinal and structure objects. Directions endpoints also get isUserPosition and entityId.
 * The app-and-user-properties event reads its values from LLSharedPreferences instead of taking
 * parameters.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.camera.CameraPosition
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every value except the OS name comes from whatever was stored earlier under each preference key,
 * so the result depends on preferences having been written before this call.
 */
fun createAnalyticsEventJSONStringAppAndUserProperties(): String {
    val sharedPreferences = LLSharedPreferences()
    val eventType = "appAndUserProperties"
    val eventTypeVersion = "1"
    val installID = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
    val shortAccountId =sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_account_id)
    val productName = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName)
    val productVersion = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName)
    val deviceTimezone = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_time_zone)
    val deviceOSName = "Android"
    val deviceOSVersion = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_os_version)
    val uiLocale = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_ui_locale)
    // Browser and kiosk fields are fixed to null here, but their keys are still passed in the
    // property map.
    val browserName = null
    val browserVersion = null
    val kioskName = null
    val kioskLocation = null
    val hostAppId = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_id)
    val hostAppVersion = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_version)
    // When the key exists, its stored string must parse as a JSON object, or the whole event build
    // fails with the exception from hostAnalyticsUserPropertiesStringToJSONObject.
    val hostAppProperties =
        if (sharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_analyticsUserProperties)) {
            val hostAppPropertiesString = sharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties)
            hostAnalyticsUserPropertiesStringToJSONObject(hostAppPropertiesString)
        } else {
            JSONObject() // Empty for default
        }
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "shortAccountId" to shortAccountId,
            "productName" to productName,
            "productVersion" to productVersion,
            "deviceTimezone" to deviceTimezone,
            "deviceOSName" to deviceOSName,
            "deviceOSVersion" to deviceOSVersion,
            "uiLocale" to uiLocale,
            "browserName" to browserName,
            "browserVersion" to browserVersion,
            "kioskName" to kioskName,
            "kioskLocation" to kioskLocation,
            "hostAppId" to hostAppId,
            "hostAppVersion" to hostAppVersion,
            "hostAppProperties" to hostAppProperties,
        )
    )
}

/**
 * userPosition is null when currentLocation is null, while both route endpoints always produce
 * objects carrying isUserPosition and an optional entityId.
 */
fun createAnalyticsEventJSONStringDirections(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    origin: LLLocation,
    destination: LLLocation,
    isAccessibleRoute: Boolean,
    routedThroughQueues: List<String>,
    referrer: String?,
    isVisualAPICall: Boolean,
    entityIDOrigin: String?,
    entityIDDestination: String?
): String {
    val eventType = "directions"
    val eventTypeVersion = "1"
    // The flag has the opposite sense from the other builders: isVisualAPICall = true gives "prog"
    // and false gives "user".
    val initiation = if (isVisualAPICall) "prog" else "user"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "initiation" to initiation,
            "venueId" to venueID,
            "referrer" to referrer,
            "userPosition" to locationToJSONObject(currentLocation),
            "fromPosition" to navigationPointToJSONObject(origin, entityIDOrigin),
            "toPosition" to navigationPointToJSONObject(destination, entityIDDestination),
            "routedThroughQueues" to routedThroughQueues,
            "accessibleRoute" to isAccessibleRoute,
        )
    )
}

/**
 * poiID defaults to null, which still places an entityId key in the property map.
 */
fun createAnalyticsEventJSONStringEntityView(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    actionTypes: List<String>,
): String {
    val eventType = "entityView"
    val eventTypeVersion = "1"
    val initiation = if (isUserInitiated) "user" else "prog"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "initiation" to initiation,
            "venueId" to venueID,
            "actionTypes" to actionTypes,
            "referrer" to referrer,
            "entityId" to poiID,
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

/**
 * The defaults describe a user tapping an action from an entity view: initiation "user", referrer
 * "entityView" and no action value.
 */
fun createAnalyticsEventJSONStringExternalAction(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean = true,
    referrer: String = "entityView",
    actionType:String,
    actionValue: String? = null
): String {
    val eventType = "externalAction"
    val eventTypeVersion = "1"
    val initiation = if (isUserInitiated) "user" else "prog"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "initiation" to initiation,
            "venueId" to venueID,
            "actionType" to actionType,
            "actionValue" to actionValue,
            "referrer" to referrer,
            "entityId" to poiID,
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

fun createAnalyticsEventJSONStringMapImpression(
    installID: String,
    venueID: String,
    selectedLevel: Level?,
    cameraPosition: CameraPosition,
    currentOrdinal: Int,
    radius: Int?,
    zoomLevel: Double?,
    visibleEntityIDs: List<String>,
    currentLocation: LLLocation?
): String {
    val eventType = "mapImpression"
    val eventTypeVersion = "1"
    // The center uses the camera target's coordinates and the selected level's floor data, with
    // floorId and structureId null when no level is selected. target!! throws NullPointerException
    // if the camera has no target. heading and pitch come straight from the camera bearing and
    // tilt.
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "venueId" to venueID,
            "center" to makeLocationJSONObject(
                cameraPosition.target!!.latitude,
                cameraPosition.target!!.longitude,
                currentOrdinal,
                selectedLevel?.id,
                selectedLevel?.building?.id
            ),
            "radius" to radius,
            "zoomLevel" to zoomLevel,
            "heading" to cameraPosition.bearing,
            "pitch" to cameraPosition.tilt,
            "visibleEntities" to JSONArray(visibleEntityIDs),
            "userPosition" to locationToJSONObject(currentLocation),
        )
    )
}

/**
 * Only this builder forwards a caller timestamp; passing null lets the shared builder generate
 * one.
 */
fun createAnalyticsEventJSONStringSearch(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    searchMethod: String?,
    query: String,
    entities: List<String>,
    timestamp: String?
): String {
    val eventType = "search"
    val eventTypeVersion = "1"
    val initiation = if (isUserInitiated) "user" else "prog"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "initiation" to initiation,
            "venueId" to venueID,
            "referrer" to referrer,
            "searchMethod" to searchMethod,
            "query" to query,
            "entities" to entities,
            "userPosition" to locationToJSONObject(currentLocation),
        ),
        timestamp
    )
}

/**
 * currentLocation is non-null here, so userPosition is always an object rather than null.
 */
fun createAnalyticsEventJSONStringUserPosition(
    installID: String,
    venueID: String,
    currentLocation: LLLocation,
    userPositionSource: String
): String {
    val eventType = "userPosition"
    val eventTypeVersion = "1"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "venueId" to venueID,
            "userPositionSource" to userPositionSource,
            "userPosition" to locationToJSONObject(currentLocation),
        )
    )
}

/**
 * venueFormat is fixed to "v5", and both referrer fields are null.
 */
fun createAnalyticsEventJSONStringVenueLoad(
    installID: String,
    venueID: String,
    assetVersion: String,
    didLoadVenueRemotely: Boolean
): String {
    val eventType = "venueLoad"
    val eventTypeVersion = "1"
    return createAnalyticsEventsJSONString(
        eventType,
        eventTypeVersion,
        installID,
        mapOf(
            "venueId" to venueID,
            "venueVersion" to assetVersion,
            "venueFormat" to "v5",
            "remote" to didLoadVenueRemotely,
            "urlReferrer" to null,
            "referrerInstallId" to null,
        )
    )
}

/**
 * This is the serializer that every builder above funnels into, and timestamp is optional.
 */
fun createAnalyticsEventsJSONString(
    eventType: String,
    eventTypeVersion: String,
    installID: String,
    propertiesSpecificToEventType: Map<String, Any?>,
    timestamp: String? = null
): String {
    // The common fields come first and the event map is added with plus, so on a duplicate key the
    // event-specific value wins. For example, an event map holding "installId" would replace the
    // parameter. Each call generates a new _eventId.
    val allProperties: Map<String, Any?> = mapOf(
        "_eventType" to eventType,
        "_eventId" to generateAnalyticsEventsUUID(),
        "_eventVersion" to eventTypeVersion,
        "installId" to installID,
        "timestamp" to (timestamp ?: generateAnalyticsEventsTimestamp()),
    ) + propertiesSpecificToEventType
    // JSONObject's Map constructor converts the values, so the Kotlin lists become JSON arrays.
    val allPropertiesJSONObject = JSONObject(allProperties)
    return allPropertiesJSONObject.toString()
}

/**
 * Parses the stored host-app properties; JSONObject(String) throws JSONException if the text is
 * not a JSON object.
 */
private fun hostAnalyticsUserPropertiesStringToJSONObject(hostAppPropertiesString: String): JSONObject {
    val jsonObject = JSONObject(hostAppPropertiesString)
    return jsonObject
}

/**
 * Returns null for a null location, and otherwise always a non-null object built from the
 * location's level, ordinal and building. navigationPointToJSONObject relies on that non-null
 * result.
 */
private fun locationToJSONObject(currentLocation: LLLocation?): JSONObject? {
    return if (currentLocation != null) makeLocationJSONObject(
        currentLocation.latLng.latitude,
        currentLocation.latLng.longitude,
        currentLocation.level.ordinal,
        currentLocation.level.id,
        currentLocation.level.building.id
    ) else null
}

/**
 * Builds the five-field location object shared by user positions, directions endpoints and the map
 * center; the level and building IDs may be null.
 */
private fun makeLocationJSONObject(
    latitude: Double,
    longitude: Double,
    currentOrdinal: Int,
    selectedLevelID: String?,
    selectedBuildingID: String?
): JSONObject {
    // Don't include entityId in plain locations
    val json = JSONObject(
        mapOf(
            "floorId" to selectedLevelID,
            "lat" to latitude,
            "lng" to longitude,
            "ordinal" to currentOrdinal,
            "structureId" to selectedBuildingID,
        )
    )
    return json
}

private fun navigationPointToJSONObject(
    location: LLLocation,
    entityID: String?
): JSONObject {
    // Include entityId in directions event locations
    val json = locationToJSONObject(location)!!
    // put returns the same object, so the calls chain. put with a null entityID removes the key,
    // so points without an entity have no entityId at all. isUserPosition is true only when the
    // location is a CurrentLocation.
    return json
        .put("isUserPosition", location is CurrentLocation)
        .put("entityId", entityID)
}
