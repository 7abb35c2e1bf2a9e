package com.alterio.heathrow.intent

import android.content.Intent

/**
 * Local broadcast of the door-to-gate loader ("flier"): shown or hidden, or a message with its
 * icon for the screen to show.
 */
class FlierStateBroadcastIntent : Intent {
    constructor(show: Boolean) : super(ACTION) {
        putExtra(EXTRA_SHOW, show)
    }

    constructor(title: String, message: String, drawableResId: Int) : super(ACTION) {
        putExtra(EXTRA_SHOW, true)
        putExtra(EXTRA_TITLE, title)
        putExtra(EXTRA_MESSAGE, message)
        putExtra(EXTRA_ICON, drawableResId)
    }

    companion object {
        const val ACTION = "com.alterio.heathrow.FLIER_STATE"
        const val EXTRA_SHOW = "EXTRA_SHOW"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_ICON = "EXTRA_ICON"
    }
}
