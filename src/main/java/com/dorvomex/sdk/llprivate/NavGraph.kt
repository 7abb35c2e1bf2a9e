/*
 * Models the navigation graph and its helpers. A NavNode is a point on a level, and it inherits
 * equals and hashCode from LatLngLevel, so nodes with the same position and level are equal
 * whatever their ids. Maps keyed by node, such as the origin index and the DijkstraData node map,
 * rely on that equality. NavPathCalculator hides the shortest-path search, and the top-level
 * functions index edges, flatten paths and build cache keys.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.PriorityQueue

class NavNode(val id: String, level: Level, latLng: LatLng) : LatLngLevel(latLng, level) {
    override fun toString() = "NavNode($id)"
}

enum class NavEdgeType { Ground, Train, Stairs, Elevator, Escalator, Ramp, Bus, SecurityCheckpoint }

enum class NavAccessibilityType { Direct, Accessible }

/**
 * A directed edge of the navigation graph. A raw transit time of 0 means "derive it from the distance";
 * a security checkpoint edge carries its queue POI, whose live queue time then takes over.
 */
class NavEdge(
    val originNavNode: NavNode,
    val destinationNavNode: NavNode,
    val rawTransitTime: Double,
    val navEdgeType: NavEdgeType,
    val poi: POI? = null
) {
    /**
     * A live queue time wins only when the POI has a dynamic queue that is neither the default nor
     * expired and yields a value. Otherwise rawTransitTimeOrCalculateTransitTime decides, using
     * the raw time and both node positions.
     */
    fun effectiveTransitTime(): Double =
        poi?.takeIf { it.hasDynamicDataQueue() && it.isNotQueueTimeDefaultAndNotExpired() }?.queueTimeAccordingToDynamicDataQueue()?.toDouble()
            ?: rawTransitTimeOrCalculateTransitTime(rawTransitTime, originNavNode.latLng, destinationNavNode.latLng)

    fun isAccessible() = determineIfIsAccessible(navEdgeType)

    fun isSecurityCheckpoint() = isSecurityCheckpointNavEdgeType(navEdgeType)

    /**
     * Both queue helpers read the POI's queueSubtypeForQueueType pair: the key is the type and the
     * value is the subtype. An edge without a POI gives null.
     */
    fun queueType(): QueueType? = poi?.queueSubtypeForQueueType?.key

    fun queueSubtype(): QueueSubtype? = poi?.queueSubtypeForQueueType?.value

    /**
     * The "a->b" form lets navEdgesToString print a path as "a->b, b->c".
     */
    override fun toString() = "${originNavNode.id}->${destinationNavNode.id}"
}

class NavSegment(
    val instruction: String,
    val destination: String,
    val navSegmentType: NavSegmentType,
    val isTemporarilyClosed: Boolean,
    val segmentClosedText: String = "",
    val securityTimeText: String = "",
    val levelDifference: Int = 0,
    val estimatedTime: Double = 0.0,
    val stopsCount: Int = 0,
    val wayPointIndex: Int? = null
)

class DijkstraData(val dijkstraNodes: Map<NavNode, DijkstraNode>) {
    /**
     * The heap pops the smallest transitTime first. The capacity is at least 1 because
     * java.util.PriorityQueue rejects a capacity below 1, which an empty node map would give.
     */
    val priorityQueue = PriorityQueue<DijkstraNode>(maxOf(1, dijkstraNodes.size), compareBy { it.transitTime })
}

/** How the SDK turns a graph into shortest paths; the DI holder names the one in use. */
interface NavPathCalculator {
    suspend fun calculateNavPaths(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath>
}

class DijkstraNavPathCalculator : NavPathCalculator {
    override suspend fun calculateNavPaths(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>) =
        findShortestPathSuspendOnBackgroundThread(navNodes, navEdges, originNavNode, destinationNavNodes)
}

fun navEdgeHashId(originNavNode: NavNode, destinationNavNode: NavNode) = "${originNavNode.id}|${destinationNavNode.id}"

fun indexNavEdgesByOrigin(navEdges: List<NavEdge>): Map<NavNode, List<NavEdge>> = navEdges.groupBy { it.originNavNode }

/**
 * If two edges share the same origin and destination ids, associateBy keeps the last one.
 */
fun indexNavEdgesByHashId(navEdges: List<NavEdge>): Map<String, NavEdge> =
    navEdges.associateBy { navEdgeHashId(it.originNavNode, it.destinationNavNode) }

fun navEdgesToString(navPath: NavPath) = navPath.navEdges.joinToString()

/**
 * For edges A->B, B->C this gives [A, B, C]: the first origin, then each destination in order.
 */
fun navPathToNavNodeList(navPath: NavPath): List<NavNode> =
    if (navPath.navEdges.isEmpty()) emptyList() else listOf(navPath.navEdges.first().originNavNode) + navPath.navEdges.map { it.destinationNavNode }

/**
 * Queue types are sorted by id and subtype ids are sorted too, so map order never changes the key.
 * For example, Direct with {T2=[b, a], T1=[c]} gives "Direct:T1=[c];T2=[a, b]".
 */
fun calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>, accessibilityType: NavAccessibilityType) =
    "$accessibilityType:" + selectedQueueSubtypes.entries.sortedBy { it.key.id }.joinToString(";") { "${it.key.id}=${it.value.map { s -> s.id }.sorted()}" }

/** The index of the last edge of the security checkpoint that starts at startIndex. */
fun findIndexOfLastEdgeOfSecurityCheckpoint(navEdges: List<NavEdge>, startIndex: Int): Int {
    var index = startIndex
    // Only the edges after startIndex are tested. If edges 1 and 2 are checkpoints and edge 3 is
    // not, startIndex 1 returns 2.
    while (index + 1 < navEdges.size && navEdges[index + 1].isSecurityCheckpoint()) index++
    return index
}
