/*
 * Wraps a received Intent as a FlightInfoIntent, adding no extras or accessors of its own.
 */
package com.alterio.heathrow.intent;

import android.content.Intent;

public class MyJourneyListIntent extends FlightInfoIntent {
    public MyJourneyListIntent(Intent intent) {
        super(intent);
    }
}
