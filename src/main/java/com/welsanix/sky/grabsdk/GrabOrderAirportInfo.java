package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

/** What an order's airport needs shown with it: its currency and EU VAT note. */
public class GrabOrderAirportInfo {
    public String currencySymbol;
    public String euVATDisclaimer;
    public boolean euDataCenter;

    public GrabOrderAirportInfo(JSONObject airport) {
        currencySymbol = airport.optString("currencySymbol");
        euVATDisclaimer = airport.optString("euVATDisclaimer");
        euDataCenter = !airport.optString("grabDataCenter").equalsIgnoreCase("US");
    }
}
