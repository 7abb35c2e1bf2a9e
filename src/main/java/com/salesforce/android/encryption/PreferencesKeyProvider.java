/*
 * Keeps AES and HMAC keys in SharedPreferences, each encrypted by an RSA key pair that
 * AndroidKeyStore holds under the same alias. A lookup builds an RsaKeyWrapper for the alias,
 * which creates the pair if it is absent. It then unwraps the Base64 value stored under the alias,
 * or generates a new key, wraps it and stores it. The alias therefore names both the keystore pair
 * and the preference entry, and deleteKey removes both.
 */
package com.salesforce.android.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

class PreferencesKeyProvider implements KeyProvider {
    private final KeyStoreProvider keyStoreProvider;
    private final Context appContext;
    private final SharedPreferences preferences;

    PreferencesKeyProvider(Context context, SharedPreferences preferences, KeyStoreProvider keyStoreProvider) {
        // The application context is kept for RsaKeyWrapper, which needs a Context to build the
        // RSA key pair spec.
        this.appContext = context.getApplicationContext();
        this.preferences = preferences;
        this.keyStoreProvider = keyStoreProvider;
    }

    private SecretKey generateAesKey() throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM);
        // KEY_SIZE is 256, so AES keys made here have the same size as the keystore-generated
        // ones.
        keyGenerator.init(KEY_SIZE);
        return keyGenerator.generateKey();
    }

    private SecretKey generateHmacKey() throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(MAC_ALGORITHM);
        // Only a random source is set, so the key length is the generator's default for
        // HmacSHA256.
        keyGenerator.init(new SecureRandom());
        return keyGenerator.generateKey();
    }

    @Nullable
    private byte[] loadWrappedKey(String id) {
        // A missing entry gives null, which tells the getters to create a new key.
        final String base64EncodedKey = preferences.getString(id, null);
        if (base64EncodedKey != null) {
            return Base64.decode(base64EncodedKey, Base64.DEFAULT);
        }
        return null;
    }

    private void removeStoredKey(String id) {
        // apply writes to disk asynchronously, while the in-memory preferences change at once.
        preferences.edit().remove(id).apply();
    }

    private void storeWrappedKey(String id, byte[] value) {
        final String base64EncodedKey = Base64.encodeToString(value, Base64.DEFAULT);
        preferences.edit().putString(id, base64EncodedKey).apply();
    }

    @Override
    public boolean deleteKey(String id)  {
        try {
            // The keystore entry is deleted first; if that throws, the method returns false and
            // the stored value stays.
            keyStoreProvider.getKeyStore().deleteEntry(id);
            removeStoredKey(id);
            return true;
        } catch (GeneralSecurityException | IOException e) {
            return false;
        }
    }

    @Override
    public SecretKey getOrCreateAesKey(String id) throws GeneralSecurityException, IOException {
        // Built before the lookup, so the RSA pair exists on both paths; its constructor can throw
        // store errors.
        final RsaKeyWrapper keyWrapper = new RsaKeyWrapper(appContext, keyStoreProvider, id);

        byte[] keyBytes = loadWrappedKey(id);
        final SecretKey result;
        if (keyBytes != null) {
            result = keyWrapper.unwrapKey(keyBytes);
        } else {
            result = generateAesKey();
            // New keys are saved only in wrapped form; the caller gets the original key object.
            keyBytes = keyWrapper.wrapKey(result);
            storeWrappedKey(id, keyBytes);
        }
        return result;
    }

    @Override
    public SecretKey getOrCreateHmacKey(String id) throws GeneralSecurityException, IOException {
        final RsaKeyWrapper keyWrapper = new RsaKeyWrapper(appContext, keyStoreProvider, id);

        byte[] keyBytes = loadWrappedKey(id);
        final SecretKey result;
        if (keyBytes != null) {
            result = keyWrapper.unwrapKey(keyBytes);
        } else {
            result = generateHmacKey();
            keyBytes = keyWrapper.wrapKey(result);
            storeWrappedKey(id, keyBytes);
        }
        return result;
    }

}
