/*
 * Tells the user a store is not taking orders, naming it. When a POI id is known, the dialog also
 * offers to open the store on the host's map. The context supplies the message text, and the
 * activity hosts the dialog and starts the map screen.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

/** Told for a store that takes no orders: says so and offers its place on the map. */
public class StoreUnavailableOptionsDialog {
    private final Context context;
    private final Activity activity;
    private final String waypointID;
    private final String airportIdent;
    private final String poiID;
    private final String storeName;

    public StoreUnavailableOptionsDialog(Context context, Activity activity, String waypointID, String airportIdent, String poiID, String storeName) {
        this.context = context;
        this.activity = activity;
        this.waypointID = waypointID;
        this.airportIdent = airportIdent;
        this.poiID = poiID;
        this.storeName = storeName;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(context.getString(R.string.store_unavailable_format, storeName))
                .setNegativeButton(android.R.string.cancel, null);
        // Without a POI id, the dialog offers Cancel only.
        if (!StringHelpers.isNullOrEmpty(poiID)) {
            builder.setPositiveButton(R.string.store_show_on_map, (d, w) -> {
                Intent intent = Grab.getMapManager().getMapsActivity(airportIdent, poiID, activity);
                // A null intent from the map manager leaves the dialog closed with nothing opened.
                if (intent != null) activity.startActivity(intent);
            });
        }
        builder.show();
    }
}
