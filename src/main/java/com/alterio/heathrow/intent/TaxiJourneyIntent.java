/*
 * Reuses every JourneyListIntent extra for a taxi journey, and points the Intent at
 * TaxiJourneyActivity instead.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.TaxiJourneyActivity;
import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.json.TripPlannerLocation;

public class TaxiJourneyIntent extends JourneyListIntent {
    public TaxiJourneyIntent(Context context, FlightInfo flightInfo, String postcode, TripPlannerLocation tripPlannerLocation, long time, boolean toAirport, int mode) {
        super(context, flightInfo, postcode, tripPlannerLocation, time, toAirport, mode);
        // Must follow the parent constructor, because that constructor sets its own target
        // component, which this call then overwrites.
        setClass(context, TaxiJourneyActivity.class);
    }

    public TaxiJourneyIntent(Intent intent) {
        super(intent);
    }
}
