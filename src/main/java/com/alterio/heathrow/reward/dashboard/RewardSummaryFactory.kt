/*
 * Builds the dashboard fragment with its two flags packed as fragment arguments; createSummary is
 * the same build with the DTG flag false.
 */
package com.alterio.heathrow.reward.dashboard

import androidx.core.os.bundleOf
import com.alterio.heathrow.fragment.ContentFragment

/**
 * The REWARD tab's summary (dashboard) of a signed-in member.
 */
object RewardSummaryFactory {
    fun createSummary(shouldShowSuccessPopup: Boolean): ContentFragment = createSummaryForDtg(false, shouldShowSuccessPopup)

    fun createSummaryForDtg(isFromDtgFlow: Boolean, shouldShowSuccessPopup: Boolean): ContentFragment =
        RewardDashboardFragment().apply {
            // Arguments survive fragment recreation, where constructor parameters would not.
            arguments = bundleOf(
                RewardDashboardArgs.IS_FROM_DTG_FLOW to isFromDtgFlow,
                RewardDashboardArgs.SHOULD_SHOW_SUCCESS_POPUP to shouldShowSuccessPopup
            )
        }
}
