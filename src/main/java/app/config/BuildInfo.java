/*
 * Fixed build flags; being constants, callers compile their values inline.
 */
package app.config;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
}
