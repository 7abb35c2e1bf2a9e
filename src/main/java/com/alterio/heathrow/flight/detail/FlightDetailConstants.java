/*
 * Declares a private retry delay of 1000 milliseconds that only code inside this class can read.
 */
package com.alterio.heathrow.flight.detail;

public final class FlightDetailConstants {
    private static final int RETRY_DELAY_MS = 1000;
}
