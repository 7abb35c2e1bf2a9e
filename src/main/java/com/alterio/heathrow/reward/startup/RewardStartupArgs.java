package com.alterio.heathrow.reward.startup;

import ma.l_2;

public final class RewardStartupArgs {
    @l_2
    private static final String IS_FROM_HOME = "ARG_IS_FROM_HOME";
    @l_2
    private static final String IS_FROM_DTG_FLOW = "ARG_IS_FROM_DTG_FLOW";
    /**
     * Public, unlike the other keys here, so other classes can read it.
     */
    @l_2
    public static final String IS_FROM_SESSION_EXPIRED = "ARG_IS_FROM_SESSION_EXPIRED";
}
