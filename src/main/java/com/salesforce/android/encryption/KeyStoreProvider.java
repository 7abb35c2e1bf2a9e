/*
 * Opens AndroidKeyStore for the key providers and supplies its provider name to key generators.
 */
package com.salesforce.android.encryption;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

class KeyStoreProvider {
    private static final String ANDROID_KEY_STORE_NAME = "AndroidKeyStore";

    KeyStore getKeyStore() throws GeneralSecurityException, IOException {
        final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE_NAME);
        // load(null) must run before the store can be read; every call returns a newly loaded
        // instance.
        keyStore.load(null);
        return keyStore;
    }

    String getProviderName() {
        return ANDROID_KEY_STORE_NAME;
    }
}
