/*
 * Opens JourneyMapActivity with a list of routes that is held in ListStore rather than in the
 * extras. Only the long key is sent, and getRoutes uses it to fetch the list back.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.journey.JourneyMapActivity;
import com.alterio.heathrow.json.Route;
import com.alterio.heathrow.util.ListStore;

import java.util.ArrayList;

public class JourneyMapIntent extends Intent {
    public JourneyMapIntent(Context context, ArrayList<Route> routes) {
        super(context, JourneyMapActivity.class);
        // The routes are kept in a shared store; only their key travels in the extras
        long key = ListStore.newKey();
        ListStore.put(key, routes);
        putExtra("multi_part_routes", key);
    }

    public JourneyMapIntent(Intent intent) {
        super(intent);
    }

    public ArrayList<Route> getRoutes() {
        // If extras exist but lack "multi_part_routes", getLong yields 0 and key 0 is looked up.
        // The raw cast relies on the stored value being a list of Route.
        if (getExtras() != null) {
            return (ArrayList) ListStore.get(getExtras().getLong("multi_part_routes"));
        }
        return null;
    }
}
