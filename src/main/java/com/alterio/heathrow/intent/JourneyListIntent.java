/*
 * Packs the inputs of a journey search into one Intent and reads them back: flight, postcode,
 * chosen location, time, direction and mode. Subclasses reuse these extras and change only the
 * target activity.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.json.TripPlannerLocation;

public class JourneyListIntent extends FlightInfoIntent {
    public JourneyListIntent(Context context, FlightInfo flightInfo, String postcode, TripPlannerLocation tripPlannerLocation, long time, boolean toAirport, int mode) {
        // journey/JourneyListActivity (the older planner) is out of the build: named by its class name.
        super(new Intent().setClassName(context, "com.alterio.heathrow.journey.JourneyListActivity"));
        // The flight is put here directly under "flightInfo", because the parent receives only a
        // bare Intent and no flight.
        putExtra("flightInfo", flightInfo);
        putExtra("postcode", postcode);
        putExtra("tripPlannerLocation", tripPlannerLocation);
        putExtra("time", time);
        putExtra("toAirport", toAirport);
        putExtra("mode", mode);
    }

    public JourneyListIntent(Intent intent) {
        super(intent);
    }

    public int getMode() {
        return getIntExtra("mode", 0);
    }

    public String getPostcode() {
        return getStringExtra("postcode");
    }

    /**
     * Returns 0 when no time was stored. Likewise, toAirport reads false and mode reads 0 when
     * absent.
     */
    public long getTime() {
        return getLongExtra("time", 0);
    }

    public TripPlannerLocation getTripPlannerLocation() {
        return getParcelableExtra("tripPlannerLocation");
    }

    public boolean getToAirport() {
        return getBooleanExtra("toAirport", false);
    }
}
