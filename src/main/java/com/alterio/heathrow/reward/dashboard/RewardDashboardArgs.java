/*
 * Argument key strings for the reward dashboard; IS_FROM_DTG_FLOW has the same value as
 * RewardStartupArgs.IS_FROM_DTG_FLOW.
 */
package com.alterio.heathrow.reward.dashboard;

import org.jetbrains.annotations.NotNull;

public final class RewardDashboardArgs {
    @NotNull
    public static final String IS_FROM_DTG_FLOW = "ARG_IS_FROM_DTG_FLOW";
    @NotNull
    public static final String SHOULD_SHOW_SUCCESS_POPUP = "ARG_SHOULD_SHOW_SUCCESS_POPUP";
}
