/*
 * Holds one private argument key string for selecting a tab.
 */
package com.alterio.heathrow.service;

import org.jetbrains.annotations.NotNull;

public final class ServiceTabArgs {
    @NotNull
    private static final String SELECT_TAB = "ARG_SELECT_TAB";
}
