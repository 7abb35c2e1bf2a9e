/*
 * Keeps one process-wide instance holding the host's managers and styles. initialize builds it,
 * static getters read it, and it is used to start the SDK's activities and fetch an airport's
 * stores. The start methods, the store lookup and the manager getters dereference shared, so
 * initialize must have run before any of them. When the application context is an Application, an
 * inner lifecycle tracker records the resumed FragmentActivity, which the store lookup hands to
 * the provider. Calling initialize again replaces the instance and moves the tracker, unless
 * setLimitToOneInitialization(true) was called before.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's facade: the host app initialises it once, then starts its screens and looks up stores. */
public class Grab {

    public interface InitializationListener {
        void onInitialized();
    }

    public interface StoresListener {
        void onStoresLoaded(JSONObject stores);
    }

    /** Null until {@link #initialize} has run. */
    public static Grab shared;

    /**
     * When true, initialize keeps an existing instance and only calls the listener. It is false by
     * default, so each call rebuilds the instance.
     */
    private static boolean limitToOneInitialization;
    /**
     * Static, so it survives re-initialisation. It stays true unless the host turns it off.
     */
    private static boolean showWhenToOrderConfirmationMessage = true;

    public final Context context;
    public final String kobp;
    private final GrabMenuManagerDisabled menuManager;
    private final GrabCheckoutManagerGuest checkoutManager;
    private final GrabLoginManagerDisabled loginManager;
    private final GrabMapInterface mapManager;
    private final GrabStyles styles;
    private FragmentActivity currentActivity;
    private ActivityTracker tracker;

    private Grab(Context context, String kobp, GrabMenuManagerDisabled menu, GrabCheckoutManagerGuest checkout,
                 GrabLoginManagerDisabled login, GrabMapInterface map, GrabStyles styles) {
        // Stored as the application context so the instance holds no activity. The instanceof
        // Application check in initialize depends on this, and so does start, which needs
        // FLAG_ACTIVITY_NEW_TASK because this context is not an activity.
        this.context = context.getApplicationContext();
        this.kobp = kobp;
        this.menuManager = menu;
        this.checkoutManager = checkout;
        this.loginManager = login;
        this.mapManager = map;
        this.styles = styles;
    }

