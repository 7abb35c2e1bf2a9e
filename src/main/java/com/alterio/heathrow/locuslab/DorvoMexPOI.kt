package com.alterio.heathrow.locuslab

/** A map POI as the door-to-gate tiles use it: its POI id on the map and its name. */
data class DorvoMexPOI(val poiId: String?, val name: String?)
