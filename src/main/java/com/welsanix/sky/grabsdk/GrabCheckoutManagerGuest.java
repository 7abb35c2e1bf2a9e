/*
 * placeOrder checks the cart, adds the e-mail to the cart's order body and hands it to the order
 * provider. On a reply with an orderID, it appends that ID to a JSON list in shared preferences
 * and stores the e-mail before passing the reply on. getLocalOrderIDs reads the list back; Grab
 * uses it to tell whether the device has an order history.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guest checkout: the order and the card go to the service in one call, and the order ID it
 * answers is kept on the device, which is the guest's order history.
 */
public class GrabCheckoutManagerGuest {

    public void placeOrder(final FragmentActivity activity, GrabCart cart, final String email, JSONObject ccInfo,
                           final Procedure<HttpGenericResponse<JSONObject>> callBack) {
        // A null or empty cart is refused without a network call. The callback still runs, with an
        // error whose message is the cart_empty string.
        if (cart == null || cart.getOrderItems().length() == 0) {
            HttpGenericResponse<JSONObject> refused = new HttpGenericResponse<>();
            refused.Error = new IllegalStateException(activity.getString(R.string.cart_empty));
            callBack.execute(refused);
            return;
        }
        JSONObject order = cart.buildOrderRequest(true, ccInfo);
        try {
            // The e-mail is added on top of the body from buildOrderRequest. If a JSONException
            // leaves it out, the order is still sent.
            order.put("email", email);
        } catch (JSONException ignored) {
        }
        new OrderProvider().saveGuestCheckoutOrderV2(activity, order, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // The ID is saved only when there is no error and the reply contains orderID. The
                // callback runs in every case, after the save has been queued.
                if (response.Error == null && response.ResponseObject.has("orderID")) {
                    saveLocalOrder(activity, email, response.ResponseObject.optString("orderID"));
                }
                callBack.execute(response);
            }
        });
    }

    private static void saveLocalOrder(Context context, String email, String orderID) {
        // Works as read, append, write. A duplicate ID is stored twice, and the guest e-mail is
        // replaced by the latest one, which GrabLoginManagerDisabled reads back.
        JSONArray ids = getLocalOrderIDs(context);
        ids.put(orderID);
        context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE).edit()
                .putString(SharedPreferencesKeys.localOrderIdsKey, ids.toString())
                .putString(SharedPreferencesKeys.guestEmailKey, email)
                .apply();
    }

    /** The IDs of the orders placed on this device, oldest first. */
    public static JSONArray getLocalOrderIDs(Context context) {
        // A missing key reads as "[]", an empty array. Stored text that isn't a JSON array also
        // gives an empty array, so the next save starts the list over.
        try {
            return new JSONArray(context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE)
                    .getString(SharedPreferencesKeys.localOrderIdsKey, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
