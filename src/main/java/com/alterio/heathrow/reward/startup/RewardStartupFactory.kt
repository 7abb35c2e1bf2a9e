package com.alterio.heathrow.reward.startup

import androidx.core.os.bundleOf
import com.alterio.heathrow.fragment.ContentFragment

/**
 * The REWARD tab's start page for a visitor who is not signed in, with the flags it was opened under.
 */
object RewardStartupFactory {
    fun createDefault(isFromHome: Boolean): ContentFragment = create(isFromHome, false, false)

    fun createDtgFlow(isFromDtgFlow: Boolean, isFromHome: Boolean): ContentFragment = create(isFromHome, isFromDtgFlow, false)

    fun createSessionExpired(isFromHome: Boolean, isFromDtgFlow: Boolean, isFromSessionExpired: Boolean): ContentFragment =
        create(isFromHome, isFromDtgFlow, isFromSessionExpired)

    private fun create(isFromHome: Boolean, isFromDtgFlow: Boolean, isFromSessionExpired: Boolean) =
        RewardStartupFragment().apply {
            arguments = bundleOf(
                RewardStartupArgs.IS_FROM_HOME to isFromHome,
                RewardStartupArgs.IS_FROM_DTG_FLOW to isFromDtgFlow,
                RewardStartupArgs.IS_FROM_SESSION_EXPIRED to isFromSessionExpired
            )
        }
}
