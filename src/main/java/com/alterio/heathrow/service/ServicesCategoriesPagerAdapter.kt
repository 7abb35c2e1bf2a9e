/*
 * Supplies the three service category pages and their tab titles to the services pager, and
 * records which pages currently exist so that a tab selection can be passed on to the matching
 * page. Pages are recorded in instantiateItem and removed in destroyItem, so notifyTabSelected
 * reaches only pages held in that record.
 */
package com.alterio.heathrow.service

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alterio.heathrow.AppResources

// behavior 1: only the current fragment is resumed
class ServicesCategoriesPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once in the constructor, and getItem returns these same instances by index, in the
     * order assistance, shop and eat, transport.
     */
    private val categoryFragments: Array<ServicesFragment> =
        arrayOf(
            ServicesFragment.newInstance(ServiceIdLists.getAssistanceIds()),
            ServicesFragment.newInstance(ServiceIdLists.getShopAndEatIds()),
            ServicesFragment.newInstance(ServiceIdLists.getTransportIds())
        )
    private val pageTitles = arrayOf(
        context.getString(AppResources.StringRes.services_tab_assistance),
        context.getString(AppResources.StringRes.services_tab_shop_and_eat),
        context.getString(AppResources.StringRes.services_tab_transport)
    )

    /**
     * Keyed by page position, and holds a page only from instantiateItem until destroyItem.
     */
    private var instantiatedFragments = SparseArray<ServicesFragment>()

    private fun getFragment(position: Int): ServicesFragment? {
        return instantiatedFragments[position]
    }

    /**
     * Does nothing when the page at this position has not been instantiated, for example before
     * the pager's first layout.
     */
    fun notifyTabSelected(position: Int) {
        getFragment(position)?.setCurrentTabPosition(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        instantiatedFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int = categoryFragments.size

    override fun getItem(position: Int): Fragment =
        categoryFragments[position]

    override fun getPageTitle(position: Int): CharSequence =
        pageTitles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as ServicesFragment
        instantiatedFragments.put(position, fragment)
        return fragment
    }
}
