/*
 * Binds one store per row from a JSONArray of search results. Each element holds the store under
 * "object" then "store". A row shows the store's name in the tab colour, its first category and
 * near gate, and a map button when maps are on. Taps on the row or on the map report the row's
 * current position to listeners the host sets. The host can swap the data or the map flag later,
 * and must then refresh the list itself.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/** The store rows of a {@link StoreFragment} tab: name, category and gate, and a map link. */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    public interface StoreClickListner {
        void onstoreClicked(int position);
    }

    public interface MapClickListner {
        void onMapClicked(int position);
    }

    private final Context mContext;
    private final int mTabColor;
    /**
     * Each element is read as {"object": {"store": {...}}}. A null array makes getItemCount throw.
     */
    private JSONArray mStores;
    private boolean mShowMaps;
    private StoreClickListner mClickListner;
    private MapClickListner mMapClickListner;

    public StoreAdapter(Context context, JSONArray stores, int tabColor, boolean showMaps) {
        mContext = context;
        mStores = stores;
        mTabColor = tabColor;
        mShowMaps = showMaps;
    }

    public void setClickListner(StoreClickListner listener) { mClickListner = listener; }
    public void setMapClickListner(MapClickListner listener) { mMapClickListner = listener; }
    /**
     * Only the reference is replaced; nothing is notified here.
     */
    public void setCategoryStore(JSONArray stores) { mStores = stores; }
    public void setShowMaps(boolean showMaps) { mShowMaps = showMaps; }

    @Override
    public int getItemCount() {
        return mStores.length();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.grab_store_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final StoreViewHolder holder, int position) {
        // Rows whose element has no "object" or no "store" are skipped without binding.
        JSONObject object = mStores.optJSONObject(position).optJSONObject("object");
        JSONObject store = object != null ? object.optJSONObject("store") : null;
        if (store == null) return;
        holder.name.setText(store.optString("storeName"));
        // mTabColor is a colour resource id, resolved on each bind.
        holder.name.setTextColor(mContext.getResources().getColor(mTabColor));
        JSONArray categories = store.optJSONArray("categories");
        // Only the first category is shown: categories
        // [{"categoryDescription":"Coffee"},{"categoryDescription":"Bakery"}] give "Coffee". A
        // missing or empty array gives an empty string.
        String category = categories != null && categories.length() > 0 ? categories.optJSONObject(0).optString("categoryDescription") : "";
        holder.detail.setText(mContext.getString(R.string.grab_store_row_detail_format, category, store.optString("nearGate")));
        // mShowMaps is read at bind time, so changing it affects only rows bound afterwards.
        holder.map.setVisibility(mShowMaps ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time. A tap with no listener set does nothing.
            if (mClickListner != null) mClickListner.onstoreClicked(holder.getAdapterPosition());
        });
        holder.map.setOnClickListener(v -> {
            if (mMapClickListner != null) mMapClickListner.onMapClicked(holder.getAdapterPosition());
        });
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView detail;
        public final View map;

        public StoreViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.grab_store_row_name);
            detail = itemView.findViewById(R.id.grab_store_row_detail);
            map = itemView.findViewById(R.id.grab_store_row_map);
        }
    }
}
