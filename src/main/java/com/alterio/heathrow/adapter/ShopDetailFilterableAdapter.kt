/*
 * Binds a list of shops into RecyclerView rows, each with an image, a name and a summary strip;
 * tapping the image expands the row in place into a detail panel unless compactMode is set. The
 * expanded flag and the chosen sub shop are kept per adapter position in expandedStates and
 * selectedIndexes, and onBindViewHolder replays that state on every bind so recycled views match
 * their position. A shop with more than one sub shop shows a location count that opens a
 * ListPopupWindow, and its expanded panel first lists the sub shops, then shows the one picked.
 * reserveMode and compactMode decide which buttons appear, and button and selection taps are
 * passed to ShopActionListener.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.alterio.heathrow.analytics.AnalyticsTracker
import com.alterio.heathrow.util.KeyboardUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber

/**
 * selectedShopId names a shop to open on its first bind and is then set to an empty string;
 * terminalLabel is only used for the compact summary title.
 */
class ShopDetailFilterableAdapter(
    private val mShops: List<Shop>,
    private val reserveMode: Boolean,
    private val compactMode: Boolean,
    private val terminalLabel: String?,
    private val listener: ShopActionListener?,
    private var selectedShopId: String?
) : RecyclerView.Adapter<ShopDetailFilterableAdapter.ShopItemViewHolder>() {
    /**
     * Expanded flag per adapter position; positions never written read as collapsed through
     * isExpanded.
     */
    private val expandedStates = SparseBooleanArray()
    /**
     * Chosen sub shop index per position, or NO_SELECTION to list the sub shops. SparseIntArray
     * reads 0 for an unwritten key, but in non-compact mode onBindViewHolder collapses every
     * unexpanded row, which writes NO_SELECTION before a tap can expand it.
     */
    private val selectedIndexes = SparseIntArray()
    /**
     * Picked once from the mode; used both as the Glide placeholder and as the image when a shop
     * has no URL.
     */
    private val placeholderRes =
        if (reserveMode) R.drawable.reserve_shop_placeholder else R.drawable.shop_placeholder
    /**
     * Latest popup shown, kept so a tap on one of its rows can dismiss it; each showLocationPopup
     * call replaces it.
     */
    private var locationPopup: ListPopupWindow? = null

    class ShopItemViewHolder(mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        var rootView: View = mRootView
        var logoView: ImageView = rootView.findViewById(R.id.shop_logo)
        var nameView: TextView = rootView.findViewById(R.id.shop_name)
        var imageView: ImageView = rootView.findViewById(R.id.shop_image)
        var summaryHolder = ShopSummaryHolder(rootView.findViewById(R.id.shop_summary))
        var detailHolder = ExpandedDetailHolder(rootView.findViewById(R.id.shop_expanded_detail))
    }

    class ExpandedDetailHolder(root: View) {
        var rootView: View = root
        var actionButtons = ActionButtonsHolder(root.findViewById(R.id.action_buttons))
        var detailContainer: ViewGroup? = root.findViewById(R.id.detail_container)
        var titleView: TextView = root.findViewById(R.id.detail_title)

        /**
         * Every bind starts from this fully hidden panel, and showDetail and bindDetail turn back
         * on only the parts they fill.
         */
        fun hideAll() {
            rootView.visibility = View.GONE
            actionButtons.rootView.visibility = View.GONE
            detailContainer?.visibility = View.GONE
            titleView.visibility = View.GONE
        }
    }

    class ActionButtonsHolder(root: View) {
        var rootView: View = root
        var contactButton: View = root.findViewById(R.id.contact_button)
        var infoButton: View = root.findViewById(R.id.info_button)
        var directionsButton: View = root.findViewById(R.id.directions_button)
        var reserveButton: View = root.findViewById(R.id.reserve_button)
        var selectButton: View = root.findViewById(R.id.select_button)
    }

    class ShopSummaryHolder(root: View) {
        var rootView: View = root
        var singleShopButton: View = root.findViewById(R.id.single_shop_button)
        var titleView: TextView = root.findViewById(R.id.summary_title)
        var infoButton: View = root.findViewById(R.id.summary_info_button)
        var directionsButton: View = root.findViewById(R.id.summary_directions_button)
        var reserveButton: View = root.findViewById(R.id.summary_reserve_button)
        var multiShopLabel: TextView = root.findViewById(R.id.multi_shop_label)
    }

    private fun resetExpandedHolder(holder: ExpandedDetailHolder) {
        holder.hideAll()
    }

    /**
     * Marks the position expanded, swaps the summary strip for the detail panel and fills it. If
     * the stored index is NO_SELECTION, the sub shops are listed and the tapped one is bound, its
     * index saved so a rebind of this position shows it directly.
     */
    private fun showDetail(holder: ShopItemViewHolder, position: Int) {
        Timber.d("Show Detail : %s", position)
        expandedStates.put(position, true)
        resetExpandedHolder(holder.detailHolder)
        holder.summaryHolder.rootView.visibility = View.GONE
        val shop = mShops[position]
        val detailHolder = holder.detailHolder
        detailHolder.rootView.visibility = View.VISIBLE
        // With zero or one sub shop the parent shop itself is bound, not its single sub shop.
        if (shop.subShops.size <= 1) {
            detailHolder.detailContainer?.removeAllViews()
            bindDetail(detailHolder, shop)
        } else {
            // A preselected shop takes its index from HeathrowPreference.shopOrEatPopupPosition
            // and stores it, so later binds of this position read it from selectedIndexes. The
            // index is then read from subShops, so it has to be below subShops.size.
            val detailSelectPosition: Int = if (TextUtils.isEmpty(selectedShopId)) {
                selectedIndexes[position]
            } else {
                val pref = HeathrowPreference(holder.rootView.context)
                selectedIndexes.put(position, pref.shopOrEatPopupPosition)
                val position = pref.shopOrEatPopupPosition
                // Cleared here so the preference is read only once; bindRow clears it again after
                // its toggle.
                selectedShopId = ""
                position
            }
            Timber.d("Show Detail->Selected index : %s", detailSelectPosition)
            if (detailSelectPosition != NO_SELECTION) {
                // A null sub shop at that index binds nothing, leaving the panel visible but with
                // its parts still hidden by resetExpandedHolder.
                shop.subShops[detailSelectPosition]?.let { bindDetail(detailHolder, it) }
            } else {
                detailHolder.detailContainer?.visibility = View.VISIBLE
                // position here is the method parameter, not the local val from the branch above,
                // so the choice is stored for this row.
                val observer = ItemClickListener { index: Int, shop: Shop ->
                    selectedIndexes.put(position, index)
                    bindDetail(detailHolder, shop)
                }
                populateSubShops(detailHolder.detailContainer, shop.subShops as List<Shop>, observer)
            }
        }
    }

    /**
     * The popup is anchored under the tapped view, with a fixed width from resources and a height
     * that wraps its rows; row content and clicks come from LocationPopupWindowAdapter.
     */
    private fun showLocationPopup(ctx: Context, anchor: View, shopLocations: List<Shop>) {
        val originPositionPopup = ListPopupWindow(ctx)
        locationPopup = originPositionPopup
        originPositionPopup.setAnchorView(anchor)
        originPositionPopup.setAdapter(LocationPopupWindowAdapter(shopLocations, ctx))
        originPositionPopup.setBackgroundDrawable(
            ContextCompat.getDrawable(
                ctx,
                R.drawable.location_popup_background
            )
        )
        originPositionPopup.width = ctx.resources.getDimensionPixelSize(R.dimen.location_popup_width)
        originPositionPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        originPositionPopup.show()
    }

    /**
     * Fills the panel for one shop, either the row's shop or a chosen sub shop: action buttons,
     * one location row, and a title from summary that is hidden when summary is empty.
     */
    private fun bindDetail(holder: ExpandedDetailHolder, shop: Shop) {
        bindActions(holder.actionButtons, shop)
        holder.detailContainer?.visibility = View.VISIBLE
        holder.detailContainer?.removeAllViews()
        inflateShopRow(holder.detailContainer, shop)
        // Keeps the container at one row. Earlier rows are cleared before the new one is added,
        // so only the new row stays.
        if (holder.detailContainer?.getChildAt(1) != null) {
            holder.detailContainer?.removeViewAt(1)
        }
        if (!TextUtils.isEmpty(shop.summary)) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = shop.summary
        } else {
            holder.titleView.visibility = View.GONE
        }
    }

    private fun toggleDetail(holder: ShopItemViewHolder, position: Int, expand: Boolean) {
        if (expand) {
            showDetail(holder, position)
        } else {
            collapseDetail(holder, position)
        }
    }

    /**
     * The select button is always wired; the other binders decide their own visibility from the
     * shop's data and the adapter modes.
     */
    private fun bindActions(actionButtons: ActionButtonsHolder, shop: Shop) {
        actionButtons.rootView.visibility = View.VISIBLE
        bindContactButton(actionButtons.contactButton, shop)
        actionButtons.selectButton.setOnClickListener { listener?.onShopSelected(shop) }
        bindDirectionsButton(actionButtons.directionsButton, shop)
        bindInfoButton(actionButtons.infoButton, shop)
        bindReserveButton(actionButtons.reserveButton, shop)
    }

    // Returns the first non-null image URL among the sub shops, or the shop's own one when it has none.
    private fun findFirstSubShopImageUrl(shop: Shop): String? {
        // When sub shops exist but none has an image URL the result is null, and the shop's own
        // imageUrl is not consulted.
        return if (shop.subShops.isNotEmpty()) {
            shop.subShops.firstNotNullOfOrNull { it?.imageUrl }
        } else {
            shop.imageUrl
        }
    }

    /**
     * Inflates without attaching so the row gets layout params from root, then adds it and returns
     * it so callers can attach a click handler.
     */
    private fun inflateShopRow(root: ViewGroup?, shop: Shop): LinearLayout {
        val child = LayoutInflater.from(root?.context).inflate(
            R.layout.item_shop_location,
            root, false
        )
        // The cast requires item_shop_location to have a LinearLayout as its root view.
        val logoContainer = child as LinearLayout
        val nameView = logoContainer.findViewById<TextView>(R.id.shop_location_name)
        val terminal = shop.terminal
        if (TextUtils.isEmpty(shop.location)) {
            nameView.text = terminal?.let { formatTerminalName(it) }
        } else {
            // With terminal "Terminal 3" and location "Gate 12" the row reads "T3 - Gate 12".
            nameView.text = String.format("%s - %s", terminal?.let { formatTerminalName(it) }, shop.location)
        }
        val shopStatus = shop.status
        val statusView = logoContainer.findViewById<TextView>(R.id.shop_status)
        if (shopStatus != null) {
            statusView.text = shopStatus
        } else {
            statusView.visibility = View.GONE
        }
        root?.addView(child)
        return child
    }

    /**
     * Adds one tappable row per sub shop into root; a tap empties the list and reports the row's
     * index and shop.
     */
    private fun populateSubShops(
        root: ViewGroup?,
        shopLocations: List<Shop>,
        listener: ItemClickListener
    ) {
        var index = 0
        for (shop in shopLocations) {
            // Copied per iteration so each click handler keeps its own index rather than the
            // counter's final value.
            val itemIndex = index
            inflateShopRow(root, shop).setOnClickListener { view ->
                root?.removeAllViews()
                listener.onSubShopSelected(itemIndex, shop)
            }
            index++
        }
    }

    private fun bindInfoButton(view: View, shop: Shop) {
        // Info is never offered in reserveMode, or when the shop has no info.
        if (reserveMode || !shop.infoAvailable) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener { v: View? ->
                AnalyticsTracker.trackShopInfo(shop.id)
                listener?.onShopInfoClick(shop)
            }
        }
    }

    /**
     * Fills the collapsed strip. In normal mode a multi-location shop shows a count label and any
     * other shop a select button, and both taps go to handleShopClick. Compact mode hides both and
     * shows only a terminal and subtitle title.
     */
    private fun bindSummary(holder: ShopSummaryHolder, shop: Shop) {
        val ctx = holder.rootView.context
        if (!compactMode) {
            if (hasMultipleSubShops(shop)) {
                val shopLocationCount = shop.subShops.size
                holder.singleShopButton.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the title's space, so the strip layout does not
                // shift between shops.
                holder.titleView.visibility = View.INVISIBLE
                holder.multiShopLabel.visibility = View.VISIBLE
                // A shop with 3 sub shops passes 3 as the format argument of shop_locations_count.
                holder.multiShopLabel.text =
                    ctx.getString(R.string.shop_locations_count, shopLocationCount)
                holder.multiShopLabel.setOnClickListener { view: View ->
                    handleShopClick(ctx, view, shop)
                }
            } else {
                holder.multiShopLabel.visibility = View.GONE
                holder.singleShopButton.visibility = View.VISIBLE
                holder.singleShopButton.setOnClickListener { view: View ->
                    handleShopClick(ctx, view, shop)
                }
                holder.titleView.visibility = View.VISIBLE
                val shopStatus = shop.status
                if (shopStatus != null) {
                    holder.titleView.text = shopStatus
                } else {
                    holder.titleView.visibility = View.INVISIBLE
                }
            }
        } else {
            holder.singleShopButton.visibility = View.GONE
            holder.multiShopLabel.visibility = View.GONE
            val shopSubtitle = shop.subtitle
            // With terminalLabel "Terminal 5" and subtitle "Arrivals" the title is "  T5 -
            // Arrivals", including the two leading spaces.
            if (shopSubtitle != null && terminalLabel != null) {
                val terminalText = String.format(
                    "%s%s%s%s", "  ", formatTerminalName(
                        terminalLabel
                    ), " - ", shopSubtitle
                )
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.text = terminalText
            } else {
                holder.titleView.visibility = View.INVISIBLE
            }
        }
    }

    // Shortens "Terminal <n>" to "T<n>".
    private fun formatTerminalName(terminalName: String): String {
        // Only one digit is matched, so "Terminal 2A" becomes "T2A", and every occurrence in the
        // string is replaced.
        return terminalName.replace(("(Terminal) ([0-9])").toRegex(), "T$2")
    }

    /**
     * Exactly one sub shop counts as single, matching the size <= 1 branch in showDetail.
     */
    private fun hasMultipleSubShops(shop: Shop): Boolean {
        return shop.subShops.size > 1
    }

    private fun collapseDetail(holder: ShopItemViewHolder, position: Int) {
        Timber.d("Hide Detail : %s", position)
        holder.summaryHolder.rootView.visibility = View.VISIBLE
        clearDetailContainer(holder.detailHolder)
        expandedStates.put(position, false)
        // Back to NO_SELECTION, so the next expand offers the sub shop list again.
        selectedIndexes.put(position, NO_SELECTION)
    }

    /**
     * Removing the rows drops any sub shop list or detail row, so the next showDetail rebuilds
     * from state.
     */
    private fun clearDetailContainer(holder: ExpandedDetailHolder) {
        holder.rootView.visibility = View.GONE
        holder.detailContainer?.removeAllViews()
    }

    private fun bindContactButton(view: View, shop: Shop) {
        if (TextUtils.isEmpty(shop.contactNumber)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener { v: View? ->
                listener?.onShopContactClick(shop)
            }
        }
    }

    /**
     * Wires the summary strip's buttons with the same binders used in the expanded panel, always
     * for the row's own shop.
     */
    private fun bindHolder(shopItemViewHolder: ShopItemViewHolder, shop: Shop) {
        bindSummary(shopItemViewHolder.summaryHolder, shop)
        bindInfoButton(shopItemViewHolder.summaryHolder.infoButton, shop)
        bindDirectionsButton(shopItemViewHolder.summaryHolder.directionsButton, shop)
        bindReserveButton(shopItemViewHolder.summaryHolder.reserveButton, shop)
    }

    /**
     * Wires the image tap that expands or collapses the row, opens a preselected shop once, and
     * loads the image.
     */
    private fun bindRow(holder: ShopItemViewHolder, shop: Shop, position: Int) {
        val ctx = holder.rootView.context
        // The handler captures position at bind time; each rebind replaces it with the current
        // position.
        holder.imageView.setOnClickListener { view: View ->
            if (!compactMode) {
                toggleDetail(holder, position, !isExpanded(position))
            }
            KeyboardUtil.hideKeyboard(view)
            holder.imageView.requestFocus()
            // Reports the state after the toggle; in compact mode nothing toggles, but the
            // unchanged state is still reported.
            listener?.onShopExpandedChanged(mShops[position], isExpanded(position))
        }
        // A preselected shop is flipped on its first bind, and the id is then cleared so later
        // binds keep its state.
        if (shop.id == selectedShopId) {
            if (!compactMode) {
                toggleDetail(holder, position, !isExpanded(position))
            }
            holder.imageView.requestFocus()
            listener?.onShopExpandedChanged(mShops[position], isExpanded(position))
            selectedShopId = ""
        }
        val imageUrl = findFirstSubShopImageUrl(shop)
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(ctx).load(imageUrl).apply(
                RequestOptions().centerCrop().dontAnimate()
                    .placeholder(placeholderRes)
            ).into(holder.imageView)
        } else {
            // Clearing cancels any Glide load still pending for a recycled view, so it cannot
            // overwrite the placeholder.
            Glide.with(ctx).clear(holder.imageView)
            holder.imageView.setImageResource(placeholderRes)
        }
        holder.nameView.text = shop.name
    }

    private fun bindDirectionsButton(view: View, shop: Shop) {
        // Directions show only outside reserveMode and compactMode, and only when the shop has a
        // directions URL.
        if (TextUtils.isEmpty(shop.directionsUrl) || reserveMode || compactMode) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                listener?.onShopDirectionsClick(shop)
            }
        }
    }

    private fun bindReserveButton(view: View, shop: Shop) {
        // Reserve is the opposite of directions: shown only in reserveMode, not in compactMode,
        // and only with a reserve URL.
        if (TextUtils.isEmpty(shop.reserveUrl) || !reserveMode || compactMode) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener {
                // The page view is tracked only when a listener is set, together with the
                // callback.
                listener?.let { observer ->
                    AdobeAnalyticsGateway.trackPageView("app.shopping.reserveandcollect")
                    observer.onReserveAndCollect(shop)
                }
            }
        }
    }

    private fun isExpanded(position: Int): Boolean {
        return expandedStates[position, false]
    }

    /**
     * Shops with more than one sub shop open the location popup; any other shop is reported as
     * selected directly.
     */
    private fun handleShopClick(ctx: Context, anchor: View, shop: Shop) {
        if (hasMultipleSubShops(shop)) {
            val shopLocations = shop.subShops as List<Shop>
            showLocationPopup(ctx, anchor, shopLocations)
        } else {
            listener?.onShopSelected(shop)
        }
    }

    override fun getItemCount(): Int {
        return mShops.size
    }

    /**
     * The order matters: bindRow may expand a preselected shop, resetExpandedHolder then hides the
     * panel, and toggleDetail rebuilds it from expandedStates. Collapsing here also writes
     * NO_SELECTION for unexpanded rows.
     */
    override fun onBindViewHolder(holder: ShopItemViewHolder, position: Int) {
        val shop = mShops[position]
        bindRow(holder, shop, position)
        bindHolder(holder, shop)
        resetExpandedHolder(holder.detailHolder)
        if (!compactMode) {
            toggleDetail(holder, position, isExpanded(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_detail, parent, false)
        return ShopItemViewHolder(row)
    }

    /**
     * Callbacks for the row, panel and popup actions; each is skipped when no listener is set.
     */
    interface ShopActionListener {
        fun onShopInfoClick(shop: Shop)
        fun onReserveAndCollect(shop: Shop)
        fun onShopContactClick(shop: Shop)
        fun onShopSelected(shop: Shop)
        fun onShopExpandedChanged(shop: Shop, expanded: Boolean)
        fun onShopDirectionsClick(shop: Shop)
    }

    /**
     * Internal callback from a sub shop row tap to showDetail.
     */
    private fun interface ItemClickListener {
        fun onSubShopSelected(index: Int, shop: Shop)
    }

    /**
     * Inner so a row tap can reach locationPopup and the adapter's listener.
     */
    inner class LocationPopupWindowAdapter(
        private val mShopLocations: List<Shop>,
        context: Context
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return mShopLocations.size
        }

        override fun getItem(position: Int): Shop {
            return mShopLocations[position]
        }
        override fun getItemId(position: Int): Long {
            // The shop id string is parsed as a number, and 0 is used when it is null.
            return mShopLocations[position].id?.toLong() ?: 0L
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertView = convertView
            val shop = getItem(position)
            val holder: ShopLocationHolder
            // A new view is inflated only when no recycled one is given; its holder is stored in
            // the tag for later reuse.
            if (convertView == null) {
                convertView = inflater.inflate(
                    R.layout.item_location_popup, parent, false
                )
                holder = ShopLocationHolder()
                holder.nameView = convertView.findViewById(R.id.location_name)
                holder.statusView = convertView.findViewById(R.id.shop_status)
                convertView.tag = holder
            } else {
                holder = convertView.tag as ShopLocationHolder
            }
            holder.nameView?.text = shop.location
            val shopStatus = shop.status
            if (shopStatus != null) {
                holder.statusView?.visibility = View.VISIBLE
                holder.statusView?.text = shopStatus
            } else {
                holder.statusView?.visibility = View.GONE
            }
            // Rewired on every call because a recycled view can show a different location; a tap
            // closes the popup before reporting the shop.
            convertView.setOnClickListener {
                locationPopup?.dismiss()
                listener?.onShopSelected(shop)
            }
            return convertView
        }

        private inner class ShopLocationHolder {
            var nameView: TextView? = null
            var statusView: TextView? = null
        }
    }

    companion object {
        /**
         * Marks a position whose expanded panel should list sub shops instead of showing one.
         */
        private const val NO_SELECTION = -1
    }
}
