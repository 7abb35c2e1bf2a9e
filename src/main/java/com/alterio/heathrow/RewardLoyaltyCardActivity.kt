/*
 * Landscape host that shows either the loyalty-card screen or the voucher screen in one container,
 * chosen by a flag read from the launching intent.
 */
package com.alterio.heathrow

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.os.Bundle
import com.alterio.heathrow.fragment.LoyaltyCardFragment
import com.alterio.heathrow.fragment.RewardFragment
import com.alterio.heathrow.fragment.VoucherFragment
import com.alterio.heathrow.intent.RewardLoyaltyCardIntent

class RewardLoyaltyCardActivity : RewardActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layout.activity_reward_loyalty_card)

        //lock landscape mode
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE

        var rewardFragment: RewardFragment

        val rewardLoyaltyCardIntent = RewardLoyaltyCardIntent(intent)
        // For example, isLoyaltyCard true gives LoyaltyCardFragment, and false gives
        // VoucherFragment.
        if (rewardLoyaltyCardIntent.isLoyaltyCard) {
            rewardFragment = LoyaltyCardFragment()
        } else {
            rewardFragment = VoucherFragment()
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Both variants share the RewardFragment tag, and replace removes any fragment already in
        // the container.
        fragmentTransaction.replace(AppResources.Id.rewardFragmentContainer, rewardFragment, RewardFragment::class.java.simpleName)
        fragmentTransaction.commit()
    }
}
