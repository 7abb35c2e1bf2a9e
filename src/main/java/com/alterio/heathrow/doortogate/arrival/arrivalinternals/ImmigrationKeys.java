/*
 * Holds two non-null string constants, one for the EEA immigration case and one for the non-EEA
 * case.
 */
package com.alterio.heathrow.doortogate.arrival.arrivalinternals;

import org.jetbrains.annotations.NotNull;

public final class ImmigrationKeys {

    @NotNull
    public static final String IMMIGRATION_EEA = "immigrationEEA";
    @NotNull
    public static final String IMMIGRATION_NON_EEA = "immigrationNonEEA";
}
