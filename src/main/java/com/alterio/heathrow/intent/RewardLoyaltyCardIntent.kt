/*
 * Passes one flag to RewardLoyaltyCardActivity and reads it back from a wrapped Intent.
 */
package com.alterio.heathrow.intent

import android.content.Context
import android.content.Intent
import com.alterio.heathrow.RewardLoyaltyCardActivity

/**
 * Opens the member's loyalty card, or with isLoyaltyCard false the vouchers.
 */
class RewardLoyaltyCardIntent : Intent {
    constructor(context: Context, isLoyaltyCard: Boolean) : super(context, RewardLoyaltyCardActivity::class.java) {
        putExtra(EXTRA_LOYALTY_CARD, isLoyaltyCard)
    }

    constructor(intent: Intent) : super(intent)

    /**
     * An intent without the extra reads false, the same as one built with false.
     */
    val isLoyaltyCard: Boolean
        get() = getBooleanExtra(EXTRA_LOYALTY_CARD, false)

    companion object {
        private const val EXTRA_LOYALTY_CARD = "EXTRA_LOYALTY_CARD"
    }
}
