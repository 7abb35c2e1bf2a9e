/*
 * Shows the shared cart in a list whose adapter can close the screen or ask for the cart to be
 * costed again. It places the order through the checkout manager after the guest confirms in a
 * dialog. The card number and e-mail are read from the form only at that moment. A successful
 * order replaces the shared cart with an empty one before the history screen opens.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.GuestCheckout.OrderConfirmationDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart, costed by the service, with the guest's e-mail and card; placing the order shows the
 * confirmation first, then sends it and opens the order history.
 */
public class GuestCheckoutActivity extends CursusActivityBase {
    private CursusCartItemListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_activity_checkout);
        final GrabCart cart = GrabCartHelper.getShoppingCart();
        RecyclerView list = findViewById(R.id.grab_checkout_cart);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets two callbacks: one finishes the screen, and the other is called with a
        // cart to cost again.
        adapter = new CursusCartItemListAdapter(cart, v -> finish(), this::recalculate);
        list.setAdapter(adapter);
        findViewById(R.id.grab_checkout_place).setOnClickListener(v -> confirm(cart));
    }

    private void recalculate(GrabCart cart) {
        // An emptied cart makes no costing call, and the list is left as it is.
        if (cart.getOrderItems().length() == 0) return;
        // The response is not read here. Once the provider calls back, the list is refreshed from
        // the cart.
        new OrderProvider().getShoppingCartTaxFree(this, cart, response -> {
            adapter.updateItemsFromCart(cart);
            adapter.notifyDataSetChanged();
        });
    }

    private void confirm(final GrabCart cart) {
        // Shows the last costing stored on the cart, so a cart that was never costed shows no cost
        // lines.
        OrderConfirmationDialogFragment dialog = OrderConfirmationDialogFragment.getInstance(cart.getStoreName(), cart.getNearGate(),
                cart.getPrepareTime(), cart.getOrderCost().getCostBreakdown(), false, "", cart.isDeliverySelected());
        dialog.setConfirmListener(() -> place(cart));
        dialog.show(getSupportFragmentManager(), "confirm");
    }

    private void place(GrabCart cart) {
        JSONObject ccInfo = new JSONObject();
        try {
            // Only the card number goes into ccInfo. If a JSONException leaves it empty, the order
            // is still sent.
            ccInfo.put("cardNumber", ((EditText) findViewById(R.id.grab_checkout_card)).getText().toString());
        } catch (JSONException ignored) {
        }
        String email = ((EditText) findViewById(R.id.grab_checkout_email)).getText().toString();
        Grab.getCheckoutManager().placeOrder(this, cart, email, ccInfo, response -> {
            if (response.Error != null) {
                alertMessage(response.Error.getMessage());
            } else if (response.ResponseObject.has("exception")) {
                alertMessage(response.ResponseObject.optString("exception"));
            } else {
                // Runs only on success, so a failed order keeps its items for another try, while
                // later screens start with an empty cart.
                GrabCartHelper.setShoppingCart(new GrabCart("", "", "", "", "", false));
                startActivity(new Intent(this, OrderHistoryActivity.class));
                finish();
            }
        });
    }
}
