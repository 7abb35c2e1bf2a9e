/*
 * Turns downloaded venue JSON into the SDK's model objects and back. Key predicates tell asset
 * kinds apart by name; the venue data yields name, center, radius, flags, queue types and
 * buildings with ordered levels, and the POI and nav files are read against those. POIs and nav
 * nodes resolve their level among the parsed buildings, and edges need the parsed nodes and POIs,
 * so buildings come first and edges last. Optional properties fall back to defaults; required ones
 * are read without null checks, so their absence throws.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

// Asset keys: venue data, POIs and nav carry the venue ID; a level's map is its level ID, the base map the venue ID.
fun keyVenueDataKey(venueID: String) = "$venueID-venueData"
fun keyPOIsKey(venueID: String) = "$venueID-pois"
fun keyNavKey(venueID: String) = "$venueID-nav"
fun isKeyVenueDataPredicate(key: String, venueID: String) = key == keyVenueDataKey(venueID)
fun isKeyPOIsPredicate(key: String, venueID: String) = key == keyPOIsKey(venueID)
fun isKeyNavPredicate(key: String, venueID: String) = key == keyNavKey(venueID)
fun isKeyBaseMapPredicate(key: String, venueID: String) = key == venueID
/**
 * Any other key made of the venue ID, a hyphen and more counts as a structure or level map; for
 * venue v1, v1-L2 matches, while v1-pois, v1-nav, v1-venueData and the bare base map key v1 do
 * not.
 */
fun isKeyStructureAndLevelMapPredicate(key: String, venueID: String) =
    key.startsWith("$venueID-") && !isKeyVenueDataPredicate(key, venueID) && !isKeyPOIsPredicate(key, venueID) && !isKeyNavPredicate(key, venueID)
fun isKeyStylePredicate(key: String, venueID: String) = key == "style"
fun isKeyThemePredicate(key: String, venueID: String) = key == "theme"
fun getKeyVenueData() = keyVenueData
fun getKeyPOIs() = keyPOIs
fun getKeyNav() = keyNav

/** Asset versions are dates with time, e.g. 2024-01-31T10:00:00; they sort as text. */
fun parseAssetVersion(assetVersion: String): String = assetVersion

/** Data 3.0 venues name their POI file pois.json. */
fun validPOISFileNameForData3Point0Format(poisURL: String) = poisURL.substringAfterLast('/').endsWith("pois.json")

fun warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID: String) =
    llLogWarning(LLException("Skipping venue |$venueID| because its POI file is not in the data 3.0 format"))

fun venueListJSONtoObj(json: String): LLVenueList = Gson().fromJson(json, LLVenueList::class.java)
fun venueListObjToJSON(venueList: LLVenueList): String = Gson().toJson(venueList)
fun venueFilesObjToJSON(venueFiles: LLVenueFiles): String = Gson().toJson(venueFiles)
fun extractLLVenueFilesFromFilesJsonObject(files: JsonObject): LLVenueFiles? = Gson().fromJson(files, LLVenueFiles::class.java)

/**
 * Without a name property the venue ID doubles as its display name.
 */
fun extractVenueName(venueID: String, venueData: JsonObject): String = venueData.get(KEY_NAME)?.asString ?: venueID
fun extractAirportCode(venueID: String, venueData: JsonObject) = extractStringPropertyIfExists(venueData, KEY_AIRPORT_CODE)
fun extractVenueDetails(venueID: String, venueData: JsonObject) = extractStringPropertyIfExists(venueData, KEY_DETAILS)
fun extractVenueCategory(venueID: String, venueData: JsonObject) = extractStringPropertyIfExists(venueData, KEY_CATEGORY)
fun determineVenueCenterAsLatLng(venueID: String, venueData: JsonObject) = extractLatLngFromJsonArray(venueData.getAsJsonArray(KEY_CENTER))
/**
 * Radius has no default: when the property is missing, get returns null and asInt throws.
 */
fun determineVenueRadius(venueID: String, venueData: JsonObject) = venueData.get(KEY_RADIUS).asInt
fun determineDefaultOrdinal(venueID: String, venueData: JsonObject) = venueData.get("defaultOrdinal")?.asInt ?: 0
/**
 * This and the two dynamic-POI flags are false when absent.
 */
