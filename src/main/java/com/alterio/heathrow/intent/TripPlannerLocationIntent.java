/*
 * Opens TripPlannerLocationActivity with a search keyword. The static getKeyword reads it from any
 * Intent, returning null when there are no extras or no keyword.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.TripPlannerLocationActivity;

public class TripPlannerLocationIntent extends Intent {
    public TripPlannerLocationIntent(Context context, String keyword) {
        super(context, TripPlannerLocationActivity.class);
        putExtra("keyword", keyword);
    }

    public static String getKeyword(Intent intent) {
        if (intent.getExtras() != null) {
            return intent.getExtras().getString("keyword");
        }
        return null;
    }
}
