/*
 * POI models a point of interest placed on a level and extends LLLocation with descriptive,
 * security, queue and link data. The mutable dynamicData map holds sections keyed "openClosed" and
 * "queue". Its accessors read those sections with casts and non-null assertions, and throw
 * IllegalArgumentException when the section is absent, so callers test
 * hasCurrentDynamicDataOpenClosed or hasDynamicDataQueue first. Location labels come from
 * locationLabel, and the texts use string resources from llConfig's application context.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

/**
 * Point of interest. Every POI belongs to a [Level] and has a category.
 */
class POI(
        val id: String,
        name: String,
        val description: String?,
        val mapLabel: String?,
        val category: String,
        val icon: String?,
        latLng: LatLng,
        level: Level,
        val nearbyLandmark: String?,
        val isAfterSecurity: Boolean,
        val isSecurityCheckpoint: Boolean,
        radius: Int,
        val tags: List<String>,
        val displayTags: List<String>,
        val programmaticSearchTags: List<String>,
        val images: List<String>,
        val phone: String?,
        val links: List<Link>?,
        val meetingRoomCapacity: String?,
        val weeklyOperatingHours: WeeklyOperatingHours?,
        val amenities: List<String>,
        var queueSubtypeForQueueType: Map.Entry<QueueType, QueueSubtype>?,
        var isNavigable: Boolean,
        var isGrabEnabled: Boolean,
        val additionalAttributes: JsonObject?,
        val queueProperties: JsonObject?,
        val showWindow: Boolean,

        val externalIds: List<Pair<String, String>>,

        var dynamicData: Map<String, Map<String, Any>>
) : LLLocation(latLng, level, radius, name) {

    /**
     * Starts empty and is assigned from outside; hasOtherSecurityLanes also requires
     * isSecurityCheckpoint.
     */
    var otherSecurityLanes = emptyList<POI>()

    /**
     * Two POIs are compared by arePOIsEqual; any other object falls back to the LLLocation
     * comparison.
     */
    override fun equals(other: Any?): Boolean =
            if (other is POI) arePOIsEqual(this, other) else super.equals(other)

    /**
     * The POI name together with its location label (nearby landmark, level name or building name).
     */
    override fun fullName(): String = llConfig().requireApplicationContext().resources.getString(
            R.string.ll_poi_name_with_location, name, locationWithOptionalNearbyLandmarkLevelNameOrBuildingName())

    /**
     * With an openClosed section, its expiration entry must be present, and the result is true
     * only while isNotExpired accepts it.
     */
    fun hasCurrentDynamicDataOpenClosed(): Boolean = if (dynamicData.containsKey("openClosed")) {
        isNotExpired(expirationAnyToDate(dynamicData["openClosed"]!!["expiration"]!!))
    } else {
        false
    }

    /**
     * Expired openClosed data throws just like missing data, because the check goes through
     * hasCurrentDynamicDataOpenClosed.
     */
    fun isOpenAccordingToDynamicDataOpenClosed(): Boolean = if (hasCurrentDynamicDataOpenClosed()) {
        dynamicData["openClosed"]!!["isOpen"] as Boolean
    } else {
        throw IllegalArgumentException("Requested isOpen without dynamicData.openClosed")
    }

    fun hasDynamicDataQueue(): Boolean = dynamicData.containsKey("queue")

    /**
     * Unlike openClosed, queue data is not checked for expiry here; the queueTime entry must be
     * present.
     */
    fun queueTimeAccordingToDynamicDataQueue(): Int = if (hasDynamicDataQueue()) {
        forceToInt(dynamicData["queue"]!!["queueTime"]!!)
    } else {
        throw IllegalArgumentException("Requested queueTime without dynamicData.queue")
    }

    private fun expirationAccordingToDynamicDataQueue(): Date = if (hasDynamicDataQueue()) {
        expirationAnyToDate(dynamicData["queue"]!!["expiration"]!!)
    } else {
        throw IllegalArgumentException("Requested expiration without dynamicData.queue")
    }

    /**
     * Both accessors throw without a queue section. When the time is a default, && stops before
     * the expiration is read.
     */
    fun isNotQueueTimeDefaultAndNotExpired(): Boolean =
            !isQueueTimeDefaultAccordingToDynamicDataQueue() && isNotExpired(expirationAccordingToDynamicDataQueue())

    fun isQueueTimeDefaultAccordingToDynamicDataQueue(): Boolean = if (hasDynamicDataQueue()) {
        dynamicData["queue"]!!["isQueueTimeDefault"] as Boolean
    } else {
        throw IllegalArgumentException("Requested isQueueTimeDefault without dynamicData.queue")
    }

    fun isTemporarilyClosedAccordingToDynamicDataQueue(): Boolean = if (hasDynamicDataQueue()) {
        dynamicData["queue"]!!["isTemporarilyClosed"] as Boolean
    } else {
        throw IllegalArgumentException("Requested isTemporarilyClosed without dynamicData.queue")
    }

    /**
     * Location label built from the nearby landmark, the level name and the building name.
     */
    fun locationWithOptionalNearbyLandmarkLevelNameOrBuildingName() = locationLabel(nearbyLandmark, level.name, level.building.name)

    /**
     * For venueCategory "casino" the security label is dropped; otherwise it depends on
     * isAfterSecurity.
     */
    fun locationWithOptionalNearbyLandmarkSecurity(venueCategory: String?) = locationLabel(nearbyLandmark, nearbyLabel = if (venueCategory == "casino") null else llConfig().requireApplicationContext().getString(if (isAfterSecurity) R.string.ll_poi_location_after_security else R.string.ll_poi_location_before_security))

    fun hasOtherSecurityLanes() = isSecurityCheckpoint && otherSecurityLanes.isNotEmpty()

    /**
     * URL of the first link of type [LinkType.MENU], if any.
     */
    fun menuURL(): String? = links?.firstOrNull { it.type == LinkType.MENU }?.url

    /**
     * URL of the first link of type [LinkType.SHOP], if any.
     */
    fun shopURL(): String? = links?.firstOrNull { it.type == LinkType.SHOP }?.url

    /**
     * Null hours give false; clause sizes summing to zero, for example [0, 0], also give false.
     */
    fun hasHours(): Boolean =
            weeklyOperatingHours?.let { weeklyHours -> weeklyHours.clauses.sumBy { it.size } != 0 } ?: false

    /**
     * The LLLocation hash is mixed with the id hash: 7 and 3 give 7 * 31 + 3 = 220.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + id.hashCode()

    /**
     * For id "a1", name "Cafe" and no landmark this yields "a1:(Cafe/null)".
     */
    override fun toString() = "$id:($name/$nearbyLandmark)"

    /**
     * Null when links is null or holds no PRIMARY link.
     */
    fun website(): String? = links?.firstOrNull { it.type == LinkType.PRIMARY }?.url
}
