/*
 * Reads an airport id and an optional POI id from the intent, loads that airport's active stores
 * and, on success, puts a StoreFragment holding the filtered store list into the container; a null
 * result shows a generic error dialog instead. storeList flattens the stores JSON into the entries
 * the fragment receives, and showPoiOnMap opens the map manager's map activity for a POI.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An airport's stores (all, or those at one map POI), listed by a {@link StoreFragment}. */
public class CursusHomeActivity extends CursusActivityBase {
    public static final String EXTRA_AIRPORT = "airportIdent";
    public static final String EXTRA_POI = "poiID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_activity_home);
        final String airport = getIntent().getStringExtra(EXTRA_AIRPORT);
        final String poi = getIntent().getStringExtra(EXTRA_POI);
        Grab.getGrabActiveStoresByAirport(airport, true, new Grab.StoresListener() {
            @Override
            public void onStoresLoaded(JSONObject stores) {
                if (stores == null) {
                    alertMessage(getString(R.string.common_webserivce_error_generic));
                    return;
                }
                // The list is passed as a JSON string; map features are enabled only when a map
                // manager exists and reports maps enabled.
                StoreFragment fragment = StoreFragment.getInstance(0, storeList(stores, poi).toString(),
                        Grab.getMapManager() != null && Grab.getMapManager().mapsEnabled());
                fragment.airportIdent = airport;
                // commitAllowingStateLoss lets the callback add the fragment even when it arrives
                // after the activity's state was saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.grab_home_container, fragment).commitAllowingStateLoss();
            }
        });
    }

    /**
     * The store entries ({"object": waypoint}) of every terminal of the first airport; with a POI,
     * only the waypoints whose llPoiIDInt is that POI.
     */
    public static JSONArray storeList(JSONObject stores, String poiID) {
        JSONArray list = new JSONArray();
        try {
            JSONArray terminals = stores.getJSONArray("grabAirportMap").getJSONObject(0).getJSONArray("grabTerminalMap");
            for (int t = 0; t < terminals.length(); t++) {
                JSONArray waypoints = terminals.getJSONObject(t).getJSONArray("grabWaypointMap");
                for (int w = 0; w < waypoints.length(); w++) {
                    JSONObject waypoint = waypoints.getJSONObject(w);
                    // optString compares as text, so a numeric llPoiIDInt of 5 matches poiID "5";
                    // with two terminals holding POIs 5 and 7, and 5, poiID "5" yields two entries
                    // and a null poiID all three.
                    if (poiID == null || poiID.equals(waypoint.optString("llPoiIDInt"))) {
                        list.put(new JSONObject().put("object", waypoint));
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        // A missing key or malformed entry ends the walk, and the entries collected before it are
        // still returned.
        return list;
    }

    public void showPoiOnMap(String poiID, String airportIdent) {
        Intent intent = Grab.getMapManager().getMapsActivity(airportIdent, poiID, this);
        // No activity is started when the map manager returns no intent.
        if (intent != null) startActivity(intent);
    }
}
