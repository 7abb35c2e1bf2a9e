/*
 * Shows home-screen social media tiles, one per Data item. Each row loads the item's imageUrl with
 * Glide behind a placeholder drawable. The row uses the item's identifier as its content
 * description and adds an accessibility role description. A tap opens redirectUrl either in an
 * in-app web view or through openUrl, depending on browserRedirection, and then sends a click
 * event to the analytics gateway.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.alterio.heathrow.AppResources
import com.alterio.heathrow.CommonMethods
import com.alterio.heathrow.json.HomeScreenDTO.Data
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class SocialMediaAdapter
  (
  private val context: Context,
  private var items: ArrayList<Data>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private fun getContext(): Context = this.context

  fun getItems(): ArrayList<Data> = this.items

  // No change notification is sent, so the caller must notify the adapter after replacing the
  // list.
  fun setItems(value: ArrayList<Data>) {
    this.items = value
  }

  override fun getItemCount(): Int = this.items.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    (holder as SocialMediaViewHolder).bind(position)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val view: View =
      LayoutInflater.from(this.context)
        .inflate(AppResources.Layout.z0, parent, false)
    return SocialMediaViewHolder(view)
  }

  inner class SocialMediaViewHolder(
    itemView: View,
  ) : RecyclerView.ViewHolder(itemView) {
    private val imageView: ImageView = itemView.findViewById(AppResources.Id.bb)

    fun bind(position: Int) {
      // The list is read at bind time, so a list swapped in through setItems is used from the next
      // bind on.
      val dataModel = getItems()[position]

      Glide.with(this@SocialMediaAdapter.getContext())
        .load(dataModel.imageUrl)
        .apply(
          RequestOptions().placeholder(AppResources.DrawableIds.v3),
        )
        .into(imageView)

      // Set again on every bind, so a reused holder's listener captures the item for its current
      // position.
      itemView.setOnClickListener { view ->
        onItemClick(dataModel, this@SocialMediaAdapter, view)
      }
      ViewCompat.setAccessibilityDelegate(
        itemView,
        object : AccessibilityDelegateCompat() {
          override fun onInitializeAccessibilityNodeInfo(
            v: View,
            info: AccessibilityNodeInfoCompat,
          ) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.setRoleDescription(this@SocialMediaAdapter.getContext().getString(AppResources.StringRes.a0))
          }
        },
      )
      // The identifier serves both as the spoken label here and as the value sent with the click
      // event.
      itemView.setContentDescription(dataModel.identifier)
    }

    private fun onItemClick(
      dataModel: Data,
      adapter: SocialMediaAdapter,
      view: View?,
    ) {
      // Any other browserRedirection value opens nothing, but the click is still tracked. Each
      // branch asserts that the fields it uses are non-null.
      when (dataModel.browserRedirection) {
        "INTERNAL" -> {
          CommonMethods.openWebView(
            adapter.getContext(),
            dataModel.title!!,
            dataModel.redirectUrl!!,
            "",
            "general web view tracking",
          )
        }

        "EXTERNAL" -> {
          CommonMethods.openUrl(dataModel.redirectUrl!!, adapter.getContext())
        }
      }
      // Every tap sends a count of 1 keyed by the tile's identifier, whatever the redirection
      // outcome.
      val flagshipData = HashMap<String, String?>()
      flagshipData.put("home.socialMedia", dataModel.identifier)
      flagshipData.put("event.click.count", "1")
      AdobeAnalyticsGateway.track(
        "Home SocialMedia Clicks",
        flagshipData,
      )
    }
  }
}
