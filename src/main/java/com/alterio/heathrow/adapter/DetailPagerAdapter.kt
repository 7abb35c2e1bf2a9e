/*
 * Supplies a single-page ViewPager with one ShopDetailTabFragment, built up front with the
 * caller's extras as its arguments and titled from a string resource. instantiateItem records each
 * fragment the pager actually attaches in a position-keyed cache, and destroyItem drops it, so
 * getFragment works only for pages that are currently instantiated. applyQuery forwards a search
 * query to the fixed fragment array, not to the cache.
 */
package com.alterio.heathrow.adapter

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alterio.heathrow.R
import com.alterio.heathrow.fragment.ShopDetailTabFragment
import com.alterio.heathrow.grab.pregrab.ShopDetailFilterFragment

/**
 * fragmentManager is force-unwrapped, so callers must pass a non-null manager or construction
 * throws.
 */
class DetailPagerAdapter(
  context: Context,
  fragmentManager: FragmentManager?,
  extras: Bundle?,
) : FragmentPagerAdapter(
    fragmentManager!!,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
  ) {
  private val fragmentArray: Array<ShopDetailFilterFragment>
  private var fragmentCache = SparseArray<ShopDetailFilterFragment>()
  /**
   * titles has one entry, and getPageTitle indexes it directly, so it must stay the same length as
   * fragmentArray.
   */
  private val titles = arrayOf<String?>(context.getString(R.string.R8))

  init {
    val tab =
      ShopDetailTabFragment().apply {
        arguments = extras
      }
    fragmentArray = arrayOf<ShopDetailFilterFragment>(tab)
  }

  fun applyQuery(query: String?) {
    // A null query is ignored, so the fragments keep whatever filter they had.
    if (query != null) {
      fragmentArray.forEach { fragment ->
        fragment.applyQuery(query)
      }
    }
  }

  override fun getCount(): Int = fragmentArray.size

  override fun getPageTitle(position: Int): CharSequence? = titles[position]

  override fun getItem(position: Int): ShopDetailFilterFragment = fragmentArray[position]

  override fun instantiateItem(
    container: ViewGroup,
    position: Int,
  ): Any {
    val fragment = super.instantiateItem(container, position) as ShopDetailFilterFragment
    fragmentCache.put(position, fragment)
    return fragment
  }

  override fun destroyItem(
    container: ViewGroup,
    position: Int,
    `object`: Any,
  ) {
    fragmentCache.remove(position)
    super.destroyItem(container, position, `object`)
  }

  fun getFragmentCache(): SparseArray<ShopDetailFilterFragment> = fragmentCache

  /**
   * The cast fails with an exception when nothing is cached at that position.
   */
  fun getFragment(position: Int): Fragment = fragmentCache[position] as Fragment

  /**
   * Replaces the cache wholesale, and later instantiate and destroy calls then modify the array
   * passed in.
   */
  fun setFragmentCache(fragmentCache: SparseArray<ShopDetailFilterFragment>) {
    this.fragmentCache = fragmentCache
  }
}
