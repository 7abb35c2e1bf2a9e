/*
 * Opens SaveJourneyCompleteActivity with a flight, passed through FlightInfoIntent, and the saved
 * MyJourney. getMyJourney reads the journey back from the "myJourney" parcelable extra and returns
 * null when it is absent.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.journey.SaveJourneyCompleteActivity;
import com.alterio.heathrow.json.MyJourney;

public class SaveJourneyCompleteIntent extends FlightInfoIntent {
    public SaveJourneyCompleteIntent(Context context, FlightInfo flightInfo, MyJourney myJourney) {
        super(context, SaveJourneyCompleteActivity.class, flightInfo);
        putExtra("myJourney", myJourney);
    }

    public SaveJourneyCompleteIntent(Intent intent) {
        super(intent);
    }

    public MyJourney getMyJourney() {
        return getParcelableExtra("myJourney");
    }
}
