/*
 * Shows the device's past orders in a list. It sends the locally stored order IDs to the order
 * service, then turns the reply's "orders" array into CursusOrder objects. It also turns the
 * "airports" array into a map keyed by upper-cased airport ident, and hands both to an
 * OrdersHistoryAdapter. The list has no adapter until the reply arrives, and it never gets one if
 * the call fails.
 */
package com.welsanix.sky.grabsdk;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The orders placed on this device, as the service now reports them. */
public class OrderHistoryActivity extends CursusActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_activity_order_history);
        final RecyclerView list = findViewById(R.id.grab_order_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The IDs are sent as the text form of whatever getLocalOrderIDs returns.
        String ids = GrabCheckoutManagerGuest.getLocalOrderIDs(this).toString();
        new OrderProvider().getOrderHistoryByOrderArray(this, ids, true, response -> {
            // On failure only an alert is shown, and the list stays empty.
            if (response.Error != null) {
                alertMessage(getString(R.string.common_webserivce_error_generic));
                return;
            }
            List<CursusOrder> orders = CursusOrder.fromArray(response.ResponseObject.optJSONArray("orders"));
            Map<String, GrabOrderAirportInfo> airports = new HashMap<>();
            JSONArray airportInfo = response.ResponseObject.optJSONArray("airports");
            // A reply without "airports" gives an empty map rather than an error.
            for (int i = 0; airportInfo != null && i < airportInfo.length(); i++) {
                JSONObject airport = airportInfo.optJSONObject(i);
                // Keys are upper-cased, so an ident sent as "kjfk" is stored under "KJFK". A later
                // entry with the same ident replaces an earlier one.
                airports.put(airport.optString("airportIdent").toUpperCase(), new GrabOrderAirportInfo(airport));
            }
            list.setAdapter(new OrdersHistoryAdapter(this, orders, airports, true, true));
        });
    }
}
