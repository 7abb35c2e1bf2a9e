/*
 * Supplies the "eat" category and its string-resource title description to TerminalListFragment,
 * and builds instances that carry the given title under the "title" argument key.
 */
package com.alterio.heathrow.grab.pregrab

import android.os.Bundle
import com.alterio.heathrow.R

class EatFragment : TerminalListFragment() {
    override val category: String?
        get() {
            return "eat"
        }

    override val titleDescription: String?
        get() {
            return getString(R.string.eat_title_description)
        }

    companion object {
        @JvmStatic
        fun newInstance(title: String?): EatFragment {
            val args = Bundle()
            args.putString("title", title)
            val fragment = EatFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
