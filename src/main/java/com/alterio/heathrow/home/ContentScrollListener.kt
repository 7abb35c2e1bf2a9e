/*
 * Records the settled card of the travel content carousel. Each time scrolling goes idle, the
 * snapped position is written to preferences. Only when it differs from the fragment's last travel
 * position are the indicators redrawn, one analytics event sent and the new position stored.
 */
package com.alterio.heathrow.home

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.alterio.heathrow.pref.HeathrowPreference
import com.alterio.heathrow.json.HomeScreenDTO
import com.alterio.heathrow.util.AdobeAnalyticsGateway
import kotlin.jvm.internal.Ref

class ContentScrollListener(
    private val listView: RecyclerView,
    private val homeFragment: HomeFragment,
    private val imageViews: Ref.ObjectRef<Array<ImageView>?>,
    private val dataList: List<HomeScreenDTO.Data>,
    private val snapHelper: SnapHelper
) : RecyclerView.OnScrollListener()
{

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = listView.layoutManager
            // Defaults to 0 when no layout manager is set or findSnapView yields no view.
            val pos = layoutManager?.let { manager -> snapHelper.findSnapView(manager)?.let { v -> manager.getPosition(v) } } ?: 0
            HeathrowPreference(listView.context).travelCardPosition = pos

            // Unlike the banner listener, indicators are redrawn only on a change, so going idle
            // on the same card does nothing further.
            if(homeFragment.lastTravelCardPosition != HeathrowPreference(listView.context).travelCardPosition) {
                // imageViews.element is read at call time, so an indicator array assigned after
                // construction is used.
                homeFragment.updateContentIndicators(imageViews.element, listView.context, dataList,pos)
                AdobeAnalyticsGateway.trackEvent("Home Section Scroll", "event.click.count", "1")
                homeFragment.lastTravelCardPosition = HeathrowPreference(listView.context).travelCardPosition
            }
        }
    }
}
