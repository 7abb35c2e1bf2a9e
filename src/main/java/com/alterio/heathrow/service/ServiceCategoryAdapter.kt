/*
 * Renders one clickable title row per CMS id in cmsIdList, in array order, with the item count
 * equal to the array length. Each row shows the CMS icon above the text and the title from
 * CmsHelper, except id 2, which uses the defaultCategoryTitle string. Tapping a row passes its CMS
 * id to the listener.
 */
package com.alterio.heathrow.service

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.CmsHelper

class ServiceCategoryAdapter(
    private val cmsHelper: CmsHelper,
    private val mContext: Context,
    private val cmsIdList: IntArray,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<ServiceCategoryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: TextView = itemView.findViewById(R.id.serviceTitle)

        /**
         * Runs on every bind, so a recycled row replaces its old click listener and reports its
         * new id.
         */
        fun bind(
            cmsHelper: CmsHelper,
            mContext: Context,
            cmsId: Int,
            onItemClickListener: OnItemClickListener
        ) {
            // The argument order is left, top, right, bottom, so the icon sits above the title
            // text.
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                cmsHelper.getCmsIcon(cmsId),
                null,
                null
            )
            // CMS id 2 shows the default category title instead of its CMS title
            if (cmsId == 2) {
                titleView.text =mContext.getString(R.string.defaultCategoryTitle)
            } else {
                titleView.text = cmsHelper.getCmsTitle(cmsId)
            }
            titleView.setOnClickListener { onItemClickListener.onItemClick(cmsId) }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(cmsId: Int)
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.service_category_item, parent, false)

        return ViewHolder(itemView)
    }

    /**
     * position is within 0 until cmsIdList.size, because getItemCount returns that size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cmsHelper, mContext, cmsIdList[position], onItemClickListener)
    }

    override fun getItemCount(): Int {
        return cmsIdList.size
    }

}
