/*
 * Sends credit-card save, edit and delete requests to web service endpoints. Each method joins
 * WebserviceHandler.getBaseURL() with an endpoint name, creates a new JSONObject-typed
 * WebserviceHandler from the caller's activity, showLoader flag and callback, and executes one
 * request. The result reaches the caller only through the callback. Saving POSTs the request
 * object as Gson-serialized JSON, while editing and deleting send string parameters by GET, each
 * including kobp and messageFormat set to JSON.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentProvider extends CursusBaseProvider {

    public void saveNewCreditCard_POST(
            FragmentActivity activity,
            CursusAddCreditCardRequest addCreditCardRequest,
            boolean showLoader,
            Procedure<HttpGenericResponse<JSONObject>> callback) {

        // Here the request body holds everything, so the parameter map passed below is null.
        String url = WebserviceHandler.getBaseURL() + "Cursus_SaveNewCreditCard_POST";
        Gson gson = new Gson();
        String serializedInput = gson.toJson(addCreditCardRequest);

        // showLoader fills two of the handler's flags, so one caller choice controls both.
        WebserviceHandler<JSONObject> webserviceHandler_SSL =
                new WebserviceHandler<>(JSONObject.class, activity, showLoader, showLoader, false, false, callback);

        webserviceHandler_SSL.execute(new HttpRequestGeneric(url, null,  serializedInput, HttpRequestGeneric.RequestType.HTTP_POST));
    }

    /**
     * The isPrimaryCard argument is sent under the "cardDescription" parameter name.
     */
    public void editCreditCard(
            FragmentActivity activity,
            String email,
            String cardholderNameBase64,
            String zipcode,
            String expiration,
            String isPrimaryCard,
            String cvvBase64,
            String btCardToken,
            boolean showLoader,
            Procedure<HttpGenericResponse<JSONObject>> callback) {

        // Every value travels as a request parameter of a GET, and the HashMap keeps no particular
        // order.
        Map<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("cardholderName", cardholderNameBase64);
        params.put("zipcode", zipcode);
        params.put("expiration", expiration);
        params.put("cardDescription", isPrimaryCard);
        params.put("cvv", cvvBase64);
        params.put("btCardToken", btCardToken);
        String URL = WebserviceHandler.getBaseURL()+"Cursus_EditCreditCardV2";
        WebserviceHandler<JSONObject> webserviceHandler;
        webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback);
        webserviceHandler.execute(new HttpRequestGeneric(URL, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * The card is identified only by the email and btCardToken pair, plus the shared kobp and
     * format parameters.
     */
    public void deleteCreditCard(
            FragmentActivity activity,
            String email,
            String btCardToken,
            boolean showLoader,
            Procedure<HttpGenericResponse<JSONObject>> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email", email);
        params.put("btCardToken", btCardToken);
        String URL = WebserviceHandler.getBaseURL()+"Cursus_DeleteCreditCard";

        WebserviceHandler<JSONObject> webserviceHandler;
        webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback);
        webserviceHandler.execute(new HttpRequestGeneric(URL, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
