/*
 * Collects order items as JSON for one store and builds the two request bodies sent to the
 * service: one to cost the cart and one to place the order. The costing answer is stored back
 * through setOrderCost. Its tokens and local time must be copied in with the setters before
 * buildOrderRequest, because the order body reads those fields and they start empty.
 */
package com.welsanix.sky.grabsdk;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The items chosen at one store, with the service's last costing of them. */
public class GrabCart {
    private final String airportIdent;
    private final String storeWaypointID;
    private final String storeName;
    private final String nearGate;
    private final String prepareTime;
    private final boolean hasDelivery;
    /**
     * getOrderItems returns this array itself, so items removed through it are removed from the
     * cart and from both request bodies.
     */
    private final JSONArray orderItems = new JSONArray();
    /**
     * Starts as the costing of an empty object: no tokens and an empty breakdown. Until a costing
     * is set, getCostBreakdown returns an empty list.
     */
    private GrabOrderCostTaxFee orderCost = new GrabOrderCostTaxFee(new JSONObject());
    private String cartToken = "";
    private String clientToken = "";
    private String originTimeLocal = "";
    private String deliveryTime = "";
    private boolean deliverySelected;

    public GrabCart(String airportIdent, String storeWaypointID, String storeName, String nearGate, String prepareTime, boolean hasDelivery) {
        this.airportIdent = airportIdent;
        this.storeWaypointID = storeWaypointID;
        this.storeName = storeName;
        this.nearGate = nearGate;
        this.prepareTime = prepareTime;
        this.hasDelivery = hasDelivery;
    }

    /** Adds a menu item (an entry of the store's inventoryItemMains) in one of its sizes (inventoryItemSubs). */
    public void addOrderItem(JSONObject inventoryItemMain, JSONObject inventoryItemSub, int quantity, String specialNotes) {
        try {
            // A size without a cost counts as 0. costDisplay is the line total in the current
            // airport's currency: cost 3.5 with quantity 2 gives the symbol followed by 7.00.
            // Locale.US keeps the decimal separator a dot.
            double cost = inventoryItemSub.optDouble("cost", 0);
            // Missing IDs and names become empty strings, null notes become empty, and options
            // always starts as an empty array. A JSONException drops the whole item without
            // notice.
            orderItems.put(new JSONObject()
                    .put("inventoryItemID", inventoryItemMain.optString("inventoryItemID"))
                    .put("inventoryItemSubID", inventoryItemSub.optString("inventoryItemSubID"))
                    .put("itemName", inventoryItemMain.optString("inventoryItemName"))
                    .put("itemSubName", inventoryItemSub.optString("inventoryItemSubName"))
                    .put("quantity", quantity)
                    .put("cost", cost)
                    .put("costDisplay", String.format(Locale.US, "%s%.2f", CursusData.retrieveCurrencySymbolForCurrentAirport(), cost * quantity))
                    .put("specialNotes", specialNotes == null ? "" : specialNotes)
                    .put("options", new JSONArray()));
        } catch (JSONException ignored) {
        }
    }

    public JSONArray getOrderItems() { return orderItems; }
    public String getAirportIdent() { return airportIdent; }
    public String getStoreWaypointID() { return storeWaypointID; }
    public String getStoreName() { return storeName; }
    public String getNearGate() { return nearGate; }
    public String getPrepareTime() { return prepareTime; }
    public boolean hasDelivery() { return hasDelivery; }
    public boolean isDeliverySelected() { return deliverySelected; }
    public void setDeliverySelected(boolean selected) { deliverySelected = selected; }
    public GrabOrderCostTaxFee getOrderCost() { return orderCost; }
    public void setOrderCost(GrabOrderCostTaxFee cost) { orderCost = cost; }
    public void setCartToken(String token) { cartToken = token; }
    public void setClientToken(String token) { clientToken = token; }
    public void setOriginTimeLocal(String time) { originTimeLocal = time; }
    public String getDeliveryTime() { return deliveryTime; }
    public void updateDeliveryTime(String time) { deliveryTime = time; }

    /** The body of Cursus_GetShoppingCartTaxFee. */
    public JSONObject buildShoppingCartCostRequest() {
        // buildOrderRequest starts from this body, so a field added here is also sent with the
        // order. kobp comes from WebserviceHandler, not from the cart.
        try {
            return new JSONObject()
                    .put("kobp", WebserviceHandler.getKOBP())
                    .put("airportIdent", airportIdent)
                    .put("storeWaypointID", storeWaypointID)
                    .put("deliverySelected", deliverySelected)
                    .put("orderItems", orderItems);
        } catch (JSONException e) {
            // On a JSONException an empty body is returned rather than a partial one.
            return new JSONObject();
        }
    }

    /** The body of an order: the cart, its tokens and, when includeCard, the card details. */
    public JSONObject buildOrderRequest(boolean includeCard, JSONObject ccInfo) {
        // Built on the costing body, so the order carries the same items and delivery choice that
        // were costed.
        JSONObject order = buildShoppingCartCostRequest();
        try {
            // Tokens and time are empty strings if never set. The card is added only when
            // includeCard is true and ccInfo is non-null.
            order.put("cartToken", cartToken).put("clientToken", clientToken).put("originTimeLocal", originTimeLocal);
            if (includeCard && ccInfo != null) order.put("ccInfo", ccInfo);
        } catch (JSONException ignored) {
        }
        return order;
    }
}
