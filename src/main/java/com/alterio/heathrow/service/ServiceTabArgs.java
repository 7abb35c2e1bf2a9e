package com.alterio.heathrow.service;

import ma.l_2;

public final class ServiceTabArgs {
    /**
     * Private, so only this class can read the key.
     */
    @l_2
    private static final String SELECT_TAB = "ARG_SELECT_TAB";
}
