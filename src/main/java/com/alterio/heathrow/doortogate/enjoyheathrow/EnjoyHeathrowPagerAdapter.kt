/*
 * Supplies a ViewPager with one EnjoyHeathrowFragment per carousel entry and passes the shared
 * click listener to each. Setting new carousels resets the remembered position and refreshes the
 * pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt on each refresh.
 * Inside a DynamicHeightViewPager, setPrimaryItem measures the newly current page once its view
 * exists, so the pager's height follows the visible banner.
 */
package com.alterio.heathrow.doortogate.enjoyheathrow

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.alterio.heathrow.view.DynamicHeightViewPager

// behavior 1: only the current fragment is resumed
class EnjoyHeathrowPagerAdapter(
    fm: FragmentManager?,
    carousels: CarouselList?,
    private val clickListener: EnjoyHeathrowFragment.ClickListener
) : FragmentStatePagerAdapter(fm!!, 1) {

    var carousels: CarouselList? = carousels
        set(carousels) {
            field = carousels
            // Resetting to -1 makes the next setPrimaryItem remeasure, even when the current index
            // is unchanged.
            currentPosition = -1
            notifyDataSetChanged()
        }

    private var currentPosition: Int = -1

    override fun getCount(): Int {
        // A null list gives zero pages, so getItem is never called with a null list.
        return carousels?.size ?: 0
    }

    override fun getItem(i: Int): Fragment {
        return EnjoyHeathrowFragment.newInstance(carousels!![i], clickListener)
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, currentFragment: Any) {
        super.setPrimaryItem(container, position, currentFragment)
        if (position != currentPosition) {
            if (container is DynamicHeightViewPager) {
                val fragment = currentFragment as Fragment
                val fragmentView = fragment.getView()
                // If the page view does not exist yet, currentPosition is left unchanged, so a
                // later setPrimaryItem call retries the measurement.
                if (fragmentView != null) {
                    currentPosition = position
                    container.measureCurrentView(fragment.getView())
                }
            }
        }
    }

    companion object {

        val TAG: String = EnjoyHeathrowPagerAdapter::class.java.simpleName
    }

}
