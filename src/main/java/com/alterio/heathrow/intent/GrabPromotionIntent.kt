package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent

/**
 * Opens the food pre-order promotion screen of the app (the screen that answers this action).
 */
class GrabPromotionIntent(context: Context?) : Intent(ACTION) {
    init {
        context?.let { setPackage(it.packageName) }
    }

    companion object {
        const val ACTION = "com.alterio.heathrow.action.GRAB_PROMOTION"
    }
}
