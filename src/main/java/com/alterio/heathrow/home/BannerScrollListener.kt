/*
 * Tracks which banner card a snapping horizontal list settles on. When scrolling goes idle, the
 * snapped position is saved to preferences and the fragment redraws its banner indicators.
 * Analytics fire only when that position differs from the fragment's last recorded one.
 */
package com.alterio.heathrow.home

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alterio.heathrow.banner.Banner
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import kotlin.jvm.internal.Ref

class BannerScrollListener(private val listView: RecyclerView, private val homeFragment: HomeFragment,private val imageViews: Ref.ObjectRef<Array<ImageView>?>, private val banners: List<Banner>, private val snapHelper: SnapHelper) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val layoutManager = listView.layoutManager
          // The position comes from the view the snap helper would align, and is 0 when there is
          // none.
          val  pos= layoutManager?.let { manager -> snapHelper.findSnapView(manager)?.let { v -> manager.getPosition(v) } } ?: 0
            HeathrowPreference(listView.context).bannerCardPosition = pos
                homeFragment.updateBannerIndicators(imageViews.element, homeFragment.hostActivity!!, banners,pos)
            // Example: with a last position of 1, settling on 2 sends one scroll event and one
            // banner_swipe carrying banners[2]'s link, then records 2. Settling on 2 again sends
            // nothing.
            if(homeFragment.lastBannerCardPosition != HeathrowPreference(listView.context).bannerCardPosition) {
                AdobeAnalyticsGateway.trackEvent("Home Section Scroll", "event.click.count", "1")

                val bundle = Bundle()
                bundle.putString("link", banners[pos].linkUrl)
                homeFragment.firebaseTracker?.logEventWithParams("banner_swipe", bundle)

                homeFragment.lastBannerCardPosition = HeathrowPreference(listView.context).bannerCardPosition

            }
        }
    }
}
