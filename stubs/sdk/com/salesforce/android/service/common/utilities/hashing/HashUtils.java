// Stand-in for the customer-service SDK's common library (not served): a hex SHA-256 of a text.
package com.salesforce.android.service.common.utilities.hashing;

public final class HashUtils {
    public static String hash(String text) {
        return StringDigest.digest(text);
    }
}
