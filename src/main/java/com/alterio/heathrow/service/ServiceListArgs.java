package com.alterio.heathrow.service;

import ma.l_2;

public final class ServiceListArgs {
    @l_2
    private static final String LIST_CMS_ID = "ARG_LIST_CMS_ID";

    /**
     * Private compile-time constant; only this class can use it.
     */
    private static final int SPAN_COUNT = 3;
}
