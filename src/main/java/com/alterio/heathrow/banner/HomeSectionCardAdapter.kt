/*
 * Builds the home-section cards in a RecyclerView, sizing each card from the screen width when its
 * holder is created. The last position gets its own view type so that only its holder receives a
 * negative end margin, plus a bottom margin when it is the only card. bind fills the title, the
 * Glide image and a themed label panel through bindCardStyle. A tap opens either an in-app web
 * view or an external URL, then sends a "Home Section Clicks" event to Adobe that includes
 * terminalCode.
 */
package com.alterio.heathrow.banner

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
import com.alterio.heathrow.util.ScreenSizeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ConstraintCardContentBinding
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import com.alterio.heathrow.util.extensions.ViewUtils
import java.util.ArrayList
import java.util.HashMap

class HomeSectionCardAdapter(
    private val context: Context,
    var items: ArrayList<HomeScreenDTO.Data>,
    var terminalCode: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * With 3 items, position 2 is VIEW_TYPE_ITEM_LAST. Holders are pooled by view type, so the
     * last card's special margins are never reused at other positions.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1) {
            VIEW_TYPE_ITEM_LAST
        } else {
            VIEW_TYPE_ITEM
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ConstraintCardContentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Inflating against the parent gives the root RecyclerView.LayoutParams, which makes this
        // cast hold.
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        // Multiplying before dividing keeps integer precision. On a 1080 px wide screen the card
        // is 648 px wide and 432 px tall.
        params.width = 60 * ScreenSizeHelper.getScreenWidth(context) / 100
        params.height = 40 * ScreenSizeHelper.getScreenWidth(context) / 100
        if (viewType == VIEW_TYPE_ITEM_LAST) {
            // On the same 1080 px screen this is a -302 px end margin.
            params.marginEnd = -(28 * ScreenSizeHelper.getScreenWidth(context) / 100)
            // The size is read when the holder is created, so a list that later grows past one
            // item may keep the bottom margin on an already created holder.
            if (items.size == 1) {
                params.bottomMargin = context.resources.getDimension(
                    R.dimen.card_bottom_margin
                ).toInt()
            }
        }

        binding.root.layoutParams = params
        return ItemViewHolder(binding.root)


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ItemViewHolder).bind(position)
    }

    /**
     * The view is reset first so styles from a recycled card do not carry over. The theme is
     * matched ignoring case, and any value other than "light" or "dark" falls back to the default
     * background. The dark theme loads a colour resource as the background drawable.
     */
    fun bindCardStyle(layout: RelativeLayout?, textView: TextView?, item: HomeScreenDTO.Data) {
        layout?.let { ViewUtils.resetView(it) }
        if (item.theme.equals("light", ignoreCase = true)) {
            layout?.background = AppCompatResources.getDrawable(context, R.drawable.bg_card_light)
            textView?.let { TextViewCompat.setTextAppearance(it, R.style.CardTextLight) }
        } else if (item.theme.equals("dark", ignoreCase = true)) {
            layout?.background = AppCompatResources.getDrawable(context, R.color.color_dark)
            textView?.let { TextViewCompat.setTextAppearance(it, R.style.CardTextDark) }
        } else {
            layout?.background = AppCompatResources.getDrawable(context, R.drawable.bg_card_default)
            textView?.let { TextViewCompat.setTextAppearance(it, R.style.CardTextDark) }
        }
        layout?.visibility = View.VISIBLE
        textView?.text = item.label
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        private val cardLayout: RelativeLayout = itemView.findViewById(R.id.rl_card)
        private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
        fun bind(adapterPosition: Int) {
            // The list is indexed at bind time, so items must not be replaced without notifying
            // the adapter.
            val item = items[adapterPosition]
            titleView.text = item.title

            // The placeholder shows while the image loads.
            Glide.with(context).load(item.imageUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_image))
                .into(imageView)
            bindCardStyle(cardLayout, subtitleView, item)

            cardLayout.setOnClickListener { onItemClick(item, it) }
            ViewCompat.setAccessibilityDelegate(
                cardLayout, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(v, info)
                        info.setRoleDescription(context.getString(R.string.open_button))
                    }
                }
            )
            cardLayout.setContentDescription(item.label)
        }


        private fun onItemClick(data: HomeScreenDTO.Data, clickedView: View?) {
            // The match is case-sensitive. Any value other than "INTERNAL" or "EXTERNAL" opens
            // nothing, but the click is still tracked below.
            val type = data.browserRedirection

            if (type == "INTERNAL") {
                CommonMethods.openWebView(
                    context, data.webViewTitle!!,
                    data.redirectUrl!!, "", "general web view tracking"
                )
            } else if (type == "EXTERNAL") {
                CommonMethods.openUrl(data.redirectUrl!!, context)
            }


            // Null or blank section and card names are sent as empty strings. An unset
            // terminalCode defaults to "". Each tap reports a count of "1".
            val map = HashMap<String, String?>()
            val section = data.parentComponentName
            map["home.section"] =
                if (section != null && !section.isBlank()) section else ""
            val cardTitle = data.title
            map["home.sectionCard"] =
                if (cardTitle != null && !cardTitle.isBlank()) cardTitle else ""
            map["flight.terminal"] = terminalCode
            map["event.click.count"] = "1"
            AdobeAnalyticsGateway.track("Home Section Clicks", map)
        }
    }


    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ITEM_LAST = 2
    }


}
