/*
 * Lists points of interest by name and reports title taps to an OnItemClickListener. The caller
 * sets the listener with setOnItemClickListener and swaps the whole list with updateItems. Each
 * tap forwards the item's identifier, bound position, name and mapTitle.
 */
package com.alterio.heathrow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.UserJourneyPointOfInterests

class PointOfInterestAdapter(
    private var items: List<UserJourneyPointOfInterests>?,
) : RecyclerView.Adapter<PointOfInterestAdapter.PointOfInterestViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; taps before then are dropped by the safe
     * call in notifyItemTapped.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(itemClickListener: PointOfInterestAdapter.OnItemClickListener) {
        listener = itemClickListener
    }

    /**
     * Returns null when no list is set; a position outside the list throws from List.get.
     */
    fun itemToString(position: Int): String? {
        return items?.get(position)?.toString()
    }


    /**
     * Keeps a reference to the caller's list, not a copy, and redraws every row rather than
     * computing a diff.
     */
    fun updateItems(serviceNameList:  ArrayList<UserJourneyPointOfInterests>) {
        items = serviceNameList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PointOfInterestViewHolder {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent.
        return PointOfInterestViewHolder(
            LayoutInflater.from(parent.context)
                ?.inflate(AppResources.Layout.point_of_interest_item, parent, false)!!
        )
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: PointOfInterestViewHolder, position: Int) {
        // Safe only because getItemCount returns 0 while items is null, so RecyclerView never
        // binds in that state.
        val shop = items!![position]

        if(position == 0){
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                holder.itemView.layoutParams = this
            }

        }else{
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                holder.itemView.layoutParams = this
            }
        }

        holder.titleView.text = shop.name
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        holder.titleView.setOnClickListener { view ->
            notifyItemTapped(this, shop, position, view)
        }
    }

    private fun notifyItemTapped(  adapter: PointOfInterestAdapter, shop: UserJourneyPointOfInterests, position: Int, view: View) {
        adapter.listener?.onItemClick(shop.identifier,position, shop.name, shop.mapTitle)
    }

    class PointOfInterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(AppResources.Id.pointOfInterestTitle)
    }

    interface OnItemClickListener {
        /**
         * identifier, titel and mapTitle are passed as non-null Strings, taken from the tapped
         * item's identifier, name and mapTitle.
         */
        fun onItemClick(identifier: String, position: Int, titel: String, mapTitle: String)
    }

}
