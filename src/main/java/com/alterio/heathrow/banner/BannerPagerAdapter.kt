/*
 * Feeds a ViewPager one BannerFragment per entry of the held Banners list. updateBanners swaps the
 * list and notifies the pager. Because getItemPosition always answers POSITION_NONE, every
 * existing page is then dropped and rebuilt from the new list.
 */
package com.alterio.heathrow.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class BannerPagerAdapter(fm: FragmentManager, banners: Banners) :
    FragmentStatePagerAdapter(fm) {
    var banners: Banners

    init {
        this.banners = banners
    }

    fun getCurrentBanners(): Banners {
        return banners
    }

    fun updateBanners(banners: Banners) {
        this.banners = banners
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        val bannerList = banners.bannerList
        // A null list would give a null banner here, but getCount reports 0 for a null list, so
        // the pager asks for no items.
        val banner = bannerList?.get(position)
        return BannerFragment.Companion.newInstance(banner)
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        // A null bannerList means an empty pager rather than an error.
        return if (banners.bannerList != null) banners.bannerList!!.size else 0
    }

    companion object {
        const val TAG: String = "BannerPagerAdapter"
    }
}
