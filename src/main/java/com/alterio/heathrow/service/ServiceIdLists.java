/*
 * Holds fixed integer ID sets for three service groups (13 assistance, 5 shop-and-eat, 5
 * transport), each returned by a static getter.
 */
package com.alterio.heathrow.service;

import org.jetbrains.annotations.NotNull;

public final class ServiceIdLists {
    /**
     * The entries are not in numeric order, so a membership check must scan the array;
     * Arrays.binarySearch would need a sorted copy.
     */
    @NotNull
    private static final int[] ASSISTANCE_IDS = {
            32134, 32215, 31112, 32131, 32213,
            32212, 33213, 31111, 31224, 2,
            32326, 31113, 32323
    };

    @NotNull
    private static final int[] SHOP_AND_EAT_IDS = {
            31221, 32325, 32135, 1, 32137
    };

    @NotNull
    private static final int[] TRANSPORT_IDS = {
            32122, 32123, 31233, 31114, 31115
    };

    public static final int[] getAssistanceIds() {
        return ASSISTANCE_IDS;
    }

    public static final int[] getShopAndEatIds() {
        return SHOP_AND_EAT_IDS;
    }

    public static final int[] getTransportIds() {
        return TRANSPORT_IDS;
    }
}
