/*
 * Shows one tab of airport stores from a JSON array string passed in the fragment arguments, and
 * hands StoreAdapter only the entries whose store has menu items. Adapter taps come back through
 * the listener callbacks with adapter positions, which toDictionaryIndex maps back to indexes in
 * the full categoryDictionary. A store with items starts an inventory request, caches the response
 * in shared preferences and opens a retail or general inventory activity; otherwise
 * StoreUnavailableOptionsDialog is shown. Observer updates refresh the list at once while resumed,
 * or set mNeedsUpdate so onResume refreshes it later.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.StoreUtils;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the adapter for both store and map taps, and implements Observer so an
 * external Observable can ask for a list refresh.
 */
public class StoreFragment extends Fragment implements StoreAdapter.StoreClickListner,  Observer,StoreAdapter.MapClickListner {

    /**
     * Argument keys written by getInstance and updateCategoryDictionary and read back in
     * onCreateView.
     */
    public static final String KEY_TAB_POSTION = "position";
    public static final String KEY_STORE_ARRAY = "stores";
    public static final String KEY_SHOW_MAPS = "showMaps";

    public RecyclerView mStoreRecyclerView;
    public StoreAdapter mStoreAdpter;
    public StyledTextView mNoItemsTextView;
    /**
     * These three are static, so every instance shares them; onstoreClicked and
     * fetchStoreInventory set them just before they are copied into the activity bundle.
     */
    public static String currentStoreNearestGate;
    public static String currentStoreCategory;
    public static String storeName;
    /**
     * Fixed airport code passed to the map screen and to the unavailable-store dialog.
     */
    public String airportIdent = "IAH";
    public static String email = "guest@mail.example";
    public int position;
    /**
     * The full, unfiltered store array; the adapter holds a filtered copy, so adapter positions
     * must go through toDictionaryIndex before indexing this.
     */
    public JSONArray categoryDictionary;
    public boolean mShowMaps;
    /**
     * Set by update while the fragment is not resumed and cleared in onResume after the pending
     * refresh is applied.
     */
    public boolean mNeedsUpdate = false;

    /**
     * Expects an index into categoryDictionary, not an adapter position; the result arrives
     * asynchronously in the Procedure callback.
     */
    private void fetchStoreInventory(final int position) {
        StoreProvider storeProvider = new StoreProvider();

        String waypointId = "";
        try {
            waypointId = categoryDictionary.getJSONObject(position).getJSONObject
                ("object").getString("waypointID");
            try {
                // Re-reads the name's ISO-8859-1 bytes as UTF-8, so text whose UTF-8 bytes were
                // read one byte per char is rebuilt, for example "CafÃ©" becomes "Café".
                storeName = new String(categoryDictionary.getJSONObject(position).getJSONObject
                    ("object").getJSONObject("store")
                    .getString("storeName").getBytes("ISO-8859-1"), "UTF8");
            }
            catch (UnsupportedEncodingException e) {
                storeName = categoryDictionary.getJSONObject(position).getJSONObject("object")
                    .getJSONObject("store")
                    .getString("storeName");
                e.printStackTrace();
            }
        } catch (JSONException exception) {
            // On a JSON error waypointId stays empty and the inventory request is still sent with
            // it.
            exception.printStackTrace();
        }

        storeProvider.getStoreInventory(this.getActivity(),
            Grab.getLoginManager().getUserEmail(getActivity()),
            waypointId, true,
            new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(HttpGenericResponse<JSONObject> response) {
                    if (response.Error == null) {
                        try {
                            // In org.json getJSONArray throws when the key is missing or not an
                            // array, so the catch below is the path that actually ends the
                            // callback for a response without items.
                            if (response.ResponseObject.getJSONArray("inventoryItemMains") == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }

                        // The response can arrive after the fragment has been detached, so
                        // everything below needs a live activity.
                        if (getActivity() == null) {
                            return;
                        }

                        //Store the currently selected store in cache for use in other activites
                        SharedPreferences.Editor editor = getActivity().getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE).edit();
                        // Caches the raw response text so the inventory activity can read the
                        // selected store without refetching it.
                        editor.putString(SharedPreferencesKeys.currentStoreKey, response.ResponseString);
                        editor.apply();

                        // Start a store activity.
                        Intent intent = new Intent(StoreFragment.this.getActivity(),
                            RetailInventoryActivity.isRetailStore(response.ResponseObject) ? RetailInventoryActivity.class : StoreInventoryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("nearestGate", currentStoreNearestGate);
                        bundle.putString("category", currentStoreCategory);
                        bundle.putString("storeName", storeName);
                        bundle.putString("poiID", getPoiID(position));
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        StoreFragment.this.getActivity().startActivity(intent);
                    } else {
                        // Errors are only shown when the host extends CursusActivityBase; any
                        // other host gets no message.
                        if (StoreFragment.this.getActivity() instanceof CursusActivityBase) {
                            ((CursusActivityBase)StoreFragment.this.getActivity()).alertMessage(StoreFragment.this.getString(R.string.common_webserivce_error_generic));
                        }
                    }
                }
            });
    }

