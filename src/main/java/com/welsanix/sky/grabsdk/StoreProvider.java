/*
 * Wraps two GET calls to the order service: active stores for an airport, and one store's
 * inventory. Each builds the common parameters (partner key and JSON format) plus its own. It
 * appends the method name to the base URL and runs a WebserviceHandler that parses the reply as a
 * JSONObject. The callback runs on the main thread, with Error set on any failure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.json.JSONObject;

/** Store calls: an airport's active stores and a store's inventory (its menu). */
public class StoreProvider extends CursusBaseProvider {

    public void getGrabActiveStoresByAirport(FragmentActivity activity, String airportIdent, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("airportIdent", airportIdent);
        // The method name is appended straight onto the base URL, so the base must end with "/".
        String url = WebserviceHandler.getBaseURL() + "Cursus_GetGrabActiveStoresByAirport";
        // display_pdialog is passed for both the show and the dismiss flags.
        new WebserviceHandler<>(JSONObject.class, activity, display_pdialog, display_pdialog, false, false, callBack)
                .execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends email and storeWaypointID alongside the common parameters.
     */
    public void getStoreInventory(FragmentActivity activity, String email, String waypointID, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("storeWaypointID", waypointID);
        String url = WebserviceHandler.getBaseURL() + "Cursus_GetStoreInventory";
        new WebserviceHandler<>(JSONObject.class, activity, display_pdialog, display_pdialog, false, false, callBack)
                .execute(new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
