/*
 * Contract for finding or creating AES and HMAC keys by alias and for deleting them, with the
 * algorithm names and AES key size in bits that implementations share.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

interface KeyProvider {
    String MAC_ALGORITHM = "HmacSHA256";
    String KEY_ALGORITHM = "AES";
    int KEY_SIZE = 256;

    boolean deleteKey(String alias);

    SecretKey getOrCreateAesKey(String alias)
            throws GeneralSecurityException, IOException;

    SecretKey getOrCreateHmacKey(String alias)
            throws GeneralSecurityException, IOException;
}
