/*
 * Lists a store's inventory from the JSON saved under currentStoreKey, one row per item. A row
 * shows the item's name and the cost of its first variant, or the name alone when it has none.
 * Tapping a row with a variant adds one of it to the shared cart, first replacing the cart if it
 * belongs to another store. The store name and gate come from the intent extras.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store's menu, from the inventory {@link StoreFragment} kept in the shared preferences. Tapping
 * an item puts one into the cart; the checkout button opens the cart.
 */
public class StoreInventoryActivity extends CursusActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_activity_inventory);
        // Missing extras become an empty bundle, so the name and gate read as null instead of
        // throwing.
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        ((TextView) findViewById(R.id.grab_inventory_store_name)).setText(extras.getString("storeName"));
        ((TextView) findViewById(R.id.grab_inventory_store_gate)).setText(extras.getString("nearestGate"));
        final JSONObject store;
        try {
            // With nothing saved, "{}" parses to an empty store and the list shows no rows.
            store = new JSONObject(getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE)
                    .getString(SharedPreferencesKeys.currentStoreKey, "{}"));
        } catch (JSONException e) {
            alertMessage(getString(R.string.common_webserivce_error_generic));
            return;
        }
        // A store without "inventoryItemMains" gets an empty array rather than null.
        final JSONArray items = store.optJSONArray("inventoryItemMains") != null ? store.optJSONArray("inventoryItemMains") : new JSONArray();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            JSONObject sub = firstVariant(item);
            if (sub == null) {
                rows.add(item.optString("inventoryItemName"));
                continue;
            }
            // Locale.US keeps a dot as the decimal mark. A cost of 3.5 with a "$" symbol gives
            // "Latte   $3.50"; a missing cost shows as NaN.
            rows.add(String.format(Locale.US, "%s   %s%.2f", item.optString("inventoryItemName"),
                    CursusData.retrieveCurrencySymbolForCurrentAirport(), sub.optDouble("cost")));
        }
        ListView list = findViewById(R.id.grab_inventory_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows were built one per item in order, so the clicked position indexes items
            // directly.
            JSONObject item = items.optJSONObject(position);
            JSONObject sub = firstVariant(item);
            // Items without a variant cannot be added and are ignored.
            if (sub == null) {
                return;
            }
            GrabCart cart = GrabCartHelper.getShoppingCart();
            // A tap on another store's item starts a new cart for this store, which replaces the
            // old one and its items.
            if (!cart.getStoreWaypointID().equals(store.optString("storeWaypointID"))) {
                cart = new GrabCart(store.optString("airportIdent"), store.optString("storeWaypointID"), extras.getString("storeName"),
                        extras.getString("nearestGate"), store.optString("storePrepTime"), store.optBoolean("hasDelivery"));
                GrabCartHelper.setShoppingCart(cart);
            }
            // Each tap adds a quantity of 1.
            cart.addOrderItem(item, sub, 1, "");
        });
        findViewById(R.id.grab_inventory_checkout).setOnClickListener(v -> startActivity(new Intent(this, GuestCheckoutActivity.class)));
    }

    /** The item's first variant, or null when it has none. */
    private static JSONObject firstVariant(JSONObject item) {
        JSONArray subs = item.optJSONArray("inventoryItemSubs");
        return subs != null ? subs.optJSONObject(0) : null;
    }
}
