/*
 * Holds a route as an ordered edge list; transitTime re-sums edge times on every call, including
 * from toString.
 */
package com.dorvomex.sdk.llprivate

data class NavPath(val navEdges:List<NavEdge>) {
    /**
     * Declared in the body, so it is computed once at construction and left out of equals,
     * hashCode and copy.
     */
    val wayPoints = navPathToNavNodeList(navPath = this)

    override fun toString(): String {
        return "${navEdges.size} edges/${transitTime()} min"
    }

    fun passesThroughSecurityCheckpoint(): Boolean {
        return navEdges.any {navEdge ->
            navEdge.isSecurityCheckpoint() && navEdge.poi !== null
        }
    }

    fun transitTime(): Double {
        return navEdges.fold(0.0) { acc, navEdge -> acc + navEdge.effectiveTransitTime() }
    }
}
