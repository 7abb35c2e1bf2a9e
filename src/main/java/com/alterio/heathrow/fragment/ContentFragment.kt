package com.alterio.heathrow.fragment

/**
 * A screen shown inside a tab's container (such as the REWARD tab's summary or start page).
 */
open class ContentFragment : BaseFragment()
