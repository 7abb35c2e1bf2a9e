package com.salesforce.android.knowledge.ui;

/**
 * Fixed build constants for this library. All are compile-time constants.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.salesforce.android.knowledge.ui";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_DATE = "10 May 2022";
  public static final String GIT_SHA = "fbcc142";
  public static final String VERSION_NAME = "4.3.7";
}
