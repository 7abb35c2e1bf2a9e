/*
 * Android P variant of the keystore provider that changes only how entries are read and
 * classified. Keys come from getKey, and an alias counts as a private key entry when it is a key
 * entry with a certificate, since secret key entries carry none.
 */
package com.salesforce.android.encryption;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.SecretKey;

@RequiresApi(api = Build.VERSION_CODES.P)
class KeyStoreKeyProviderApi28 extends KeyStoreKeyProvider implements KeyProvider {
    KeyStoreKeyProviderApi28(KeyStoreProvider keyStoreProvider, PreferencesKeyProvider preferencesKeyProvider) {
        super(keyStoreProvider, preferencesKeyProvider);
    }

    @Override
    protected SecretKey loadKey(KeyStore keyStore, String alias)
            throws GeneralSecurityException, IOException {
        return (SecretKey)keyStore.getKey(alias, null);
    }

    @Override
    protected boolean isPrivateKeyEntry(KeyStore keyStore, String alias) throws KeyStoreException {
        return keyStore.isKeyEntry(alias) && keyStore.getCertificate(alias) != null;
    }
}
