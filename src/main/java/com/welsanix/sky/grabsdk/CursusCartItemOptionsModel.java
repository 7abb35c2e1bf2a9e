/*
 * Reads an option's id, order, header and value from its JSON object on each call, returning an
 * empty string for any missing key; the order is kept as text.
 */
package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

/** A choice or option picked for a cart item. */
public class CursusCartItemOptionsModel {
    private final JSONObject json;

    public CursusCartItemOptionsModel(JSONObject json) {
        this.json = json;
    }

    public String getItemOptionID() { return json.optString("optionID"); }
    public String getItemOptionOrder() { return json.optString("optionOrder"); }
    public String getItemOptionHeader() { return json.optString("header"); }
    public String getItemOptionValue() { return json.optString("value"); }
}
