package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles

/** A level's map features (GeoJSON, the venue file geoJson with the level ID), from disk or else the venue service, then kept on disk. */
suspend fun LLViewModel.loadLevelFeatureCollectionAndMaybeCacheToDisk(venueID: String, assetVersion: String, levelID: String, venueFiles: LLVenueFiles): String =
    loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, levelID, venueFiles)
