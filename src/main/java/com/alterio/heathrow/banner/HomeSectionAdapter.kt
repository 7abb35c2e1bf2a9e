/*
 * Feeds a RecyclerView for a home-screen section with rows of Shop entries. It picks one of three
 * row holders from each entry's category string: "eat" rows, "shop" rows, and a view-all row for
 * any other category. Each row holder binds its text, image, multi-location badge and
 * accessibility text. It then wires clicks that start an activity directly, report to the
 * ItemClickListener supplied by the host, or both. Card taps and multi-location button taps go
 * through handleShopClick, which hands multi-location shops to the listener and otherwise logs an
 * analytics event first.
 */
package com.alterio.heathrow.banner

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.intent.ShopListingIntent
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.util.TextViewUtil
import com.alterio.heathrow.util.RxBus
import com.alterio.heathrow.util.SubscribeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorvomex.sdk.llprivate.getResources
import events.RefreshEvent

/**
 * list is read by index on every bind and on card clicks, so a position must still be valid in it
 * when a listener fires. totalCount only feeds the view-all label. cardIdentifier is sent as
 * home.section in button and view-all analytics, and terminalCode is both shown in rows and
 * reported.
 */
class HomeSectionAdapter(
    private val context: Context,
    var list: ArrayList<Shop>,
    val itemClickListener: ItemClickListener,
    val totalCount: Int,
    val terminalCode: String,
    val cardIdentifier: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the host implements. onShopSelected receives this same listener back so the host
     * can pass it on, and in the multi-location path it is always followed by
     * onMultiLocationClick.
     */
    interface ItemClickListener {
        fun onMultiLocationClick(position: Int, type: Int)
        fun onViewAllClick(type: String)
        fun onShopOpened(shop : Shop, isMultiLocation: Boolean, terminalCode: String, section: String)
        fun onShopSelected(shop : Shop, itemClickListener: ItemClickListener, terminalCode: String, isMultiLocation: Boolean, section: String, isActionClicked: Boolean)
    }

    /**
     * Both branches yield list.size, so an empty list gives 0 and no rows are bound.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else list.size

    /**
     * Must stay in step with onBindViewHolder and onCreateViewHolder, because the number chosen
     * here picks the holder class. A category of "eat-all" or null falls to 0, the view-all row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].category) {
            "eat" -> 1
            "shop" -> 2
            else -> 0
        }
    }

    /**
     * The casts hold only because getItemViewType uses the same category mapping. Adding a
     * category to one of these when blocks without the other would make a cast fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (list[position].category) {
            "eat" -> (holder as RestaurantViewHolder).bind(position)
            "shop" -> (holder as ShopViewHolder).bind(position)
            else -> (holder as ViewAllViewHolder).bind(position)
        }
    }

    /**
     * Types 1 and 2 inflate the same row layout and differ only in the holder class; every other
     * type inflates the button layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.row_view_all, parent, false)
                RestaurantViewHolder(layout)
            }
            2 -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.row_view_all, parent, false)
                ShopViewHolder(layout)
            }
            else -> {
                val layout = LayoutInflater.from(context).inflate(R.layout.row_view_all_button, parent, false)
                ViewAllViewHolder(layout)
            }
        }
    }

    /**
     * A null locations list counts as zero, so only two or more locations count as multi-location;
     * a single location takes the single-location path.
     */
    private fun hasMultipleLocations(shop: Shop) = (shop.locations?.size ?: 0) > 1

    /**
     * For multi-location shops, the listener gets onShopSelected then onMultiLocationClick, and
     * the method returns before any analytics are sent. Otherwise it tracks a map-click event and
     * then calls onShopOpened. The terminalCode parameter shadows the class property of the same
     * name.
     */
    private fun handleShopClick(shop: Shop, isMultiLocation: Boolean, terminalCode: String, section: String, isActionClicked: Boolean, position: Int, type: Int) {
        if (hasMultipleLocations(shop)) {
            itemClickListener.onShopSelected(shop, itemClickListener, terminalCode, isMultiLocation, section, isActionClicked)
            itemClickListener.onMultiLocationClick(position, type)
            return
        }

        val map = HashMap<String, String?>()
        map["flight.terminal"] = terminalCode
        map["event.click.count"] = "1"
        // Only these two section names add a type flag and home.section. Any other section string
        // sends just the terminal, click count and business identifier.
        when (section) {
            "RESTAURANTS" -> {
                map["restaurant.type"] = if (shop.isRestaurant) "1" else "0"
                map["home.section"] = "EAT"
            }
            "SHOP" -> {
                // shop.type is "1" when the shop has a non-empty url; a null or "" url gives "0".
                map["shop.type"] = if (shop.url.isNullOrEmpty()) "0" else "1"
                map["home.section"] = "SHOP"
            }
        }
        map["business.identifier"] = shop.name
        AdobeAnalyticsGateway.track("Home Section Map Clicks", map)
        itemClickListener.onShopOpened(shop, isMultiLocation, terminalCode, section)
    }

    /**
     * Row for entries whose category is neither exactly "eat" nor "shop"; the title and the arrow
     * both open the same section.
     */
    inner class ViewAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val arrow: ImageView = itemView.findViewById(R.id.card_view)

        fun bind(position: Int) {
            // totalCount is formatted into the view_all string, so a count of 12 shows that string
            // with "12" filled in.
            title.text = context.getString(R.string.view_all, totalCount.toString())
            title.setOnClickListener { openSection(position) }
            arrow.setOnClickListener { openSection(position) }
        }

        private fun openSection(position: Int) {
            // Only the part before the first "-" is matched, so "eat-all" opens EAT and "shop-all"
            // opens SHOP. Any other value opens nothing but still logs the analytics event below.
            val category = list[position].category?.split("-")?.get(0)
            when (category) {
                "eat" -> itemClickListener.onViewAllClick("EAT")
                "shop" -> itemClickListener.onViewAllClick("SHOP")
            }
            val map = HashMap<String, String?>()
            map["home.section"] = cardIdentifier
            map["event.click.count"] = "1"
            AdobeAnalyticsGateway.track("Home Section ViewAll Clicks", map)
        }
    }

    /**
     * Holder for "eat" rows. ShopViewHolder repeats the same layout binding and differs in button
     * label, button action and placeholder image.
     */
    inner class RestaurantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val shopTerminal: TextView = itemView.findViewById(R.id.location)
        private val details: TextView = itemView.findViewById(R.id.details)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        private val imageView: ImageView = itemView.findViewById(R.id.image_view)
        private val button: Button = itemView.findViewById(R.id.btnareamap)
        private val locationsCount: TextView = itemView.findViewById(R.id.locations_count)
        private val locationsIcon: ImageView = itemView.findViewById(R.id.location_icon)

        fun bind(position: Int) {
            val shop = list[position]

            name.text = shop.name
            shopTerminal.text
            // Terminal label is "T" plus terminalCode, styled bold in the brand colour, followed
            // by " - subtitle", or a single space when the subtitle is blank.
            TextViewUtil.applyBoldStyle(shopTerminal,
                    "T${terminalCode}",
                    if (shop.subtitle.isNullOrBlank()) " " else " - ${shop.subtitle}",
                    ForegroundColorSpan(getResources().getColor(R.color.ll_primary_brand_color, null)),
                    1.0f)

            // Absent or empty details show "-", so the details line is never left blank.
            details.text = if (shop.details.isNullOrEmpty()) "-" else "${shop.details}"
            button.text = if (shop.isRestaurant) context.getString(R.string.restaurants) else "View"
            Glide.with(context).load(shop.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.banner_placeholder))
                    .into(imageView)

            // Accepted terminal codes; any other code resolves to the last entry. For example,
            // terminalCode "1" is reported and passed on as "5".
            val terminals = listOf("2", "3", "4", "5")
            button.setOnClickListener {
                val map = HashMap<String, String?>()
                map["home.section"] = cardIdentifier
                map["flight.terminal"] = if (terminals.contains(terminalCode)) terminalCode else terminals[terminals.size - 1]
                map["event.click.count"] = "1"

                // Restaurant entries fire the favourites event with the shop id and log the click
                // only; they do not open a screen.
                if (shop.isRestaurant) {
                    SubscribeUtils.sendRestaurantFavouritesEvent(list[position].id)
                    map["restaurant.type"] = "1"
                    map["business.identifier"] = shop.name
                    AdobeAnalyticsGateway.track("Home Section Clicks", map)
                } else {
                    // Multi-location entries hand off to the listener with isActionClicked true
                    // and type 0, and handleShopClick sends no analytics of its own in that path.
                    if (hasMultipleLocations(shop)) {
                        handleShopClick(shop, true, terminalCode, "RESTAURANTS", true, position, 0)
                    } else {
                        // A RefreshEvent is posted on the bus before the listing screen starts
                        // with section RESTAURANTS, the resolved terminal and the shop id.
                        RxBus.getInstance().send(RefreshEvent())
                        context.startActivity(
                                ShopListingIntent(
                                        context,
                                        "RESTAURANTS",
                                        if (terminals.contains(terminalCode)) terminalCode else terminals[terminals.size - 1],
                                        false,
                                        shop.id
                                )
                        )
                        map["restaurant.type"] = "0"
                        map["business.identifier"] = shop.name
                        AdobeAnalyticsGateway.track("Home Section Clicks", map)
                    }
                }
            }

            // The badge and the card's accessibility delegate are set in both branches because
            // RecyclerView reuses holders. Otherwise, a row last bound with several locations
            // would keep its visible badge and announcement.
            if (hasMultipleLocations(shop)) {
                val size = shop.locations!!.size
                locationsCount.visibility = View.VISIBLE
                locationsIcon.visibility = View.VISIBLE
                locationsCount.text = context.getString(R.string.multi_locations, size)
                // Screen readers announce the card with the multi_locations text formatted with
                // the location count, plus a button role.
                ViewCompat.setAccessibilityDelegate(cardView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.setContentDescription(context.getString(R.string.multi_locations, size))
                        info.setRoleDescription(context.getString(R.string.button))
                    }
                })
            } else {
                locationsCount.visibility = View.GONE
                locationsIcon.visibility = View.GONE

                ViewCompat.setAccessibilityDelegate(cardView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.setContentDescription(context.getString(R.string.multi_location))
                        info.setRoleDescription(context.getString(R.string.button))
                    }
                })
            }

            // The type is recomputed from the entry's category at tap time rather than taken from
            // the holder. It is passed with isMultiLocation and isActionClicked both false.
            cardView.setOnClickListener {
                val type = when (list[position].category) {
                    "eat" -> 1
                    "shop" -> 2
                    else -> 0
                }
                handleShopClick(shop, false, terminalCode, "RESTAURANTS", false, position, type)
            }

            // Runs after all texts are set, so the description reflects this binding: name,
            // terminal label, details and button label, then a location phrase. For example, 3
            // locations gives "3 " before the multi_location string, while null or empty locations
            // give that string alone.
            try {
                name.text.let { name ->
                    shopTerminal.text.let { terminal ->
                        details.text.let { details ->
                            button.text.let { button ->
                                "${if (!shop.locations.isNullOrEmpty()) "${shop.locations!!.size} ".plus(context.getString(R.string.multi_location)) else context.getString(R.string.multi_location)}".let {
                                    itemView.contentDescription = "$name $terminal $details $button $it"
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * Holder for "shop" rows; its button label and action depend on whether the shop has a url.
     */
    inner class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val shopTerminal: TextView = itemView.findViewById(R.id.location)
        private val details: TextView = itemView.findViewById(R.id.details)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)
        private val imageView: ImageView = itemView.findViewById(R.id.image_view)
        private val button: Button = itemView.findViewById(R.id.btnareamap)
        private val locationsCount: TextView = itemView.findViewById(R.id.locations_count)
        private val locationsIcon: ImageView = itemView.findViewById(R.id.location_icon)

        fun bind(position: Int) {
            val shop = list[position]

            name.text = shop.name
            shopTerminal.text
            TextViewUtil.applyBoldStyle(shopTerminal,
                    "T${terminalCode}",
                    if (shop.subtitle.isNullOrBlank()) " " else " - ${shop.subtitle}",
                    ForegroundColorSpan(getResources().getColor(R.color.ll_primary_brand_color, null)),
                    1.0f)

            details.text = if (shop.details.isNullOrEmpty()) "-" else "${shop.details}"
            // A null or blank url gives "View"; any other url gives the redeem string.
            button.text = (if (shop.url.isNullOrBlank()) "View" else context.getString(R.string.redeem))
            Glide.with(context).load(shop.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.placeholder1))
                    .into(imageView)

            val terminals = listOf("2", "3", "4", "5")
            button.setOnClickListener {
                val map = HashMap<String, String?>()
                map["home.section"] = cardIdentifier
                map["flight.terminal"] = if (terminals.contains(terminalCode)) terminalCode else terminals[terminals.size - 1]
                map["event.click.count"] = "1"
                // Without a url, multi-location shops go to handleShopClick as an action click.
                // Other shops log shop.type "0", post a RefreshEvent and then open the SHOP
                // listing for the resolved terminal and shop id.
                if (shop.url.isNullOrBlank()) {
                    if (hasMultipleLocations(shop)) {
                        handleShopClick(shop, true, terminalCode, "SHOP", true, position, 0)
                    } else {
                        map["shop.type"] = "0"
                        map["business.identifier"] = shop.name
                        AdobeAnalyticsGateway.track("Home Section Clicks", map)

                        RxBus.getInstance().send(RefreshEvent())
                        context.startActivity(
                                ShopListingIntent(
                                        context,
                                        "SHOP",
                                        if (terminals.contains(terminalCode)) terminalCode else terminals[terminals.size - 1],
                                        false,
                                        shop.id
                                )
                        )
                    }
                } else {
                    // With a url, the click is logged as shop.type "1" before a WebViewIntent is
                    // started with the shop name and its url.
                    map["business.identifier"] = shop.name
                    map["shop.type"] = "1"
                    AdobeAnalyticsGateway.track("Home Section Clicks", map)

                    context.startActivity(
                            shop.name?.let { name ->
                                WebViewIntent(
                                        context,
                                        name,
                                        shop.url!!
                                )
                            }
                    )
                }
            }

            // Same badge and accessibility handling as the restaurant row, reset in both branches
            // for reused holders.
            if (hasMultipleLocations(shop)) {
                val size = shop.locations!!.size
                locationsCount.visibility = View.VISIBLE
                locationsIcon.visibility = View.VISIBLE
                locationsCount.text = context.getString(R.string.multi_locations, size)
                ViewCompat.setAccessibilityDelegate(cardView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.setContentDescription(context.getString(R.string.multi_locations, size))
                        info.setRoleDescription(context.getString(R.string.button))
                    }
                })
            } else {
                locationsCount.visibility = View.GONE
                locationsIcon.visibility = View.GONE

                ViewCompat.setAccessibilityDelegate(cardView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.setContentDescription(context.getString(R.string.multi_location))
                        info.setRoleDescription(context.getString(R.string.button))
                    }
                })
            }

            // Card taps report section SHOP, with the type re-derived from the category when
            // tapped.
            cardView.setOnClickListener {
                val type = when (list[position].category) {
                    "eat" -> 1
                    "shop" -> 2
                    else -> 0
                }
                handleShopClick(shop, false, terminalCode, "SHOP", false, position, type)
            }

            // Same description assembly as for restaurant rows. It is built only after the button
            // label is chosen, so it reads either "View" or the redeem text.
            try {
                name.text.let { name ->
                    shopTerminal.text.let { terminal ->
                        details.text.let { details ->
                            button.text.let { button ->
                                "${if (!shop.locations.isNullOrEmpty()) "${shop.locations!!.size} ".plus(context.getString(R.string.multi_location)) else context.getString(R.string.multi_location)}".let {
                                    itemView.contentDescription = "$name $terminal $details $button $it"
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                TODO("Not yet implemented")
            }
        }
    }
}
