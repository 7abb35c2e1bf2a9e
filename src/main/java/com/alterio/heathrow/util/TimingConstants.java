/*
 * Integer constants for timeout and interval seconds, an attempt limit, a backoff factor and a
 * minimum level.
 */
package com.alterio.heathrow.util;

public final class TimingConstants {

    public static final int TIMEOUT_SECONDS = 120;
    public static final int INTERVAL_SECONDS = 30;
    public static final int MIN_LEVEL = 1;

    public static final int MAX_ATTEMPTS = 3;
    public static final int BACKOFF_FACTOR = 4;
}
