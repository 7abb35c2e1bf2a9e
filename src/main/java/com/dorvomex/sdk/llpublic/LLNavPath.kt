/*
 * Wraps a navigation path with its optional origin and destination, exposing route status,
 * locale-specific segments and transit time; the no-route check and segment derivation both need
 * both endpoints.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.EMPTY_SEGMENT_LIST
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.deriveNavSegmentsFromNavPath
import com.dorvomex.sdk.llprivate.navPathHasNavEdges
import java.util.Locale

data class LLNavPath(
    private val origin: LLLocation?,
    private val destination: LLLocation?,
    private val navPath: NavPath
) {

    fun isNoRouteFound(): Boolean {
        // With either endpoint null this returns false, even when the path has no edges.
        return origin != null && destination != null && !navPathHasNavEdges(navPath)
    }

    fun segments(locale: Locale): List<LLSegment> {
        return if (origin != null && destination != null) {
            deriveNavSegmentsFromNavPath(origin, destination, navPath, locale).map { navSegment -> LLSegment(navSegment) }
        } else {
            // If either endpoint is null, the shared empty list is returned instead of derived
            // segments.
            EMPTY_SEGMENT_LIST
        }
    }

    fun transitTime(): Double {
        return navPath.transitTime()
    }
}
