/*
 * Keeps AES and HMAC keys directly in AndroidKeyStore under their alias, and falls back to
 * PreferencesKeyProvider for aliases that the store holds as an RSA key pair. Each lookup loads
 * the store and generates a key when the alias is absent. Otherwise it checks the entry type: a
 * private key entry means the alias belongs to the preferences provider, and anything else is
 * loaded as a secret key. loadKey and isPrivateKeyEntry are the two hooks that the API 28 subclass
 * replaces.
 */
package com.salesforce.android.encryption;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

@RequiresApi(api = Build.VERSION_CODES.M)
class KeyStoreKeyProvider implements KeyProvider {
    /**
     * Protected so the API 28 subclass shares the same store access and fallback.
     */
    protected KeyStoreProvider keyStoreProvider;
    protected PreferencesKeyProvider preferencesKeyProvider;

    KeyStoreKeyProvider(KeyStoreProvider keyStoreProvider, PreferencesKeyProvider preferencesKeyProvider) {
        this.keyStoreProvider = keyStoreProvider;
        this.preferencesKeyProvider = preferencesKeyProvider;
    }

    private void generateAesKeyInKeyStore(String alias) throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                keyStoreProvider.getProviderName());

        // The key is limited to encrypting and decrypting in GCM without padding, at the 256 bits
        // of KEY_SIZE.
        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(KEY_SIZE)
                .setRandomizedEncryptionRequired(false) // The IV is supplied by the encryptor, not by AndroidKeyStore
                .build();

        keyGenerator.init(keyGenParameterSpec);
        // Through the AndroidKeyStore provider, generateKey stores the key under the alias; the
        // returned object is dropped, and getOrCreateAesKey reads the key back with loadKey.
        keyGenerator.generateKey();
    }

    private void generateHmacKeyInKeyStore(String alias) throws GeneralSecurityException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(MAC_ALGORITHM, keyStoreProvider.getProviderName());
        // Sign purpose with the builder's default settings; EncryptionManager uses the key through
        // Mac.
        final KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN).build();
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    @Override
    public boolean deleteKey(String id)  {
        try {
            KeyStore keyStore = keyStoreProvider.getKeyStore();
            // An RSA pair under the alias means the actual key lives in preferences, so deletion
            // goes there, and that path also removes the pair.
            if (isPrivateKeyEntry(keyStore, id)) {
                return preferencesKeyProvider.deleteKey(id);
            } else {
                keyStore.deleteEntry(id);
                return true;
            }
        } catch (GeneralSecurityException | IOException e) {
            // Store errors are reported as false rather than thrown.
            return false;
        }
    }

    protected SecretKey loadKey(KeyStore keyStore, String alias) throws GeneralSecurityException, IOException {
        // Reads the entry without a password; the cast only succeeds when the alias holds a secret
        // key.
        return ((KeyStore.SecretKeyEntry)keyStore.getEntry(alias, null)).getSecretKey();
    }

    protected boolean isPrivateKeyEntry(KeyStore keyStore, String alias) throws KeyStoreException {
        return keyStore.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class);
    }

    @Override
    public SecretKey getOrCreateAesKey(String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = keyStoreProvider.getKeyStore();

        // A freshly generated key falls through to the same loadKey call that an existing secret
        // key uses.
        if (!keyStore.containsAlias(alias)) {
            generateAesKeyInKeyStore(alias);
        } else {
            if (isPrivateKeyEntry(keyStore, alias)) {
                return this.preferencesKeyProvider.getOrCreateAesKey(alias);
            }
        }

        return loadKey(keyStore, alias);
    }

    @Override
    public SecretKey getOrCreateHmacKey(String alias) throws GeneralSecurityException, IOException {
        final KeyStore keyStore = keyStoreProvider.getKeyStore();

        if (!keyStore.containsAlias(alias)) {
            generateHmacKeyInKeyStore(alias);
        } else {
            if (isPrivateKeyEntry(keyStore, alias)) {
                return this.preferencesKeyProvider.getOrCreateHmacKey(alias);
            }
        }

        return loadKey(keyStore, alias);
    }
}
