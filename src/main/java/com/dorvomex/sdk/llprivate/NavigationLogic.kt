/*
 * Computes shortest navigation paths from one origin to several destinations over a graph of nodes
 * and edges, once for each requested accessibility type. Edges are first narrowed by the selected
 * queue subtypes and accessibility type, and each filtered list is kept in a keyed cache that the
 * caller persists through cacheFunction. The single-type function resolves the origin and
 * destination nodes and hands them to navPathCalculator. The multi-type function runs that per
 * type in parallel child coroutines and gathers the results.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun findShortestPathsForQueueSubtypesAndAccessibilityType(
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<LLLocation, NavPath> {

    // Either reads the cached filtered edges for this subtype and type combination or filters them
    // now and passes the extended cache to cacheFunction.
    val faultTolerantNavEdgesFiltered =
        getFilteredNavEdgesAndMaybeCache(navEdges,
            navEdgesFiltered,
            selectedQueueSubtypes,
            accessibilityType,
            cacheFunction)

    val originNavNode: NavNode? = determineOriginNavNode(navNodes, origin)
    // Each location maps to itself, so a location listed twice in destinations becomes a single
    // key.
    val locationsToDestinations = destinations.associateWith { it }
    // Destinations without a resolved node are dropped here, so they are absent from the result
    // instead of mapping to null.
    val destinationNavNodes =
        locationsToDestinations.mapValues { (key, value) -> determineDestinationNavNode(navNodes, value) }
            .filterValues { it != null } as Map<LLLocation, NavNode>

    // With no resolved origin or no resolved destination, the calculator is skipped and the shared
    // empty map is returned.
    return if (originNavNode != null && destinationNavNodes.isNotEmpty()) {
        val koinLLPrivate = llPrivateDI()
        val locationsToNavPaths = koinLLPrivate.navPathCalculator.calculateNavPaths(
            navNodes,
            faultTolerantNavEdgesFiltered,
            originNavNode,
            destinationNavNodes.values.toList()
        )
        // Paths come back keyed by node and are re-keyed by location, so two locations that
        // resolve to the same node both get that node's path.
        destinationNavNodes.map { (location, navNode) ->
            location to locationsToNavPaths[navNode]
        }.toMap() as Map<LLLocation, NavPath>
    } else {
        EMPTY_LLLOCATION_TO_NAV_PATH
    }
}


suspend fun findShortestPathsForQueueSubtypesAndAccessibilityTypes(
    navAccessibilityTypes: List<NavAccessibilityType>,
    navNodes: List<NavNode>,
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    origin: LLLocation,
    destinations: List<LLLocation>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): Map<NavAccessibilityType, Map<LLLocation, NavPath>> {

    val timeStarted = System.currentTimeMillis()

    val navPathsByNavAccessibilityType: MutableMap<NavAccessibilityType, Map<LLLocation, NavPath>> =
        mutableMapOf()
    // coroutineScope suspends until every launched child has finished, so the timing below covers
    // all types.
    coroutineScope {
        navAccessibilityTypes.forEach { accessibilityType ->
            launch(llFaultTolerantCoroutineExceptionHandler) {
                val locationsToNavPaths =
                    findShortestPathsForQueueSubtypesAndAccessibilityType(
                        navNodes,
                        navEdges,
                        navEdgesFiltered,
                        origin,
                        destinations,
                        selectedQueueSubtypes,
                        accessibilityType,
                        cacheFunction
                    )
                navPathsByNavAccessibilityType[accessibilityType] = locationsToNavPaths
            }
        }
    }

    reportTimeTaken("Navigation path calculation", timeStarted)

    return navPathsByNavAccessibilityType
}


fun findUniqueNavNodes(navEdges: List<NavEdge>): List<NavNode> {
    // A HashSet keeps a node only once even if it ends several edges; the list order does not
    // follow the edge order.
    val navNodes = HashSet<NavNode>()
    for (navEdge in navEdges) {
        navNodes.add(navEdge.originNavNode)
        navNodes.add(navEdge.destinationNavNode)
    }
    return navNodes.toList()
}

// Returns the cached filtered edges, or filters them and hands the extended cache to cacheFunction
fun getFilteredNavEdgesAndMaybeCache(
    navEdges: List<NavEdge>,
    navEdgesFiltered: Map<String, List<NavEdge>>,
    selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>,
    accessibilityType: NavAccessibilityType,
    cacheFunction: (Map<String, List<NavEdge>>) -> Unit
): List<NavEdge> {
    val cacheKey = calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes, accessibilityType)
    return if (navEdgesFiltered.containsKey(cacheKey)) {
        navEdgesFiltered.getValue(cacheKey)
    } else {
        // The caller's map is copied, not changed, and cacheFunction receives the copy with the
        // new entry; a cache hit never calls cacheFunction.
        val navEdgesFilteredMutable = navEdgesFiltered.toMutableMap()

        val updatedCachedValue = filterNavEdges(navEdges, selectedQueueSubtypes, accessibilityType)
        navEdgesFilteredMutable[cacheKey] = updatedCachedValue

        cacheFunction(navEdgesFilteredMutable)

        updatedCachedValue
    }
}

fun llCurrentLocationName(): String {
    return llConfig().requireApplicationContext().getString(R.string.ll_current_location)
}
