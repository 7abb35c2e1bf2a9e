package com.dorvomex.sdk.llpublic

/** The venue list: venue ID to its entry (latest asset version and the URLs of its asset files). */
class LLVenueList : HashMap<String, LLVenueListEntry>()

data class LLVenueListEntry(
    val id: String,
    val name: String,
    val assetVersion: String,
    val files: LLVenueFiles
)

/** URLs of one venue version's asset files; geoJson holds the placeholder `${geoJsonId}`. */
data class LLVenueFiles(
    val venueData: String,
    val style: String,
    val theme: String,
    val pois: String,
    val nav: String,
    val geoJson: String,
    val spritesheet: String
)
