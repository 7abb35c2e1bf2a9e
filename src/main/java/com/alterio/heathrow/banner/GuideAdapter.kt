/*
 * Lists guide cards in a RecyclerView and forwards a tapped guide's cardIdentifier to the
 * ItemClickListener. A guide with selected == 1 gets inverted colours and an extra spoken
 * "selected" suffix. Colours and strings come from the imported top-level getResources() rather
 * than from a view's context, which also lets the nested accessibility delegate use them without
 * an adapter reference.
 */
package com.alterio.heathrow.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.HomeScreenDTO
import com.dorvomex.sdk.llprivate.getResources

class GuideAdapter(
    private val guides: List<HomeScreenDTO.Guide>?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null guide list shows no rows.
     */
    override fun getItemCount(): Int = guides?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_guide, parent, false)

        return GuideViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GuideViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideViewHolder).bind(holder, position)
    }

    inner class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tv_guide_title)
        private val card: CardView = view.findViewById(R.id.card_guide)

        /**
         * The holder argument is this same view holder, so holder.title and title refer to the
         * same view.
         */
        fun bind(holder: GuideViewHolder, position: Int) {
            val guide = guides?.get(position)
            guide?.let {
                holder.title.text = guide.title
                // Both branches set background, text colour and description, because recycled
                // holders would otherwise keep the previous guide's selected styling. Any value
                // other than 1 counts as unselected.
                if (guide.selected == 1) {
                    card.setBackgroundColor(
                        getResources().getColor(
                            R.color.color_dark, null
                        )
                    )
                    title.setTextColor(
                        getResources().getColor(
                            R.color.color_light, null
                        )
                    )
                    // Screen readers hear the title followed by the selected string, while
                    // unselected cards read only the title.
                    holder.card.contentDescription =
                        guide.title + getResources().getString(R.string.accessibility_selected)
                } else {
                    card.setBackgroundColor(
                        getResources().getColor(
                            R.color.color_light, null
                        )
                    )
                    title.setTextColor(
                        getResources().getColor(
                            R.color.color_dark, null
                        )
                    )
                    holder.card.contentDescription = guide.title
                }
                // A fresh delegate is set on every bind; it only adds a role description to the
                // card's node.
                ViewCompat.setAccessibilityDelegate(
                    card, GuideAccessibilityDelegate()
                )
                // The tap target is the whole item view, while the accessibility role and
                // description sit on the card inside it.
                holder.itemView.setOnClickListener { onGuideClick(guide, it) }
            }
        }

        private fun onGuideClick(guide: HomeScreenDTO.Guide, v: View) {
            itemClickListener.onGuideClick(guide.cardIdentifier)
        }
    } ///end of ViewHolder

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the
     * adapter.
     */
    class GuideAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.setRoleDescription(getResources().getString(R.string.open_button))
        }
    }

    interface ItemClickListener {
        fun onGuideClick(guideId: String)
    }
}
