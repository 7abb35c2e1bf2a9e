/*
 * Robolectric tests of the Grab ordering flow against a GrabServiceStandIn service started for
 * each test. They cover listing stores by airport, pricing and placing a guest order, refused
 * orders, and the store and cart lists in the UI. setUp points WebserviceHandler at the service
 * before Grab.initialize, then builds a FragmentActivity that serves as the context for providers
 * and fragments. Callbacks fill an AtomicReference, and await drains the main looper until one
 * arrives. dealCart and placeOrder chain these calls into the steps the order tests share.
 */
package com.welsanix.sky.grabsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import grab.GrabServiceStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrabOrderingTest {
    private GrabServiceStandIn service;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        service = GrabServiceStandIn.start();
        // Set before initialize and before any request, so the requests below reach this test's
        // service.
        WebserviceHandler.setBaseURL(service.baseUrl());
        Grab.initialize(RuntimeEnvironment.getApplication(), "test-partner", new GrabMenuManagerDisabled(),
                new GrabCheckoutManagerGuest(), new GrabLoginManagerDisabled(), null, new GrabStyles(), null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * Loops at most 1000 times, each time idling the main looper so posted callbacks can run and
     * then sleeping 10 ms, so it gives up after roughly 10 seconds. On a timeout it returns null
     * instead of failing, and the caller then breaks on a null dereference.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private JSONObject stores(String airport) throws Exception {
        AtomicReference<JSONObject> stores = new AtomicReference<>();
        Grab.getGrabActiveStoresByAirport(airport, false, stores::set);
        return await(stores);
    }

    /** A cart of two of the first item of Gate Deli's menu (LHR Terminal 5). */
    private GrabCart dealCart() throws Exception {
        stores("LHR");
        AtomicReference<HttpGenericResponse<JSONObject>> menu = new AtomicReference<>();
        new StoreProvider().getStoreInventory(activity, "", "LHR-T5-01", false, menu::set);
        // The first entry of inventoryItemMains is the item added; a menu that lacks that array or
        // has it empty throws a JSONException here.
        JSONObject item = await(menu).ResponseObject.getJSONArray("inventoryItemMains").getJSONObject(0);
        GrabCart cart = new GrabCart("LHR", "LHR-T5-01", "Gate Deli", "B34", "15 min", false);
        // Adds the item's first variant from inventoryItemSubs, with quantity 2 and no special
        // notes.
        cart.addOrderItem(item, item.getJSONArray("inventoryItemSubs").getJSONObject(0), 2, "");
        AtomicReference<HttpGenericResponse<JSONObject>> costed = new AtomicReference<>();
        // The cart is costed before it is returned, and guestOrderIsSavedAndListed reads its total
        // right after. A costing error therefore fails here rather than at checkout.
        new OrderProvider().getShoppingCartTaxFree(activity, cart, false, costed::set);
        assertNull(await(costed).Error);
        return cart;
    }

    private HttpGenericResponse<JSONObject> placeOrder(GrabCart cart) throws Exception {
        AtomicReference<HttpGenericResponse<JSONObject>> placed = new AtomicReference<>();
        // Goes through the checkout manager given to Grab.initialize in setUp
        // (GrabCheckoutManagerGuest), with a fixed e-mail and card number.
        Grab.getCheckoutManager().placeOrder(activity, cart, "guest@example.com",
                new JSONObject().put("cardNumber", "4111111111111111"), placed::set);
        return await(placed);
    }

    @Test
    public void storesByAirportAndPoiFilter() throws Exception {
        JSONObject lhr = stores("LHR");
        JSONArray airports = lhr.getJSONArray("grabAirportMap");
        assertEquals(1, airports.length());
        assertEquals(2, airports.getJSONObject(0).getJSONArray("grabTerminalMap").length());
        // LHR has one airport entry with two terminals and three stores in all. Filtering by "501"
        // keeps only Gate Deli and "901" keeps none, while null applies no filter.
        assertEquals(3, CursusHomeActivity.storeList(lhr, null).length());
        JSONArray atPoi = CursusHomeActivity.storeList(lhr, "501");
        assertEquals(1, atPoi.length());
        assertEquals("Gate Deli", atPoi.getJSONObject(0).getJSONObject("object").getJSONObject("store").getString("storeName"));
        assertEquals(0, CursusHomeActivity.storeList(lhr, "901").length());
    }

    @Test
    public void guestOrderIsSavedAndListed() throws Exception {
        // Without this the service declines payment, as checkoutIsRefusedWhileUnpaid shows. Each
        // test starts a new service, so the setting does not carry over.
        service.setPaid(true);
        GrabCart cart = dealCart();
        // The total that the costing in dealCart left on the cart for two of the first item.
        assertEquals("£19.08", cart.getOrderCost().getAmountDisplay("TOTAL"));
        HttpGenericResponse<JSONObject> placed = placeOrder(cart);
        String orderID = placed.ResponseObject.getString("orderID");
        // Robolectric gives each test a fresh application, so this local history does not carry
        // into the refusal tests, which expect none.
        assertTrue(Grab.deviceHasGrabOrderHistoryLocal());

        AtomicReference<HttpGenericResponse<JSONObject>> history = new AtomicReference<>();
        // The guest manager's locally kept order ids are sent as one string, and the service must
        // answer with exactly the order just placed.
        new OrderProvider().getOrderHistoryByOrderArray(activity, GrabCheckoutManagerGuest.getLocalOrderIDs(activity).toString(), false, history::set);
        JSONArray orders = await(history).ResponseObject.getJSONArray("orders");
        assertEquals(1, orders.length());
        CursusOrder order = new CursusOrder(orders.getJSONObject(0));
        assertEquals(orderID, order.getOrderID());
        assertEquals("Gate Deli", order.getStoreName());
        assertEquals(CursusOrder.OrderStatus.Placed, order.getOrderStatus());
    }

    @Test
    public void checkoutIsRefusedWhileUnpaid() throws Exception {
        HttpGenericResponse<JSONObject> placed = placeOrder(dealCart());
        // A declined payment comes back as an exception field inside ResponseObject, not as Error,
        // and nothing is recorded locally.
        assertEquals("The payment was declined.", placed.ResponseObject.getString("exception"));
        assertFalse(Grab.deviceHasGrabOrderHistoryLocal());
    }

    @Test
    public void emptyCartIsRefused() throws Exception {
        service.setPaid(true);
        // Paid is set, so the refusal comes from the empty cart alone; it arrives as an Error
        // carrying the cart_empty string.
        HttpGenericResponse<JSONObject> placed = placeOrder(new GrabCart("LHR", "LHR-T5-01", "Gate Deli", "B34", "15 min", false));
        assertNotNull(placed.Error);
        assertEquals(activity.getString(R.string.cart_empty), placed.Error.getMessage());
        assertFalse(Grab.deviceHasGrabOrderHistoryLocal());
    }

    /** A cart row bound again for another item keeps its own views and drops the old options. */
    @Test
    public void recycledCartRowShowsOnlyTheNewItem() throws Exception {
        // Null and two no-op callbacks, since only binding is exercised.
        CursusCartItemListAdapter adapter = new CursusCartItemListAdapter(null, v -> { }, cart -> { });
        adapter._OrderItems = Arrays.asList(
                new CursusCartItemModel(new JSONObject().put("itemName", "Coffee")
                        .put("options", new JSONArray().put(new JSONObject().put("header", "Milk").put("value", "Oat")))),
                new CursusCartItemModel(new JSONObject().put("itemName", "Tea").put("specialNotes", "No sugar")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CursusCartItemListAdapter.CartItemVH row = (CursusCartItemListAdapter.CartItemVH)
                adapter.onCreateViewHolder(list, CursusCartItemListAdapter.TYPE_ITEM);
        // One holder is bound at position 1 and then at position 2, as a RecyclerView does when it
        // reuses a row, so the second bind has to replace what the first left.
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 2);
        // After the second bind the grid holds three children, with the special-instructions view
        // third and visible.
        assertEquals(3, row.itemGrid.getChildCount());
        assertEquals(row.txtSpecialInstructions, row.itemGrid.getChildAt(2));
        assertEquals(View.VISIBLE, row.txtSpecialInstructions.getVisibility());
    }

    /**
     * A store without a menu (Departure Books) listed before Gate Deli is left out of the rows, so
     * tapping the first row opens Gate Deli; a menu item without variants is listed but not added.
     */
    @Test
    public void storesAndItemsWithoutMenuAreSkipped() throws Exception {
        JSONArray lhr = CursusHomeActivity.storeList(stores("LHR"), null);
        // Puts lhr[2] first and lhr[1] second: per the test's description, the first is Departure
        // Books, which has no menu, and the second is Gate Deli.
        StoreFragment fragment = StoreFragment.getInstance(0, new JSONArray().put(lhr.get(2)).put(lhr.get(1)).toString(), false);
        // commitNow attaches the fragment at once, and the idle lets its list lay out, so a holder
        // exists at adapter position 0.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) fragment.getView().findViewById(R.id.store_recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = null;
        // Same polling as await, with up to 1000 rounds of 10 ms; if nothing is started, started
        // stays null and the next line throws.
        for (int i = 0; i < 1000 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("Gate Deli", started.getStringExtra("storeName"));

        SharedPreferences saved = activity.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        // The inventory saved for the opened store; with a null default, the JSONObject
        // constructor throws if nothing was saved.
        JSONObject inventory = new JSONObject(saved.getString(SharedPreferencesKeys.currentStoreKey, null));
        // An item with no inventoryItemSubs, and so no variants, appended after the menu's own
        // items.
        inventory.getJSONArray("inventoryItemMains").put(new JSONObject().put("inventoryItemName", "Tap water"));
        // commit rather than apply, so the write is finished before the activity below reads it.
        saved.edit().putString(SharedPreferencesKeys.currentStoreKey, inventory.toString()).commit();
        // An empty cart, so the count checked at the end starts from zero.
        GrabCartHelper.setShoppingCart(new GrabCart("", "", "", "", "", false));
        // Started with the very intent the click produced, so the activity gets Gate Deli's
        // extras.
        ListView menu = Robolectric.buildActivity(StoreInventoryActivity.class, started).setup().get().findViewById(R.id.grab_inventory_list);
        assertEquals(3, menu.getAdapter().getCount());
        // Position 2 is the last of the three rows, the one the appended item is expected in;
        // clicking it must leave the cart empty.
        menu.performItemClick(null, 2, 2);
        assertEquals(0, GrabCartHelper.getShoppingCart().getOrderItems().length());
    }
}
