/*
 * Enumerates the four home container tabs in the order HOME to MAP. They are exposed as a Kotlin
 * EnumEntries list that is built once from values().
 */
package com.alterio.heathrow.home.container;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HomeTab {
    HOME,
    MY_FLIGHT,
    REWARD,
    MAP;

    private static final EnumEntries<HomeTab> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HomeTab> getEntries() {
        return entries;
    }
}
