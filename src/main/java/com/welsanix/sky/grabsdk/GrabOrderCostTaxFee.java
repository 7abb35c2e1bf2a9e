package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The service's costing of a cart: its tokens, the store's local time and the cost lines. */
public class GrabOrderCostTaxFee {
    private final JSONObject json;
    private final List<CursusOrderLineItem> costBreakdown = new ArrayList<>();

    public GrabOrderCostTaxFee(JSONObject json) {
        this.json = json;
        JSONArray lines = json.optJSONArray("orderLineItems");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            costBreakdown.add(new CursusOrderLineItem(lines.optJSONObject(i)));
        }
    }

    public String getCartToken() { return json.optString("cartToken"); }
    public String getClientToken() { return json.optString("clientToken"); }
    public String getOriginTimeLocal() { return json.optString("originTimeLocal"); }
    public String getDeliveryExceptionMsg() { return json.optString("deliveryExceptionMsg"); }
    public List<CursusOrderLineItem> getCostBreakdown() { return costBreakdown; }

    /** The display amount of the first line of that type, "" if none. */
    public String getAmountDisplay(String type) {
        for (CursusOrderLineItem line : costBreakdown) {
            if (line.getOrderLineItemTypeIdentifier().equalsIgnoreCase(type)) return line.getAmountDisplay();
        }
        return "";
    }
}
