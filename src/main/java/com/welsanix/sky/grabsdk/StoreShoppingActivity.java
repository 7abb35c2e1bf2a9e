/*
 * Edits the quantity of one cart line, then returns to checkout. The item name and starting
 * quantity come from the JSON saved under currentItemKey. The line to change is found by the
 * intent's EDIT_ITEM_POSITION in the shared cart's order items.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/** Edits the quantity of a cart item (the item's inventory entry is kept in the shared preferences). */
public class StoreShoppingActivity extends CursusActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_activity_edit_item);
        // A missing position gives -1, which matches no line, so saving then only reopens
        // checkout.
        final int position = getIntent().getIntExtra("EDIT_ITEM_POSITION", -1);
        JSONObject item;
        try {
            item = new JSONObject(getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE)
                    .getString(SharedPreferencesKeys.currentItemKey, "{}"));
        } catch (JSONException e) {
            // Saved text that fails to parse is treated as an empty item: no name and quantity 1.
            item = new JSONObject();
        }
        ((TextView) findViewById(R.id.grab_edit_item_name)).setText(item.optString("inventoryItemName"));
        final EditText quantity = findViewById(R.id.grab_edit_item_quantity);
        // The quantity defaults to 1 when the saved item has none.
        quantity.setText(String.valueOf(item.optInt("quantity", 1)));
        findViewById(R.id.grab_edit_item_save).setOnClickListener(v -> {
            JSONObject line = GrabCartHelper.getShoppingCart().getOrderItems().optJSONObject(position);
            if (line != null) {
                try {
                    // The "0" prefix turns empty input into 0 and "3" into "03", so 3. "-2"
                    // becomes "0-2", which fails to parse, as does a value too large for an int.
                    line.put("quantity", Integer.parseInt("0" + quantity.getText().toString().trim()));
                } catch (JSONException ignored) {
                } catch (NumberFormatException e) {
                    // On bad input the screen stays open with the error shown, and the line is
                    // unchanged.
                    quantity.setError(getString(R.string.grab_invalid_quantity));
                    return;
                }
            }
            // Checkout is opened and this screen closed, whether or not a line matched.
            startActivity(new Intent(this, GuestCheckoutActivity.class));
            finish();
        });
    }
}
