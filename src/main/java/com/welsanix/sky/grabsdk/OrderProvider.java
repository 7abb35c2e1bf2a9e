/*
 * Sends order-related requests to the web service and hands each parsed JSONObject response to the
 * caller's Procedure. Every public method builds its URL from WebserviceHandler.getBaseURL() plus
 * an endpoint name. It then wraps that URL in an HttpRequestGeneric, either as GET query
 * parameters or as a POST JSON body, and executes it through a new WebserviceHandler. Every GET
 * call adds the getKOBP() value under "kobp", and all but one of them also send
 * messageFormat=JSON. Only the tax fee call reads the response itself, copying cost, tokens and
 * time into the GrabCart before passing the response on.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Each call creates its own handler and request, so calls share no state, and results reach the
 * caller only through the supplied callback.
 */
public class OrderProvider extends CursusBaseProvider {

    /**
     * Posts the body from cart.buildShoppingCartCostRequest(), so cart must be non-null. Context
     * must be a FragmentActivity because it is cast to one for the handler.
     */
    public void getShoppingCartTaxFree(final Context context, final GrabCart cart, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        // The response handler checks this reference first and drops the response without touching
        // the cart when it reads null.
        final WeakReference weakCallback = new WeakReference(callBack);

        String url = WebserviceHandler.getBaseURL() + "Cursus_GetShoppingCartTaxFee";

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(
                JSONObject.class,
                (FragmentActivity) context,
                display_pdialog,
                true,
                false,
                false,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    public void execute(HttpGenericResponse<JSONObject> input){

                        if (weakCallback.get() == null) {
                            return;
                        }

                        // With a null cart, the response is neither applied nor forwarded, so the
                        // callback never runs.
                        if (cart != null)
                        {
                            if (input.Error == null) {


                                            // The order cost is stored first because the next four
                                            // lines read tokens and time back from it; moving them
                                            // above this line would read the previous cost.
                                            cart.setOrderCost(new GrabOrderCostTaxFee(input.ResponseObject));

                                            cart.setCartToken(cart.getOrderCost().getCartToken());
                                            cart.setClientToken(cart.getOrderCost().getClientToken());
                                            // The same origin time value drives both the delivery
                                            // time update and the stored origin time.
                                            cart.updateDeliveryTime(cart.getOrderCost().getOriginTimeLocal());
                                            cart.setOriginTimeLocal(cart.getOrderCost().getOriginTimeLocal());


                                         }
                            else{
                                String.format("input.Error: %s", input.Error.getMessage());
                                // On error the cart is left unchanged, and the callback below
                                // still runs with input carrying the Error.
                                input.Error.printStackTrace();

                                String.format("input.ResponseString: %s", input.ResponseString);

                            }

                            // Runs for both success and error, so the callback must check
                            // input.Error itself.
                            callBack.execute(input);
                        }


                    }
                });

