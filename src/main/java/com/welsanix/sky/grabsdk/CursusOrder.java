/*
 * Wraps one order JSON object and reads each field when asked, so missing keys give empty strings,
 * false, 0 or null rather than errors. Status and card names are matched to the enums by exact
 * constant name, with fallbacks for unknown or absent values. Nested delivery info and line items
 * are built anew on each call.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A placed order as the order history calls return it. */
public class CursusOrder {
    /** The order of the constants is fixed: the adapters switch on their ordinals. */
    public enum OrderStatus { Placed, Ready, Complete, Rejected, Delivering, Pending }

    /** The cards of an order's detail list; the adapters switch on their ordinals. */
    public enum OrderCard { Prep, Map, Message, Order, Help, Promotion, TipRating }

    public static class StoreDelivery {
        public String deliveryMessage;
        public String deliveryMessageSecondary;
    }

    /**
     * Kept as given; getters read it on every call, so later changes to the object are visible.
     */
    private final JSONObject json;

    public CursusOrder(JSONObject json) {
        this.json = json;
    }

    public static List<CursusOrder> fromArray(JSONArray orders) {
        List<CursusOrder> list = new ArrayList<>();
        // A null array gives an empty list.
        for (int i = 0; orders != null && i < orders.length(); i++) {
            list.add(new CursusOrder(orders.optJSONObject(i)));
        }
        return list;
    }

    public String getOrderID() { return json.optString("orderID"); }
    public String getAirportIdent() { return json.optString("airportIdent"); }
    public String getTerminalName() { return json.optString("terminalName"); }
    public String getStoreName() { return json.optString("storeName"); }
    public String getStoreWaypointID() { return json.optString("storeWaypointID"); }
    public String getNearestGateToStore() { return json.optString("nearestGateToStore"); }
    public String getStorePickupLocation() { return json.optString("storePickupLocation"); }
    public String getStorePrepTime() { return json.optString("storePrepTime"); }
    public String getOrderReadyTimeDisplay() { return json.optString("orderReadyTimeDisplay"); }
    public String getTransactionDateDisplay() { return json.optString("transactionDateDisplay"); }
    public String getTransactionTimeDisplay() { return json.optString("transactionTimeDisplay"); }
    public String getHelpMessage() { return json.optString("helpMessage"); }
    public String getMessage() { return json.optString("message"); }
    public String getPromotionMessage() { return json.optString("promotionMessage"); }
    public String getStoreOrderRating() { return json.optString("storeOrderRating"); }
    /**
     * optDouble also parses a numeric string such as "4.5"; a missing or unparseable rating gives
     * 0.
     */
    public float getStoreOrderRatingFloat() { return (float) json.optDouble("storeOrderRating", 0); }
    public String getStoreOrderComment() { return json.optString("storeOrderComment"); }
    public String getDorvoMexUrl() { return json.optString("dorvoMexUrl"); }
    public String getStorePoiID() { return json.optString("storePoiID"); }
    /**
     * False when the key is missing.
     */
    public boolean isDeliverySelected() { return json.optBoolean("deliverySelected"); }
    public boolean hasMultipleLocations() { return json.optBoolean("multipleLocations"); }
    /**
     * Null when the order has no orderItems array.
     */
    public JSONArray getOrderItems() { return json.optJSONArray("orderItems"); }

    public OrderStatus getOrderStatus() {
        try {
            // valueOf needs the exact, case-sensitive constant name; a missing status reads as an
            // empty string, which like any unknown name throws and falls back to Placed.
            return OrderStatus.valueOf(json.optString("orderStatus"));
        } catch (IllegalArgumentException e) {
            return OrderStatus.Placed;
        }
    }

    public StoreDelivery getStoreDelivery() {
        JSONObject d = json.optJSONObject("storeDelivery");
        // Null, not an empty object, when the order has no storeDelivery.
        if (d == null) return null;
        StoreDelivery delivery = new StoreDelivery();
        delivery.deliveryMessage = d.optString("deliveryMessage");
        delivery.deliveryMessageSecondary = d.optString("deliveryMessageSecondary");
        return delivery;
    }

    public List<CursusOrderLineItem> getOrderLineItems() {
        List<CursusOrderLineItem> lines = new ArrayList<>();
        JSONArray a = json.optJSONArray("orderLineItems");
        // A new list on each call; a missing array gives an empty list.
        for (int i = 0; a != null && i < a.length(); i++) lines.add(new CursusOrderLineItem(a.optJSONObject(i)));
        return lines;
    }

    /** The cards to show, by name ("orderCardDisplayOrder"); Prep, Order and Help when absent. */
    public List<OrderCard> getOrderCardDisplayOrder() {
        List<OrderCard> cards = new ArrayList<>();
        JSONArray a = json.optJSONArray("orderCardDisplayOrder");
        // Only an absent array uses the default cards; an empty array gives no cards at all.
        if (a == null) {
            cards.add(OrderCard.Prep);
            cards.add(OrderCard.Order);
            cards.add(OrderCard.Help);
        }
        for (int i = 0; a != null && i < a.length(); i++) {
            try {
                // For example, ["Map", "Chat", "Help"] gives Map then Help: the JSON order is kept
                // and the unknown name is dropped.
                cards.add(OrderCard.valueOf(a.optString(i)));
            } catch (IllegalArgumentException e) {
                // A card name this version does not know is skipped.
            }
        }
        return cards;
    }
}
