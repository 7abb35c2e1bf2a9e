package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/** Loads the venue's POIs (from disk, else the venue service) into the state and returns them. */
internal suspend fun LLViewModel.loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings: List<Building>,
                                                    queueTypes: List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
    val pois = withContext(Dispatchers.IO) { loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, Locale.getDefault()) }
    dispatchAction(LLAction.SetPOIs(pois))
    return pois
}

/** Shows the levels of the given ordinal (the first building's level of it) with the custom badges on them. */
internal fun LLViewModel.loadAllLevelsForOrdinal(venue: Venue, ordinal: Int, pois: List<POI>, customBadges: List<CustomBadge>) {
    val level = venue.buildings.flatMap { it.levels }.firstOrNull { it.ordinal == ordinal } ?: return
    val actions = actionsForChangingLevel(llState.value!!, level)
    if (customBadges.any { it.poi.level.ordinal == ordinal && pois.contains(it.poi) }) actions.add(LLAction.ShowCustomBadgesStart)
    dispatchMultipleActions(actions)
}

internal fun LLViewModel.buildIndicesAndSaveIntoLLState(pois: List<POI>) {
    dispatchAction(LLAction.SetSearchIndices(buildIndices(pois)))
}
