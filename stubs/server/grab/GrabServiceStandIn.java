/*
 * Answers the ordering SDK's calls with JSON from a local HTTP server: each request's path,
 * without its leading slash, picks an endpoint lambda, which gets the decoded query string and the
 * body parsed as JSON (an empty body becomes an empty object). An unknown path answers 404, and an
 * endpoint that throws answers 400. Refusals such as an unknown store or a declined payment come
 * back as an "exception" object with status 200. The data files are read from paths relative to
 * the working directory. Saved orders are numbered from 100001 and kept in insertion order, and
 * the synchronized methods share that order map. Tests call start(), point the SDK at baseUrl(),
 * and call stop().
 */
package grab;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ordering SDK's web service (the "Cursus_*" endpoints under the SDK's base URL),
 * on 127.0.0.1. Stores by airport and terminal, and their menus, come from the data files beside
 * this class; carts are costed from the menu prices; orders are kept in memory and listed. Card
 * payment is a billing service: the billing stand-in here answers unpaid (checkout refused) unless
 * a test calls {@link #setPaid}.
 */
public class GrabServiceStandIn {
    private final HttpServer server;
    private final JSONArray airports;
    private final JSONObject menus;
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private volatile boolean paid;

    private interface Endpoint {
        JSONObject apply(Map<String, String> query, JSONObject body) throws JSONException;
    }

    public static GrabServiceStandIn start() throws IOException, JSONException {
        return new GrabServiceStandIn();
    }

    private GrabServiceStandIn() throws IOException, JSONException {
        String data = "stubs/server/grab/data/";
        airports = new JSONObject(read(data + "stores.json")).getJSONArray("airports");
        menus = new JSONObject(read(data + "menus.json"));
        endpoints.put("Cursus_GetGrabActiveStoresByAirport", (q, b) -> activeStores(q.get("airportIdent")));
        endpoints.put("Cursus_GetStoreInventory", (q, b) -> inventory(q.get("storeWaypointID")));
        endpoints.put("Cursus_GetShoppingCartTaxFee", (q, b) -> cost(b));
        endpoints.put("Cursus_GetCartReorderStatus", (q, b) -> reorderStatus(b));
        endpoints.put("Cursus_SaveGuestCheckoutOrderV3_WithEncryption", (q, b) -> saveOrder(b));
        endpoints.put("Cursus_SaveOrderV3", (q, b) -> saveOrder(b));
        endpoints.put("Cursus_GetOrderHistoryByOrderArrayV3", (q, b) -> byIds(q.get("arrOrderIDs"), false));
        endpoints.put("GetActiveOrderHistoryV3_LocalOrderHistory", (q, b) -> byIds(q.get("arrOrderIDs"), true));
        endpoints.put("Cursus_GetOrderHistoryV2", (q, b) -> byEmail(q.get("email"), false, 0, Integer.MAX_VALUE));
        endpoints.put("Cursus_GetOrderHistoryV3", (q, b) -> byEmail(q.get("email"), false,
                Integer.parseInt(q.get("orderHistoryStartIndex")), Integer.parseInt(q.get("orderHistoryRequestedNumberOfRecords"))));
        endpoints.put("Cursus_GetActiveOrderHistoryV3", (q, b) -> byEmail(q.get("email"), true, 0, Integer.MAX_VALUE));
        endpoints.put("Cursus_CancelHoldOrder", (q, b) -> holdOrder(q.get("orderID"), "Rejected"));
        endpoints.put("Cursus_SaveHoldOrderToActiveOrderV3", (q, b) -> holdOrder(q.get("orderID"), "Placed"));
        endpoints.put("Cursus_SendCustomerOrderConfirmation", (q, b) -> update(q.get("orderID"), "confirmationSentTo", q.get("email")));
        endpoints.put("Cursus_SaveOrderNoTipping", (q, b) -> update(q.get("orderID"), "tipAmount", "0.00"));
        endpoints.put("Cursus_SaveOrderTipping", (q, b) -> update(b.optString("orderID"), "tipAmount", b.optString("tipAmount")));
        endpoints.put("Cursus_SaveOrderStarRating", (q, b) -> update(q.get("orderID"), "storeOrderRating", q.get("storeRating")));
        for (String card : new String[]{"Cursus_SaveNewCreditCard_POST", "Cursus_EditCreditCardV2", "Cursus_DeleteCreditCard"}) {
            endpoints.put(card, (q, b) -> exception("The card service is not available."));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The billing stand-in's answer for every card: unpaid until a test sets it. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
        int code = 200;
        String answer;
        try {
            answer = endpoint == null ? "{\"exception\":\"Unknown endpoint\"}"
                    : endpoint.apply(query, body.isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
            if (endpoint == null) code = 404;
        } catch (RuntimeException | JSONException e) {
            code = 400;
            answer = "{\"exception\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject activeStores(String airportIdent) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < airports.length(); i++) {
            JSONObject airport = airports.getJSONObject(i);
            if (!airport.getString("airportIdent").equalsIgnoreCase(airportIdent)) continue;
            JSONArray terminals = airport.getJSONArray("grabTerminalMap");
            for (int t = 0; t < terminals.length(); t++) {
                JSONArray waypoints = terminals.getJSONObject(t).getJSONArray("grabWaypointMap");
                for (int w = 0; w < waypoints.length(); w++) {
                    JSONObject waypoint = waypoints.getJSONObject(w);
                    JSONArray menu = menus.optJSONArray(waypoint.getString("waypointID"));
                    waypoint.getJSONObject("store").put("storeMenuItemsCount", menu == null ? 0 : menu.length());
                }
            }
            found.put(airport);
        }
        return new JSONObject().put("grabAirportMap", found);
    }

    /** The airport, terminal and waypoint of a store, or null. */
    private JSONObject[] findStore(String waypointID) throws JSONException {
        for (int i = 0; i < airports.length(); i++) {
            JSONArray terminals = airports.getJSONObject(i).getJSONArray("grabTerminalMap");
            for (int t = 0; t < terminals.length(); t++) {
                JSONArray waypoints = terminals.getJSONObject(t).getJSONArray("grabWaypointMap");
                for (int w = 0; w < waypoints.length(); w++) {
                    if (waypoints.getJSONObject(w).getString("waypointID").equals(waypointID)) {
                        return new JSONObject[]{airports.getJSONObject(i), terminals.getJSONObject(t), waypoints.getJSONObject(w)};
                    }
                }
            }
        }
        return null;
    }

    private JSONObject inventory(String waypointID) throws JSONException {
        JSONObject[] found = findStore(waypointID);
        if (found == null) return exception("Unknown store " + waypointID);
        JSONObject store = found[2].getJSONObject("store");
        return new JSONObject().put("storeWaypointID", waypointID).put("airportIdent", found[0].getString("airportIdent"))
                .put("storeName", store.getString("storeName")).put("storeType", store.getString("storeType"))
                .put("storePrepTime", store.getString("storePrepTime")).put("hasDelivery", false)
                .put("inventoryItemMains", menus.optJSONArray(waypointID) == null ? new JSONArray() : menus.getJSONArray(waypointID));
    }

    private JSONObject menuSub(String waypointID, String itemID, String subID) throws JSONException {
        JSONArray menu = menus.optJSONArray(waypointID);
        for (int i = 0; menu != null && i < menu.length(); i++) {
            JSONObject item = menu.getJSONObject(i);
            if (!item.getString("inventoryItemID").equals(itemID)) continue;
            JSONArray subs = item.getJSONArray("inventoryItemSubs");
            for (int s = 0; s < subs.length(); s++) {
                if (subs.getJSONObject(s).getString("inventoryItemSubID").equals(subID)) return subs.getJSONObject(s);
            }
        }
        return null;
    }

    /** Costs a cart from the menu prices: subtotal, tax at the airport's rate, total. */
    private JSONObject cost(JSONObject cart) throws JSONException {
        JSONObject[] found = findStore(cart.optString("storeWaypointID"));
        if (found == null) return exception("Unknown store");
        JSONArray items = cart.optJSONArray("orderItems");
        if (items == null || items.length() == 0) return exception("The cart is empty.");
        String symbol = found[0].getString("currencySymbol");
        double subtotal = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject sub = menuSub(found[2].getString("waypointID"), item.optString("inventoryItemID"), item.optString("inventoryItemSubID"));
            if (sub == null) return exception("Item " + item.optString("inventoryItemID") + " is not on the menu.");
            subtotal += sub.getDouble("cost") * item.optInt("quantity");
        }
        double tax = Math.round(subtotal * found[0].getDouble("taxRate") * 100) / 100.0;
        String now = new SimpleDateFormat("h:mm a", Locale.US).format(new Date());
        return new JSONObject().put("cartToken", "cart-" + System.nanoTime()).put("clientToken", "client-" + System.nanoTime())
                .put("originTimeLocal", now).put("total", subtotal + tax)
                .put("orderLineItems", new JSONArray()
                        .put(line("SUBTOTAL", "Subtotal", symbol, subtotal))
                        .put(line("TAX", "Tax", symbol, tax))
                        .put(line("TOTAL", "Total", symbol, subtotal + tax)));
    }

    private static JSONObject line(String type, String label, String symbol, double amount) throws JSONException {
        return new JSONObject().put("orderLineItemTypeIdentifier", type).put("itemLabel", label)
                .put("amountDisplay", String.format(Locale.US, "%s%.2f", symbol, amount));
    }

    private JSONObject reorderStatus(JSONObject cart) throws JSONException {
        JSONObject costing = cost(cart);
        return new JSONObject().put("canReorder", !costing.has("exception")).put("message", costing.optString("exception"));
    }

    /** Costs the order, asks the billing stand-in for the payment, and keeps the order. */
    private synchronized JSONObject saveOrder(JSONObject order) throws JSONException {
        JSONObject costing = cost(order);
        if (costing.has("exception")) return costing;
        if (order.optJSONObject("ccInfo") == null || !paid) return exception("The payment was declined.");
        JSONObject[] found = findStore(order.getString("storeWaypointID"));
        JSONObject store = found[2].getJSONObject("store");
        String orderID = String.valueOf(100001 + orders.size());
        Date now = new Date();
        JSONObject saved = new JSONObject().put("orderID", orderID).put("orderStatus", "Placed")
                .put("email", order.optString("email")).put("airportIdent", found[0].getString("airportIdent"))
                .put("terminalName", found[1].getString("terminalName")).put("storeWaypointID", found[2].getString("waypointID"))
                .put("storePoiID", found[2].getString("poiID")).put("storeName", store.getString("storeName"))
                .put("nearestGateToStore", store.getString("nearGate")).put("storePickupLocation", "Gate " + store.getString("nearGate"))
                .put("storePrepTime", store.getString("storePrepTime"))
                .put("orderReadyTimeDisplay", new SimpleDateFormat("h:mm a", Locale.US).format(new Date(now.getTime() + 15 * 60000)))
                .put("transactionDateDisplay", new SimpleDateFormat("d MMM yyyy", Locale.US).format(now))
                .put("transactionTimeDisplay", new SimpleDateFormat("h:mm a", Locale.US).format(now))
                .put("deliverySelected", order.optBoolean("deliverySelected"))
                .put("orderItems", order.getJSONArray("orderItems")).put("orderLineItems", costing.getJSONArray("orderLineItems"));
        orders.put(orderID, saved);
        return new JSONObject().put("orderID", orderID).put("orderStatus", "Placed");
    }

    private JSONObject list(List<JSONObject> found) throws JSONException {
        JSONArray airportInfo = new JSONArray();
        for (int i = 0; i < airports.length(); i++) {
            JSONObject a = airports.getJSONObject(i);
            airportInfo.put(new JSONObject().put("airportIdent", a.getString("airportIdent")).put("currencySymbol", a.getString("currencySymbol"))
                    .put("grabDataCenter", a.getString("grabDataCenter")).put("euVATDisclaimer", a.getString("euVATDisclaimer")));
        }
        return new JSONObject().put("orders", new JSONArray(found)).put("airports", airportInfo);
    }

    private static boolean active(JSONObject order) throws JSONException {
        String status = order.getString("orderStatus");
        return !status.equals("Complete") && !status.equals("Rejected");
    }

    private synchronized JSONObject byIds(String ids, boolean activeOnly) throws JSONException {
        JSONArray wanted = new JSONArray(ids);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < wanted.length(); i++) {
            JSONObject order = orders.get(wanted.getString(i));
            if (order != null && (!activeOnly || active(order))) found.add(order);
        }
        return list(found);
    }

    private synchronized JSONObject byEmail(String email, boolean activeOnly, int start, int count) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getString("email").equalsIgnoreCase(email) && (!activeOnly || active(order))) found.add(order);
        }
        return list(found.subList(Math.min(start, found.size()), (int) Math.min((long) start + count, found.size())));
    }

    /** A held (Pending) order is cancelled or made active; any other order is refused. */
    private synchronized JSONObject holdOrder(String orderID, String newStatus) throws JSONException {
        JSONObject order = orders.get(orderID);
        if (order == null) return exception("Unknown order " + orderID);
        if (!order.getString("orderStatus").equals("Pending")) return exception("Only a held order can be changed.");
        order.put("orderStatus", newStatus);
        return new JSONObject().put("orderID", orderID).put("orderStatus", newStatus);
    }

    private synchronized JSONObject update(String orderID, String key, String value) throws JSONException {
        JSONObject order = orders.get(orderID);
        if (order == null) return exception("Unknown order " + orderID);
        order.put(key, value);
        return new JSONObject().put("orderID", orderID);
    }

    private static JSONObject exception(String message) throws JSONException {
        return new JSONObject().put("exception", message);
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
