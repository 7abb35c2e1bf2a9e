/*
 * Provides one static method that does nothing when called.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class CompatKt {

    @SinceKotlin(version = "1.6")
    public static void noop() {
        // does nothing
    }
}
