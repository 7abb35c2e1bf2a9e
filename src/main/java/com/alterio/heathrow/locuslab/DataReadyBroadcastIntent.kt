/*
 * Provides a broadcast intent and a matching filter that share one action string, so senders and
 * receivers agree.
 */
package com.alterio.heathrow.locuslab

import android.content.Intent
import android.content.IntentFilter

class DataReadyBroadcastIntent : Intent() {
    init {
        action = dataReadyAction
    }

    companion object {
        private const val dataReadyAction =
            "com.alterio.heathrow.ACTION_DORVOMEX_DATA_READY"

        @JvmStatic
        val intentFilter: IntentFilter
            get() = IntentFilter(dataReadyAction)
    }
}
