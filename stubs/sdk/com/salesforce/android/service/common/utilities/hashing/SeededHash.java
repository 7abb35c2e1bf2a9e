// Stand-in for the customer-service SDK's common library (not served): a seeded 32-bit hash.
package com.salesforce.android.service.common.utilities.hashing;

public final class SeededHash {
    public static int hash(String text, int seed) {
        int hash = seed;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + text.charAt(i);
        }
        return hash;
    }
}
