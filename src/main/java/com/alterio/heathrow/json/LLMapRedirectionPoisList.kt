package com.alterio.heathrow.json

/**
 * A map point a journey card can open (a seating area, a meeting point), by terminal and zones.
 */
class LLMapRedirectionPoisList {
    val poiNumber: Long = 0
    val poiName: String = ""
    val terminal: String? = null
    val category: String? = null
    val zones: List<String>? = null
}
