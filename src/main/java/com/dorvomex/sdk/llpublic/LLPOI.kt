package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LinkType
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.getImageURL
import com.dorvomex.sdk.llprivate.jsonObjectToHashMapOfStringKeysAndValues

/**
 * Only SDK code can construct this. Every property reads the wrapped POI on each access, and
 * nothing is cached here, so wrappers such as LLLevel, LLLatLng and mapped lists are rebuilt on
 * every read.
 */
class LLPOI internal constructor(private val poi: POI) {

    /**
     * Queue time of the POI
     * 
     * @deprecated queueTime has been moved under dynamicData
     * Get from dynamicData.queue.queueTime instead
     */
    @Deprecated("queueTime has been moved under dynamicData", ReplaceWith("Get from dynamicData.queue.queueTime"))
    val queueTime: Int
        get() = poi.queueTimeAccordingToDynamicDataQueue()

    /**
     * Whether the POI is temporarily closed according to its dynamic data queue.
     * 
     * @deprecated isTemporarilyClosed has been moved under dynamicData
     * Get from dynamicData.queue.isTemporarilyClosed instead
     */
    @Deprecated("isTemporarilyClosed has been moved under dynamicData", ReplaceWith("Get from dynamicData.queue.isTemporarilyClosed"))
    val isTemporarilyClosed: Boolean
        get() {
            // The closed check runs only when a dynamic data queue exists. A POI without one
            // always reports false (open).
            return poi.hasDynamicDataQueue() && poi.isTemporarilyClosedAccordingToDynamicDataQueue()
        }

    /**
     * Additional attributes for the POI
     */
    val additionalAttributes: Map<String, String>
        get() {
            // A fresh map is converted on each access, so callers reading it repeatedly should
            // keep their own reference.
            return jsonObjectToHashMapOfStringKeysAndValues(poi.additionalAttributes)
        }

    /**
     * POI category
     */
    val category: String
        get() = poi.category

    /**
     * POI description
     */
    val description: String?
        get() = poi.description

    /**
     * Array of tags
     */
    val displayTags: List<String>
        get() = poi.displayTags

    /**
     * Dynamic data of the POI
     */
    val dynamicData: Map<String, Map<String, Any>>
        get() = poi.dynamicData

    /**
     * External IDs
     */
    val externalIds: List<Pair<String, String>>
        get() = poi.externalIds

    /**
     * Tags together with programmatic search tags
     */
    val hiddenTags: List<String>
        get() = poi.tags + poi.programmaticSearchTags

    /**
     * Exposed POI weeklyOperatingHours
     */
    val hours: LLWeeklyOperatingHours?
        get() = poi.weeklyOperatingHours?.let { LLWeeklyOperatingHours(it) }

    /**
     * Unique id for the POI.
     */
    val id: String
        get() = poi.id

    /**
     * Array of image URLs
     */
    val imageURLs: List<String>
        get() = poi.images.map { getImageURL(it) }

    /**
     * Coordinate for this POI.
     */
    val latLng: LLLatLng
        get() = LLLatLng((poi.latLng))

    /**
     * Level on which the POI is located
     */
    val level: LLLevel
        get() = LLLevel((poi.level))

    /**
     * Human readable name of a POI
     */
    val name: String
        get() = poi.name

    /**
     * Optional nearby landmark for the POI
     */
    val nearbyLandmark: String?
        get() = poi.nearbyLandmark

    /**
     * Phone number for the POI
     */
    val phone: String?
        get() = poi.phone

    /**
     * Whether a window is shown for the POI
     */
    val showWindow: Boolean
        get() = poi.showWindow

    /**
     * URL for a link of type: "primary"
     */
    val url: String?
        get() = poi.links.orEmpty().firstOrNull { link -> link.type == LinkType.PRIMARY }?.url

    /**
     * Boolean denoting whether the POI is post-security
     */
    val isAfterSecurity: Boolean
        get() = poi.isAfterSecurity

    /**
     * Boolean to indicate whether Grab is enabled for this POI.
     */
    val isGrabEnabled: Boolean
        get() = poi.isGrabEnabled

    /**
     * Returns true if queue time is available for the POI and has not yet expired.
     */
    val isQueueTimeDynamic: Boolean
        get() = poi.isNotQueueTimeDefaultAndNotExpired()

    /**
     * Returns the id of LLPOI
     * 
     * @return the LLPOI id
     */
    override
    /**
     * Returns just the id, so logging or string interpolation shows the id rather than the name.
     */
    fun toString(): String {
        return id
    }
}
