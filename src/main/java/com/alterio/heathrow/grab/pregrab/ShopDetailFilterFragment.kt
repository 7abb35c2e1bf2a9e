package com.alterio.heathrow.grab.pregrab

import com.alterio.heathrow.fragment.BaseFragment

/** A tab of a terminal's shop results that narrows its list by the typed query. */
abstract class ShopDetailFilterFragment : BaseFragment() {
    abstract fun applyQuery(query: String)
}