fun extractEnableGrab(venueID: String, venueData: JsonObject) = extractBooleanPropertyIfExists(venueData, KEY_ENABLEGRAB, false)
fun determineHasDynamicPOIs(venueID: String, venueData: JsonObject) = extractBooleanPropertyIfExists(venueData, "hasDynamicPOIs", false)
fun determineHasDynamicSecurityWaitTimePOIs(venueID: String, venueData: JsonObject) = extractBooleanPropertyIfExists(venueData, "hasDynamicSecurityWaitTimePOIs", false)

/**
 * A venue without a queue types array gets an empty list; each listed type needs id, name and a
 * subtypes array, or parsing throws.
 */
fun determineQueueTypes(venueID: String, venueData: JsonObject): List<QueueType> =
    venueData.getAsJsonArray(KEY_QUEUE_TYPES)?.map { it.asJsonObject }?.map { q ->
        QueueType(q.get(KEY_ID).asString, q.get(KEY_NAME).asString,
            q.getAsJsonArray(KEY_SUBTYPES).map { it.asJsonObject }.map { QueueSubtype(it.get(KEY_ID).asString, it.get(KEY_NAME).asString) })
    } ?: emptyList()

fun extractBuildings(venueID: String, venueData: JsonObject): List<Building> {
    // Each Level keeps a reference to its building, so levels are built inside also once the
    // Building exists, then stored in the order orderLevels returns; a level without details gets
    // an empty string.
    val buildings = venueData.getAsJsonArray("buildings").map { it.asJsonObject }.map { b ->
        Building(b.get(KEY_ID).asString, b.get(KEY_NAME).asString,
            b.getAsJsonArray(KEY_BOUNDS_POLYGON).map { extractLatLngFromJsonArray(it.asJsonArray) },
            extractStringPropertyIfExists(b, KEY_DEFAULT_LEVEL_ID)).also { building ->
            building.levels = orderLevels(b.getAsJsonArray(KEY_LEVELS).map { it.asJsonObject }.map { l ->
                Level(l.get(KEY_ID).asString, l.get(KEY_NAME).asString, l.get(KEY_DETAILS)?.asString ?: "", l.get(KEY_ORDINAL).asInt, building)
            })
        }
    }
    return orderBuildings(buildings, venueData)
}

/** POIs file: an object of POI ID to POI; each POI names its level by levelID and its position by latLng [lat, lng]. */
fun extractPOIs(buildings: List<Building>, pois: JsonObject, locale: Locale, queueTypes: List<QueueType>): List<POI> =
    pois.entrySet().map { (poiID, element) ->
        val p = element.asJsonObject
        // Keywords whose isUserSearchable flag is true or missing form one list and the rest
        // another; e.g. {name: coffee} goes into the first, {name: gate, isUserSearchable: false}
        // into the second.
        val keywords = p.getAsJsonArray(KEY_KEYWORDS)?.map { it.asJsonObject } ?: emptyList()
        val queue = p.getAsJsonObject(KEY_QUEUE)
        // Queue type and subtype are matched by ID among the parsed queueTypes, null when
        // unmatched; a queue type alone sets the queue flag, but the queue entry passed on needs
        // both.
        val queueType = queue?.let { q -> queueTypes.firstOrNull { it.id == q.get(KEY_QUEUE_TYPE).asString } }
        val queueSubtype = queueType?.queueSubtypes?.firstOrNull { it.id == queue.get(KEY_QUEUE_SUBTYPE).asString }
        // Name, category, latLng and levelID are required. A radius property overrides
        // CURRENT_LOCATION_RADIUS; isAfterSecurity and showWindow default to false, isNavigable to
        // true. Each link's type text is uppercased and must name a LinkType constant, or valueOf
        // throws; without a links array the argument is null.
        POI(poiID, p.get(KEY_NAME).asString, extractStringPropertyIfExists(p, KEY_DESCRIPTION), extractStringPropertyIfExists(p, KEY_MAP_LABEL),
            p.get(KEY_CATEGORY).asString, extractStringPropertyIfExists(p, "icon"),
            extractLatLngFromJsonArray(p.getAsJsonArray(KEY_LAT_LNG)), findLevelById(buildings, p.get(KEY_LEVEL_ID).asString),
            extractStringPropertyIfExists(p, KEY_NEARBY_LANDMARK), extractBooleanPropertyIfExists(p, "isAfterSecurity", false),
            queueType != null, p.get(KEY_RADIUS)?.asInt ?: CURRENT_LOCATION_RADIUS,
            keywords.filter { extractBooleanPropertyIfExists(it, KEY_IS_USER_SEARCHABLE, true) }.map { it.get(KEY_NAME).asString },
            extractJsonPropertyAsStringListIfExists(p, KEY_DISPLAY_TAGS),
            keywords.filter { !extractBooleanPropertyIfExists(it, KEY_IS_USER_SEARCHABLE, true) }.map { it.get(KEY_NAME).asString },
            extractJsonPropertyAsStringListIfExists(p, KEY_IMAGES), extractStringPropertyIfExists(p, KEY_PHONE),
            p.getAsJsonArray(KEY_LINKS)?.map { it.asJsonObject }?.map { Link(LinkType.valueOf(it.get(KEY_TYPE).asString.uppercase(Locale.ROOT)), it.get(KEY_URL).asString) },
            null, null, emptyList(),
            if (queueType != null && queueSubtype != null) mapOf(queueType to queueSubtype).entries.first() else null,
            extractBooleanPropertyIfExists(p, KEY_IS_NAVIGABLE, true), false, null, null,
            extractBooleanPropertyIfExists(p, KEY_SHOW_WINDOW, false), emptyList(), emptyMap())
    }

