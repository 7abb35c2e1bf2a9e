package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.locuslab.LocusMapActivity

/**
 * Opens the map screen on a POI, or with directions from the current location to a POI. map names
 * where the map was opened from (e.g. " DTG").
 */
class DorvoMexMapIntent : Intent {

    constructor(context: Context, poiId: String?, title: String?, map: String?) : super(context, LocusMapActivity::class.java) {
        putExtra(KEY_POI_ID, poiId)
        putExtra(KEY_TITLE, title)
        putExtra(KEY_MAP, map)
    }

    constructor(context: Context, displayRoute: Boolean, title: String?, endPoi: String?, map: String?) :
        this(context, endPoi, title, map) {
        putExtra(KEY_DISPLAY_ROUTE, displayRoute)
    }

    constructor(intent: Intent) : super(intent)

    val poiId: String? get() = getStringExtra(KEY_POI_ID)
    val title: String? get() = getStringExtra(KEY_TITLE)
    val map: String? get() = getStringExtra(KEY_MAP)
    val displayRoute: Boolean get() = getBooleanExtra(KEY_DISPLAY_ROUTE, false)

    private companion object {
        const val KEY_POI_ID = "poiId"
        const val KEY_TITLE = "title"
        const val KEY_MAP = "map"
        const val KEY_DISPLAY_ROUTE = "displayRoute"
    }
}
