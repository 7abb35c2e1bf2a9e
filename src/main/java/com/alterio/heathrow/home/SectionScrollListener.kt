/*
 * Keeps the selected card of the eat and shop carousels. On a scroll-state change the snapped
 * position is saved under that section's preference key, and applyGradient is called with the
 * section root, indicator views, shops and position. A scroll analytics event goes out when the
 * position differs from the fragment's last one for that section. The section is chosen by exact
 * match on sectionName, and any other name only computes the position.
 */
package com.alterio.heathrow.home

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alterio.heathrow.locuslab.Shop
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import kotlin.jvm.internal.Ref

class SectionScrollListener(private val listView: RecyclerView, private val sectionName: String, private val homeFragment: HomeFragment, private val imageViews: Ref.ObjectRef<Array<ImageView>?>, private val shops: List<Shop>, private val snapHelper: SnapHelper) :
    RecyclerView.OnScrollListener() {

    /**
     * There is no idle check, so this also runs on dragging and settling states, recomputing from
     * the current snap view each time.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)


        val layoutManager = listView.layoutManager
        // Falls back to 0 when there is no layout manager or findSnapView gives no view, so state then points
        // at the first card.
        val pos = layoutManager?.let { manager -> snapHelper.findSnapView(manager)?.let { v -> manager.getPosition(v) } } ?: 0
        if (sectionName == "EAT") {
            HeathrowPreference(listView.context).eatCardPosition = pos
            homeFragment.applyGradient(homeFragment.binding.eatSection.root, imageViews.element, homeFragment.hostActivity!!, shops, pos)
            if(homeFragment.lastEatCardPosition != HeathrowPreference(listView.context).eatCardPosition) {
                AdobeAnalyticsGateway.trackEvent("Home Section Scroll", "event.click.count", "1")
                homeFragment.lastEatCardPosition = HeathrowPreference(listView.context).eatCardPosition
            }

        } else if (sectionName == "SHOP") {
            HeathrowPreference(listView.context).shopCardPosition = pos
            homeFragment.applyGradient(homeFragment.binding.shopSection.root, imageViews.element, homeFragment.hostActivity!!, shops, pos)
            if(homeFragment.lastShopCardPosition != HeathrowPreference(listView.context).shopCardPosition) {
                AdobeAnalyticsGateway.trackEvent("Home Section Scroll", "event.click.count", "1")
                homeFragment.lastShopCardPosition = HeathrowPreference(listView.context).shopCardPosition
            }
        }
    }
}
