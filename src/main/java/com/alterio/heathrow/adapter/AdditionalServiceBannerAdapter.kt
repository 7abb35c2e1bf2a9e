/*
 * Shows a list of home-screen service banners in a RecyclerView and handles taps on them. Each
 * holder fills in the title, subtitle and remote icon, then styles the card through
 * applyBannerStyle according to the item's theme. Tapping the card opens either an in-app web view
 * or an external link, and then sends an analytics event. The terminal code and flight type passed
 * to the constructor feed only that analytics event.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.CommonMethods
import com.alterio.heathrow.R
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alterio.heathrow.util.extensions.ViewUtils
import android.widget.ImageViewStyleApplier
import android.widget.TextViewStyleApplier
import androidx.appcompat.content.res.AppCompatResources

class AdditionalServiceBannerAdapter(private val context: Context, var list: ArrayList<HomeScreenDTO.Data>, private var terminalCode:String, private var flightType: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.a_home_additional_service_item, parent, false)

        return AdditionalServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only AdditionalServiceViewHolder and
        // there is a single view type.
        val additionalServiceViewHolder: AdditionalServiceViewHolder = holder as AdditionalServiceViewHolder

        additionalServiceViewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     *
     * Banner ViewHolder
     */
    inner class AdditionalServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var titleView: TextView = itemView.findViewById(R.id.banner_title)
        private var subtitleView: TextView = itemView.findViewById(R.id.banner_subtitle)
        private var iconView: ImageView = itemView.findViewById(R.id.banner_icon)
        private var cardLayout: RelativeLayout = itemView.findViewById(R.id.banner_card)
        private var labelView: TextView = itemView.findViewById(R.id.banner_label)
        private var arrowView: ImageView = itemView.findViewById(R.id.banner_arrow)

        fun bind(position: Int) {
            // Every view is rewritten on each bind because holders are reused for other positions.
            val dataModel = list[position]

            titleView.text = dataModel.title
            subtitleView.text = dataModel.subTitle

            // Glide shows the placeholder drawable until the image at imageUrl has loaded into the
            // icon.
            Glide.with(context)
                    .load(dataModel.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_image))
                    .into(iconView)

            applyBannerStyle(cardLayout, labelView, dataModel, arrowView)

            // The listener captures this position's data model, so a later bind replaces it with
            // the new item's model.
            cardLayout.setOnClickListener { v -> onBannerClick(dataModel, this@AdditionalServiceBannerAdapter, v) }

            // Gives screen readers a custom role name for the card, while the label set below
            // becomes its spoken description.
            ViewCompat.setAccessibilityDelegate(cardLayout, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.setRoleDescription(context.getString(R.string.a_accessibility_view))
                }
            })

            cardLayout.contentDescription = dataModel.label
        }

        private fun onBannerClick(dataModel: HomeScreenDTO.Data, adapter: AdditionalServiceBannerAdapter, view: View) {
            val actionType = dataModel.browserRedirection

            // browserRedirection picks the target. INTERNAL opens the in-app web view with the
            // item's title and URL, EXTERNAL hands the URL to openUrl, and any other value, null
            // included, opens nothing. The !! on redirectUrl, and on webViewTitle for INTERNAL,
            // throws if that field is null.
            if (actionType == "INTERNAL") {
                CommonMethods.openWebView(adapter.context, dataModel.webViewTitle!!, dataModel.redirectUrl!!, "", "general web view tracking")
            } else if (actionType == "EXTERNAL") {
                CommonMethods.openUrl(dataModel.redirectUrl!!, adapter.context)
            }

            // The analytics event is sent on every click, whichever branch ran above.
            val map = HashMap<String, String?>()
            map["home.section"] = dataModel.parentComponentName
            map["home.sectionCard"] = dataModel.title
            // An empty terminal code is reported as "5". For example, terminalCode "" sends
            // flight.terminal=5, while "3" sends 3.
            map["flight.terminal"] = if (adapter.terminalCode.isEmpty()) "5" else adapter.terminalCode
            map["flight.type"] = adapter.flightType
            map["event.click.count"] = "1"
            AdobeAnalyticsGateway.track("Home Section Clicks", map)

        }
    }

    /**
     *
     * Applies the banner background, label style and arrow style
     *
     * This works with colors as a string: Light, Dark, or anything else for the default look
     */
    fun applyBannerStyle(cardLayout: RelativeLayout?, labelView: TextView?, data: HomeScreenDTO.Data, arrowView: ImageView?) {

        // RESET - No Old Junk
        if (cardLayout != null) {
            // Runs before any theme branch, so each bind styles the card starting from resetView's
            // result rather than on top of the previous item's look.
            ViewUtils.resetView(cardLayout)
        }

        // The theme is matched with a case-insensitive prefix test on the null-safe string.
        // "LightBlue" takes the light branch, "DARK" the dark branch, and null or "" the default.
        if (data.theme.orEmpty().startsWith("light", ignoreCase = true)) {
            if (cardLayout != null) {
                cardLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.a_banner_card_light))
            }

            // Each view is nullable and styled on its own, so a null view is simply skipped.
            labelView?.let { TextViewStyleApplier(it).apply(R.style.BannerLabelLight) }

            arrowView?.let { ImageViewStyleApplier(it).apply(R.style.BannerArrowLight) }

        } else if (data.theme.orEmpty().startsWith("dark", ignoreCase = true)) {

            if (cardLayout != null) {
                // Dark uses a color resource as the background drawable. It shares the default
                // label and arrow styles, so dark and default differ only in the card background.
                cardLayout.setBackground(AppCompatResources.getDrawable(context, R.color.talk_dark_button_background_color))
            }

            labelView?.let { TextViewStyleApplier(it).apply(R.style.BannerLabelDefault) }

            arrowView?.let { ImageViewStyleApplier(it).apply(R.style.BannerArrowDefault) }

        } else {

            // DEFAULT

            if (cardLayout != null) {
                cardLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.a_card_with_status))
            }

            labelView?.let { TextViewStyleApplier(it).apply(R.style.BannerLabelDefault) }

            arrowView?.let { ImageViewStyleApplier(it).apply(R.style.BannerArrowDefault) }

        }

        if (cardLayout != null) {
            // The card is made visible after styling in every branch.
            cardLayout.visibility = View.VISIBLE
        }

        // The label text is set whatever the theme is, and a null label leaves the view empty.
        labelView?.text = data.label
    }

}
