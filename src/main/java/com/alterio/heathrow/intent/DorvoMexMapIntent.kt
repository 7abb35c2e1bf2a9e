package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

/** The airport map opened on a POI (smallest version for the ordering SDK's map; the map's own comes with the map screens). */
class DorvoMexMapIntent(context: Context, poiId: String?, title: String?, source: String?) :
    Intent(Intent().setClassName(context, "com.alterio.heathrow.locuslab.LocusMapActivity")) {
    init {
        putExtra("ARG_POI_ID", poiId)
        putExtra("EXTRA_TITLE", title)
        putExtra("EXTRA_SOURCE", source)
    }
}
