/*
 * Reads one cost line from a JSON object at construction into three strings that only have
 * getters. The JSON object itself is not kept.
 */
package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

/** One line of an order's cost breakdown (SUBTOTAL, TAX, DISCOUNT, DELIVERY, TOTAL...). */
public class CursusOrderLineItem {
    private String orderLineItemTypeIdentifier;
    private String itemLabel;
    private String amountDisplay;

    /**
     * optString turns a missing key into an empty string, so the getters never return null. A null
     * json throws NullPointerException here.
     */
    public CursusOrderLineItem(JSONObject json) {
        orderLineItemTypeIdentifier = json.optString("orderLineItemTypeIdentifier");
        itemLabel = json.optString("itemLabel");
        amountDisplay = json.optString("amountDisplay");
    }

    public String getOrderLineItemTypeIdentifier() { return orderLineItemTypeIdentifier; }
    public String getItemLabel() { return itemLabel; }
    public String getAmountDisplay() { return amountDisplay; }
}