    /**
     * The stores string must be a JSON array; keeping it in the arguments lets onCreateView
     * rebuild the list after the fragment is recreated.
     */
    public static StoreFragment getInstance(int position, String stores, boolean showMaps) {

        StoreFragment storeFragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TAB_POSTION, position);
        args.putString(KEY_STORE_ARRAY, stores);
        args.putBoolean(KEY_SHOW_MAPS, showMaps);
        storeFragment.setArguments(args);
        return storeFragment;
    }

    /**
     * Any exception, including an index out of range or a missing "object", yields an empty string
     * instead of propagating.
     */
    private String getPoiID(int position) {
        String poiID;
        try {
            poiID = StoreUtils.getStorePOI(categoryDictionary.getJSONObject
                (position).getJSONObject("object"));
        } catch (Exception e) {
            e.printStackTrace();
            poiID = "";
        }
        return poiID;
    }

    /**
     * Uses the opt variants so each missing level returns "" instead of throwing, then applies the
     * same byte re-decoding as fetchStoreInventory.
     */
    private String getStoreName(int position) {

        JSONObject category = categoryDictionary.optJSONObject(position);
        if (category == null) return "";
        JSONObject object = category.optJSONObject("object");
        if (object == null) return "";
        JSONObject store = object.optJSONObject("store");
        if (store == null) return "";
        String storeName = store.optString("storeName");
        if (StringHelpers.isNullOrEmpty(storeName)) return "";
            try {
                return new String(storeName.getBytes("ISO-8859-1"), "UTF8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return storeName;
            }
    }

    private boolean isStoreWorking(String openTime, String closingTime) {
        boolean result = false;
        DateFormat postFormater = new SimpleDateFormat("h:mm a");
        try {
            Calendar  openScheduleCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            openScheduleCalendar.setTime(postFormater.parse(openTime));
            openScheduleCalendar.set(Calendar.YEAR, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.YEAR));
            openScheduleCalendar.set(Calendar.MONTH, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.MONTH));
            openScheduleCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.DAY_OF_MONTH));

            Calendar closeCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            closeCalendar.setTime(postFormater.parse(closingTime));
            closeCalendar.set(Calendar.YEAR, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.YEAR));
            closeCalendar.set(Calendar.MONTH, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.MONTH));
            closeCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.DAY_OF_MONTH));

            if (Calendar.getInstance(TimeZone.getTimeZone("GMT")).after(openScheduleCalendar)
                && Calendar.getInstance(TimeZone.getTimeZone("GMT")).before(closeCalendar)) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.main_list_fragment, container, false);
        Bundle bundle = getArguments();
        // The tab index picks the list colour: 0 is food, 1 is retail, anything else is services.
        position = bundle.getInt(KEY_TAB_POSTION);
        mShowMaps = bundle.getBoolean(KEY_SHOW_MAPS);
        try {
            categoryDictionary = new JSONArray(bundle.getString(KEY_STORE_ARRAY));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int tabColor;
        tabColor = position == 0 ? R.color.food_tab : position == 1 ? R.color.retail_tab : R.color.services_tab;

        JSONArray stores = new JSONArray();

        // Keeps only stores whose storeMenuItemsCount is positive; counts of [3, 0, 5] give an
        // adapter list of entries 0 and 2. A JSONException stops the loop, keeping whatever was
        // added before it.
        try {
            for (int i = 0; i < categoryDictionary.length(); ++i) {
                JSONObject store = categoryDictionary.getJSONObject(i);
                // Only add a store to the array if the store contains data.
                if (categoryDictionary.getJSONObject(i).getJSONObject("object").getJSONObject
                        ("store").getInt("storeMenuItemsCount") > 0) {
                    stores.put(store);
                }
            }
        } catch (JSONException ignored) {

        }



        mStoreAdpter = new StoreAdapter(getActivity(), stores, tabColor, mShowMaps);
        mStoreAdpter.setClickListner(this);
        mStoreAdpter.setMapClickListner(this);
        mStoreRecyclerView = view.findViewById(R.id.store_recyclerview);
        mStoreRecyclerView.setAdapter(mStoreAdpter);

        mStoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Its visibility is only changed later, in updateCategoryDictionary.
        mNoItemsTextView = view.findViewById(R.id.store_no_items_to_show_textview);

        return view;
    }

    @Override
    public void onMapClicked(int position) {
        // The adapter reports a position in its filtered list, so it is converted before the POI
        // lookup.
        String poiID = getPoiID(toDictionaryIndex(position));
        if (getActivity() == null) {
            return;
        }
        // An empty POI id or airport code shows store_map_error instead of opening the map.
        if(StringHelpers.isNullOrEmpty(poiID) || StringHelpers.isNullOrEmpty(airportIdent)){
            ((CursusActivityBase)getActivity()).alertMessage(getString(R.string.store_map_error));
        }else{
            ((CursusHomeActivity) getActivity()).showPoiOnMap(poiID, airportIdent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a refresh that update deferred while the fragment was paused.
        if (mNeedsUpdate) {
            mNeedsUpdate = false;
            mStoreAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Repeats the onCreateView filter while counting only shown entries, and short-circuiting
     * keeps shown from advancing on empty stores. With counts [0, 4, 0, 2] and adapter position 1:
     * index 1 takes shown from 0 to 1, index 2 is skipped, index 3 matches 1 and is returned. With
     * no match or a JSON error the input position is returned unchanged.
     */
    private int toDictionaryIndex(int position) {
        try {
            for (int i = 0, shown = 0; i < categoryDictionary.length(); ++i) {
                if (categoryDictionary.getJSONObject(i).getJSONObject("object").getJSONObject
                        ("store").getInt("storeMenuItemsCount") > 0 && shown++ == position) {
                    return i;
                }
            }
        } catch (JSONException ignored) {
        }
        return position;
    }

    @Override
    public void onstoreClicked(int position) {

        // From here position is a dictionary index, which fetchStoreInventory and getPoiID both
        // expect.
        position = toDictionaryIndex(position);
        JSONObject jsonStore;
        try {
            jsonStore = categoryDictionary.getJSONObject(position).getJSONObject("object").getJSONObject
                    ("store");
            if (jsonStore.getInt("storeMenuItemsCount") > 0) {
                currentStoreNearestGate =  jsonStore.getString("nearGate");

                JSONArray categories = jsonStore.getJSONArray("categories");
                // Only the first category is used; an empty categories array throws, the catch
                // below swallows it, and nothing opens.
                currentStoreCategory = categories.getJSONObject(0).getString("categoryDescription");

                fetchStoreInventory(position);


            } else {
                String waypointId = categoryDictionary.getJSONObject(position).getJSONObject("object").getString("waypointID");
                // The POI id is only looked up when maps are enabled, so the dialog gets an empty
                // id otherwise.
                String poiID = Grab.getMapManager().mapsEnabled() ? getPoiID(position) : "";

                String storeName = getStoreName(position);
                StoreUnavailableOptionsDialog dialog = new StoreUnavailableOptionsDialog(this.getActivity(), this.getActivity(), waypointId, airportIdent, poiID, storeName);
                dialog.showDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifying the adapter only while resumed; otherwise the flag makes onResume do it.
        if (isResumed()) {
            mStoreAdpter.notifyDataSetChanged();
        } else {
            mNeedsUpdate = true;
        }
    }

    /**
     * Must run after onCreateView, since it uses the adapter and the empty-list text view created
     * there.
     */
    public void updateCategoryDictionary(JSONArray array) {
        // Writing the new array into the arguments means a recreated view parses this data rather
        // than the original.
        getArguments().putString(KEY_STORE_ARRAY, array.toString());
        categoryDictionary = array;

        // Visibility follows the unfiltered array length, before entries with no menu items are
        // dropped.
        mNoItemsTextView.setVisibility(categoryDictionary.length() > 0 ? View.GONE : View.VISIBLE);

        JSONArray stores = new JSONArray();

        try {

            for (int i = 0; i < categoryDictionary.length(); ++i) {
                JSONObject store = categoryDictionary.getJSONObject(i);
                // Only add a store to the array if the store contains data.
                if (categoryDictionary.getJSONObject(i).getJSONObject("object").getJSONObject
                        ("store").getInt("storeMenuItemsCount") > 0) {
                    stores.put(store);
                }
            }

        } catch (JSONException ignored) {
        }

        // Hands the adapter the same filtered view that onCreateView builds, so toDictionaryIndex
        // stays consistent with it.
        mStoreAdpter.setCategoryStore(stores);
        mStoreAdpter.notifyDataSetChanged();
    }

    /**
     * Only forwards the flag to the adapter; the list is not redrawn here.
     */
    public void updateShowMaps(boolean showMaps) {
        mShowMaps = showMaps;
        mStoreAdpter.setShowMaps(mShowMaps);
    }
}
