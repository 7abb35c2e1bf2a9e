package com.alterio.heathrow.reward.dashboard;

import ma.l_2;

public final class RewardDashboardArgs {
    /**
     * Private, so only code inside this class can read these keys.
     */
    @l_2
    private static final String IS_FROM_DTG_FLOW = "ARG_IS_FROM_DTG_FLOW";
    @l_2
    private static final String SHOULD_SHOW_SUCCESS_POPUP = "ARG_SHOULD_SHOW_SUCCESS_POPUP";
}
