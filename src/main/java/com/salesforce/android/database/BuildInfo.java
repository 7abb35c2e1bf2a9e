/*
 * Constants fixed at build time for this library: package name, build type, source revision,
 * version name and a debug flag, here false.
 */
package com.salesforce.android.database;

/**
 * Values captured at build time.
 */
public final class BuildInfo {
    public static final String PACKAGE_NAME = "com.salesforce.android.database";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_DATE = "10 May 2022";
    public static final String GIT_SHA = "53fa081";
    public static final String VERSION_NAME = "8.0.6";

    public static final boolean DEBUG = false;
}
