package com.alterio.heathrow.util;

import ma.l_2;

public final class DisplayStrings {

    @l_2
    public static final String PLACEHOLDER_DASH = "--";

    @l_2
    public static final String DASH = "-";

    @l_2
    public static final String SPACED_DASH = " - ";

    /**
     * The capital letter T, matching the ISO 8601 date-time separator.
     */
    @l_2
    public static final String TIME_SEPARATOR = "T";

    @l_2
    public static final String NOT_AVAILABLE_MESSAGE = "information not available";
}