        // No query parameters are sent; the cart's cost request JSON is the whole POST body.
        HttpRequestGeneric request = new HttpRequestGeneric(
                url,
                null,
                cart.buildShoppingCartCostRequest().toString(),
                HttpRequestGeneric.RequestType.HTTP_POST,
                true
        );
        webserviceHandler.execute(request);
    }

    public void getShoppingCartTaxFree(final Context context, final GrabCart cart, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        // Convenience overload that always shows the progress dialog.
        getShoppingCartTaxFree(context, cart, true, callBack);
    }

    public void SaveHoldOrderToActiveOrder(FragmentActivity activity, String email, String orderID, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);
        params.put("orderID",orderID);
        String url = WebserviceHandler.getBaseURL()+"Cursus_SaveHoldOrderToActiveOrderV3";
        // display_pdialog is passed to both of the handler's first two boolean flags, as in the
        // other GET calls in this class.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }

    /**
     * Sends the same parameter set as SaveHoldOrderToActiveOrder and differs only in endpoint.
     */
    public void cancelHoldOrder(FragmentActivity activity, String email, String orderID, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);
        params.put("orderID",orderID);
        String url = WebserviceHandler.getBaseURL()+"Cursus_CancelHoldOrder";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }


    public void getActiveOrderHistoryV3(FragmentActivity activity, String email, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);

        String url = WebserviceHandler.getBaseURL()+"Cursus_GetActiveOrderHistoryV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }

    public void getActiveOrderHistoryV3_LocalOrderHistory(FragmentActivity activity, String orderIDArray, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        // orderIDArray is sent unchanged as one string, so the caller supplies the IDs already
        // joined in the form the server expects.
        params.put("arrOrderIDs",orderIDArray);

        // This endpoint name has no "Cursus_" prefix, unlike the other calls here.
        String url = WebserviceHandler.getBaseURL()+"GetActiveOrderHistoryV3_LocalOrderHistory";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }


    /**
     * Posts cart.buildOrderRequest(false, null) and passes the response straight to callBack
     * without updating the cart. Cart must be non-null, and context must be a FragmentActivity.
     */
    public void getCartReorderStatus(final Context context, final GrabCart cart, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        final WeakReference weakCallback = new WeakReference(cart);

        String url = WebserviceHandler.getBaseURL()+"Cursus_GetCartReorderStatus";

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(
                JSONObject.class,
                (FragmentActivity) context,
                display_pdialog,
                display_pdialog,
                false,
                false,
                callBack);

        HttpRequestGeneric request = new HttpRequestGeneric(
                url,
                null,
                cart.buildOrderRequest(false, null).toString(),
                HttpRequestGeneric.RequestType.HTTP_POST,
                true);
        webserviceHandler.execute(request);
    }

    /**
     * Takes the same arrOrderIDs string as the local order history call but targets the V3
     * order-array endpoint.
     */
    public void getOrderHistoryByOrderArray(FragmentActivity activity, String orderIDsArray, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("arrOrderIDs",orderIDsArray);

        String url = WebserviceHandler.getBaseURL()+"Cursus_GetOrderHistoryByOrderArrayV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }

    public void getOrderHistoryV2(FragmentActivity activity, String email, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);

        String url = WebserviceHandler.getBaseURL()+"Cursus_GetOrderHistoryV2";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }

    /**
     * Paging is done by the server; for example, startIndex 20 and requestedNumberOfRecords 10 are
     * sent as "20" and "10".
     */
    public void getOrderHistoryV3(FragmentActivity activity, String email, int startIndex, int requestedNumberOfRecords, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");
        params.put("email",email);
        params.put("orderHistoryStartIndex",Integer.toString(startIndex));
        params.put("orderHistoryRequestedNumberOfRecords",Integer.toString(requestedNumberOfRecords));

        String url = WebserviceHandler.getBaseURL()+"Cursus_GetOrderHistoryV3";
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity,display_pdialog, display_pdialog,false,false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url,params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);
    }


    /**
     * Posts the caller's JSON object as the whole body, including any ccInfo it carries.
     */
    public void saveGuestCheckoutOrderV2(FragmentActivity activity, JSONObject jsonObject, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        String KOBase = WebserviceHandler.getBaseURL()+"Cursus_SaveGuestCheckoutOrderV3_WithEncryption";

        try{
            // Writes kobp into the caller's own object, so the object passed in is modified. If
            // put throws, the exception is dropped and the request is sent without the key.
            jsonObject.put("kobp",WebserviceHandler.getKOBP());
        }catch (Exception e){}

        JSONObject jsonCCInfo = jsonObject.optJSONObject("ccInfo");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity, display_pdialog, display_pdialog,false,false,callBack);

        HttpRequestGeneric request = new HttpRequestGeneric(
                KOBase,
                null,
                jsonObject.toString(),
                HttpRequestGeneric.RequestType.HTTP_POST,
                true);
        webserviceHandler.execute(request);
    }

    /**
     * Follows the same steps as the guest checkout call, including adding kobp to the caller's
     * object, but posts to the signed-in save endpoint.
     */
    public void saveOrderV2(FragmentActivity activity, JSONObject jsonObject, boolean display_pdialog, final Procedure<HttpGenericResponse<JSONObject>> callBack)
    {
        String KOBase = WebserviceHandler.getBaseURL()+"Cursus_SaveOrderV3";

        try{
            jsonObject.put("kobp",WebserviceHandler.getKOBP());
        }catch (Exception e){}


        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity, display_pdialog, display_pdialog,false,false,callBack);

        HttpRequestGeneric request = new HttpRequestGeneric(
                KOBase,
                null,
                jsonObject.toString(),
                HttpRequestGeneric.RequestType.HTTP_POST,
                true);
        webserviceHandler.execute(request);
    }

    /**
     * Unlike the other GET calls, this one sends no messageFormat and always shows the dialog,
     * because both handler flags are fixed to true.
     */
    public void sendOrderConfirmation(FragmentActivity activity, String email, String orderID, boolean bExpensifyCC, final Procedure<HttpGenericResponse<JSONObject>>callBack){

        HashMap<String,String> params = new HashMap<>();
        params.put("kobp",WebserviceHandler.getKOBP());
        params.put("email",email);
        params.put("orderID",orderID);
        // The flag is sent as the literal text "true" or "false".
        params.put("bExpensifyCC",bExpensifyCC ? "true" : "false");
        String url = WebserviceHandler.getBaseURL()+"Cursus_SendCustomerOrderConfirmation";
        WebserviceHandler<JSONObject>webserviceHandler = new WebserviceHandler<>(JSONObject.class,activity, true, true, false, false,callBack);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params,null, HttpRequestGeneric.RequestType.HTTP_GET);
        webserviceHandler.execute(request);

    }



}
