/*
 * Extends FlightInfoIntent to open JourneyDetailsActivity with a flight. It also carries a public
 * route, a journey number string and a flag for whether saving is enabled. The getters read each
 * extra back from the same keys.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.journey.JourneyDetailsActivity;
import com.alterio.heathrow.json.PublicRoute;

public class JourneyDetailsIntent extends FlightInfoIntent {
    public JourneyDetailsIntent(Context context, FlightInfo flightInfo, PublicRoute publicRoute, String journeyNumber, boolean enabledSave) {
        super(context, JourneyDetailsActivity.class, flightInfo);
        putExtra("journey", publicRoute);
        putExtra("journeyNumber", journeyNumber);
        putExtra("enabledSave", enabledSave);
    }

    public JourneyDetailsIntent(Intent intent) {
        super(intent);
    }

    public PublicRoute getJourney() {
        return getParcelableExtra("journey");
    }

    public String getJourneyNumber() {
        return getStringExtra("journeyNumber");
    }

    /**
     * Defaults to false, so an Intent built without the flag reads as saving not enabled.
     */
    public boolean getEnabledSave() {
        return getBooleanExtra("enabledSave", false);
    }
}
