package com.alterio.heathrow.fragment

/**
 * Fragment whose title is read from the "title" entry of its arguments.
 */
abstract class TitledFragment : BaseFragment() {
    open val title: String?
    get() {
        // Null when there are no arguments or no "title" entry.
        return arguments?.getString(TITLE_KEY)
    }

    companion object {
        const val TITLE_KEY = "title"
    }
}
