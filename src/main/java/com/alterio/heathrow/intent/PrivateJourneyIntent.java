/*
 * Opens PrivateJourneyActivity with a private route, an int journey number and an int journey
 * mode, and reads back the route and the number.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.journey.privatejourney.PrivateJourneyActivity;
import com.alterio.heathrow.json.PrivateRoute;

public class PrivateJourneyIntent extends Intent {
    public PrivateJourneyIntent(Context context, int journeyMode, PrivateRoute privateRoute, int journeyNumber) {
        super(context, PrivateJourneyActivity.class);
        putExtra("journeyRoute", privateRoute);
        putExtra("journeyNumber", journeyNumber);
        putExtra("journeyMode", journeyMode);
    }

    public PrivateJourneyIntent(Intent intent) {
        super(intent);
    }

    /**
     * Returns 0 when the number is missing. The journey mode has no getter here and must be read
     * from the "journeyMode" extra directly.
     */
    public int getJourneyNumber() {
        return getIntExtra("journeyNumber", 0);
    }

    public PrivateRoute getJourneyRoute() {
        return getParcelableExtra("journeyRoute");
    }
}
