package com.alterio.heathrow.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.alterio.heathrow.json.TripPlannerLocation

/** The trip planner's found places, one line each; null clears the list. */
class TripLocationAdapter(context: Context, locations: List<TripPlannerLocation>) :
    ArrayAdapter<TripPlannerLocation>(context, android.R.layout.simple_list_item_1, ArrayList(locations)) {

    fun setLocations(locations: List<TripPlannerLocation>?) {
        clear()
        if (locations != null) addAll(locations)
    }
}
