/*
 * Encrypts and decrypts byte arrays with AES, using keys that the KeyProvider looks up or creates
 * by alias, and defines a byte format that stores each result with its mode and IV. encrypt draws
 * a random IV and passes it to encryptWithIv, which fetches the key, picks GCM or CBC from useGcm,
 * runs the cipher and wraps the output in EncryptedData. Decryption runs the other way:
 * unpackAndDecrypt splits a packed array into flag, IV and ciphertext and calls the four-argument
 * decrypt, which the EncryptedData overload also uses. The mode flag stored with each value, not
 * useGcm, decides how that value is decrypted.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

class AesEncryptor implements Encryptor {
    private static final int ENCRYPT_MODE = javax.crypto.Cipher.ENCRYPT_MODE;
    private static final int DECRYPT_MODE = javax.crypto.Cipher.DECRYPT_MODE;

    private static final String CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String GCM_TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int CBC_IV_LENGTH = 16; // bytes
    private static final int GCM_IV_LENGTH = 12; // bytes
    /**
     * GCM doFinal appends a tag of this many bits, so GCM ciphertext is 16 bytes longer than its
     * plaintext; for example, 4 bytes in gives 20 bytes out.
     */
    private static final int GCM_TAG_LENGTH = 128; // bits

    /**
     * Written as the first packed byte for CBC data; unpackAndDecrypt treats any other first byte
     * as GCM.
     */
    private static final byte UNUSED_FLAG = 0;

    private final KeyProvider keyProvider;

    AesEncryptor(KeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    /**
     * Builds the parameter type that the mode needs: GCM takes the tag length plus the IV, and CBC
     * takes only the IV. Encryption and decryption both call this, so the two sides agree.
     */
    private AlgorithmParameterSpec createParameterSpec(byte[] iv, boolean isGcm) {
        if (isGcm) {
            return new GCMParameterSpec(GCM_TAG_LENGTH, iv);
        } else {
            return new IvParameterSpec(iv);
        }
    }

    // Layout: [gcm flag][iv length][iv][ciphertext]
    static byte[] pack(EncryptedData data) {
        final byte[] iv = data.getIv();
        final byte[] ciphertext = data.getCiphertext();

        // Two header bytes, then the IV, then the ciphertext; a 12-byte IV and a 20-byte
        // ciphertext give 34 bytes.
        final byte[] out = new byte[2 + iv.length + ciphertext.length];

        out[0] = (byte)(data.isGcm() ? 1 : UNUSED_FLAG);
        // The IV length is kept in one byte so unpackAndDecrypt can find where the ciphertext
        // starts.
        out[1] = (byte)iv.length;

        int offset = 2;
        System.arraycopy(iv, 0, out, offset, iv.length);

        offset += iv.length;
        System.arraycopy(ciphertext, 0, out, offset, ciphertext.length);

        return out;
    }

    private byte[] generateRandomBytes(int numBytes) {
        byte[] iv = new byte[numBytes];
        // A new SecureRandom is made on each call, so every encryption gets its own random IV.
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /**
     * Returns true, so encrypt draws a 12-byte IV and encryptWithIv builds a GCM spec.
     */
    private boolean useGcm() {
        return true;
    }

    @Override
    public byte[] decrypt(String alias, byte[] ciphertext, byte[] iv, boolean isGcm)
            throws GeneralSecurityException, IOException {
        // The key comes from getOrCreateAesKey, so an alias with no stored key gets a new key
        // instead of an error.
        SecretKey key = keyProvider.getOrCreateAesKey(alias);
        Cipher cipher = Cipher.getInstance(isGcm ? GCM_TRANSFORMATION : CBC_TRANSFORMATION);
        AlgorithmParameterSpec parameterSpec = createParameterSpec(iv, isGcm);
        cipher.init(DECRYPT_MODE, key, parameterSpec);
        return cipher.doFinal(ciphertext);
    }

    @Override
    public byte[] decrypt(String alias, EncryptedData encryptedData)
            throws GeneralSecurityException, IOException {
        return decrypt(alias, encryptedData.getCiphertext(), encryptedData.getIv(), encryptedData.isGcm());
    }

    @Override
    public byte[] unpackAndDecrypt(String alias, byte[] packedValue)
            throws GeneralSecurityException, IOException {

        final boolean isGcm = packedValue[0] != UNUSED_FLAG;
        final int ivSize = packedValue[1];
        final byte[] iv = new byte[ivSize];
        // For a packed length of 34 with byte 1 equal to 12, the IV fills offsets 2 to 13 and the
        // 20 ciphertext bytes start at offset 14.
        final byte[] ciphertext = new byte[packedValue.length - ivSize - 2];

        int offset = 2;
        System.arraycopy(packedValue, offset, iv, 0, ivSize);

        offset += ivSize;
        System.arraycopy(packedValue, offset, ciphertext, 0, ciphertext.length);

        return decrypt(alias, ciphertext, iv, isGcm);
    }

    @Override
    public EncryptedData encrypt(String alias, byte[] plaintext)
            throws GeneralSecurityException, IOException {
        return encryptWithIv(alias, plaintext, generateRandomBytes(useGcm() ? GCM_IV_LENGTH : CBC_IV_LENGTH));
    }

    @Override
    public EncryptedData encryptWithIv(String alias, byte[] plaintext, byte[] iv)
            throws GeneralSecurityException, IOException {
        boolean isGcm = useGcm();
        SecretKey secretKey = keyProvider.getOrCreateAesKey(alias);
        Cipher cipher = Cipher.getInstance(isGcm ? GCM_TRANSFORMATION : CBC_TRANSFORMATION);
        AlgorithmParameterSpec parameterSpec = createParameterSpec(iv, isGcm);

        cipher.init(ENCRYPT_MODE, secretKey, parameterSpec);
        byte[] ciphertext = cipher.doFinal(plaintext);

        // The flag is read from the spec that was actually used, so it always matches the cipher
        // mode in the result.
        return new EncryptedData(ciphertext, iv, parameterSpec instanceof GCMParameterSpec);
    }
}