/** Nav file: "nodes" [{id, levelID, lat, lng}] and directed "edges" [{s, d, l (minutes, 0 = from distance), t (NavEdgeType), p (queue POI)}]. */
fun extractNavNodes(nav: JsonObject, buildings: List<Building>): List<NavNode> =
    nav.getAsJsonArray("nodes").map { it.asJsonObject }.map {
        NavNode(it.get(KEY_ID).asString, findLevelById(buildings, it.get(KEY_LEVEL_ID).asString), LatLng(it.get(KEY_LAT).asDouble, it.get(KEY_LNG).asDouble))
    }

fun extractNavEdges(nav: JsonObject, navNodes: List<NavNode>, pois: List<POI>): List<NavEdge> {
    val nodesByID = navNodes.associateBy { it.id }
    val poisByID = indexPOIsByID(pois)
    return nav.getAsJsonArray("edges").map { it.asJsonObject }.map { e ->
        val poi = extractStringPropertyIfExists(e, KEY_P)?.let { poisByID[it] }
        // getValue throws when an edge's s or d names a node not in navNodes. A missing l becomes
        // 0.0, and determineNavEdgeType gets the t text and whether the attached POI is a security
        // checkpoint, false when there is none.
        NavEdge(nodesByID.getValue(e.get(KEY_S).asString), nodesByID.getValue(e.get(KEY_D).asString),
            e.get(KEY_L)?.asDouble ?: 0.0, determineNavEdgeType(extractStringPropertyIfExists(e, KEY_T), poi?.isSecurityCheckpoint ?: false), poi)
    }
}

fun llLatLngToMapboxLatLng(latLng: LLLatLng?): LatLng? = latLng?.let { LatLng(it.latitude, it.longitude) }

/**
 * Matches by constant name, so every LLNavAccessibilityType constant needs a NavAccessibilityType
 * constant spelled the same, or valueOf throws.
 */
fun convertExternalAccessibilityTypeToInternal(type: LLNavAccessibilityType) = NavAccessibilityType.valueOf(type.name)

/**
 * Keeps the queue types whose ID is a key in selected, in queueTypes order, each with its subtypes
 * listed under that key; e.g. selected {a: [x, z]} and type a with subtypes x and y give {a: [x]}.
 */
fun convertExternalSelectedQueueSubtypesToInternal(selected: Map<String, List<String>>, queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> =
    queueTypes.filter { selected.containsKey(it.id) }
        .associateWith { queueType -> queueType.queueSubtypes.filter { selected.getValue(queueType.id).contains(it.id) } }

/** A POI point becomes that POI; the current location needs one to have been set. */
fun makeLLLocationForLLNavigationPoint(point: LLNavigationPoint, pois: List<POI>, buildings: List<Building>, currentLocation: CurrentLocation?): LLLocation? =
    when (point) {
        is LLNavigationPointForPOI -> pois.firstOrNull { it.id == point.poiID }
        // Both branches can yield null: no POI has the ID, or no current location has been set.
        LLNavigationPointForCurrentLocation -> currentLocation
    }
