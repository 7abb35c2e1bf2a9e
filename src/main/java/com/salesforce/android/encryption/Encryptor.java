/*
 * Contract for encrypting and decrypting under a named key. Results come back either as
 * EncryptedData or in packed form, and decryption accepts either form or a raw ciphertext, IV and
 * mode flag. Every method takes the alias of the key.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;

interface Encryptor {
    byte[] decrypt(String alias, byte[] ciphertext, byte[] iv, boolean isGcm)
            throws GeneralSecurityException, IOException;

    byte[] decrypt(String alias, EncryptedData encryptedData)
            throws GeneralSecurityException, IOException;

    byte[] unpackAndDecrypt(String alias, byte[] packedValue)
            throws GeneralSecurityException, IOException;

    EncryptedData encrypt(String alias, byte[] plaintext)
            throws GeneralSecurityException, IOException;

    EncryptedData encryptWithIv(String alias, byte[] plaintext, byte[] iv)
            throws GeneralSecurityException, IOException;
}
