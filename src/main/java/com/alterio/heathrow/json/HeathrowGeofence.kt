package com.alterio.heathrow.json

/**
 * A geofence around an airport location, as the geofences API returns it.
 */
class HeathrowGeofence {
    var id = 0L
    var latitude: String? = null
    var longitude: String? = null
    var radius: String? = null
    var isActive = false
    var locationName: String? = null
}
