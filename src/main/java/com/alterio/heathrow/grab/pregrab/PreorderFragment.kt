/*
 * Supplies the "preorder" category and its string-resource title description to
 * TerminalListFragment, and builds instances that carry the given title under the "title" argument
 * key.
 */
package com.alterio.heathrow.grab.pregrab

import android.os.Bundle
import com.alterio.heathrow.R

class PreorderFragment : TerminalListFragment() {
    override val category: String?
        get() {
            return "preorder"
        }

    companion object {
        @JvmStatic
        fun newInstance(title: String?): PreorderFragment {
            val args = Bundle()
            args.putString("title", title)
            val fragment = PreorderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val titleDescription: String?
        get() {
            return getString(R.string.preorder_title_description)
        }
}
