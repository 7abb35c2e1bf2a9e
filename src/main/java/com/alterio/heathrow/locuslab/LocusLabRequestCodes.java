/*
 * Holds three distinct integer request codes, one each for map POI, route and search.
 */
package com.alterio.heathrow.locuslab;

public final class LocusLabRequestCodes {
    public static final int REQUEST_CODE_MAP_POI = 589;
    public static final int REQUEST_CODE_MAP_ROUTE = 588;
    public static final int REQUEST_CODE_MAP_SEARCH = 601;
}
