/*
 * Shows the map screen: it reads the title, POI, map and route flag from the starting intent, sets
 * the title bar, and on first creation places a LocusMapFragment built from them into the map
 * container.
 */
package com.alterio.heathrow.locuslab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.intent.DorvoMexMapIntent

/** The map screen: the map opened on a POI, or with directions to it, as its DorvoMexMapIntent says. */
class LocusMapActivity : TransitionTimerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locus_map)
        // Wraps the activity's own intent; the local name shadows it from here on.
        val intent = DorvoMexMapIntent(intent)
        findViewById<TextView>(R.id.tvTitle).text = intent.title
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        // Skipped after recreation, because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            val fragment = if (intent.displayRoute) LocusMapFragment.newInstanceWithRoute(intent.title, true, intent.poiId, intent.map)
            else LocusMapFragment.newInstance(intent.title, intent.poiId, intent.map)
            supportFragmentManager.beginTransaction().replace(R.id.map_container, fragment).commit()
        }
    }
}
