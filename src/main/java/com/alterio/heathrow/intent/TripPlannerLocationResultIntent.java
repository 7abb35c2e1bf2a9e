/*
 * Builds an Intent with no target component that carries a chosen TripPlannerLocation as "result".
 * The static getResult reads it from any Intent, returning null without extras.
 */
package com.alterio.heathrow.intent;

import android.content.Intent;

import com.alterio.heathrow.json.TripPlannerLocation;

public class TripPlannerLocationResultIntent extends Intent {
    public TripPlannerLocationResultIntent(TripPlannerLocation tripPlannerLocation) {
        putExtra("result", tripPlannerLocation);
    }

    public static TripPlannerLocation getResult(Intent intent) {
        if (intent.getExtras() != null) {
            return intent.getExtras().getParcelable("result");
        }
        return null;
    }
}
