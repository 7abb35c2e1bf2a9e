/*
 * Holds a single integer request code constant for the home container.
 */
package com.alterio.heathrow.home.container;

public final class RequestCodes {
    public static final int HOME_REQUEST_CODE = 590;
}
