/*
 * Holds one node's path-search state: settled flag, best transit time and predecessor.
 */
package com.dorvomex.sdk.llprivate

data class DijkstraNode(
    val navNode: NavNode,
    var known: Boolean = false,
    var transitTime: Double = Double.MAX_VALUE,
    var previousDijkstraNode: DijkstraNode? = null
)
