/*
 * Supplies the "shop" category and its string-resource title description to TerminalListFragment,
 * and builds instances that carry the given title under the "title" argument key.
 */
package com.alterio.heathrow.grab.pregrab

import android.os.Bundle
import com.alterio.heathrow.R

class ShopFragment : TerminalListFragment() {
    override val category: String?
        get() {
            return "shop"
        }

    override val titleDescription: String?
        get() {
            return getString(R.string.shop_title_description)
        }

    companion object {
        @JvmStatic
        fun newInstance(title: String?): ShopFragment {
            val args = Bundle()
            args.putString("title", title)
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
