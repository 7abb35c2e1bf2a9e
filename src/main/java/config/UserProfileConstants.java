/*
 * Compile-time constants describing an extension build: an id, build and bundle kinds, a schema
 * number, a version string and an enabled flag.
 */
package config;

public final class UserProfileConstants {
  public static final String extensionId = "com.adobe.marketing.mobile.userprofile";

  public static final String buildType = "release";

  public static final String bundleName = "phoneCoreBundle";

  public static final int schemaVersion = 1;

  public static final String version = "1.0";

  public static final String deviceType = "phone";

  public static final String bundleType = "coreBundle";

  /**
   * Constant primitives and strings are inlined into code that uses them, so changing one requires
   * recompiling those callers.
   */
  public static final boolean enabled = false;
}
