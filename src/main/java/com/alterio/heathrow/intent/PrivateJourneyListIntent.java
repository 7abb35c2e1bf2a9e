/*
 * Reuses every JourneyListIntent extra for a private journey search, and retargets the Intent at
 * PrivateJourneyListActivity.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.journey.privatejourney.PrivateJourneyListActivity;
import com.alterio.heathrow.json.TripPlannerLocation;

public class PrivateJourneyListIntent extends JourneyListIntent {
    public PrivateJourneyListIntent(Context context, FlightInfo flightInfo, String postcode, TripPlannerLocation tripPlannerLocation, long time, boolean toAirport, int mode) {
        super(context, flightInfo, postcode, tripPlannerLocation, time, toAirport, mode);
        // Runs after the parent constructor, so it replaces the target component set there while
        // keeping all the extras it stored.
        setClass(context, PrivateJourneyListActivity.class);
    }

    public PrivateJourneyListIntent(Intent intent) {
        super(intent);
    }
}
