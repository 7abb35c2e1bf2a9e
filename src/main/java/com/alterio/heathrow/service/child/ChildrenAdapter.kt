/*
 * Shows a list of Children in a RecyclerView, one row per item with its title, and reports a
 * tapped row's item to the OnItemClickListener passed in. A null list counts as empty, giving zero
 * rows. Each holder looks up its views once, and the adapter passes the item at each position to
 * the holder to draw.
 */
package com.alterio.heathrow.service.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import com.alterio.heathrow.json.Children

class ChildrenAdapter(
    private val children: List<Children>?,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ChildrenAdapter.ChildViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: Children?)
    }

    /**
     * The title and layout views are looked up once per inflated row and reused every time the
     * holder is recycled.
     */
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(AppResources.Id.child_title)
        private val itemLayout: ConstraintLayout = itemView.findViewById(AppResources.Id.child_item_layout)

        fun bind(children: Children?, onItemClickListener: OnItemClickListener) {
            titleView.text = children?.title
            // A new click listener is set on every bind and replaces the old one, so a recycled
            // row reports the item bound to it most recently.
            itemLayout.setOnClickListener { view: View? ->
                notifyItemClick(
                    onItemClickListener,
                    children,
                    view
                )
            }
        }

        private fun notifyItemClick(
            onItemClickListener: OnItemClickListener,
            children: Children?,
            view: View?
        ) {
            onItemClickListener.onItemClick(children)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.Layout.item_child, parent, false)
        return ChildViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        // Only positions below getItemCount are requested, so a non-null list is never indexed out
        // of range here.
        holder.bind(children?.get(position), onItemClickListener)
    }

    override fun getItemCount(): Int {
        return children?.size ?: 0
    }
}
