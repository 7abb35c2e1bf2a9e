package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

/**
 * Opens the flight search screen (named by class name until that screen is in the build).
 */
class FlightSearchIntent : Intent {
    constructor(context: Context) : super() {
        setClassName(context, "com.alterio.heathrow.flight.search.FlightSearchActivity")
    }

    constructor(intent: Intent) : super(intent)
}
