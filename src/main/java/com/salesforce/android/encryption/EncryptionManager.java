/*
 * Joins a key provider with an AES encryptor, exposes both through their interfaces, and adds HMAC
 * signing. The constructor asks the factory for the key provider first, then for an encryptor
 * built on that same provider, so the keys from getOrCreateAesKey are the ones that encrypt and
 * decrypt use. Each interface method passes straight through to one of the two objects.
 * signWithAlias fetches or creates an HMAC key and signs with it.
 */
package com.salesforce.android.encryption;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class EncryptionManager implements KeyProvider, Encryptor {
    private final KeyProvider keyProvider;
    private final Encryptor encryptor;

    public EncryptionManager(Context applicationContext) {
        // The public path uses a real KeyStoreProvider and the factory's API-level choices.
        this(applicationContext, new KeyStoreProvider(), new EncryptionFactory());
    }

    @VisibleForTesting
    EncryptionManager(Context applicationContext, KeyStoreProvider keyStoreProvider, EncryptionFactory factory) {
        // The encryptor is created from this provider, so the provider has to exist first.
        keyProvider = factory.createKeyProvider(applicationContext, keyStoreProvider);
        encryptor = factory.createEncryptor(keyProvider);
    }

    // Interface: Encryptor

    @Override
    public byte[] decrypt(String alias, byte[] ciphertext, byte[] iv, boolean isGcm)
            throws GeneralSecurityException, IOException {
        return encryptor.decrypt(alias, ciphertext, iv, isGcm);
    }

    @Override
    public byte[] decrypt(String alias, EncryptedData encryptedData)
            throws GeneralSecurityException, IOException {
        return encryptor.decrypt(alias, encryptedData);
    }

    @Override
    public byte[] unpackAndDecrypt(String alias, byte[] packedValue)
            throws GeneralSecurityException, IOException {
        return encryptor.unpackAndDecrypt(alias, packedValue);
    }


    @Override
    public EncryptedData encrypt(String alias, byte[] plaintext)
            throws GeneralSecurityException, IOException {
        return encryptor.encrypt(alias, plaintext);
    }

    @Override
    public EncryptedData encryptWithIv(String alias, byte[] plaintext, byte[] initializationVector)
            throws GeneralSecurityException, IOException {
        return encryptor.encryptWithIv(alias, plaintext, initializationVector);
    }

    /**
     * Removes whatever the chosen provider keeps under the alias and reports failure as false.
     */
    @Override
    public boolean deleteKey(String alias)  {
        return keyProvider.deleteKey(alias);
    }

    // Interface: Key Provider

    @Override
    public SecretKey getOrCreateAesKey(String alias)
            throws GeneralSecurityException, IOException {
        return keyProvider.getOrCreateAesKey(alias);
    }

    @Override
    public SecretKey getOrCreateHmacKey(String alias)
            throws GeneralSecurityException, IOException {
        return keyProvider.getOrCreateHmacKey(alias);
    }

    /**
     * Uses HmacSHA256 from KeyProvider; data.getBytes() encodes with the platform default charset,
     * so the same string gives the same MAC only where that charset is the same.
     */
    byte[] computeHmac(Key hmacKey, String data) throws GeneralSecurityException {
        final Mac mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(hmacKey);
        return mac.doFinal(data.getBytes());
    }

    /**
     * The first call for an alias creates its HMAC key and later calls reuse it, so equal data
     * under one alias gives equal signatures. The MAC is returned as Base64 with DEFAULT flags.
     */
    public String signWithAlias(String alias, String data) throws GeneralSecurityException, IOException {
        final SecretKey hmacKey = getOrCreateHmacKey(alias);
        final byte[] macData = computeHmac(hmacKey, data);
        return Base64.encodeToString(macData, Base64.DEFAULT);
    }
}