    public static void initialize(Context context, String kobp, GrabMenuManagerDisabled menu, GrabCheckoutManagerGuest checkout,
                                  GrabLoginManagerDisabled login, GrabMapInterface map, GrabStyles styles,
                                  InitializationListener listener) {
        // A new instance is built when none exists or when re-initialising is allowed. With the
        // limit on and an instance present, every argument except the listener is ignored.
        if (shared == null || !limitToOneInitialization) {
            final Grab grab = new Grab(context, kobp, menu, checkout, login, map, styles);
            // The replaced instance's tracker is unregistered so it stops receiving callbacks. The
            // cast holds because a tracker is only created when the context was an Application.
            if (shared != null && shared.tracker != null) {
                ((Application) shared.context).unregisterActivityLifecycleCallbacks(shared.tracker);
                shared.tracker = null;
            }
            // Without an Application there is no tracker, so currentActivity stays null and the
            // store lookup passes null to the provider.
            if (grab.context instanceof Application) {
                grab.tracker = grab.new ActivityTracker();
                ((Application) grab.context).registerActivityLifecycleCallbacks(grab.tracker);
            }
            shared = grab;
        }
        // The listener runs synchronously on the caller's thread, whether or not a new instance
        // was built.
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public static Grab getInstance() {
        return shared;
    }

    /** The SDK's or host's activity now in front, if it is a FragmentActivity. */
    public FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Throws NullPointerException before initialize, as do the checkout and map getters below.
     */
    public static GrabLoginManagerDisabled getLoginManager() {
        return shared.loginManager;
    }

    public static GrabCheckoutManagerGuest getCheckoutManager() {
        return shared.checkoutManager;
    }

    public static GrabMapInterface getMapManager() {
        return shared.mapManager;
    }

    public static GrabStyles getGrabStyles() {
        // Unlike the other getters, this one works before initialize. With no instance or no
        // styles it returns a fresh GrabStyles whose colours are all unset.
        return shared != null && shared.styles != null ? shared.styles : new GrabStyles();
    }

    public static void setLimitToOneInitialization(boolean limit) {
        limitToOneInitialization = limit;
    }

    public static void setShowWhenToOrderConfirmationMessage(boolean show) {
        showWhenToOrderConfirmationMessage = show;
    }

    public static boolean shouldShowWhenToOrderConfirmationMessage() {
        return showWhenToOrderConfirmationMessage;
    }

    /**
     * The airport's active stores, by terminal and waypoint; null when the call fails. The airport
     * part is kept in the "cursus" file for the screens that show its currency and VAT notes.
     */
    public static void getGrabActiveStoresByAirport(String airportIdent, boolean showLoader, final StoresListener listener) {
        // Passes the activity last resumed. That is null when no FragmentActivity has been resumed
        // or when there is no tracker.
        new StoreProvider().getGrabActiveStoresByAirport(shared.currentActivity, airportIdent, showLoader,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        // On error the listener gets null and the cursus file is not written.
                        if (response.Error != null) {
                            listener.onStoresLoaded(null);
                            return;
                        }
                        // Only the first entry of grabAirportMap is stored. When the array is
                        // missing or empty nothing is written, but the listener still gets the
                        // whole response.
                        JSONArray airports = response.ResponseObject.optJSONArray("grabAirportMap");
                        JSONObject airport = airports != null ? airports.optJSONObject(0) : null;
                        if (airport != null) {
                            try {
                                // euVATDisclaimer is copied to the top level and defaults to an
                                // empty string. A JSONException skips the file write but not the
                                // listener.
                                JSONObject cursus = new JSONObject()
                                        .put("currentAirport", airport)
                                        .put("euVATDisclaimer", airport.optString("euVATDisclaimer", ""));
                                CursusData.writeToFile(shared.context, "cursus", cursus.toString());
                            } catch (JSONException ignored) {
                            }
                        }
                        listener.onStoresLoaded(response.ResponseObject);
                    }
                });
    }

    /** True when orders were placed on this device. */
    public static boolean deviceHasGrabOrderHistoryLocal() {
        // Counts the order IDs that guest checkout saved in shared preferences. The result is
        // false when there are none, and also when the stored list can't be parsed, since
        // getLocalOrderIDs then returns an empty array.
        return GrabCheckoutManagerGuest.getLocalOrderIDs(shared.context).length() > 0;
    }

    public static void startGrabLocalOrderHistory() {
        start(new Intent(shared.context, OrderHistoryActivity.class));
    }

    /** The airport's stores. */
    public static void startGrabShopping(String airportIdent) {
        start(new Intent(shared.context, CursusHomeActivity.class).putExtra(CursusHomeActivity.EXTRA_AIRPORT, airportIdent));
    }

    /** The airport's stores at one map POI. */
    public static void startStoreShopping(String airportIdent, String poiID) {
        start(new Intent(shared.context, CursusHomeActivity.class)
                .putExtra(CursusHomeActivity.EXTRA_AIRPORT, airportIdent)
                .putExtra(CursusHomeActivity.EXTRA_POI, poiID));
    }

    private static void start(Intent intent) {
        // Required because shared.context is the application context, which can only start an
        // activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shared.context.startActivity(intent);
    }

    /**
     * An inner class, so it writes the currentActivity of the instance that created it. It keeps
     * the last resumed FragmentActivity and clears it when that same activity is destroyed.
     */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof FragmentActivity) {
                // An activity that is not a FragmentActivity leaves the value unchanged. For
                // example, a plain Activity resumed over a FragmentActivity leaves the
                // FragmentActivity as current.
                currentActivity = (FragmentActivity) activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current one. Destroying a background
            // activity leaves the value alone.
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    }
}
