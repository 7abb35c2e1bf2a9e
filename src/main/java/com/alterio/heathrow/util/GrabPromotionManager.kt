package com.alterio.heathrow.util

import com.alterio.heathrow.application.HeathrowApplication
import com.welsanix.sky.grabsdk.Grab

/** The pre-order promotion: "Order now" opens the ordering SDK's stores. */
object GrabPromotionManager {
    @JvmStatic
    fun onOrderCompleted() {
        if (Grab.shared == null) {
            GrabSdkHelper(HeathrowApplication.context).initialize { GrabSdkHelper.startShopping() }
        } else {
            GrabSdkHelper.startShopping()
        }
    }
}
