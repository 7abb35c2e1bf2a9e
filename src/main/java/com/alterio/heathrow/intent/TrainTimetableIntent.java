/*
 * Opens TrainTimeTableActivity with a departure flag, a terminal number string and an origin, and
 * reads each back from a wrapped received Intent.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.TrainTimeTableActivity;

public class TrainTimetableIntent extends Intent {
    public TrainTimetableIntent(Context context, boolean isDeparture, String terminalNumber, String origin) {
        super(context, TrainTimeTableActivity.class);
        putExtra("isDeparture", isDeparture);
        putExtra("heathrowTrainTerminalNumber", terminalNumber);
        putExtra("origin", origin);
    }

    public TrainTimetableIntent(Intent intent) {
        super(intent);
    }

    public String getTerminalNumber() {
        return getStringExtra("heathrowTrainTerminalNumber");
    }

    public String getOrigin() {
        return getStringExtra("origin");
    }

    /**
     * Defaults to true, so a received Intent missing the flag is treated as departures.
     */
    public boolean getDeparture() {
        return getBooleanExtra("isDeparture", true);
    }
}
