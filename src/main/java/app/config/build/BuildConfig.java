package app.config.build;

/**
 * These are compile-time constants, inlined into callers. A changed value reaches them only after
 * they are recompiled.
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.braintreepayments.api.card";
}
