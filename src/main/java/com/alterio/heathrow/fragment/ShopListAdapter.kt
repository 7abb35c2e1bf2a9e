/*
 * Shows each entry of a shop-location list as a row titled with the terminal code and the location
 * label. onCreateViewHolder inflates a row into a ShopViewHolder, and onBindViewHolder calls bind,
 * which sets the title and attaches a click handler that captures that row's shop and position. A
 * tap sends an analytics event, stores the tapped position in HeathrowPreference, and then
 * notifies itemClickListener.
 */
package com.alterio.heathrow.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.banner.HomeSectionAdapter
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import java.util.HashMap

/**
 * mShopLocations supplies the rows and the item count, while mShop is the single shop handed to
 * the listener whatever row is tapped.
 */
class ShopListAdapter(
    private val context: Context,
    private val mShopLocations: List<Shop>,
    private val mShop: Shop,
    private val itemClickListener: HomeSectionAdapter.ItemClickListener,
    private val terminalCode: String,
    private val isInteractive: Boolean,
    private val cardIdentifier: String,
    private val isHomeSection: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* START: ShopViewHolder Implementation ------------------------------------------------------------------------- */
    inner class ShopViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        // Member Variables
        private val titleView = itemView.findViewById<TextView>(AppResources.Id.shopTitle)

        fun bind(position: Int) {
            // position comes from RecyclerView and must be a valid index into mShopLocations.
            val shop = mShopLocations[position]

            // Title / Name
            titleView.text = "T${terminalCode} - ${shop.locationLabel()}"

            // Register View
            itemView.setOnClickListener { onItemClicked(shop, position, it) }

        }

        /* ---------- START: ON CLICKED HANDLER ---------------------------------------------------------------------- */
        private fun onItemClicked(rowShop: Shop, position: Int, itemView: View) {
            // Every tap starts with the terminal and a fixed click count of "1"; the keys below
            // are added to this map.
            val flightInfo = HashMap<String, String?>().apply {
                put("flight.terminal", terminalCode)
                put("event.click.count", "1")
            }

            // cardIdentifier must match exactly; any value other than "RESTAURANTS" or "SHOP" adds
            // neither a type key nor a home.section key.
            if (cardIdentifier == "RESTAURANTS") {
                flightInfo["restaurant.type"] = if (rowShop.isRestaurantType()) "1" else "0"
                flightInfo["home.section"] = "EAT"
            }
            else if (cardIdentifier == "SHOP") {
                // A null or empty shopType gives "0", and anything else gives "1".
                flightInfo["shop.type"]         = if (rowShop.shopType().isNullOrEmpty()) "0" else "1"
                flightInfo["home.section"]      = "SHOP"
            }

            flightInfo["business.identifier"]  = rowShop.name

            // isHomeSection chooses the event name, while both branches send the same map.
            if (isHomeSection)
                AdobeAnalyticsGateway.track("Home Section Clicks", flightInfo)
            else
                AdobeAnalyticsGateway.track("Home Section Map Clicks", flightInfo)

            // The position is stored before the listener runs, so it is already saved when
            // onShopOpened is called.
            HeathrowPreference(context).shopOrEatPopupPosition = position
            // Passes mShop, not rowShop, so the tapped row only affects the analytics and the
            // stored position.
            itemClickListener.onShopOpened(mShop, isInteractive, terminalCode, cardIdentifier)
        }

        /* ---------- END: ON CLICKED HANDLER ------------------------------------------------------------------------ */
    }
    /* END: ShopViewHolder Implementation --------------------------------------------------------------------------- */

    /* START: Recycler View OVERRIDES ------------------------------------------------------------------------------- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(AppResources.Layout.shop_list_item, parent, false)
        return ShopViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateViewHolder creates only ShopViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShopViewHolder).bind(position)
    }

    /**
     * An empty mShopLocations shows no rows.
     */
    override fun getItemCount() = mShopLocations.size
    /* END: Recycler View OVERRIDES --------------------------------------------------------------------------------- */
}
