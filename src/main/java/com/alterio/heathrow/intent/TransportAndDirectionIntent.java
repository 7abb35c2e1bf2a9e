/*
 * Extends FlightInfoIntent to open TransportAndDirectionActivity with a flight, plus a terminal, a
 * travel direction, a time in milliseconds and an origin. The getters read these back from the
 * same keys.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.db.FlightInfo;
import com.alterio.heathrow.journey.TransportAndDirectionActivity;

public class TransportAndDirectionIntent extends FlightInfoIntent {
    public TransportAndDirectionIntent(Context context, FlightInfo flightInfo, String terminal, boolean toAirport, long millis, String origin) {
        super(context, TransportAndDirectionActivity.class, flightInfo);
        putExtra("terminal", terminal);
        putExtra("toAirport", toAirport);
        putExtra("millis", millis);
        putExtra("origin", origin);
    }

    public TransportAndDirectionIntent(Intent intent) {
        super(intent);
    }

    public String getOrigin() {
        return getStringExtra("origin");
    }

    public String getTerminal() {
        return getStringExtra("terminal");
    }

    public long getMillis() {
        return getLongExtra("millis", 0);
    }

    /**
     * Defaults to true, unlike JourneyListIntent, whose toAirport defaults to false. millis
     * defaults to 0 when absent.
     */
    public boolean getToAirport() {
        return getBooleanExtra("toAirport", true);
    }
}
