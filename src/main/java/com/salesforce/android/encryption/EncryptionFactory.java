/*
 * Builds the key provider and encryptor pair for EncryptionManager. createKeyProvider always makes
 * a PreferencesKeyProvider over a private preferences file. Depending on API level, it returns a
 * keystore-backed provider that holds the preferences provider as its fallback, or it returns that
 * preferences provider itself. createEncryptor then builds on whichever provider was chosen.
 */
package com.salesforce.android.encryption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Creates the Encryptor and KeyProvider objects used by EncryptionManager.
 *
 * The API version-specific implementations are chosen by default.
 * This object can be overridden for testing purposes.
 */
class EncryptionFactory {
    /**
     * Name of the private SharedPreferences file where PreferencesKeyProvider keeps its wrapped
     * keys.
     */
    private static final String PREFERENCES_NAME = "com.salesforce.android.encryption";

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean supportsKeyStoreFallback() {
        return true;
    }

    private boolean isApi28OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    Encryptor createEncryptor(KeyProvider keyProvider) {
        return new AesEncryptor(keyProvider);
    }

    @SuppressLint("NewApi")
    KeyProvider createKeyProvider(Context context, KeyStoreProvider keyStoreProvider) {
        final SharedPreferences preferences = getPreferences(context);
        final PreferencesKeyProvider preferencesKeyProvider = new PreferencesKeyProvider(context, preferences, keyStoreProvider);

        // Android P and later get the subclass that reads entries through getKey and isKeyEntry;
        // supportsKeyStoreFallback returns true, so earlier versions get KeyStoreKeyProvider.
        if (isApi28OrLater()) {
            return new KeyStoreKeyProviderApi28(keyStoreProvider, preferencesKeyProvider);
        } else if (supportsKeyStoreFallback()) {
            return new KeyStoreKeyProvider(keyStoreProvider, preferencesKeyProvider);
        } else {
            return preferencesKeyProvider;
        }
    }
}
