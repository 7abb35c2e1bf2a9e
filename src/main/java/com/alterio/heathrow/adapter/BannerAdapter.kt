/*
 * Shows four fixed banner drawables in a RecyclerView, one image per row. Both the row count and
 * the image for each position come from the same bannerIds array, so adding an id adds a row. The
 * constructor reads the title and subtitle string arrays from resources once, and each holder
 * caches the image view of its inflated binding.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.AppResources
import app.ui.binding.BannerItemBinding

/**
 * The class is responsible for loading the banners
 */
class BannerAdapter(mContext: Context) :
    RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * The order here is the display order: position 0 binds the first drawable.
     */
    private val bannerIds = intArrayOf(
        AppResources.DrawableIds.banner_one,
        AppResources.DrawableIds.banner_two,
        AppResources.DrawableIds.banner_three,
        AppResources.DrawableIds.banner_four
    )
    val context: Context
    val titles: Array<String>
    val subtitles: Array<String>

    init {
        context = mContext
        titles = mContext.getResources().getStringArray(AppResources.ArrayIds.banner_titles)
        subtitles = mContext.getResources().getStringArray(AppResources.ArrayIds.banner_subtitles)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BannerViewHolder {
        val itemBinding =
            BannerItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return BannerViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        mViewHolder: BannerViewHolder,
        position: Int
    ) {
        // The position always stays below bannerIds.size because getItemCount returns that size,
        // so this index cannot go out of range.
        mViewHolder.bannerImage.setImageResource(bannerIds[position])
    }

    override fun getItemCount(): Int {
        return bannerIds.size
    }

    inner class BannerViewHolder(view: BannerItemBinding) :
        RecyclerView.ViewHolder(view.getRoot()) {
        val binding: BannerItemBinding
        val bannerImage: ImageView

        init {
            binding = view
            // The view is looked up once per holder, so binds only set the image resource.
            bannerImage = view.imageViewBannerItem
        }
    }
}
