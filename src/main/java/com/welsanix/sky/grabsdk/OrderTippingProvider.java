/*
 * Sends post-order feedback to the web service: declining a tip, rating a store, or charging a tip
 * to a card token. Each method builds the URL from WebserviceHandler.getBaseURL() and an endpoint
 * name, includes the getKOBP() value as kobp, and executes a new WebserviceHandler. The handler is
 * created with its first two flags true and returns the JSON response through the caller's
 * Procedure. The first two calls use GET parameters; the tip call posts a JSON body.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTippingProvider extends CursusBaseProvider{
    /**
     * Sends only kobp, email and orderID, with no messageFormat parameter.
     */
    public void saveNoTipping( FragmentActivity activity, String orderID, String email, final Procedure<HttpGenericResponse<JSONObject>> callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("email", email);
        params.put("orderID", orderID);

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderNoTipping";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class, activity, true, true, false, false, callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }



    /**
     * Every value goes out as a string exactly as given, so storeRating must already be in the
     * form the server expects.
     */
    public void saveOrderStarRating( FragmentActivity activity,
                                     String email,
                                     String orderID,
                                     String  storeWaypointID,
                                     String storeRating,
                                     String storeComment,
                                     final Procedure<HttpGenericResponse<JSONObject>> callBack){
        HashMap<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);
        params.put("orderID",orderID);
        params.put("storeWaypointID",storeWaypointID);
        params.put("storeRating",storeRating);
        params.put("storeComment",storeComment);

        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveOrderStarRating";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,  true, true,false,false,  callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }

    /**
     * Posts a JSON body rather than query parameters.
     */
    public void saveTipping(FragmentActivity activity, float tipPercentage, float tipAmount, String btCardToken, String orderID, String email, final Procedure<HttpGenericResponse<JSONObject>> callBack){

        JSONObject postParams = new JSONObject();

        try {
            // The value is formatted to two decimals with a dot as the separator. For example,
            // 0.18 gives "0.18", and the substring below turns it into ".18".
            String _tipPercentage = String.format(Locale.US,"%1$.02f",tipPercentage);
            // drop the leading zero of the formatted value
            if (_tipPercentage.startsWith("0"))
                _tipPercentage = _tipPercentage.substring(1,_tipPercentage.length());

            postParams.put("kobp",WebserviceHandler.getKOBP());
            postParams.put("tipPercentage",_tipPercentage);
            // tipAmount is always sent with two decimals and a dot; for example, 3.5 gives "3.50".
            postParams.put("tipAmount",String.format(Locale.US,"%1$.02f",tipAmount));
            postParams.put("btCardToken",btCardToken);
            postParams.put("orderID",orderID);
            // The nonce is always sent as an empty string, so the charge relies on btCardToken.
            postParams.put("btNonce","");
            postParams.put("email",email);
        }catch (JSONException e){
            // If a put fails, the request is still sent with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }

        String url = WebserviceHandler.getBaseURL()+"Cursus_SaveOrderTipping";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,  true,true,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,null,postParams.toString(), HttpRequestGeneric.RequestType.HTTP_POST,true);
        webserviceHandler.execute(request);
    }
}
