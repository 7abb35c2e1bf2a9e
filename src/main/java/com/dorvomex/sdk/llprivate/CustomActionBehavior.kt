/*
 * Turns a text setting into one of three behaviours, ignoring letter case.
 */
package com.dorvomex.sdk.llprivate

import java.util.Locale

enum class CustomActionBehavior {
    Search, Grab, POI;
    companion object {
        fun parse(str: String): CustomActionBehavior {
            // Locale.ROOT makes the lowercasing independent of the device locale, so "POI" matches
            // "poi". Any other text throws.
            return when(str.lowercase(Locale.ROOT)) {
                "search" -> Search
                "grab" -> Grab
                "poi" -> POI
                else -> throw IllegalArgumentException("Unrecognized CustomActionBehavior [$str]")
            }
        }
    }
}
