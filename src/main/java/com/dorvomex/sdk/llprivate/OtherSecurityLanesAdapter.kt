/*
 * Feeds a RecyclerView list of other security-lane POIs, where each row shows the queue subtype's
 * drawable if one exists and its display text if not. Tapping a row hands that POI back to the
 * owning view controller. The adapter fills in the fault-tolerant hook methods of its base class:
 * it creates one holder per inflated row layout and rebinds that holder on every bind call. The
 * controller supplies both the selection handler and the UI theme used for image backgrounds.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

internal class OtherSecurityLanesAdapter(private val poiOtherSecurityLanesViewController: POIOtherSecurityLanesViewController) : LLFaultTolerantRecyclerViewAdapter<OtherSecurityLanesAdapter.OtherSecurityLaneViewHolder, POI>() {

    // When set, the list shows the first item ten times
    var debug = false
        private set

    override fun llFaultTolerantGetItemCount(): Int {
        return if (debug) 10 else dataItems.size
    }

    override fun llFaultTolerantOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OtherSecurityLaneViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val otherSecurityLaneView =
            layoutInflater.inflate(R.layout.ll_poi_view_other_security_lanes_item, parent, false)
        return OtherSecurityLaneViewHolder(otherSecurityLaneView)
    }

    override fun llFaultTolerantOnBindViewHolder(
        holder: OtherSecurityLaneViewHolder,
        position: Int
    ) {
        val index = if (debug) 0 else position
        // The cast assumes every entry in dataItems is a POI.
        val poi = dataItems[index] as POI
        // The listener is replaced on every bind, so a recycled row always selects the POI it
        // currently shows rather than the one it showed before.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener {
            poiOtherSecurityLanesViewController.handleSelectDifferentPOI(poi)
        })
        holder.onBind(poi)
    }

    inner class OtherSecurityLaneViewHolder(otherSecurityLaneView: View) : RecyclerView.ViewHolder(otherSecurityLaneView) {
        private var otherSecurityImage: ImageView = itemView.findViewById(R.id.llPOIOtherSecurityLaneImageView)!!
        private var otherSecurityText: TextView = itemView.findViewById(R.id.llPOIOtherSecurityLaneTextView)!!
        private var otherSecurityPOI: POI? = null

        fun onBind(otherSecurityLane: POI) {
            // Only the second component, the subtype, is used, and a POI without a queue subtype
            // throws here.
            val (_, queueSubtype) = otherSecurityLane.queueSubtypeForQueueType!!
            otherSecurityPOI = otherSecurityLane

            val queueSubtypeImageId = QueueSubtype.getDrawableIdIfAvailable(queueSubtype)
            // Both views have their visibility set in each branch because holders are reused, so a
            // row that showed an image can later need text and vice versa.
            if (queueSubtypeImageId != null) {
                otherSecurityText.visibility = View.GONE
                otherSecurityImage.visibility = View.VISIBLE
                otherSecurityImage.setImageResource(queueSubtypeImageId)
                applyLLUIThemeToImageViewBackground(
                    poiOtherSecurityLanesViewController.llUITheme.globalBackground,
                    otherSecurityImage
                )
            } else {
                otherSecurityText.visibility = View.VISIBLE
                otherSecurityImage.visibility = View.GONE
                otherSecurityText.text = queueSubtype.displayText
            }
        }
    }
}
