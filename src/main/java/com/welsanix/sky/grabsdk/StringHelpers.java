/*
 * True for null or zero-length text; whitespace-only text counts as present.
 */
package com.welsanix.sky.grabsdk;

public class StringHelpers {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
