package com.alterio.heathrow.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import ma.l_2;

public enum ServiceCategory {
    ASSISTANCE,
    SHOP_AND_DINE,
    TRANSPORT;

    /**
     * Built once from values(), so order follows declaration; reordering constants changes it.
     */
    private static final EnumEntries<ServiceCategory> ENTRIES = EnumEntriesKt.enumEntries(values());

    @l_2
    public static EnumEntries<ServiceCategory> getEntries() {
        return ENTRIES;
    }
}
