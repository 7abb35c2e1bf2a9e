package com.alterio.heathrow.service;

import org.jetbrains.annotations.NotNull;

public final class ServiceIdLists {
    @NotNull
    private static final int[] IDS_PRIMARY = {
            32134, 32215, 31112, 32131, 32213,
            32212, 33213, 31111, 31224, 2,
            32326, 31113, 32323
    };

    @NotNull
    private static final int[] IDS_SECONDARY = {
            31221, 32325, 32135, 1, 32137
    };

    @NotNull
    private static final int[] IDS_TERTIARY = {
            32122, 32123, 31233, 31114, 31115
    };

    /**
     * Each getter returns the shared array itself, not a copy; writing into it changes it for
     * every caller.
     */
    public static final int[] getIdsPrimary() {
        return IDS_PRIMARY;
    }

    public static final int[] getIdsSecondary() {
        return IDS_SECONDARY;
    }

    public static final int[] getIdsTertiary() {
        return IDS_TERTIARY;
    }
}
