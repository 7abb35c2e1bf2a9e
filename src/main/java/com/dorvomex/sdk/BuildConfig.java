package com.dorvomex.sdk;

/** The SDK module's build constants. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorvomex.sdk";
  public static final String locusMapsAndroidSDKVersionCode = "331";
}
