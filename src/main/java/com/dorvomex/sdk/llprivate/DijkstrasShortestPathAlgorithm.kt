package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Dijkstra’s Algorithm is used for finding the shortest NavPath from one navNode to another in a graph
 * Dijkstra’s Algorithm uses a PriorityQueue to search in a weighted, non-negative graph faster
 */
fun findShortestPath(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode:NavNode, destinationNavNodes:List<NavNode>): Map<NavNode, NavPath> {
    // Blocks the calling thread until the search, running on Dispatchers.Default, returns.
    return runBlocking {
        async {
            return@async findShortestPathSuspendOnBackgroundThread(navNodes, navEdges, originNavNode, destinationNavNodes)
        }.await()
    }
}

suspend fun findShortestPathSuspend(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode:NavNode, destinationNavNodes:List<NavNode>): Map<NavNode, NavPath> {
    val calculationStartTimeInMillis = Calendar.getInstance().timeInMillis

    val shortestPaths = mutableMapOf<NavNode, NavPath>()
    // Returned in place of a result so that each requested destination still maps to a path, with
    // no edges.
    val emptyPathsMap = mutableMapOf<NavNode, NavPath>()
    destinationNavNodes.forEach(){
        emptyPathsMap[it] = EMPTY_NAV_PATH
    }

    if (navNodes.isEmpty()) {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |${originNavNode}| to |${destinationNavNodes}| could not be completed because there are no NavNodes")
        return emptyPathsMap
    }

    val dijkstraData = initDijkstraData(navNodes, originNavNode)

    // Indexing by origin lets each step read only the current node's outgoing edges instead of
    // scanning every edge.
    val navEdgesByOrigin = indexNavEdgesByOrigin(navEdges)
    val navEdgesByHashId = indexNavEdgesByHashId(navEdges)

    // Stop once the priority queue is exhausted or a path has been found for every destination
    while(!dijkstraData.priorityQueue.isEmpty() && destinationNavNodes.size != shortestPaths.size) {

        // Pick the unknown vertex (DijkstraNode) with the smallest weight (transitTime) from the priority queue (automatically sorted) for examination
        val currentDijkstraNode = dijkstraData.priorityQueue.remove()

        // Declare "Known" that the current DijkstraNode is the shortest path from the originNavNode to the current node (made possible because of positive edge weights preventing the transitTime of other unknown nodes from decreasing)
        currentDijkstraNode.known = true

        // If the current NavNode is a destinationNavNode and it does not have a shortest path found yet, find the shortest path
        if (destinationNavNodes.contains(currentDijkstraNode.navNode) && !shortestPaths.containsKey(currentDijkstraNode.navNode)) {
            val navPath = pathFromOriginToDestination(navEdges, originNavNode, currentDijkstraNode)
            shortestPaths.put(currentDijkstraNode.navNode, navPath)
            Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |${originNavNode}| to |${currentDijkstraNode.navNode}: |${navPath}| |${navEdgesToString(navPath)}|")
            logCalculationTime(calculationStartTimeInMillis, originNavNode, currentDijkstraNode.navNode, destinationNavNodes, navEdges)
        }

        // For each unknown, neighboring DijkstraNode of the currently examined DijkstraNode
        for (neighborDijkstraNode in getNeighborDijkstraNodes(currentDijkstraNode.navNode, navEdgesByOrigin, dijkstraData)) {

            // If the neighboringDijkstraNode is unknown
            if (!neighborDijkstraNode.known) {

                // getValue throws if no edge is indexed under this origin and destination pair.
                val slowestTransitTime = makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdgesByHashId.getValue(navEdgeHashId(currentDijkstraNode.navNode, neighborDijkstraNode.navNode)))

                // Calculate the transitTime (aka edge weight aka distance through the edge) for the unknown, neighboring node if it is reached by the current vertex
                val transitTimeForUnknownNeighborNodeIfReachedThroughKnownNode = currentDijkstraNode.transitTime + slowestTransitTime

                // If the transitTime for the unknown, neighboring DijkstraNode is less than the transit time already assigned to it from a previous calculation
                if (transitTimeForUnknownNeighborNodeIfReachedThroughKnownNode < neighborDijkstraNode.transitTime) {

                    // Update the transit time for the unknown, neighboring DijkstraNode
                    neighborDijkstraNode.transitTime = transitTimeForUnknownNeighborNodeIfReachedThroughKnownNode
                    neighborDijkstraNode.previousDijkstraNode = currentDijkstraNode

                    // Re-sort the priority queue after the transitTime for the unknown, neighboringDijkstraNode has changed
                    reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData, neighborDijkstraNode)
                }
            }
            // Gives other coroutines on the dispatcher a turn between neighbors and lets
            // cancellation stop a long search.
            yield()
        }
    }

    // Reached only when no destination was ever removed from the queue, for example when
    // destinationNavNodes is empty or none of them are in navNodes.
    if (shortestPaths.isEmpty()) {
        logCalculationTime(calculationStartTimeInMillis, originNavNode, null, destinationNavNodes, navEdges)
        return emptyPathsMap
    }

    return shortestPaths
}

