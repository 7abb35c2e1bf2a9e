/*
 * Private constants: an argument key string and a span count of three.
 */
package com.alterio.heathrow.service;

import org.jetbrains.annotations.NotNull;

public final class ServiceListArgs {
    @NotNull
    private static final String LIST_CMS_ID = "ARG_LIST_CMS_ID";

    private static final int SPAN_COUNT = 3;
}
