/*
 * Fills a RecyclerView with OtherLinks entries, each drawn from other_link_item as a title and an
 * icon. The adapter keeps the context, the nullable list and a click listener. onBindViewHolder
 * passes the entry at a position to LinkViewHolder.bind, which loads the icon with Glide and sends
 * row clicks to OnOtherLinkClickListener along with that entry.
 */
package com.alterio.heathrow.service

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.json.OtherLinks
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class OtherLinksAdapter(private val mContext: Context, private val links: List<OtherLinks>?,
                        private val onItemClickListener: OnOtherLinkClickListener) : RecyclerView.Adapter<OtherLinksAdapter.LinkViewHolder>() {

    class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var titleView: TextView
        private var iconView: ImageView
        private var rootLayout: ConstraintLayout


        @SuppressLint("CheckResult")
        fun bind(context: Context, link: OtherLinks?, onItemClickListener: OnOtherLinkClickListener) {
            titleView.text = link?.title
            // A null or empty icon URL skips the remote load and shows the rounded placeholder
            // drawable directly.
            if (!TextUtils.isEmpty(link?.icon)) {
                Glide.with(context).load(link?.icon).listener(object : RequestListener<Drawable> {
                    // Returning false from both callbacks lets Glide still put the loaded
                    // drawable, or the error drawable, on the image view itself.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        iconView.visibility = View.VISIBLE
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // On failure the foreground is cleared, and error(...) then shows the
                        // rounded placeholder in its place.
                        iconView.foreground = null
                        return false
                    }
                }).error(R.drawable.rounded_corner_icons_bg).into(iconView)
            } else {
                Glide.with(context).load(R.drawable.rounded_corner_icons_bg).into(iconView)
            }
            // Holders are recycled, so setting the listener on every bind replaces the one left
            // from the view's previous item.
            rootLayout.setOnClickListener { onItemClickListener.onLinkClick(link) }
        }

        /**
         * Views are looked up once per holder, so later binds only set data on them.
         */
        init {
            titleView = itemView.findViewById(R.id.title)
            iconView = itemView.findViewById(R.id.icon)
            rootLayout = itemView.findViewById(R.id.rl_root)
        }
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(mContext, links?.get(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.other_link_item, parent, false)
        return LinkViewHolder(v)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder is never asked for a row in that case.
        return links?.size ?: 0
    }

    interface OnOtherLinkClickListener {
        fun onLinkClick(otherLinks: OtherLinks?)
    }

}