suspend fun findShortestPathSuspendOnBackgroundThread(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode:NavNode, destinationNavNodes:List<NavNode>): Map<NavNode, NavPath> {
    return coroutineScope {
        withContext(Dispatchers.Default) {
            findShortestPathSuspend(navNodes, navEdges, originNavNode, destinationNavNodes)
        }
    }
}

/**
 * Get the NavNodes neighboring the current NavNode
 */
fun getNeighborDijkstraNodes(currentNavNode:NavNode, navEdgesByOrigin:Map<NavNode, List<NavEdge>>, dijkstraData: DijkstraData): List<DijkstraNode> {
    val neighborNavEdges = if (navEdgesByOrigin.containsKey(currentNavNode)) {
        navEdgesByOrigin.getValue(currentNavNode)
    } else {
        listOf()
    }
    val neighborNavNodes = neighborNavEdges.map { it.destinationNavNode}
    // getValue throws if an edge leads to a NavNode that is not in navNodes.
    return neighborNavNodes.map { dijkstraData.dijkstraNodes.getValue(it) }
}

/**
 * Initialize data for Dijkstra's Algorithm
 */
fun initDijkstraData(navNodes: List<NavNode>, originNavNode:NavNode) : DijkstraData {
    // Initialize a DijkstraNode for each navNode, set the originVertex to 0 transitTime and all other DijkstraNodes to Double.MAX_VALUE
    val dijkstraNodes = mutableMapOf<NavNode, DijkstraNode>()
    navNodes.forEach({
        // Double.MAX_VALUE marks "not reached yet". Adding an edge time to it rounds back to
        // Double.MAX_VALUE, which is not less than a neighbor's Double.MAX_VALUE, so an unreached
        // node never updates its neighbors. If originNavNode is not in navNodes, every node stays
        // unreached.
        val dijkstraNode = DijkstraNode(it, false, if (originNavNode == it) 0.0 else Double.MAX_VALUE, null)
        dijkstraNodes[it] = dijkstraNode
    })

    val dijkstraData = DijkstraData(dijkstraNodes)

    // Load the priority queue with the DijkstraNodes so the minimum transitTime remains sorted at the top
    dijkstraData.priorityQueue.addAll(dijkstraNodes.values)

    return dijkstraData
}

private fun logCalculationTime(calculationStartTimeInMillis: Long,
                               originNavNode: NavNode,
                               destinationNavNode: NavNode?,
                               destinationNavNodes: List<NavNode>,
                               navEdges: List<NavEdge>) {
    val calculationEndTimeInMillis = Calendar.getInstance().timeInMillis
    val calculationTimeInMillis = calculationEndTimeInMillis - calculationStartTimeInMillis
    if (destinationNavNode != null) {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm for finding shortest path from |${originNavNode}| to |${destinationNavNode}| took |${calculationTimeInMillis}| milliseconds with navigation graph of |${navEdges.size}| edges")
    } else {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm found no paths from |${originNavNode}| to |${destinationNavNodes}| in |${calculationTimeInMillis}| milliseconds with navigation graph of |${navEdges.size}| edges")
    }
}

fun pathFromOriginToDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationDijkstraNode: DijkstraNode) : NavPath {
    val navPathInReverse = mutableListOf<NavEdge>()
    var dijkstraNode = destinationDijkstraNode
    // Stops at the origin or at a node with no predecessor. An unreachable destination is still
    // removed from the queue, at Double.MAX_VALUE with no predecessor, so it gets a path with no
    // edges, as the origin does.
    while (dijkstraNode.navNode != originNavNode
        && dijkstraNode.previousDijkstraNode != null) {
        // The loop condition already ensures this is non-null; the cast is needed because a var
        // property is not smart-cast.
        val previousDijkstraNode = dijkstraNode.previousDijkstraNode as DijkstraNode
        val navEdge = findNavEdgeByOriginAndDestination(navEdges, previousDijkstraNode.navNode, dijkstraNode.navNode)
        navPathInReverse.add(navEdge)
        dijkstraNode = dijkstraNode.previousDijkstraNode as DijkstraNode
    }
    return NavPath(navPathInReverse.reversed())
}

private fun reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData: DijkstraData, neighborDijkstraNode: DijkstraNode) {
    // The queue orders a node only when it is inserted, so after transitTime has changed the node
    // is removed and added back to move it to its new position; changing transitTime alone would
    // leave it out of order.
    dijkstraData.priorityQueue.remove(neighborDijkstraNode)
    dijkstraData.priorityQueue.add(neighborDijkstraNode)
}
