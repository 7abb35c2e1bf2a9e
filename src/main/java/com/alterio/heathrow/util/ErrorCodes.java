/*
 * Integer error-code constants in three groups, each name repeating its own value.
 */
package com.alterio.heathrow.util;

public final class ErrorCodes {

    public static final int CODE_101 = 101;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_203 = 203;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;

    public static final int CODE_901 = 901;
    public static final int CODE_902 = 902;
    public static final int CODE_903 = 903;
    public static final int CODE_904 = 904;

    public static final int CODE_401 = 401;
    public static final int CODE_898 = 898;
    public static final int CODE_899 = 899;
    /**
     * Holds 903, the same as CODE_903, so the two compare equal and cannot both be case labels in
     * one switch.
     */
    public static final int CODE_903_ALT = 903;
}
