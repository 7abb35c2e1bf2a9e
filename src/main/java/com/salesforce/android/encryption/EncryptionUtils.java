/*
 * Has no members; the private constructor blocks instances.
 */
package com.salesforce.android.encryption;

public final class EncryptionUtils {
    private EncryptionUtils() {
        // Uninstantiable
    }
}
