/*
 * Holds one encryption result, its ciphertext, IV and GCM flag, in final fields; pack turns it
 * into the AesEncryptor layout that unpackAndDecrypt reads.
 */
package com.salesforce.android.encryption;

public class EncryptedData {
    private final byte[] ciphertext;
    private final byte[] iv;
    private final boolean usesGcm;

    public EncryptedData(byte[] ciphertext, byte[] iv, boolean usesGcm) {
        this.ciphertext = ciphertext;
        this.iv = iv;
        this.usesGcm = usesGcm;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getIv() {
        return iv;
    }

    public boolean isGcm() {
        return usesGcm;
    }

    public byte[] pack() {
        return AesEncryptor.pack(this);
    }
}
