/*
 * Argument key strings for reward startup; IS_FROM_DTG_FLOW has the same value as
 * RewardDashboardArgs.IS_FROM_DTG_FLOW.
 */
package com.alterio.heathrow.reward.startup;

import org.jetbrains.annotations.NotNull;

public final class RewardStartupArgs {
    @NotNull
    public static final String IS_FROM_HOME = "ARG_IS_FROM_HOME";
    @NotNull
    public static final String IS_FROM_DTG_FLOW = "ARG_IS_FROM_DTG_FLOW";
    @NotNull
    public static final String IS_FROM_SESSION_EXPIRED = "ARG_IS_FROM_SESSION_EXPIRED";
}
