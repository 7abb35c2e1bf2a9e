/*
 * Wraps one order item JSON object and reads its fields on each call, while the item's options are
 * turned into option models once, in the constructor.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A cart item row, read from one of the cart's order items. */
public class CursusCartItemModel {
    private final JSONObject json;
    private final List<CursusCartItemOptionsModel> options = new ArrayList<>();

    public CursusCartItemModel(JSONObject json) {
        this.json = json;
        JSONArray list = json.optJSONArray("options");
        // A missing options array gives an empty options list rather than an error.
        for (int i = 0; list != null && i < list.length(); i++) {
            options.add(new CursusCartItemOptionsModel(list.optJSONObject(i)));
        }
    }

    /**
     * Builds one row per entry of orderItems, in array order; the array must not be null.
     */
    public static List<CursusCartItemModel> getInstance(JSONArray orderItems) {
        List<CursusCartItemModel> items = new ArrayList<>();
        for (int i = 0; i < orderItems.length(); i++) {
            items.add(new CursusCartItemModel(orderItems.optJSONObject(i)));
        }
        return items;
    }

    /**
     * Missing keys read as an empty string, and the quantity below as 0.
     */
    public String getItemID() { return json.optString("inventoryItemID"); }
    public String getItemSubID() { return json.optString("inventoryItemSubID"); }
    public String getItemTitle() { return json.optString("itemName"); }
    public String getItemSubTitle() { return json.optString("itemSubName"); }
    public int getItemQuantity() { return json.optInt("quantity"); }
    public String getItemPrice() { return json.optString("costDisplay"); }
    public String getItemInstructions() { return json.optString("specialNotes"); }
    public List<CursusCartItemOptionsModel> getItemOptionsList() { return options; }
}
