/*
 * Three service categories, with an EnumEntries list built once from values(), so getEntries does
 * not copy the array on each call.
 */
package com.alterio.heathrow.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ServiceCategory {
    ASSISTANCE,
    SHOP_AND_DINE,
    TRANSPORT;

    private static final EnumEntries<ServiceCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ServiceCategory> getEntries() {
        return ENTRIES;
    }
}
