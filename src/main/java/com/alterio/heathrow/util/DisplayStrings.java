/*
 * Shared display strings: hyphen placeholders in single, double and space-padded forms, a fallback
 * not-available message, and a single-letter T separator.
 */
package com.alterio.heathrow.util;

import org.jetbrains.annotations.NotNull;

public final class DisplayStrings {

    @NotNull
    public static final String PLACEHOLDER_DASH = "--";

    @NotNull
    public static final String DASH = "-";

    @NotNull
    public static final String SPACED_DASH = " - ";

    @NotNull
    public static final String TIME_SEPARATOR = "T";

    @NotNull
    public static final String NOT_AVAILABLE_MESSAGE = "information not available";
}
